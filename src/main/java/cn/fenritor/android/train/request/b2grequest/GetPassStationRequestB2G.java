package cn.fenritor.android.train.request.b2grequest;

public class GetPassStationRequestB2G {
    private String cch;
    private String lch;
    private String sfsj;
    private String sfzd;
    private String zdzd;

    public void setCch(String cch) {
        this.cch = cch;
    }

    public void setLch(String lch) {
        this.lch = lch;
    }

    public void setSfsj(String sfsj) {
        this.sfsj = sfsj;
    }

    public void setSfzd(String sfzd) {
        this.sfzd = sfzd;
    }

    public void setZdzd(String zdzd) {
        this.zdzd = zdzd;
    }

    public String toXML() {
        // GEN-STUB
        return null;
    }
}
