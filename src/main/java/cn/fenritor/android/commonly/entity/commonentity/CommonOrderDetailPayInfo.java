package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderDetailPayInfo implements Serializable {
    private String jylsh;
    private String payAccount;
    private String payPrice;
    private String payTime;
    private String payWay;

    public String getJylsh() {
        return jylsh;
    }

    public String getPayAccount() {
        return payAccount;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayWay() {
        return payWay;
    }
}
