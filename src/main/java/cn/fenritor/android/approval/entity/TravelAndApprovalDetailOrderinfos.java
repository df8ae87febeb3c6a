package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalDetailOrderinfos implements Serializable {
    private boolean check;
    private String cxrq;
    private String fyje;
    private String sqdh;
    private String xcxx;
    private String ywdh;
    private String ywlx;

    public String getCxrq() {
        return cxrq;
    }

    public String getFyje() {
        return fyje;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getXcxx() {
        return xcxx;
    }

    public String getYwdh() {
        return ywdh;
    }

    public String getYwlx() {
        return ywlx;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
