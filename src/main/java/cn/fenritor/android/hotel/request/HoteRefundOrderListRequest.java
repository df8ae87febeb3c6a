package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HoteRefundOrderListRequest extends BaseRequest {
    private String cllx;
    private String cxfw;
    private String jdzwmc;
    private String rqlx;
    private String rqs;
    private String rqz;
    private String rzr;
    private String szcs;
    private String tdzt;

    public void clean_seccing() {
        // GEN-STUB
    }

    public boolean existScreen() {
        // GEN-STUB
        return false;
    }

    public String getCllx() {
        return cllx;
    }

    public String getJdzwmc() {
        return jdzwmc;
    }

    public String getRqlx() {
        return rqlx;
    }

    public String getRqs() {
        return rqs;
    }

    public String getRqz() {
        return rqz;
    }

    public String getRzr() {
        return rzr;
    }

    public String getSzcs() {
        return szcs;
    }

    public String getTdzt() {
        return tdzt;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCxfw(String cxfw) {
        this.cxfw = cxfw;
    }

    public void setJdzwmc(String jdzwmc) {
        this.jdzwmc = jdzwmc;
    }

    public void setRqlx(String rqlx) {
        this.rqlx = rqlx;
    }

    public void setRqs(String rqs) {
        this.rqs = rqs;
    }

    public void setRqz(String rqz) {
        this.rqz = rqz;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public void setSzcs(String szcs) {
        this.szcs = szcs;
    }

    public void setTdzt(String tdzt) {
        this.tdzt = tdzt;
    }
}
