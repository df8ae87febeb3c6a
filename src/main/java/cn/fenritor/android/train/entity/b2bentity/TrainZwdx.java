package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.List;

/**
 * One seat class of a train: seat code and name, price, tickets left (a number or 有/无/--/*), and
 * whether it breaks the B2G travel standard with the breached items.
 */
public class TrainZwdx implements Serializable {
    private String zwlx;
    private String zwmc;
    private String cpjg;
    private String ypsl;
    /**
     * Defaults to false until set.
     */
    private boolean wbTravel;
    /**
     * The breached items; null until set.
     */
    private List<ViolateInfo> wbsxjh;

    public String getZwlx() {
        return zwlx;
    }

    public void setZwlx(String zwlx) {
        this.zwlx = zwlx;
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc;
    }

    public String getCpjg() {
        return cpjg;
    }

    public void setCpjg(String cpjg) {
        this.cpjg = cpjg;
    }

    public String getYpsl() {
        return ypsl;
    }

    public void setYpsl(String ypsl) {
        this.ypsl = ypsl;
    }

    public boolean isWbTravel() {
        return wbTravel;
    }

    public void setWbTravel(boolean wbTravel) {
        this.wbTravel = wbTravel;
    }

    public List<ViolateInfo> getWbsxjh() {
        return wbsxjh;
    }

    public void setWbsxjh(List<ViolateInfo> wbsxjh) {
        this.wbsxjh = wbsxjh;
    }
}
