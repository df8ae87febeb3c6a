/*
 * Bundles an order reference (BaseOrderInfo), a string isjjsp and a list of
 * SendApproveRequestPeopleInfo. It has setters but no getters, and it stores each value by
 * reference as given.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.b2gentity.BaseOrderInfo;
import cn.fenritor.android.commonly.request.B2GRequest.SendApproveRequestPeopleInfo;
import java.io.Serializable;
import java.util.List;

public class SendApproveInfo implements Serializable {
    private BaseOrderInfo dddx;
    private String isjjsp;
    private List<SendApproveRequestPeopleInfo> sprjh;

    public void setDddx(BaseOrderInfo dddx) {
        this.dddx = dddx;
    }

    public void setIsjjsp(String isjjsp) {
        this.isjjsp = isjjsp;
    }

    public void setSprjh(List<SendApproveRequestPeopleInfo> sprjh) {
        this.sprjh = sprjh;
    }
}
