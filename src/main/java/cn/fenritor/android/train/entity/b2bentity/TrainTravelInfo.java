package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainTravelInfo implements Serializable {
    private String cllx;
    private String cxsqdh;
    private String cxsx;
    private String xmmc;

    public String getCllx() {
        return cllx;
    }

    public String getCxsqdh() {
        return cxsqdh;
    }

    public String getCxsx() {
        return cxsx;
    }

    public String getXmmc() {
        return xmmc;
    }
}
