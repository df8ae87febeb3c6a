/*
 * Serializable pair of a rule type name, gzlxmc, and its description, gzsm, with plain setters and
 * getters.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class AirportServiceRule implements Serializable {
    private String gzlxmc;
    private String gzsm;

    public void setGzlxmc(String gzlxmc) {
        this.gzlxmc = gzlxmc;
    }

    public void setGzsm(String gzsm) {
        this.gzsm = gzsm;
    }

    public String getGzlxmc() {
        return gzlxmc;
    }

    public String getGzsm() {
        return gzsm;
    }
}
