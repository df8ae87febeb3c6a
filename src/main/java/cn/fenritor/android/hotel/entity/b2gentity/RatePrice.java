package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.PriceItem;
import java.io.Serializable;

public class RatePrice implements Serializable {
    private boolean rq;
    private double xsj;

    public PriceItem changeToPrice(int p0) {
        // GEN-STUB
        return null;
    }

    public boolean getRq() {
        return rq;
    }

    public double getXsj() {
        return xsj;
    }
}
