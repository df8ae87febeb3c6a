package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class PayTypeBean implements Serializable {
    private String djdm;
    private String kyye;
    private int model;
    private String zffs;
    private String zffsid;
    private boolean zffsmc;
    private String zfid;

    public String getDjdm() {
        return djdm;
    }

    public void getIfxsye() {
        // GEN-STUB
    }

    public String getKyye() {
        return kyye;
    }

    public void getLb() {
        // GEN-STUB
    }

    public int getModel() {
        return model;
    }

    public String getZffs() {
        return zffs;
    }

    public String getZffsid() {
        return zffsid;
    }

    public boolean getZffsmc() {
        return zffsmc;
    }

    public String getZfid() {
        return zfid;
    }
}
