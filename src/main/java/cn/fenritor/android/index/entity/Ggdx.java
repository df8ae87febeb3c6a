package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One company notice of getNoticeList: bh its number, lx its type, bt the title, nr a short
 * summary (may hold HTML), fbsj the time it was published (yyyy-MM-dd HH:mm).
 */
public class Ggdx implements Serializable {
    private String bh;
    private String lx;
    private String bt;
    /**
     * May hold HTML, so showing it as plain text would show the raw tags.
     */
    private String nr;
    /**
     * Its yyyy-MM-dd part has the same form as GgdxGorup.time.
     */
    private String fbsj;

    public String getBh() {
        return bh;
    }

    public String getLx() {
        return lx;
    }

    public String getBt() {
        return bt;
    }

    public String getNr() {
        return nr;
    }

    public String getFbsj() {
        return fbsj;
    }
}
