package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.List;

public class GgdxGorup implements Serializable {
    private List<Ggdx> ggjh;
    private long time;

    public List<Ggdx> getGgjh() {
        return ggjh;
    }

    public long getTime() {
        return time;
    }
}
