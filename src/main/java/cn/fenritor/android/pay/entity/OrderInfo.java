package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String cpbh;
    private String ddbh;
    private String ddje;
    private String ddlx;

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }
}
