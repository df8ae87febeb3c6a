/*
 * Serializable wrapper around one string field, lqhf, with a plain getter and setter.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaDistrict implements Serializable {
    private String lqhf;

    public String getLqhf() {
        return lqhf;
    }

    public void setLqhf(String lqhf) {
        this.lqhf = lqhf;
    }
}
