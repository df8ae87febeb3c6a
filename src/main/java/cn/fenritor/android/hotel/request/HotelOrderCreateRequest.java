/*
 * Gathers what is sent when booking a hotel: stay dates, arrival window, contact, travel type, the
 * rate plans with their guests, insurance, invoice delivery and any travel-policy breach. Per its
 * class comment, the same object also serves the guarantee check and the policy recheck. One
 * filled instance can therefore be passed to those calls before the order itself is placed. It is
 * a plain holder: no setter checks or converts its value.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.hotel.entity.Hotel_BxInfo;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import java.util.ArrayList;

/**
 * 创建酒店订单（orderCreate），也用于担保校验（valideVouch）和差标复查（againStandardHotelTicket）
 */
public class HotelOrderCreateRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String jdid;// 酒店ID
    private String xyid;// 协议ID
    /**
     * Dates are kept as strings and no format is enforced here, so the caller must supply whatever
     * form the receiving side expects.
     */
    private String rzrq;// 入住日期
    private String ldrq;// 离店日期
    /**
     * The arrival window is two separate strings, and nothing here checks that the earliest time
     * comes before the latest.
     */
    private String zzddsj;// 最早到店时间
    private String zwddsj;// 最晚到店时间
    private String lxrxm;// 联系人姓名
    private String sj;// 联系人手机
    private String email;// 联系人邮箱
    private String cllx;// 差旅类型：1因公，2因私
    /**
     * Each element pairs a rate plan with its guests. The setter stores the given list reference
     * itself, so later changes the caller makes to that list show up here.
     */
    private ArrayList<OrderPrderPlan> jhjh;// 价格计划及入住人
    /**
     * Stored by reference like jhjh; a null or empty list is kept exactly as given.
     */
    private ArrayList<Hotel_BxInfo> bxjh;// 保险
    private String fpdx;// 发票及配送
    /**
     * Per the field comments, 1 marks a breach; wbyy and wbsx then hold its reason and the item
     * breached.
     */
    private String sfwb;// 是否违背差旅标准：1是
    private String wbyy;// 违背原因
    private String wbsx;// 违背事项
    private String ccsqdh;// 出差申请单号
    private String xmid;// 项目ID

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getZzddsj() {
        return zzddsj;
    }

    public void setZzddsj(String zzddsj) {
        this.zzddsj = zzddsj;
    }

    public String getZwddsj() {
        return zwddsj;
    }

    public void setZwddsj(String zwddsj) {
        this.zwddsj = zwddsj;
    }

    public String getLxrxm() {
        return lxrxm;
    }

    public void setLxrxm(String lxrxm) {
        this.lxrxm = lxrxm;
    }

    public String getSj() {
        return sj;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public ArrayList<OrderPrderPlan> getJhjh() {
        return jhjh;
    }

    public void setJhjh(ArrayList<OrderPrderPlan> jhjh) {
        this.jhjh = jhjh;
    }

    public ArrayList<Hotel_BxInfo> getBxjh() {
        return bxjh;
    }

    public void setBxjh(ArrayList<Hotel_BxInfo> bxjh) {
        this.bxjh = bxjh;
    }

    public String getFpdx() {
        return fpdx;
    }

    public void setFpdx(String fpdx) {
        this.fpdx = fpdx;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    public String getWbyy() {
        return wbyy;
    }

    public void setWbyy(String wbyy) {
        this.wbyy = wbyy;
    }

    public String getWbsx() {
        return wbsx;
    }

    public void setWbsx(String wbsx) {
        this.wbsx = wbsx;
    }

    public String getCcsqdh() {
        return ccsqdh;
    }

    public void setCcsqdh(String ccsqdh) {
        this.ccsqdh = ccsqdh;
    }

    public String getXmid() {
        return xmid;
    }

    public void setXmid(String xmid) {
        this.xmid = xmid;
    }

}
