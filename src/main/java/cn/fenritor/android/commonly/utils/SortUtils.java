/*
 * Sorts travel lists in place through one shared comparator. Each public method supplies a key
 * extractor that turns a field into a Double, usually via number, time or duration, and sort
 * orders by that key. DESC flips the comparison, while null elements and elements without a key
 * stay last. Lists that are null or shorter than two are left alone, as are lists passed with an
 * unknown keyWord or field in the two methods that take one.
 */
package cn.fenritor.android.commonly.utils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;

/**
 * 列表排序（原地排序，稳定）。order：1 升序（从低到高、从早到晚、从短到长），2 降序。
 * 取不到排序值（空、不是数字）的元素总排在最后。
 */
public class SortUtils {
    /** 升序 */
    public static final int ASC = 1;
    /** 降序 */
    public static final int DESC = 2;

    /** 取排序值；取不到时返回 null */
    private interface Key<T> {
        Double of(T item);
    }

    /**
     * Fewer than two elements leave nothing to order.
     */
    private static <T> void sort(List<T> list, final int order, final Key<T> key) {
        if (list == null || list.size() < 2) {
            return;
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                // A null element counts as keyless, so key.of is never called with null.
                Double ka = a == null ? null : key.of(a);
                Double kb = b == null ? null : key.of(b);
                // Null keys are handled before the order is applied, so they stay last in both
                // directions: ascending turns [3, null, 1] into [1, 3, null], descending into [3,
                // 1, null].
                if (ka == null && kb == null) {
                    return 0;
                }
                if (ka == null) {
                    return 1;
                }
                if (kb == null) {
                    return -1;
                }
                int c = Double.compare(ka, kb);
                // Any order value other than DESC sorts ascending.
                return order == DESC ? -c : c;
            }
        });
    }

    /** 数字字符串（可带 ¥ 和空格）；不是数字返回 null */
    static Double number(String s) {
        if (s == null) {
            return null;
        }
        // Both half-width and full-width yen signs are stripped, so "¥ 12.5" gives 12.5; a value
        // with grouping commas such as "1,200" cannot be parsed and gives null.
        String t = s.replace("¥", "").replace("￥", "").trim();
        if (t.isEmpty()) {
            return null;
        }
        try {
            return Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 时间排序值（分钟）：完整日期时间按绝对时间，只有 HH:mm 时按当天分钟数；取不到返回 null
     */
    static Double time(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        // A full "yyyy-MM-dd HH:mm" value is 16 characters; only values at least that long are
        // passed to VeDate.parse.
        if (t.length() >= 16) {
            Date d = VeDate.parse(t);
            if (d != null) {
                // Epoch minutes are far larger than minutes of the day, so in a list that mixes
                // both forms, full date-times sort after bare times.
                return (double) (d.getTime() / 60000L);
            }
        }
        // Falls back to a leading H:mm: "8:05" gives 485 and "08:30:00" gives 510. An unreadable
        // "2017-05-01 08:30" gives null here, because a colon must follow the first one or two
        // digits.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d{1,2}):(\\d{2})").matcher(t);
        if (m.find()) {
            return (double) (Integer.parseInt(m.group(1)) * 60 + Integer.parseInt(m.group(2)));
        }
        return null;
    }

    /**
     * 时长排序值（分钟）："135"（分钟）、"2:15"、"2h15m"、"2小时15分"、"2时15分" 都得 135；取不到返回 null
     */
    static Double duration(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        String t = s.trim();
        // A bare number is taken as minutes: "135" gives 135.
        Double plain = number(t);
        if (plain != null) {
            return plain;
        }
        // Matches hours, then optional minutes after ":", h, H, 小时 or 时: "2:15" and "2小时15分" both
        // give 135, and "3h" gives 180 because a missing minute group counts as 0.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(\\d+)\\s*(?::|h|H|小时|时)\\s*(\\d+)?").matcher(t);
        if (m.find()) {
            int minutes = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
            return (double) (Integer.parseInt(m.group(1)) * 60 + minutes);
        }
        // Minutes-only forms such as "45m" or "45分" give 45.
        m = java.util.regex.Pattern.compile("^(\\d+)\\s*(?:m|M|分)").matcher(t);
        if (m.find()) {
            return (double) Integer.parseInt(m.group(1));
        }
        return null;
    }

    // ----------------------------------------------------------------- 火车票

    /**
     * 车次列表排序。keyWord："cfsj" 出发时间，"pxjg" 价格（最低票价），"yxsj" 运行时长（分钟）；
     * 其它 keyWord 不排序。
     */
    public static void sortTrainList(List<TrainCcdx> list, int order, String keyWord) {
        if ("cfsj".equals(keyWord)) {
            sort(list, order, new Key<TrainCcdx>() {
                @Override
                public Double of(TrainCcdx item) {
                    return time(item.getCfsj());
                }
            });
        } else if ("pxjg".equals(keyWord)) {
            sort(list, order, new Key<TrainCcdx>() {
                @Override
                public Double of(TrainCcdx item) {
                    // pxjg goes through number, so a price with a yen sign still sorts, and a
                    // non-numeric price sorts last.
                    return number(item.getPxjg());
                }
            });
        } else if ("yxsj".equals(keyWord)) {
            sort(list, order, new Key<TrainCcdx>() {
                @Override
                public Double of(TrainCcdx item) {
                    return duration(item.getYxsj());
                }
            });
        }
    }

    /** 座席按票价 cpjg 排序 */
    public static void sortTrainByList(List<TrainZwdx> list, int order) {
        sort(list, order, new Key<TrainZwdx>() {
            @Override
            public Double of(TrainZwdx item) {
                return number(item.getCpjg());
            }
        });
    }

    // ----------------------------------------------------------------- 国际机票

    /** 国际航程按成人含税总价（jgjh 中 jglx 为 "1" 的 hszj）排序 */
    public static void sortFlightInternationalDataByPrice(List<FlightTicketListingInternationalInfo> list, int order) {
        sort(list, order, new Key<FlightTicketListingInternationalInfo>() {
            @Override
            public Double of(FlightTicketListingInternationalInfo item) {
                List<FlightTicketInternationalXsjCabinInfo> jgjh = item.getJgjh();
                if (jgjh == null) {
                    return null;
                }
                for (FlightTicketInternationalXsjCabinInfo price : jgjh) {
                    // The first entry with jglx "1" supplies the key; if there is none, or its
                    // hszj is null, the route sorts last.
                    if (price != null && "1".equals(price.getJglx())) {
                        return price.getHszj();
                    }
                }
                return null;
            }
        });
    }

    /**
     * 国际航程按去程（wfhcjh 第一段）的字段排序。field："zzcs" 中转次数（直飞优先），"fxsj" 飞行时长，
     * "cfsj" 起飞时间，"ddsj" 到达时间；其它 field 不排序。
     */
    public static void sortFlightInternationalDataByTime(List<FlightTicketListingInternationalInfo> list, int order,
                                                         final String field) {
        // Checked up front so that an unknown field leaves the list unsorted instead of falling
        // into the ddsj branch below.
        if (!"zzcs".equals(field) && !"fxsj".equals(field) && !"cfsj".equals(field) && !"ddsj".equals(field)) {
            return;
        }
        sort(list, order, new Key<FlightTicketListingInternationalInfo>() {
            @Override
            public Double of(FlightTicketListingInternationalInfo item) {
                List<FlightTicketListingInternationalDCabinInfo> legs = item.getWfhcjh();
                // Only the first leg in wfhcjh is read; a route without one sorts last.
                if (legs == null || legs.isEmpty() || legs.get(0) == null) {
                    return null;
                }
                FlightTicketListingInternationalDCabinInfo go = legs.get(0);
                if ("zzcs".equals(field)) {
                    // The transfer count goes through number, so 0 (a direct flight) comes first
                    // in ascending order.
                    return number(go.getZzcs());
                } else if ("fxsj".equals(field)) {
                    return duration(go.getFxsj());
                } else if ("cfsj".equals(field)) {
                    return time(go.getCfsj());
                }
                return time(go.getDdsj());
            }
        });
    }

    // ----------------------------------------------------------------- 签证

    /** 签证分组按分组价 xsj 排序，组内产品按售价 scj 同序排序 */
    public static void sortVisaDataByPrice(List<VisaListTopiteminfos> list, int order) {
        if (list == null) {
            return;
        }
        // Each group's products in qzjh are sorted first, then the groups themselves; the two
        // sorts are independent, so group order does not depend on product prices.
        for (VisaListTopiteminfos group : list) {
            if (group != null) {
                sort(group.getQzjh(), order, new Key<VisaListProductinfos>() {
                    @Override
                    public Double of(VisaListProductinfos item) {
                        return number(item.getScj());
                    }
                });
            }
        }
        sort(list, order, new Key<VisaListTopiteminfos>() {
            @Override
            public Double of(VisaListTopiteminfos item) {
                return number(item.getXsj());
            }
        });
    }

    // ----------------------------------------------------------------- 其它

    /** 审批人分组按审批层级 showlocation（1、2、3…）排序 */
    public static void sorSpzjPeopleBySpzj(List<SendApproveChoosePeopleGroupInfo> list, int order) {
        sort(list, order, new Key<SendApproveChoosePeopleGroupInfo>() {
            @Override
            public Double of(SendApproveChoosePeopleGroupInfo item) {
                return number(item.getShowlocation());
            }
        });
    }

    /** 证件按展示顺序 index（证件类型在 CacheData.zjcode 中的位置）排序 */
    public static void sortZjShowIndex(List<CertNumberInfo> list, int order) {
        sort(list, order, new Key<CertNumberInfo>() {
            @Override
            public Double of(CertNumberInfo item) {
                // The index is cast straight to double, so here only null elements are placed
                // last.
                return (double) item.getIndex();
            }
        });
    }

    /** 专车供应商按预估金额 ygje 排序 */
    public static void sortxzcxpxChild(List<RentCarSpecialModelDetails> list, int order) {
        sort(list, order, new Key<RentCarSpecialModelDetails>() {
            @Override
            public Double of(RentCarSpecialModelDetails item) {
                // ygje is used as returned, and a null amount sorts last.
                return item.getYgje();
            }
        });
    }
}
