/*
 * One car model with its product list and descriptive strings. Every field is private with a
 * getter only, so instances are filled by deserialization and read as they are.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.List;

public class CarModelInfo implements Serializable {
    /**
     * Stays null, not empty, when no list was supplied, because nothing here initialises it; check
     * before iterating.
     */
    private List<CarModelDetails> cplist;
    private String cxid;
    private String cxtp;
    private String cxzmc;
    private String dxls;
    private String jg;
    private String xxls;
    private String zws;

    public List<CarModelDetails> getCplist() {
        return cplist;
    }

    public String getCxid() {
        return cxid;
    }

    public String getCxtp() {
        return cxtp;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public String getDxls() {
        return dxls;
    }

    public String getJg() {
        return jg;
    }

    public String getXxls() {
        return xxls;
    }

    public String getZws() {
        return zws;
    }
}
