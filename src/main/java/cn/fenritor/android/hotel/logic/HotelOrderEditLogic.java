/*
 * Builds the order-entry data from the hotel chosen in HotelCache. Each chosen room type holds
 * chosen rate plans, and each plan holds room rows with assigned guests. getHotelRoomList splits
 * guests into those rows, and the price methods total each plan and the service fees.
 * formatCheckRequest turns the selection into the standards-recheck request, and orderCreate runs
 * a guarantee check for pay-at-hotel plans before submitting. Network steps are asynchronous, and
 * results reach the caller only through the callbacks passed in.
 */
package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.OrderPrderPlan;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.response.HotelAgainStandardResponse;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 填写酒店订单页面的数据整理和请求：房间与入住人分配、价格明细、到店时间、差标复查、担保校验和下单。
 * 选择的酒店、房型和价格计划都来自 HotelCache。
 */
public class HotelOrderEditLogic {

    /**
     * 已选择的价格计划（按房型顺序）
     */
    private static ArrayList<RoomRatePlan> getChoosePlans() {
        // Flattens the plans in room order, then plan order. The list is empty when no hotel has
        // been chosen.
        ArrayList<RoomRatePlan> plans = new ArrayList<RoomRatePlan>();
        Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
        if (hotel != null) {
            for (HotelRoom room : hotel.getChooseRms()) {
                plans.addAll(room.getChoosedRp());
            }
        }
        return plans;
    }

    /**
     * 所选价格计划的房间数：已分配的房间行数，至少 1 间
     */
    private static int getRoomCount(RoomRatePlan plan) {
        // A plan with null or empty room rows counts as one room, so prices are never multiplied
        // by 0.
        ArrayList<RoomCheckinInfo> rooms = plan.getChoosePassage();
        return rooms != null && !rooms.isEmpty() ? rooms.size() : 1;
    }

    /**
     * 把入住人按每间可住人数分到房间：每 perRoom 人一间，最后一间可以不满；没有入住人时给出一间空房。
     */
    public static ArrayList<RoomCheckinInfo> getHotelRoomList(ArrayList<Contact> contacts, int perRoom) {
        // For example, 5 guests with perRoom 2 give rooms of 2, 2 and 1. A perRoom of 0 or less is
        // treated as 1, giving one guest per room. Null guests are skipped and do not take a slot.
        ArrayList<RoomCheckinInfo> rooms = new ArrayList<RoomCheckinInfo>();
        int size = perRoom > 0 ? perRoom : 1;
        ArrayList<Contact> current = null;
        if (contacts != null) {
            for (Contact contact : contacts) {
                if (contact == null) {
                    continue;
                }
                // A new room starts when there is none yet or the current one is full.
                if (current == null || current.size() >= size) {
                    RoomCheckinInfo room = new RoomCheckinInfo();
                    current = new ArrayList<Contact>();
                    room.setCtts(current);
                    rooms.add(room);
                }
                current.add(contact);
            }
        }
        // An empty or null guest list still yields one room with an empty guest list.
        if (rooms.isEmpty()) {
            RoomCheckinInfo room = new RoomCheckinInfo();
            room.setCtts(new ArrayList<Contact>());
            rooms.add(room);
        }
        return rooms;
    }

    /**
     * 所有已选价格计划中分配的入住人
     */
    public static ArrayList<Contact> getAllChoosePerson() {
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        // Guests are collected plan by plan, in the same order as getChoosePlans.
        for (RoomRatePlan plan : getChoosePlans()) {
            contacts.addAll(plan.getAllContact());
        }
        return contacts;
    }

    /**
     * 本地默认的到店时间段，在网络获取失败或未返回前使用
     */
    public static List<ArriveTime> getArriveTimeeScope() {
        List<ArriveTime> times = new ArrayList<ArriveTime>();
        // Each entry has a label plus a zzsj and zwsj pair. The last one runs from 23:59 to 06:00,
        // crossing midnight.
        times.add(newArriveTime("18:00之前", "14:00", "18:00"));
        times.add(newArriveTime("20:00之前", "18:00", "20:00"));
        times.add(newArriveTime("22:00之前", "20:00", "22:00"));
        times.add(newArriveTime("23:59之前", "22:00", "23:59"));
        times.add(newArriveTime("次日06:00之前", "23:59", "06:00"));
        return times;
    }

    private static ArriveTime newArriveTime(String sjsm, String zzsj, String zwsj) {
        ArriveTime time = new ArriveTime();
        time.setSjsm(sjsm);
        time.setZzsj(zzsj);
        time.setZwsj(zwsj);
        return time;
    }

    /**
     * 保险费：各保险单价×投保人数×份数之和
     */
    public static PriceInfo getInsurancePriceInfo(ArrayList<CommonInsuranceTypeInfo> insurances) {
        PriceInfo info = new PriceInfo();
        info.setName("保险费");
        ArrayList<PriceItem> items = new ArrayList<PriceItem>();
        ArrayList<CommonInsuranceTypeInfo> chosen = new ArrayList<CommonInsuranceTypeInfo>();
        if (insurances != null) {
            for (CommonInsuranceTypeInfo item : insurances) {
                // Only chosen items with a non-null contact list are used. The same items go into
                // getInsurancePrice, so the line items and the total cover the same set. For
                // example, a unit price of 20 for 2 people with 1 copy gives one line.
                if (item != null && item.haseChooseInsurance() && item.getContactList() != null) {
                    chosen.add(item);
                    PriceItem priceItem = new PriceItem();
                    priceItem.setName(item.getXzmc());
                    priceItem.setUnitPrice(item.getBxjg());
                    priceItem.setPersionNum(item.getContactList().size());
                    priceItem.setNumber(item.getInsurancechooseCount());
                    items.add(priceItem);
                }
            }
        }
        info.setFjjh(items);
        info.setTotoalPrice(CommonlyLogic.getInsurancePrice(chosen));
        return info;
    }

    /**
     * 底部价格明细：每个价格计划的房费（逐日单价×房间数），以及服务费
     */
    public static ArrayList<PriceInfo> getOrderEditBootomPriceData() {
        // The full version, including the service fee entry.
        return getOrderEditBootomPriceData(false);
    }

    /**
     * @param onlyRoom true 时只给出房费明细（不含服务费），用于房间的价格明细弹框
     */
    public static ArrayList<PriceInfo> getOrderEditBootomPriceData(boolean onlyRoom) {
        ArrayList<PriceInfo> prices = new ArrayList<PriceInfo>();
        double serviceTotal = 0;
        String serviceExplain = null;
        Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
        if (hotel == null) {
            return prices;
        }
        // Each plan gets its own entry, named after the room type with "(plan name)" added when
        // the plan name is present. The total is Arith.mul(getTotalPrice, rooms); for example, 600
        // × 2 rooms = 1200.
        for (HotelRoom room : hotel.getChooseRms()) {
            for (RoomRatePlan plan : room.getChoosedRp()) {
                int roomCount = getRoomCount(plan);
                PriceInfo info = new PriceInfo();
                info.setName(room.getFxmc() + (StringUtils.isNotBlank(plan.getJhmc()) ? "(" + plan.getJhmc() + ")" : ""));
                info.setFjjh(plan.getPriceInfos(roomCount));
                info.setTotoalPrice(Arith.mul(plan.getTotalPrice(), roomCount));
                prices.add(info);
                // 服务费：方式 1 按间夜收取，其余按间收取
                if (StringUtils.isNotBlank(plan.getFwfje()) && Double.parseDouble(plan.getFwfje()) > 0) {
                    // For example, a fee of 30 charged per room-night with 2 rooms and 3 nights
                    // adds 30 × 6 = 180; charged per room, it adds 60. Nights come from the size
                    // of getMrfjlb, or from the cache's night count when that list is null or
                    // empty.
                    double fee = Double.parseDouble(plan.getFwfje());
                    if ("1".equals(plan.getFwffs())) {
                        int nights = plan.getMrfjlb() != null && !plan.getMrfjlb().isEmpty() ? plan.getMrfjlb().size() : HotelCache.getInstance().getNightCount();
                        serviceTotal = Arith.add(serviceTotal, Arith.mul(fee, roomCount * nights));
                        // serviceExplain is overwritten for each plan, so with several fee-bearing
                        // plans the text shows the last plan's rate while the total sums all of
                        // them.
                        serviceExplain = "每间夜¥" + plan.getFwfje();
                    } else {
                        serviceTotal = Arith.add(serviceTotal, Arith.mul(fee, roomCount));
                        serviceExplain = "每间¥" + plan.getFwfje();
                    }
                }
            }
        }
        // onlyRoom still computes the service fee but leaves it out. The service entry is added
        // only when its total is above 0.
        if (!onlyRoom && serviceTotal > 0) {
            PriceInfo service = new PriceInfo();
            service.setName("服务费");
            service.setExplain(serviceExplain);
            service.setTotoalPrice(serviceTotal);
            prices.add(service);
        }
        return prices;
    }

    /**
     * 把违背差标的信息写入下单参数：违背事项取所选计划的违背说明，违背原因、申请单号和项目取自差旅信息
     */
    public static void formatViolationData(HotelOrderCreateRequest request, CommonTravelInfo travelInfo) {
        String wbsx = null;
        for (RoomRatePlan plan : getChoosePlans()) {
            // Only the first plan flagged by booleanIsWeibei supplies the text. sfwb follows
            // whether that text is non-null, not the flag itself.
            if (plan.booleanIsWeibei()) {
                wbsx = plan.getWbms();
                break;
            }
        }
        request.setSfwb(wbsx != null ? "1" : "0");
        request.setWbsx(wbsx);
        if (travelInfo != null) {
            // A null reason leaves wbyy unset, while ccsqdh and xmid are still copied.
            if (travelInfo.getReason() != null) {
                request.setWbyy(travelInfo.getReason().getYy());
            }
            request.setCcsqdh(travelInfo.getApn());
            request.setXmid(travelInfo.getPid());
        }
    }

    /**
     * 按当前选择的酒店、日期、价格计划和入住人组装请求（差标复查和担保校验用）
     */
    private static HotelOrderCreateRequest formatCheckRequest() {
        HotelOrderCreateRequest request = new HotelOrderCreateRequest();
        HotelCache cache = HotelCache.getInstance();
        Hotel hotel = cache.getChooseHotelCache();
        if (hotel != null) {
            request.setJdid(hotel.getJdid());
            request.setXyid(hotel.getXyid());
        }
        // The dates and the travel type are always taken from the caches, even when no hotel has
        // been chosen.
        request.setRzrq(cache.getCheckInDay());
        request.setLdrq(cache.getCheckOutDay());
        request.setCllx(String.valueOf(CacheB2GData.getSearchType()));
        ArrayList<OrderPrderPlan> jhjh = new ArrayList<OrderPrderPlan>();
        if (hotel != null) {
            for (HotelRoom room : hotel.getChooseRms()) {
                for (RoomRatePlan plan : room.getChoosedRp()) {
                    OrderPrderPlan orderPlan = new OrderPrderPlan();
                    orderPlan.setFxid(room.getFxid());
                    orderPlan.setJgjhid(plan.getJhid());
                    // formatRequestPerson runs on the plan object held in HotelCache before its
                    // room rows are read, so any change it makes stays in the cache.
                    plan.formatRequestPerson();
                    orderPlan.setFjjh(plan.getChoosePassage());
                    jhjh.add(orderPlan);
                }
            }
        }
        request.setJhjh(jhjh);
        return request;
    }

    /**
     * 差标复查（B2G 因公）：按当前入住人和价格计划询问是否违背差旅标准，结果交给回调；请求失败时按未违背处理
     */
    public static void doCheckAgainTravelStandardRequest(HotelOrderEditActivity activity, boolean isShowDialog, final HotelInter.CheckAgainTravelStandardCallBack callBack) {
        HotelOrderCreateRequest request = formatCheckRequest();
        new ProgressDialog(activity, isShowDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).againStandardHotelTicket(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                HotelAgainStandardResponse response = PraseUtils.parseJson(json, HotelAgainStandardResponse.class);
                if (response != null && response.isSuccess()) {
                    // Even on success, a null or empty getWbjh means no violation.
                    boolean isViolation = response.getWbjh() != null && !response.getWbjh().isEmpty();
                    if (callBack != null) {
                        callBack.execut(isViolation, response.getWbjh());
                    }
                } else if (callBack != null) {
                    callBack.execut(false, null);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (callBack != null) {
                    callBack.execut(false, null);
                }
            }
        });
    }

    /**
     * 担保校验：到店付的价格计划询问是否需要担保及担保金额，结果按当前的旅行类型交给 B2C 或 B2G 回调
     */
    public static void valideVouch(HotelOrderEditActivity activity, HotelOrderCreateRequest request, final HotelInter.HotelVailCallBack callBack) {
        new ProgressDialog(activity, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).valideVouch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // callBack is used without a null check, so callers must pass one. The B2C or B2G
                // route is chosen by the travel type when the response arrives.
                ValideVouchResponse response = PraseUtils.parseJson(json, ValideVouchResponse.class);
                boolean success = response != null && response.isSuccess();
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    callBack.B2GExecut(success, response);
                } else {
                    callBack.B2CExecut(success, response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    // On a transport failure, the matching route gets false and a null response.
                    callBack.B2GExecut(false, null);
                } else {
                    callBack.B2CExecut(false, null);
                }
            }
        });
    }

    /**
     * 下单。选择了到店付的价格计划时先做担保校验：需要担保（担保金额大于 0）时提示担保金额，确认后才下单；校验失败时提示并不下单。
     */
    public static void orderCreate(final HotelOrderEditActivity activity, final HotelOrderCreateRequest request, final ProgressDialog.HpptRequestCallBackImpl callBack) {
        boolean payAtHotel = false;
        // Any one plan with getZflx "0" is enough to trigger the guarantee check. For example,
        // plans with "1" and "0" are checked, while plans with only "1" are submitted directly.
        for (RoomRatePlan plan : getChoosePlans()) {
            if ("0".equals(plan.getZflx())) {
                payAtHotel = true;
                break;
            }
        }
        if (!payAtHotel) {
            doOrderCreate(activity, request, callBack);
            return;
        }
        // Both routes go to afterVouch, so B2C and B2G are handled the same way here.
        valideVouch(activity, request, new HotelInter.HotelVailCallBack() {
            @Override
            public void B2CExecut(boolean success, ValideVouchResponse response) {
                afterVouch(activity, request, callBack, success, response);
            }

            @Override
            public void B2GExecut(boolean success, ValideVouchResponse response) {
                afterVouch(activity, request, callBack, success, response);
            }
        });
    }

    private static void afterVouch(final HotelOrderEditActivity activity, final HotelOrderCreateRequest request, final ProgressDialog.HpptRequestCallBackImpl callBack, boolean success, ValideVouchResponse response) {
        // On failure a toast appears and the order is not placed; the caller's callBack is never
        // invoked.
        if (!success) {
            ToastUtils.Toast_default(response != null && StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "担保校验失败，请稍后重试");
            return;
        }
        // A guarantee is needed when getDbje parses above 0. For example, "200" shows a
        // confirmation with ¥200, while "0" or blank submits at once. Only the confirm button
        // places the order.
        if (StringUtils.isNotBlank(response.getDbje()) && Double.parseDouble(response.getDbje()) > 0) {
            HotelLogic.callSimplePormoDialog(activity, "担保提示", "该房间需要担保，担保金额¥" + response.getDbje() + "，确认继续预订吗？", "取消", "确定", new HotelInter.SimpleDialogCallBack() {
                @Override
                public void execut(CustomDialog dialog) {
                    doOrderCreate(activity, request, callBack);
                }
            });
        } else {
            doOrderCreate(activity, request, callBack);
        }
    }

    private static void doOrderCreate(HotelOrderEditActivity activity, HotelOrderCreateRequest request, ProgressDialog.HpptRequestCallBackImpl callBack) {
        // Each call opens its own ProgressDialog, and the caller's callback handles the result of
        // the create request.
        new ProgressDialog(activity, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).orderCreate(request.toXML()), callBack);
    }
}
