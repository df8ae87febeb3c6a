package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FlightTicketInternationalQueryMoreCabinRequest extends BaseRequest {
    private String cllx;
    private String crlx;
    private String crsl;
    private String cwdj;
    private String cwdjsxtj;
    private String cxrjh;
    private String etsl;
    private String fid;
    private String sid;
    private String yesl;

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }

    public void setCrsl(String crsl) {
        this.crsl = crsl;
    }

    public void setCwdj(String cwdj) {
        this.cwdj = cwdj;
    }

    public void setCwdjsxtj(String cwdjsxtj) {
        this.cwdjsxtj = cwdjsxtj;
    }

    public void setCxrjh(String cxrjh) {
        this.cxrjh = cxrjh;
    }

    public void setEtsl(String etsl) {
        this.etsl = etsl;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setYesl(String yesl) {
        this.yesl = yesl;
    }
}
