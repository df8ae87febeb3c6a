/*
 * Holds one hotel order's details and derives display data from them. A total-price getter, an
 * arrival-window string, a per-room list for the refund screen and a one-line status notice are
 * all computed from the stored fields. These derived methods only read the fields and never change
 * them, so they can be called in any order and as often as needed. The room list is rebuilt from
 * fjjh on each call.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import java.util.ArrayList;
import java.util.List;
import org.apache.commons.lang.StringUtils;

/**
 * 酒店订单详情
 */
public class HotelOrderInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private String ddbh;// 订单编号
    /**
     * The status codes are strings. fromatHint checks only code 2 directly, and showDDZW carries
     * the display name.
     */
    private String ddzt;// 订单状态：0待支付 1已确认 2已取消 3已退房 4审批中
    private String showDDZW;// 订单状态名称
    private String ydsj;// 预订时间
    private String zfzt;// 支付状态：0未支付 1已支付
    private String jdid;// 酒店ID
    private String jdmc;// 酒店名称
    private String jddz;// 酒店地址
    private String jddh;// 酒店电话
    private String fxmc;// 房型名称
    private String jhmc;// 价格计划名称
    private String rzrq;// 入住日期
    private String ldrq;// 离店日期
    private String fjsl;// 房间数
    private String jys;// 间夜数
    private String sfhz;// 早餐
    /**
     * Drives fromatHint's first branch. The value 1 takes the online-payment path; any other
     * value, including null, falls through to the guarantee and arrival checks.
     */
    private String zflx;// 支付类型：0到店付，1在线付
    private String qxgz;// 取消规则
    /**
     * fromatHint shows a guarantee notice only when this is 1 and dbje is not blank.
     */
    private String sfdb;// 是否担保：1是
    private String dbje;// 担保金额
    private String zzddsj;// 最早到店时间
    /**
     * Feeds both getArriveTime and the pay-at-hotel notice in fromatHint.
     */
    private String zwddsj;// 最晚到店时间
    /**
     * getTotalPrice returns this same string.
     */
    private String ddje;// 订单总金额
    private String fwf;// 服务费
    private String bxje;// 保险金额
    private String psf;// 配送费
    private String bxxz;// 是否购买保险：1是
    private String lxr;// 联系人
    private String sj;// 联系人手机
    private String email;// 联系人邮箱
    private String xyid;// 协议ID
    private String cllx;// 差旅类型：1因公，2因私
    private String vipzt;// 审批状态，5为无需审批
    /**
     * None of the methods in this class read these four flags.
     */
    private String sfkzf;// 是否可支付：1是
    private String sfkqx;// 是否可取消：1是
    private String sfktf;// 是否可申请退房：1是
    private String sfkss;// 是否可送审：1是
    /**
     * The source for formatShowData, which reads these items but does not modify them; null
     * entries are allowed and skipped.
     */
    private ArrayList<RoomCheckinInfo> fjjh;// 房间及入住人
    private List<RatePrice> mrjgjh;// 每日房价
    private OrderDetailDistribution fppsxx;// 发票配送信息
    private OrderDetailTravel travelInfos;// 差旅信息

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getShowDDZW() {
        return showDDZW;
    }

    public void setShowDDZW(String showDDZW) {
        this.showDDZW = showDDZW;
    }

    public String getYdsj() {
        return ydsj;
    }

    public void setYdsj(String ydsj) {
        this.ydsj = ydsj;
    }

    public String getZfzt() {
        return zfzt;
    }

    public void setZfzt(String zfzt) {
        this.zfzt = zfzt;
    }

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getJddz() {
        return jddz;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
    }

    public String getFxmc() {
        return fxmc;
    }

    public void setFxmc(String fxmc) {
        this.fxmc = fxmc;
    }

    public String getJhmc() {
        return jhmc;
    }

    public void setJhmc(String jhmc) {
        this.jhmc = jhmc;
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

    public String getFjsl() {
        return fjsl;
    }

    public void setFjsl(String fjsl) {
        this.fjsl = fjsl;
    }

    public String getJys() {
        return jys;
    }

    public void setJys(String jys) {
        this.jys = jys;
    }

    public String getSfhz() {
        return sfhz;
    }

    public void setSfhz(String sfhz) {
        this.sfhz = sfhz;
    }

    public String getZflx() {
        return zflx;
    }

    public void setZflx(String zflx) {
        this.zflx = zflx;
    }

    public String getQxgz() {
        return qxgz;
    }

    public void setQxgz(String qxgz) {
        this.qxgz = qxgz;
    }

    public String getSfdb() {
        return sfdb;
    }

    public void setSfdb(String sfdb) {
        this.sfdb = sfdb;
    }

    public String getDbje() {
        return dbje;
    }

    public void setDbje(String dbje) {
        this.dbje = dbje;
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

    public String getDdje() {
        return ddje;
    }

    public void setDdje(String ddje) {
        this.ddje = ddje;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getBxje() {
        return bxje;
    }

    public void setBxje(String bxje) {
        this.bxje = bxje;
    }

    public String getPsf() {
        return psf;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }

    public String getBxxz() {
        return bxxz;
    }

    public void setBxxz(String bxxz) {
        this.bxxz = bxxz;
    }

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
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

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getVipzt() {
        return vipzt;
    }

    public void setVipzt(String vipzt) {
        this.vipzt = vipzt;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getSfkqx() {
        return sfkqx;
    }

    public void setSfkqx(String sfkqx) {
        this.sfkqx = sfkqx;
    }

    public String getSfktf() {
        return sfktf;
    }

    public void setSfktf(String sfktf) {
        this.sfktf = sfktf;
    }

    public String getSfkss() {
        return sfkss;
    }

    public void setSfkss(String sfkss) {
        this.sfkss = sfkss;
    }

    public ArrayList<RoomCheckinInfo> getFjjh() {
        return fjjh;
    }

    public void setFjjh(ArrayList<RoomCheckinInfo> fjjh) {
        this.fjjh = fjjh;
    }

    public List<RatePrice> getMrjgjh() {
        return mrjgjh;
    }

    public void setMrjgjh(List<RatePrice> mrjgjh) {
        this.mrjgjh = mrjgjh;
    }

    public OrderDetailDistribution getFppsxx() {
        return fppsxx;
    }

    public void setFppsxx(OrderDetailDistribution fppsxx) {
        this.fppsxx = fppsxx;
    }

    public OrderDetailTravel getTravelInfos() {
        return travelInfos;
    }

    public void setTravelInfos(OrderDetailTravel travelInfos) {
        this.travelInfos = travelInfos;
    }

    /**
     * 订单总金额
     */
    public String getTotalPrice() {
        // Returns ddje unchanged, so it is null whenever ddje is, and no currency or formatting is
        // added.
        return ddje;
    }

    /**
     * 到店时间，如 18:00-20:00；都为空时为空串
     */
    public String getArriveTime() {
        StringBuilder sb = new StringBuilder();
        // isNotBlank skips null, empty and whitespace-only values, so a missing end of the window
        // adds nothing.
        if (StringUtils.isNotBlank(zzddsj)) {
            sb.append(zzddsj);
        }
        if (StringUtils.isNotBlank(zwddsj)) {
            // The dash goes in only when an earliest time came first. 18:00 and 20:00 give
            // "18:00-20:00"; only 20:00 gives "20:00"; only 18:00 gives "18:00"; neither gives an
            // empty string.
            if (sb.length() > 0) {
                sb.append("-");
            }
            sb.append(zwddsj);
        }
        return sb.toString();
    }

    /**
     * 退房申请用的房间列表：每间房带房间号、入住人及按入住人姓名生成的联系人
     */
    public ArrayList<RoomCheckinInfo> formatShowData() {
        // Always returns a list, which is empty when fjjh is null or holds only null entries, so
        // callers need no null check.
        ArrayList<RoomCheckinInfo> rooms = new ArrayList<RoomCheckinInfo>();
        if (fjjh != null) {
            for (int i = 0; i < fjjh.size(); i++) {
                RoomCheckinInfo item = fjjh.get(i);
                // Null rooms are skipped, but i still counts them. Default room numbers therefore
                // follow positions in fjjh, not positions in the output.
                if (item == null) {
                    continue;
                }
                // Builds a new room record for each source room instead of reusing fjjh's items;
                // only fjh, rzrjh and ctts are set on it.
                RoomCheckinInfo room = new RoomCheckinInfo();
                // A blank room number falls back to the 1-based position: the third room with no
                // number gets "3".
                room.setFjh(StringUtils.isNotBlank(item.getFjh()) ? item.getFjh() : String.valueOf(i + 1));
                // Passes the source room's guest list to the new room; the contacts below are
                // built from that same list.
                room.setRzrjh(item.getRzrjh());
                ArrayList<Contact> contacts = new ArrayList<Contact>();
                // A room with no guest list still gets an empty contact list, never null.
                if (item.getRzrjh() != null) {
                    for (HotelPsgInfo psg : item.getRzrjh()) {
                        // Each non-null guest becomes one contact holding the guest's name and ID.
                        // Null guests are dropped, so the contact list can be shorter than the
                        // guest list.
                        if (psg != null) {
                            Contact contact = new Contact();
                            contact.setName(psg.getRzr());
                            contact.setEmpId(psg.getRzrid());
                            contacts.add(contact);
                        }
                    }
                }
                room.setCtts(contacts);
                rooms.add(room);
            }
        }
        return rooms;
    }

    /**
     * 下单结果页的提示语：在线付未支付提示尽快支付，担保订单提示担保金额，到店付提示房间保留时间
     */
    public String fromatHint() {
        // Cancellation is checked first, so a cancelled order shows the cancel notice even if it
        // was paid online or guaranteed.
        if ("2".equals(ddzt)) {
            return "订单已取消";
        }
        // Online payment returns in both branches, so the guarantee and arrival notices apply only
        // to other payment types, including a null zflx. Any zfzt other than 1, including null,
        // counts as unpaid.
        if ("1".equals(zflx)) {
            if (!"1".equals(zfzt)) {
                return "请尽快完成支付，未支付的订单酒店不予保留房间";
            }
            return "订单已支付，请按时入住";
        }
        // A guarantee without an amount falls through to the arrival-time notice; with sfdb 1 and
        // dbje 200, the notice quotes ¥200.
        if ("1".equals(sfdb) && StringUtils.isNotBlank(dbje)) {
            return "该订单需担保，担保金额¥" + dbje + "，房间整晚保留";
        }
        // Uses only the latest arrival time: with zwddsj 20:00, the notice says the room is kept
        // until 20:00 on the check-in day.
        if (StringUtils.isNotBlank(zwddsj)) {
            return "房间保留至入住当日" + zwddsj + "，请按时到店";
        }
        // Reached when nothing above applies, for example a pay-at-hotel order with no guarantee
        // amount and no latest arrival time.
        return "请按时到店入住";
    }

}
