/*
 * One arrival time slot with a description and its earliest and latest times, all stored as
 * strings. Nothing checks that the earliest time comes before the latest.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * 到店时间段
 */
public class ArriveTime implements Serializable {
    private static final long serialVersionUID = 1L;
    private String sjsm;// 时间说明
    private String zzsj;// 最早到店时间
    private String zwsj;// 最晚到店时间

    public String getSjsm() {
        return sjsm;
    }

    public void setSjsm(String sjsm) {
        this.sjsm = sjsm;
    }

    public String getZzsj() {
        return zzsj;
    }

    public void setZzsj(String zzsj) {
        this.zzsj = zzsj;
    }

    public String getZwsj() {
        return zwsj;
    }

    public void setZwsj(String zwsj) {
        this.zwsj = zwsj;
    }

}
