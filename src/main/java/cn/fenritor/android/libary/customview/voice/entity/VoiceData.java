package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

public class VoiceData implements Serializable {
    private String arrCode;
    private String arrName;
    private String date;
    private String depCode;
    private String depName;

    public String getArrCode() {
        return arrCode;
    }

    public String getArrName() {
        return arrName;
    }

    public String getDate() {
        return date;
    }

    public String getDepCode() {
        return depCode;
    }

    public String getDepName() {
        return depName;
    }
}
