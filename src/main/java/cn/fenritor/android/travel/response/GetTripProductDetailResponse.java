/*
 * Read-only holder for one route's detail data: fourteen strings plus two lists, tqjh of TeamInfo
 * and xcjh of TravelInfo, each behind one getter. Scores and counts such as xlzp, cyrs and hpl
 * stay strings, so they need parsing before any arithmetic.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.entity.TravelInfo;
import java.util.ArrayList;

/**
 * 线路详情：基本信息、评分（xlzp 综合评分、cyrs 出游人数、hpl 好评率）、特色、费用说明、退团规则、团期与每日行程；sfsc 1 已收藏
 */
public class GetTripProductDetailResponse extends BaseResponse {
    private String xlbh;
    private String xlmc;
    private String tpdz;
    private String cfcsmc;
    private String mdmc;
    private String ts;
    private String zdj;
    private String xlzp;
    private String cyrs;
    private String hpl;
    private String tsjs;
    private String fysm;
    private String ttgz;
    /**
     * A string flag that the class never compares. Callers decide how null or unexpected values
     * count.
     */
    private String sfsc;
    /**
     * Both lists are handed out by reference, so a caller that edits them changes this response.
     */
    private ArrayList<TeamInfo> tqjh;
    private ArrayList<TravelInfo> xcjh;

    public String getXlbh() {
        return xlbh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getTpdz() {
        return tpdz;
    }

    public String getCfcsmc() {
        return cfcsmc;
    }

    public String getMdmc() {
        return mdmc;
    }

    public String getTs() {
        return ts;
    }

    public String getZdj() {
        return zdj;
    }

    public String getXlzp() {
        return xlzp;
    }

    public String getCyrs() {
        return cyrs;
    }

    public String getTsjs() {
        return tsjs;
    }

    public String getFysm() {
        return fysm;
    }

    public String getTtgz() {
        return ttgz;
    }

    public String getSfsc() {
        return sfsc;
    }

    public ArrayList<TeamInfo> getTqjh() {
        return tqjh;
    }

    public ArrayList<TravelInfo> getXcjh() {
        return xcjh;
    }

    public String getHpl() {
        return hpl;
    }
}
