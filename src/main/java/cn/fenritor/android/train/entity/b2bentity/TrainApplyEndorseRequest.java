package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.ArrayList;

public class TrainApplyEndorseRequest extends BaseRequest {
    private ArrayList<TrainCreatOrderInsuranceInfo> bxjh;
    private String cch;
    private String cfrq;
    private String cfsj;
    private String cfzd;
    private ArrayList<TrainApplyEndorsePassenger> ckjh;
    private String ddbh;
    private String ddrq;
    private String ddsj;
    private String ddzd;
    private String gqyy;
    private String ph;
    private String sfbg;
    private String version;
    private String wbyybh;
    private String wbyysm;
    private String zwlx;

    public void setBxjh(ArrayList<TrainCreatOrderInsuranceInfo> bxjh) {
        this.bxjh = bxjh;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public void setCfrq(String cfrq) {
        this.cfrq = cfrq;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public void setCkjh(ArrayList<TrainApplyEndorsePassenger> ckjh) {
        this.ckjh = ckjh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdrq(String ddrq) {
        this.ddrq = ddrq;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public void setGqyy(String gqyy) {
        this.gqyy = gqyy;
    }

    public void setPh(String ph) {
        this.ph = ph;
    }

    public void setSfbg(String sfbg) {
        this.sfbg = sfbg;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWbyybh(String wbyybh) {
        this.wbyybh = wbyybh;
    }

    public void setWbyysm(String wbyysm) {
        this.wbyysm = wbyysm;
    }

    public void setZwlx(String zwlx) {
        this.zwlx = zwlx;
    }
}
