package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderPay implements Serializable {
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
}
