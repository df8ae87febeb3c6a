package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnPriceInfo implements Serializable {
    private String lsh;
    private String tkkm;
    private String tksj;
    private boolean tpje;

    public String getLsh() {
        return lsh;
    }

    public String getTkkm() {
        return tkkm;
    }

    public String getTksj() {
        return tksj;
    }

    public boolean getTpje() {
        return tpje;
    }
}
