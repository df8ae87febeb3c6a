package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Domestic booking rules of the company or product (bookControl): how children may be booked
 * (chd_ydfs), whether children may fly only F/C/Y cabins (chd_fcy) or MU B cabins (chd_mub), and
 * the infant booking limit (inf_ydxz); "1" switches a rule on.
 */
public class FlightBookControlResponse extends BaseResponse {
    /**
     * Each rule is a String, not a boolean, so a check must compare it with "1". A null rule, or
     * any value other than "1", does not switch it on.
     */
    private String chd_ydfs;
    private String chd_fcy;
    private String chd_mub;
    private String inf_ydxz;

    public String getChd_ydfs() {
        return chd_ydfs;
    }

    public void setChd_ydfs(String chd_ydfs) {
        this.chd_ydfs = chd_ydfs;
    }

    public String getChd_fcy() {
        return chd_fcy;
    }

    public void setChd_fcy(String chd_fcy) {
        this.chd_fcy = chd_fcy;
    }

    public String getChd_mub() {
        return chd_mub;
    }

    public void setChd_mub(String chd_mub) {
        this.chd_mub = chd_mub;
    }

    public String getInf_ydxz() {
        return inf_ydxz;
    }

    public void setInf_ydxz(String inf_ydxz) {
        this.inf_ydxz = inf_ydxz;
    }
}
