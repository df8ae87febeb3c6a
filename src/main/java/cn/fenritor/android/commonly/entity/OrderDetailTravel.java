/*
 * Groups four strings and a list of Contact objects in a Serializable bean, with one getter and
 * one setter per field that store and return values unchanged.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailTravel implements Serializable {
    private String clsx;
    /**
     * The list is held by reference: getDatas returns the very list given to setDatas, so a change
     * through either side shows through the other, and it is null until set.
     */
    private ArrayList<Contact> datas;
    private String qysph;
    private String wbyy;
    private String xmmc;

    public String getClsx() {
        return clsx;
    }

    public ArrayList<Contact> getDatas() {
        return datas;
    }

    public String getQysph() {
        return qysph;
    }

    public String getWbyy() {
        return wbyy;
    }

    public String getXmmc() {
        return xmmc;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setDatas(ArrayList<Contact> datas) {
        this.datas = datas;
    }

    public void setQysph(String qysph) {
        this.qysph = qysph;
    }

    public void setWbyy(String wbyy) {
        this.wbyy = wbyy;
    }

    public void setXmmc(String xmmc) {
        this.xmmc = xmmc;
    }
}
