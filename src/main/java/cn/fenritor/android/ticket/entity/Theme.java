/*
 * Serializable theme entry. The constructor sets the number, name and selection but leaves tpdz
 * null, so only parsed themes carry an icon address. check is the only field that can change after
 * construction, through setCheck.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 景区主题：编号、名称、图标；check 为筛选时是否选中
 */
public class Theme implements Serializable {
    private String ztbh;
    private String ztmc;
    private String tpdz;
    private boolean check;

    public Theme(String ztbh, String ztmc, boolean check) {
        this.ztbh = ztbh;
        this.ztmc = ztmc;
        this.check = check;
    }

    public String getZtbh() {
        return ztbh;
    }

    public String getZtmc() {
        return ztmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
