/*
 * A trading area with a selection flag that KeyWord.getCheckedName reads. toString returns the
 * area name as is, so an unset name gives null.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

/**
 * 商圈
 */
public class TradingArea implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sqmc;// 商圈名称
    private boolean check;// 是否选中

    public String getSqmc() {
        return sqmc;
    }

    public void setSqmc(String sqmc) {
        this.sqmc = sqmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return sqmc;
    }

}
