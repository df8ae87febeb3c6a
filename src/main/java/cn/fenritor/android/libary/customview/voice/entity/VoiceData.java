/*
 * Carries one parsed query as plain strings: departure and arrival, each as a name and a code,
 * plus a date. It implements Serializable, so it can be put into a Bundle or an Intent as a
 * Serializable value.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/**
 * 从一句语音中识别出的查询条件：出发地、目的地（名称和代码）和日期（yyyy-MM-dd）。
 */
public class VoiceData implements Serializable {
    /**
     * VoiceDialog sets each code to the same text as the matching name.
     */
    private String arrCode;
    private String arrName;
    private String date;
    private String depCode;
    private String depName;

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }
}
