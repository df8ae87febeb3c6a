package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class MatchTrainBxPriceInfo implements Serializable {
    private int fwf;
    private String sxf;

    public int getFwf() {
        return fwf;
    }

    public String getSxf() {
        return sxf;
    }
}
