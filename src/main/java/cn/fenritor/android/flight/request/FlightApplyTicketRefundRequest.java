/*
 * Holds a refund application as the order key ddbh, a list of FlightApplyTicketRefundInfo entries
 * in phjh and three further strings, each null until its setter runs. Nothing is checked or
 * trimmed when stored.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightApplyTicketRefundInfo;
import java.util.List;

public class FlightApplyTicketRefundRequest extends BaseRequest {
    private String ddbh;
    /**
     * setPhjh keeps the caller's list object itself rather than a copy, so adding to that list
     * afterwards also changes what getPhjh returns.
     */
    private List<FlightApplyTicketRefundInfo> phjh;
    private String sfzytf;
    private String tpyxsm;
    private String tpyybh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setPhjh(List<FlightApplyTicketRefundInfo> phjh) {
        this.phjh = phjh;
    }

    public void setSfzytf(String sfzytf) {
        this.sfzytf = sfzytf;
    }

    public void setTpyxsm(String tpyxsm) {
        this.tpyxsm = tpyxsm;
    }

    public void setTpyybh(String tpyybh) {
        this.tpyybh = tpyybh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public List<FlightApplyTicketRefundInfo> getPhjh() {
        return phjh;
    }

    public String getSfzytf() {
        return sfzytf;
    }

    public String getTpyxsm() {
        return tpyxsm;
    }

    public String getTpyybh() {
        return tpyybh;
    }
}
