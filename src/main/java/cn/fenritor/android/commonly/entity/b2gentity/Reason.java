/*
 * bh has a getter but no setter, while yy has both; values pass through unchanged.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class Reason implements Serializable {
    private String bh;
    private String yy;

    public String getBh() {
        return bh;
    }

    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }
}
