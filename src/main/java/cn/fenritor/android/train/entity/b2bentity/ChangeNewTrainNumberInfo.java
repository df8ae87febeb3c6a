package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeNewTrainNumberInfo implements Serializable {
    private String cfzd;
    private String cfzw;
    private String ddzd;
    private String ddzw;
    private String xcch;
    private String xcfrq;
    private String xcfsj;
    private String xddrq;
    private String xddsj;
    private String xyxsj;

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public void setCfzw(String cfzw) {
        this.cfzw = cfzw;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public void setDdzw(String ddzw) {
        this.ddzw = ddzw;
    }

    public void setXcch(String xcch) {
        this.xcch = xcch;
    }

    public void setXcfrq(String xcfrq) {
        this.xcfrq = xcfrq;
    }

    public void setXcfsj(String xcfsj) {
        this.xcfsj = xcfsj;
    }

    public void setXddrq(String xddrq) {
        this.xddrq = xddrq;
    }

    public void setXddsj(String xddsj) {
        this.xddsj = xddsj;
    }

    public void setXyxsj(String xyxsj) {
        this.xyxsj = xyxsj;
    }
}
