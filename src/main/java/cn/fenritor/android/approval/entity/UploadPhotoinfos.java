/*
 * Serializable holder: the three Strings can only be written here, while the two ints can be both
 * written and read.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class UploadPhotoinfos implements Serializable {
    private String tphz;
    private String tplb;
    private String tpsj;
    /**
     * Primitive ints, so they default to 0 when never set.
     */
    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setTphz(String tphz) {
        this.tphz = tphz;
    }

    public void setTplb(String tplb) {
        this.tplb = tplb;
    }

    public void setTpsj(String tpsj) {
        this.tpsj = tpsj;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
