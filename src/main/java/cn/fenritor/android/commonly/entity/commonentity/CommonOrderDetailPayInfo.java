/*
 * Holds the payment record of an order as five strings (jylsh, account, amount, time and method),
 * each set and read without conversion.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderDetailPayInfo implements Serializable {
    private String jylsh;
    private String payAccount;
    /**
     * payPrice and payTime stay text, so the caller decides any number or date parsing and what an
     * empty or null value means.
     */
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

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
