package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.train.request.TrainCreateOrderRequest;
import java.io.Serializable;
import java.util.ArrayList;

public class TrainOrder implements Serializable {
    private TrainNumberInfo ccxx;
    private ArrayList<TrainPassengerInfo> ckjh;
    private TrainTravelInfo clxx;
    private String ddxx;
    private TrainCreateOrderRequest lxrxx;
    private Serializable orderInfo;
    private String rtp;
    private boolean success;
    private String version;
    private TrainPayInfo zfxx;

    public TrainNumberInfo getCcxx() {
        return ccxx;
    }

    public ArrayList<TrainPassengerInfo> getCkjh() {
        return ckjh;
    }

    public TrainTravelInfo getClxx() {
        return clxx;
    }

    public String getDdxx() {
        return ddxx;
    }

    public TrainCreateOrderRequest getLxrxx() {
        return lxrxx;
    }

    public Serializable getOrderInfo() {
        return orderInfo;
    }

    public String getRtp() {
        return rtp;
    }

    public String getVersion() {
        return version;
    }

    public TrainPayInfo getZfxx() {
        return zfxx;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCkjh(ArrayList<TrainPassengerInfo> ckjh) {
        this.ckjh = ckjh;
    }
}
