package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;
import java.util.List;

public class TrainZwdx implements Serializable {
    private String cpjg;
    private boolean wbTravel;
    private List<ViolateInfo> wbsxjh;
    private String ypsl;
    private String zwlx;
    private String zwmc;

    public String getCpjg() {
        return cpjg;
    }

    public List<ViolateInfo> getWbsxjh() {
        return wbsxjh;
    }

    public String getYpsl() {
        return ypsl;
    }

    public String getZwlx() {
        return zwlx;
    }

    public String getZwmc() {
        return zwmc;
    }

    public boolean isWbTravel() {
        return wbTravel;
    }
}
