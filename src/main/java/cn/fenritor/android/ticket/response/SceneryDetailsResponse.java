/*
 * Read-only scenery details that are kept in SceneryDetailsCacheUtils.response and read by the
 * detail fragments. pxlb feeds the grouped ticket list, while jqid, sscs, jqjd and jqwd drive the
 * recommend query and its self-filter. There are no setters, so the values are whatever was filled
 * in when the object was built.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.entity.TicketType;
import java.util.ArrayList;
import java.util.List;

/**
 * 景点详情：基本信息、图片、票型（每个票型下的门票产品）、预订须知，sfsc 1 为已收藏
 */
public class SceneryDetailsResponse extends BaseResponse {
    private String jdpf;
    /**
     * jqid is the value screenRepeatList compares against each returned scenery to leave this one
     * out.
     */
    private String jqid;
    /**
     * jqjd and jqwd are copied as text into HotRecommentRequest, without any parsing.
     */
    private String jqjd;
    private String jqjj;
    private String jqmc;
    private String jqwd;
    private String jqdz;
    private String kfsj;
    private String ydxz;
    private String pj_jqxsj;
    private String sfsc;
    private String sscs;
    private List<SceneryDetailsPicture> tplb;
    /**
     * Passed unchanged to TicketSceneryDetailsAdapter.refreshView by the group fragment, including
     * when it is null.
     */
    private ArrayList<TicketType> pxlb;
    private String ztbh;

    public String getJdpf() {
        return jdpf;
    }

    public String getJqid() {
        return jqid;
    }

    public String getJqjd() {
        return jqjd;
    }

    public String getJqjj() {
        return jqjj;
    }

    public String getJqmc() {
        return jqmc;
    }

    public String getJqwd() {
        return jqwd;
    }

    public String getJqdz() {
        return jqdz;
    }

    public String getKfsj() {
        return kfsj;
    }

    public String getYdxz() {
        return ydxz;
    }

    public String getPj_jqxsj() {
        return pj_jqxsj;
    }

    public String getSfsc() {
        return sfsc;
    }

    public String getSscs() {
        return sscs;
    }

    public List<SceneryDetailsPicture> getTplb() {
        return tplb;
    }

    public ArrayList<TicketType> getPxlb() {
        return pxlb;
    }

    public String getZtbh() {
        return ztbh;
    }
}
