/*
 * A model with its gysjh list and a double zdygje, both read-only. gysjh is null, not empty, when
 * no list was supplied, so check it before iterating.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class RentCarSpecialModelInfo implements Serializable {
    private String cxtp;
    private String cxzmc;
    private ArrayList<RentCarSpecialModelDetails> gysjh;
    private double zdygje;

    public String getCxtp() {
        return cxtp;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public ArrayList<RentCarSpecialModelDetails> getGysjh() {
        return gysjh;
    }

    public double getZdygje() {
        return zdygje;
    }
}
