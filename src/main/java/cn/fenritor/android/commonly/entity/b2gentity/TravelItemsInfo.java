package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class TravelItemsInfo implements Serializable {
    private String bmn;
    private CharSequence ccn;
    private String cnm;
    private boolean isweibei;
    private CharSequence pjn;
    private String pnm;
    private CharSequence travelitems;
    private String trr;
    private CharSequence trrnumber;
    private String weibeishixiang;

    public String getBmn() {
        return bmn;
    }

    public CharSequence getCcn() {
        return ccn;
    }

    public String getCnm() {
        return cnm;
    }

    public CharSequence getPjn() {
        return pjn;
    }

    public String getPnm() {
        return pnm;
    }

    public CharSequence getTravelitems() {
        return travelitems;
    }

    public String getTrr() {
        return trr;
    }

    public CharSequence getTrrnumber() {
        return trrnumber;
    }

    public String getWeibeishixiang() {
        return weibeishixiang;
    }

    public boolean isIsweibei() {
        return isweibei;
    }
}
