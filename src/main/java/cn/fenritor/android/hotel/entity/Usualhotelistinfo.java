/*
 * Groups a city's frequently used hotels under that city's number and name. The hotel list is
 * never created here, so it stays null until it is set.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 常住酒店：按城市分组
 */
public class Usualhotelistinfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String csbh;// 城市编号
    private String csmc;// 城市名称
    private ArrayList<Hotel> jdjh;// 该城市的常住酒店

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }

    public ArrayList<Hotel> getJdjh() {
        return jdjh;
    }

    public void setJdjh(ArrayList<Hotel> jdjh) {
        this.jdjh = jdjh;
    }

}
