/*
 * Serializable holder of eight String values for one custom-travel demand order row, each read
 * through a getter; no constructor or setter assigns them, so all stay null unless set from
 * outside the class.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 定制游需求单列表的一行
 */
public class CustomTravelOrderInfo implements Serializable {
    private String xqdbh;
    private String cfmc;
    private String mdmc;
    private String cfrqs;
    private String cyrs;
    private String ydsj;
    private String ddzt;
    private String dztm;

    public String getXqdbh() {
        return xqdbh;
    }

    public String getCfmc() {
        return cfmc;
    }

    public String getMdmc() {
        return mdmc;
    }

    public String getCfrqs() {
        return cfrqs;
    }

    public String getCyrs() {
        return cyrs;
    }

    public String getYdsj() {
        return ydsj;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDztm() {
        return dztm;
    }
}
