/*
 * Holds two strings, cbzx and cbzxmc, each with a getter and no setter in this class.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import java.io.Serializable;

public class CBZX implements Serializable {
    private String cbzx;
    private String cbzxmc;

    public String getCbzx() {
        return cbzx;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }
}
