/*
 * Name, price and dm are fixed at construction and have no setters. Only the select flag can
 * change afterwards, so a list of these works as a fixed set of options with a changeable choice.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 配送方式（快递公司）的一个选项。
 */
public class VisaDispatchInfo implements Serializable {
    private String name;
    private String price;
    private String dm;
    private boolean select;

    public VisaDispatchInfo(String name, String price, String dm, boolean select) {
        this.name = name;
        this.price = price;
        this.dm = dm;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getDm() {
        return dm;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
