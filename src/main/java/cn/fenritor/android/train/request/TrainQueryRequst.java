package cn.fenritor.android.train.request;

public class TrainQueryRequst {
    private String ccrq;
    private String cfzd;
    private String cllx;
    private String cxlx;
    private String cxryid;
    private String ddzd;
    private int start;

    public String getCcrq() {
        return ccrq;
    }

    public String getCfzd() {
        return cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setCxlx(String cxlx) {
        this.cxlx = cxlx;
    }

    public void setCxryid(String cxryid) {
        this.cxryid = cxryid;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public String toXML() {
        // GEN-STUB
        return null;
    }
}
