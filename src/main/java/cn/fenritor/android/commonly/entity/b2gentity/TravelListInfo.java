/*
 * Holds two strings and sqdh. sqdh is typed CharSequence rather than String, so it can carry any
 * CharSequence, and a caller that needs a String converts it with toString.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class TravelListInfo implements Serializable {
    private String ccsy;
    private String fyys;
    private CharSequence sqdh;

    public String getCcsy() {
        return ccsy;
    }

    public String getFyys() {
        return fyys;
    }

    public CharSequence getSqdh() {
        return sqdh;
    }

    public void setCcsy(String ccsy) {
        this.ccsy = ccsy;
    }

    public void setFyys(String fyys) {
        this.fyys = fyys;
    }

    public void setSqdh(CharSequence sqdh) {
        this.sqdh = sqdh;
    }
}
