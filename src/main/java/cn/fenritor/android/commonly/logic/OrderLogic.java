/*
 * Static tables and lookups for order lists and certificates, with no state besides public mutable
 * arrays. Each Value array is paired with the Code array that follows it, and the pairs are read
 * by index. getOrderTypPosByCode maps a code back to its index and falls back to 0, the "all"
 * slot. The certificate helpers translate between codes and names through cardCode and cardName,
 * convert to and from the 12306 codes, and pick which certificate of a traveller to show. Because
 * cardCode and cardName are cloned from CacheData when the class loads, later changes to
 * CacheData's arrays are not seen here.
 */
package cn.fenritor.android.commonly.logic;

import android.text.TextUtils;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单公共数据：证件类型、订单列表筛选的状态/类型（名称数组与编号数组按下标一一对应，
 * 第一项为"全部"，编号为空串表示不筛选）、订单类型编号。
 */
public class OrderLogic {

    // ----------------------------------------------------------------- 证件

    /** 证件类型编号（与 CacheData.zjcode 同序）：身份证、护照、港澳通行证、军人证、回乡证、台胞证、国际海员证、外国人居留证、其它 */
    public static String[] cardCode = CacheData.zjcode.clone();
    /** 证件类型名称，与 cardCode 同序 */
    public static String[] cardName = CacheData.zjname.clone();
    /** 火车票可用的证件类型编号：身份证、护照、港澳通行证、台胞证（第一个为身份证） */
    public static String[] TrainOrderCodeValue = {"1003401", "1003402", "1003407", "1003406"};
    /** 12306 的证件类型代码，与 TrainOrderCodeValue 同序：1 二代身份证，B 护照，C 港澳通行证，G 台湾通行证 */
    private static final String[] TRAIN_OLD_CODE = {"1", "B", "C", "G"};

    /**
     * Read by index: 0 is male and 1 is female.
     */
    public static String[] sexValueItems = {"男", "女"};

    // ----------------------------------------------------------------- 订单列表筛选

    /** 国内机票订单（旅客版） */
    public static String[] figltOrderTypeValue = {"全部", "待支付", "已支付", "已出票", "已取消"};
    /**
     * Each Code array must keep the same length and order as its Value array. Here
     * figltOrderTypeCode[2] "2" is the code for 已支付.
     */
    public static String[] figltOrderTypeCode = {"", "1", "2", "3", "4"};
    /** 国内机票订单（企业版，多送审状态） */
    public static String[] figltOrderTypeValueB2G = {"全部", "待送审", "审批中", "审批通过", "审批拒绝", "待支付", "已出票", "已取消"};
    /**
     * The codes are not in numeric order, so one code sits at a different index here than in the
     * passenger version. For example, "1" (待支付) is at index 5 here but at index 1 in
     * figltOrderTypeCode.
     */
    public static String[] figltOrderTypeCodeB2G = {"", "5", "6", "7", "8", "1", "3", "4"};
    /** 机票退票单（旅客版） */
    public static String[] figltRefundOrderTypeValue = {"全部", "退票申请中", "退票中", "已退票", "退票失败"};
    public static String[] figltRefundOrderTypeCode = {"", "1", "2", "3", "4"};
    /** 机票退票单（企业版） */
    public static String[] figltRefundOrderTypeValueB2G = {"全部", "待送审", "审批中", "退票中", "已退票", "退票失败"};
    /**
     * "2" (退票中) is at index 3 here, while in the passenger refund array it is at index 2.
     */
    public static String[] figltRefundOrderTypeCodeB2G = {"", "5", "6", "2", "3", "4"};
    /** 机票改签单（旅客版） */
    public static String[] figltEndorseOrderTypeValue = {"全部", "改签申请中", "待支付", "已改签", "改签失败"};
    public static String[] figltEndorseOrderTypeCode = {"", "1", "2", "3", "4"};
    /** 机票改签单（企业版） */
    public static String[] figltEndorseOrderTypeValueB2G = {"全部", "待送审", "审批中", "改签中", "已改签", "改签失败"};
    /**
     * Same layout as the enterprise refund codes: "5" and "6" come first, then "2" to "4".
     */
    public static String[] figltEndorseOrderTypeCodeB2G = {"", "5", "6", "2", "3", "4"};
    /** 酒店订单（HotelOrderListAdapter 的状态：0 待支付，1 已确认，2 已取消，3 已退房） */
    public static String[] hotelNomalOrderTypeValue = {"全部", "待支付", "已确认", "已取消", "已退房"};
    /**
     * Hotel codes start at "0", so the code "0" is at index 1.
     */
    public static String[] hotelNomalOrderTypeCode = {"", "0", "1", "2", "3"};
    /** 酒店退房单 */
    public static String[] hotelRefundOrderTypeValue = {"全部", "待审核", "审核通过", "已退款", "已拒绝", "审批中"};
    /**
     * "4" (审批中) comes last, after the refund outcomes.
     */
    public static String[] hotelRefundOrderTypeCode = {"", "0", "1", "2", "3", "4"};
    /** 火车票订单（TrainLogic.covl 的编号） */
    public static String[] trainNomalOrderTypeValue = {"全部", "等待订座", "已订座", "等待出票", "已出票", "已取消"};
    /**
     * Codes with a letter suffix are separate entries: "1A" is at index 1 and "1" at index 2.
     * Lookups use equals, so "1" never finds "1A".
     */
    public static String[] trainNomalOrderTypeCode = {"", "1A", "1", "2A", "2", "3"};
    /** 火车票改签单（TrainLogic.govl） */
    public static String[] trainGqOrderTypeValue = {"全部", "已申请", "等待确认", "已确认待支付", "已确认", "已确认待退款", "已改签未退款", "已完成", "已取消"};
    /**
     * Not in code order: "8" is at index 5 and "2B" at index 6.
     */
    public static String[] trainGqOrderTypeCode = {"", "0", "1A", "1B", "1", "8", "2B", "3", "4"};
    /** 火车票退票单（TrainLogic.tovl） */
    public static String[] trainReturnOrderTypeValue = {"全部", "申请中", "已确认未退款", "已完成", "已取消"};
    public static String[] trainReturnOrderTypeCode = {"", "0", "1", "2", "3"};
    /** 旅游订单 */
    public static String[] travelCommonOrderTypeValue = {"全部", "待确认", "待支付", "已确认", "已出团", "已取消"};
    public static String[] travelCommonOrderTypeCode = {"", "1", "2", "3", "4", "5"};
    /** 旅游退单 */
    public static String[] travelRefundOrderTypeValue = {"全部", "退团中", "已退团", "退团失败"};
    public static String[] travelRefundOrderTypeCode = {"", "1", "2", "3"};
    /** 旅游定制单 */
    public static String[] travelCustomMadeOrderTypeValue = {"全部", "待处理", "处理中", "已完成", "已取消"};
    public static String[] travelCustomMadeOrderTypeCode = {"", "1", "2", "3", "4"};
    /** 门票订单 */
    public static String[] ticketOrderTypeValue = {"全部", "待支付", "已支付", "已出票", "已使用", "已取消"};
    public static String[] ticketOrderTypeCode = {"", "1", "2", "3", "4", "5"};
    /** 门票退单 */
    public static String[] ticketRefundOrderTypeValue = {"全部", "退票申请中", "已退票", "退票失败"};
    public static String[] ticketRefundOrderTypeCode = {"", "1", "2", "3"};
    /** 签证订单 */
    public static String[] visaOrderStateValue = {"全部", "待支付", "已支付", "办理中", "已出签", "已取消"};
    public static String[] visaOrderStateCode = {"", "1", "2", "3", "4", "5"};
    /** 签证退单 */
    public static String[] visaRefundOrderStateValue = {"全部", "退单申请中", "已退款", "退单失败"};
    public static String[] visaRefundOrderStateCode = {"", "1", "2", "3"};
    /** 用车订单（101 待支付，102 已支付，103 派单中，104 等待接驾，107 接驾成功，105 用车完成，106 已取消） */
    public static String[] rentcarNomalOrderTypeValue = {"全部", "待支付", "已支付", "派单中", "等待接驾", "接驾成功", "用车完成", "已取消"};
    /**
     * Not in numeric order: "107" is at index 5 and "105" at index 6, matching the status order
     * given in the comment above.
     */
    public static String[] rentcarNomalOrderTypeCode = {"", "101", "102", "103", "104", "107", "105", "106"};
    /** 用车退单 */
    public static String[] rentcarRefundOrderTypeValue = {"全部", "退款中", "已退款", "退款失败"};
    public static String[] rentcarRefundOrderTypeCode = {"", "1", "2", "3"};
    /** 机场服务订单 */
    public static String[] airportServiceOrderdateStateValue = {"全部", "待支付", "已支付", "服务中", "已完成", "已取消"};
    public static String[] airportServiceOrderdateStateCode = {"", "1", "2", "3", "4", "5"};
    /** 机场服务退单 */
    public static String[] airportServiceReturnOrderdateStateValue = {"全部", "退单申请中", "已退款", "退单失败"};
    public static String[] airportServiceReturnOrderdateStateCode = {"", "1", "2", "3"};
    /** 审批单的订单类型（企业版待审批列表） */
    public static String[] approvalOrderTypeValue = {"全部", "国内机票", "国际机票", "酒店", "火车票", "门票", "签证", "出差申请"};
    /**
     * These codes equal the normal-order codes in ORDER_DETAIL_TYPE, for example "06001" for a
     * train ticket.
     */
    public static String[] approvalOrderTypeCode = {"", "01001", "02001", "03001", "06001", "08001", "09001", "99001"};
    /** 出差申请单状态（单据列表适配器的颜色：2 不通过为红，3 通过为主色） */
    public static String[] applyOrderStateValue = {"全部", "待送审", "审批中", "审批不通过", "审批通过", "已中止"};
    /**
     * These codes start at "0", so an apply order with code "3" is at index 4.
     */
    public static String[] applyOrderStateCode = {"", "0", "1", "2", "3", "4"};
    /** 报销单状态 */
    public static String[] reimburseOrderStateValue = applyOrderStateValue;
    /**
     * These are the same array objects as the apply arrays, not copies, so writing into one of
     * them changes all three lists.
     */
    public static String[] reimburseOrderStateCode = applyOrderStateCode;
    /** 借款单状态 */
    public static String[] borrowOrderStateValue = applyOrderStateValue;
    public static String[] borrowOrderStateCode = applyOrderStateCode;
    /** 补录消费类型（基础数据 312011604） */
    public static String[] supplyConsumeTypeValue = {"全部", "交通费", "住宿费", "餐饮费", "市内交通", "其他"};
    /**
     * Two-digit codes with a leading zero. Comparison is by string, so "1" does not match "01".
     */
    public static String[] supplyConsumeTypeCode = {"", "01", "02", "03", "04", "05"};
    /** 报销类型 */
    public static String[] getReimburseTypeValue = {"全部", "差旅报销", "日常报销"};
    public static String[] getReimburseTypeCode = {"", "1", "2"};
    /** 预存款账单类型 */
    public static String[] preDepositBillTypeValue = {"全部", "充值", "消费", "退款"};
    public static String[] preDepositBillTypeCode = {"", "1", "2", "3"};
    /** 充值记录状态 */
    public static String[] rechargeRecordTypeValue = {"全部", "充值成功", "充值中", "充值失败"};
    public static String[] rechargeRecordTypeCode = {"", "1", "2", "3"};
    /** 提现记录状态 */
    public static String[] cashRegisterTypeValue = {"全部", "提现成功", "提现中", "提现失败"};
    public static String[] cashRegisterTypeCode = {"", "1", "2", "3"};

    // ----------------------------------------------------------------- 订单类型编号

    private static final String[][] ORDER_DETAIL_TYPE = {
            {"机票正常单", "01001"}, {"机票退票单", "01002"}, {"机票改签单", "01003"},
            {"国际机票正常单", "02001"}, {"国际机票退票单", "02002"}, {"国际机票改签单", "02003"},
            {"酒店正常单", "03001"}, {"酒店退房单", "03002"},
            {"机场服务正常单", "05001"}, {"机场服务退单", "05002"},
            {"火车票正常单", "06001"}, {"火车票退票单", "06002"}, {"火车票改签单", "06003"},
            {"旅游正常单", "07001"}, {"旅游退单", "07002"},
            {"门票正常单", "08001"}, {"门票退单", "08002"},
            {"签证正常单", "09001"}, {"签证退单", "09002"},
            {"用车正常单", "10001"}, {"用车退单", "10002"},
            {"出差申请单", "99001"}
    };

    /**
     * 订单详情的订单类型编号（ddlx），如 "火车票改签单" 得 "06003"、"门票正常单" 得 "08001"；不认识的名称返回 ""
     */
    public static String getOrderDetailOrderTypeCode(String name) {
        // A linear scan with an exact, case-sensitive match. A null name matches nothing and
        // yields "".
        for (String[] item : ORDER_DETAIL_TYPE) {
            if (item[0].equals(name)) {
                return item[1];
            }
        }
        return "";
    }

    /** code 在 codes 中的下标；找不到（或参数为空）为 0 */
    public static int getOrderTypPosByCode(String[] codes, String code) {
        // Null-safe. An unknown code gives 0, which selects the "all" entry instead of failing.
        // For example, getOrderTypPosByCode(trainNomalOrderTypeCode, "2A") returns 3.
        if (codes != null && code != null) {
            for (int i = 0; i < codes.length; i++) {
                if (code.equals(codes[i])) {
                    return i;
                }
            }
        }
        return 0;
    }

    /** 同 getOrderTypPosByCode：code 在 codes 中的下标，找不到为 0 */
    public static int getOrderDatTypePosByCode(String[] codes, String code) {
        // A plain alias that keeps both names callable.
        return getOrderTypPosByCode(codes, code);
    }

    // ----------------------------------------------------------------- 证件转换

    /** 证件类型编号转名称，如 "1003402" 得 "护照"；空编号为 ""，不认识的编号为 "其它" */
    public static String getCardNameByCode(String code) {
        // Null or empty codes give "" before the fallback is considered.
        if (TextUtils.isEmpty(code)) {
            return "";
        }
        for (int i = 0; i < cardCode.length; i++) {
            if (cardCode[i].equals(code)) {
                return cardName[i];
            }
        }
        // The fallback is whatever cardName holds last, so it follows CacheData's order.
        return cardName[cardName.length - 1];
    }

    /** 证件名称转编号，如 "护照" 得 "1003402"；不认识的名称为 "" */
    public static String getCardCodeByName(String name) {
        // A null or empty name skips the scan and returns "".
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < cardName.length; i++) {
                if (cardName[i].equals(name)) {
                    return cardCode[i];
                }
            }
        }
        return "";
    }

    /** 证件编号转 12306 证件代码（如 "1003401" 得 "1"）；不是火车票证件时原样返回 */
    public static String formatCardTypeByNew(String code) {
        // For example, "1003406" gives "G". A null code matches nothing and is returned as null.
        for (int i = 0; i < TrainOrderCodeValue.length; i++) {
            if (TrainOrderCodeValue[i].equals(code)) {
                return TRAIN_OLD_CODE[i];
            }
        }
        return code;
    }

    /** 12306 证件代码转证件编号（如 "B" 得 "1003402"）；不认识的代码原样返回 */
    public static String formatCardTypeByOld(String code) {
        for (int i = 0; i < TRAIN_OLD_CODE.length; i++) {
            // The match ignores case and treats null as "", so "b" gives "1003402". A null code is
            // still returned as null.
            if (TRAIN_OLD_CODE[i].equalsIgnoreCase(code == null ? "" : code)) {
                return TrainOrderCodeValue[i];
            }
        }
        return code;
    }

    /** 火车票可选的证件类型（编号与名称），供选择出行人时过滤证件 */
    public static ArrayList<ZJDX> getTrainZjjh() {
        // Builds one new entry per train code, in train order. The names go through
        // getCardNameByCode, so a code missing from cardCode would get the fallback name.
        ArrayList<ZJDX> list = new ArrayList<ZJDX>();
        for (String code : TrainOrderCodeValue) {
            ZJDX zjdx = new ZJDX();
            zjdx.setZjlx(code);
            zjdx.setZjmc(getCardNameByCode(code));
            list.add(zjdx);
        }
        return list;
    }

    // ----------------------------------------------------------------- 展示的证件

    /**
     * 出行人证件中优先展示的一个：按 cardCode 的顺序（身份证优先，其次护照……），有号码的优先；
     * 列表为空时返回 null
     */
    public static ZJDX getShowZjdx(ArrayList<ZJDX> zjjh) {
        if (zjjh == null || zjjh.isEmpty()) {
            return null;
        }
        ZJDX best = null;
        int bestRank = Integer.MAX_VALUE;
        for (ZJDX zjdx : zjjh) {
            if (zjdx == null) {
                continue;
            }
            // rank = index in cardCode times 2, plus 1 when the number is empty. The type
            // therefore outweighs having a number. For example, a numberless first-type
            // certificate scores 1 and beats a second-type one with a number, which scores 2. The
            // number only decides between certificates of the same type.
            int rank = rank(zjdx.getZjlx()) * 2 + (TextUtils.isEmpty(zjdx.getZjhm()) ? 1 : 0);
            // The comparison is strict, so among equal ranks the earliest certificate in the list
            // wins.
            if (rank < bestRank) {
                best = zjdx;
                bestRank = rank;
            }
        }
        // Null only when every element of the list is null.
        return best;
    }

    /**
     * 同 getShowZjdx(zjjh)，但不会返回 null：没有证件时新建一个身份证（cardCode[0]）证件，
     * addToList 为 true 且列表不为 null 时把它加入列表（新增出行人时）。
     */
    public static ZJDX getShowZjdx(ArrayList<ZJDX> zjjh, boolean addToList) {
        ZJDX show = getShowZjdx(zjjh);
        if (show == null) {
            // The new certificate has the first cardCode type and no number.
            show = new ZJDX();
            show.setZjlx(cardCode[0]);
            show.setZjmc(cardName[0]);
            // When addToList is false or the list is null, the caller gets an object that no list
            // holds.
            if (addToList && zjjh != null) {
                zjjh.add(show);
            }
        }
        return show;
    }

    /**
     * 在可用证件类型（infos 的顺序即优先顺序）中找出行人拥有的第一个证件；没有可用证件时返回 null
     */
    public static ZJDX getShowZjdxByUsefulCertificateInfos(ArrayList<ZJDX> zjjh, ArrayList<GetUsefulCertificateInfo> infos) {
        if (zjjh == null || zjjh.isEmpty() || infos == null) {
            return null;
        }
        // infos is walked in order, and the first type the traveller holds wins, even when that
        // certificate has no number.
        for (GetUsefulCertificateInfo info : infos) {
            if (info == null || TextUtils.isEmpty(info.getZjlx())) {
                continue;
            }
            List<ZJDX> same = new ArrayList<ZJDX>();
            for (ZJDX zjdx : zjjh) {
                if (zjdx != null && info.getZjlx().equals(zjdx.getZjlx())) {
                    same.add(zjdx);
                }
            }
            // Within that type, the first certificate with a number is preferred, otherwise the
            // first of that type is returned.
            for (ZJDX zjdx : same) {
                if (!TextUtils.isEmpty(zjdx.getZjhm())) {
                    return zjdx;
                }
            }
            if (!same.isEmpty()) {
                return same.get(0);
            }
        }
        return null;
    }

    /**
     * Returns the index in cardCode. An unknown or null code gives cardCode.length, so it ranks
     * after every known type.
     */
    private static int rank(String code) {
        for (int i = 0; i < cardCode.length; i++) {
            if (cardCode[i].equals(code)) {
                return i;
            }
        }
        return cardCode.length;
    }
}
