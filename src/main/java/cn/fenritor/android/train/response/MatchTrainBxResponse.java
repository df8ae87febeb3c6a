/*
 * Carries the fee list and three insurance strings of the match answer; every getter returns the
 * stored reference or string unchanged, so a null field means it was never set.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.MatchTrainBxPriceInfo;
import java.util.ArrayList;

/**
 * Answer of TRAIN_B2C_matchTrainBx: fees per ticket, and whether an insurance product must be
 * bought (bdbx 1) with its code and copies.
 */
public class MatchTrainBxResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    /**
     * Typed as ArrayList rather than List, so code that calls setFyjh must hand over an ArrayList
     * instance.
     */
    private ArrayList<MatchTrainBxPriceInfo> fyjh;
    private String bdbx;
    /**
     * bxid and bxfs are plain strings with no link to bdbx in this class; reading them does not
     * depend on bdbx being set.
     */
    private String bxid;
    private String bxfs;

    public ArrayList<MatchTrainBxPriceInfo> getFyjh() {
        return fyjh;
    }

    public void setFyjh(ArrayList<MatchTrainBxPriceInfo> fyjh) {
        this.fyjh = fyjh;
    }

    public String getBdbx() {
        return bdbx;
    }

    public void setBdbx(String bdbx) {
        this.bdbx = bdbx;
    }

    public String getBxid() {
        return bxid;
    }

    public void setBxid(String bxid) {
        this.bxid = bxid;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }
}
