package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainCreatOrderInsuranceInfo implements Serializable {
    private String bxfs;
    private String bxlx;
    private String sfzsbx;

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public void setBxlx(String bxlx) {
        this.bxlx = bxlx;
    }

    public void setSfzsbx(String sfzsbx) {
        this.sfzsbx = sfzsbx;
    }
}
