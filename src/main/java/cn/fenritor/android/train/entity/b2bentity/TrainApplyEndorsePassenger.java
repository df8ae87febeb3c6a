package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainApplyEndorsePassenger implements Serializable {
    private String ckid;
    private boolean ph;
    private String wbsxdh;
    private String wbsxsm;

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public void setPh(boolean ph) {
        this.ph = ph;
    }

    public void setWbsxdh(String wbsxdh) {
        this.wbsxdh = wbsxdh;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
