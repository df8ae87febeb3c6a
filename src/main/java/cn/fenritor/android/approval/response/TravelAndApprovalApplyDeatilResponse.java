package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class TravelAndApprovalApplyDeatilResponse extends BaseResponse {
    private String cclx;
    private CharSequence cclxmc;
    private String ccrqs;
    private String ccrqz;
    private String ccsy;
    private String cfd;
    private String cfdid;
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    private String mdd;
    private String mddid;
    private String sfkbx;
    private String sfkjz;
    private String sfkss;
    private String sfkxg;
    private String sftjxc;
    private String sfzzsp;
    private String spzt;
    private String sqdh;
    private String sqdztmc;
    private CharSequence sqr;
    private String tsspbh;
    private String tsspmc;
    private List xcjh;
    private String xm;
    private CharSequence xmmc;
    private String ysfy;

    public List<Contact> formatData() {
        // GEN-STUB
        return null;
    }

    public String getCclx() {
        return cclx;
    }

    public CharSequence getCclxmc() {
        return cclxmc;
    }

    public String getCcrqs() {
        return ccrqs;
    }

    public String getCcrqz() {
        return ccrqz;
    }

    public String getCcsy() {
        return ccsy;
    }

    public String getCfd() {
        return cfd;
    }

    public String getCfdid() {
        return cfdid;
    }

    public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
        return cxrjh;
    }

    public String getMdd() {
        return mdd;
    }

    public String getMddid() {
        return mddid;
    }

    public String getSfkbx() {
        return sfkbx;
    }

    public String getSfkjz() {
        return sfkjz;
    }

    public String getSfkss() {
        return sfkss;
    }

    public String getSfkxg() {
        return sfkxg;
    }

    public String getSftjxc() {
        return sftjxc;
    }

    public String getSfzzsp() {
        return sfzzsp;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getSqdztmc() {
        return sqdztmc;
    }

    public CharSequence getSqr() {
        return sqr;
    }

    public String getTsspbh() {
        return tsspbh;
    }

    public String getTsspmc() {
        return tsspmc;
    }

    public List getXcjh() {
        return xcjh;
    }

    public String getXm() {
        return xm;
    }

    public CharSequence getXmmc() {
        return xmmc;
    }

    public String getYsfy() {
        return ysfy;
    }
}
