/*
 * Serializable holder of two strings, cbzxdh and cbzxmc. It exposes only setters, and nothing in
 * the class reads the values back.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaCostCentreInfos implements Serializable {
    private String cbzxdh;
    private String cbzxmc;

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }
}
