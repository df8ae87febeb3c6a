package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One follower the member's share brought (attentionList): gzr the follower's name, gzsj the time
 * of the follow, jlje the reward it earned.
 */
public class GZDX implements Serializable {
    /**
     * Held as text and never parsed here, so whatever format the server sends passes through.
     */
    private String gzr;
    private String gzsj;
    private String jlje;

    public String getGzr() {
        return gzr;
    }

    public String getGzsj() {
        return gzsj;
    }

    public String getJlje() {
        return jlje;
    }
}
