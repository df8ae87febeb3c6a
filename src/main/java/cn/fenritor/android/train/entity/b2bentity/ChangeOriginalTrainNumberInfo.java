package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangeOriginalTrainNumberInfo implements Serializable {
    private String cfzd;
    private String cfzw;
    private String ddzd;
    private String ddzw;
    private String ycch;
    private String ycfrq;
    private String ycfsj;
    private String yddrq;
    private String yddsj;
    private String yyxsj;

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

    public void setYcch(String ycch) {
        this.ycch = ycch;
    }

    public void setYcfrq(String ycfrq) {
        this.ycfrq = ycfrq;
    }

    public void setYcfsj(String ycfsj) {
        this.ycfsj = ycfsj;
    }

    public void setYddrq(String yddrq) {
        this.yddrq = yddrq;
    }

    public void setYddsj(String yddsj) {
        this.yddsj = yddsj;
    }

    public void setYyxsj(String yyxsj) {
        this.yyxsj = yyxsj;
    }
}
