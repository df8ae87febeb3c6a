/*
 * Four read-only strings with getters only; yfje is kept as text, so any sum or comparison needs
 * it parsed first.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

/** 订单的支付信息：应付金额 yfje，支付方式 zffs、时间 zfsj、账号 zfzh（接送机与机场服务订单共用） */
public class MeetSendOrderPay implements Serializable {
    private String yfje;
    private String zffs;
    private String zfsj;
    private String zfzh;

    public String getZffs() {
        return zffs;
    }

    public String getZfsj() {
        return zfsj;
    }

    public String getZfzh() {
        return zfzh;
    }

    public String getYfje() {
        return yfje;
    }
}
