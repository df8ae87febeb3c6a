/*
 * Three strings describing a provider's address, plus a boolean selection flag, all with getters
 * and setters.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 服务商的材料收件地址
 */
public class VisaGysAddressinfos implements Serializable {
    private String dz;  // 地址
    private String lxr;  // 收件人
    private String lxdh;  // 联系电话
    /**
     * Starts false. VisaSelectAddressAdapter sets it true on the tapped entry and false on every
     * other entry.
     */
    private boolean check;  // 是否选中

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
