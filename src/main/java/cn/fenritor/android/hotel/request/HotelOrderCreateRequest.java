package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import java.util.ArrayList;

public class HotelOrderCreateRequest extends BaseRequest {
    private ArrayList<Hotel_BxInfo> bxjh;
    private String cllx;
    private String email;
    private String fpdx;
    private String jdid;
    private ArrayList<OrderPrderPlan> jhjh;
    private String ldrq;
    private String lxrxm;
    private String rzrq;
    private String sj;
    private String xyid;
    private boolean zwddsj;
    private boolean zzddsj;

    public void setBxjh(ArrayList<Hotel_BxInfo> bxjh) {
        this.bxjh = bxjh;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFpdx(String fpdx) {
        this.fpdx = fpdx;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public void setJhjh(ArrayList<OrderPrderPlan> jhjh) {
        this.jhjh = jhjh;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public void setZwddsj(boolean zwddsj) {
        this.zwddsj = zwddsj;
    }

    public void setZzddsj(boolean zzddsj) {
        this.zzddsj = zzddsj;
    }
}
