package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The notices published on one day: time the day (yyyy-MM-dd), ggjh its notices.
 */
public class GgdxGorup implements Serializable {
    /**
     * Null until setGgjh is called; no empty list is given by default.
     */
    private List<Ggdx> ggjh;
    private String time;

    public List<Ggdx> getGgjh() {
        return ggjh;
    }

    public void setGgjh(List<Ggdx> ggjh) {
        this.ggjh = ggjh;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
