/*
 * Static helpers for the ticket flow; their only outside state is the located city read from
 * TicketDataCache. They map a delivery choice into the TicketDistribution sent with an order,
 * format session labels, supply and pick the one accepted ID type, and build the Intent handed to
 * WXPayEntryActivity. screenRepeatList is what the recommend fragment uses to drop the current
 * scenery from its list.
 */
package cn.fenritor.android.ticket.logic;

import android.content.Intent;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.entity.TicketDistribution;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 门票模块的公共处理：证件、场次、配送、去支付
 */
public class TicketLogic {
    /** 身份证 */
    private static final String ID_CARD = "1003401";

    /**
     * 勾选了发票时提交的发票与配送信息
     */
    public static TicketDistribution formatDistribution(CommonDeliveryTypeInfo info) {
        // Null in gives null out, so the result can be passed straight to a request's fpdx.
        if (info == null) {
            return null;
        }
        TicketDistribution distribution = new TicketDistribution();
        // Invoice title and tax number are copied only when invoice info exists; recipient, phone,
        // address, delivery type and post price are copied either way.
        if (info.getInvoiceinfo() != null) {
            distribution.setFptt(info.getInvoiceinfo().getFptt());
            distribution.setNsrsbh(info.getInvoiceinfo().getNsrsbh());
        }
        distribution.setSjr(info.getRecipient());
        distribution.setSjrdh(info.getRecipPhone());
        distribution.setSjdz(info.getDeliveryAddress());
        distribution.setPsfs(info.getDeliveryType());
        distribution.setPsf(String.valueOf(info.getPostPrice()));
        return distribution;
    }

    /**
     * 场次选择框的文字，如 "09:00-11:00 (余20张)"
     */
    public static String[] formatSessionInfo(List<ScreeningInfo> sessions) {
        // sessions must not be null; label i is built from sessions.get(i), so an index into the
        // array maps back to the same session.
        String[] items = new String[sessions.size()];
        for (int i = 0; i < sessions.size(); i++) {
            ScreeningInfo s = sessions.get(i);
            // A blank sysl drops the bracket, so cckssj 09:00 and ccjssj 11:00 give just
            // "09:00-11:00".
            items[i] = s.getCckssj() + "-" + s.getCcjssj() + (StringUtils.isNotBlank(s.getSysl()) ? " (余" + s.getSysl() + "张)" : "");
        }
        return items;
    }

    /**
     * 门票实名制只收身份证
     */
    public static ArrayList<ZJDX> getTicketNeedZJJH() {
        // A new list is built on each call, so a caller can change it without affecting others.
        ArrayList<ZJDX> list = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        zjdx.setZjlx(ID_CARD);
        zjdx.setZjmc("身份证");
        list.add(zjdx);
        return list;
    }

    /**
     * 取票人的身份证；没有时为 null
     */
    public static ZJDX getUseZJDX(Contact contact) {
        // Returns the first entry whose zjlx equals ID_CARD, skipping null entries; a null contact
        // or null zjjh gives null.
        if (contact != null && contact.getZjjh() != null) {
            for (ZJDX zjdx : contact.getZjjh()) {
                if (zjdx != null && ID_CARD.equals(zjdx.getZjlx())) {
                    return zjdx;
                }
            }
        }
        return null;
    }

    /**
     * 城市是否为定位所在的城市（此时查询带上经纬度，按距离推荐）
     */
    public static boolean isCurrentCity(String cityCode) {
        // False when no city is located yet, when cityCode is blank, or when the codes differ; the
        // comparison is exact and case-sensitive.
        CityContent located = TicketDataCache.getInstance().cityContent;
        return located != null && StringUtils.isNotBlank(cityCode) && cityCode.equals(located.getCityCode());
    }

    /**
     * 去支付：门票订单（场景 10）交给支付页面
     */
    public static void payJump(TicketOrderDeailsResponse response, BaseActivity activity) {
        if (response == null) {
            return;
        }
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("SceneType", "10");
        intent.putExtra("Introduce", "门票订单");
        // CLLX is added only for the B2G travel type; other types leave the extra out.
        if ("B2G".equals(activity.apptraveltype)) {
            intent.putExtra("CLLX", response.getCllx());
        }
        // Exactly one OrderInfo is sent, carrying the order number ddbh and the amount formatted
        // from ddjgjh.
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDdbh(response.getDdbh());
        orderInfo.setCpbh("0800");
        orderInfo.setDdlx("08001");
        orderInfo.setDdje(FormatUtils.formatPrice(response.getDdjgjh()));
        orderInfos.add(orderInfo);
        intent.putExtra("OrderInfos", orderInfos);
        activity.startActivity(intent);
    }

    /**
     * 去掉当前景点本身，避免在"附近景点"中出现自己
     */
    public static ArrayList<NearScenery> screenRepeatList(String jqid, ArrayList<NearScenery> list) {
        // Keeps the input order and skips null entries; StringUtils.equals treats two nulls as
        // equal, so with a null jqid, items whose jqid is null are dropped as well.
        ArrayList<NearScenery> result = new ArrayList<NearScenery>();
        if (list != null) {
            for (NearScenery scenery : list) {
                if (scenery != null && !StringUtils.equals(jqid, scenery.getJqid())) {
                    result.add(scenery);
                }
            }
        }
        return result;
    }
}
