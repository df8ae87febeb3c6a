package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

/**
 * One company notice of the B2G home's notice strip (getHomePageNotices): bt its title, bh its
 * number and lx its type, which getNoticeDetail takes.
 */
public class NoticeInfo implements Serializable {
    private String bt;
    /**
     * bh and lx have getters but no setters; they stay null unless filled by deserialization or
     * reflection.
     */
    private String bh;
    private String lx;

    public String getBh() {
        return bh;
    }

    public String getLx() {
        return lx;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }
}
