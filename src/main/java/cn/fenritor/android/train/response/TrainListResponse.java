package cn.fenritor.android.train.response;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import java.util.ArrayList;

/**
 * Answer of getTrainList: the trains between two stations on one day.
 */
public class TrainListResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    private ArrayList<TrainCcdx> ccjh;

    public ArrayList<TrainCcdx> getCcjh() {
        return ccjh;
    }

    public void setCcjh(ArrayList<TrainCcdx> ccjh) {
        this.ccjh = ccjh;
    }

    /**
     * The trains of this answer that pass the filter groups chosen on TrainScreenActivity: inside a
     * group any chosen value may match, every group with a choice must match. With onlyCanBuy only
     * trains with a seat class that still has tickets stay. The chosen seat classes are kept in
     * CacheTrainB2GData (chooseds) for the list rows.
     */
    public ArrayList<TrainCcdx> doScreen(ArrayList<SCreenGroupItem> groups, boolean onlyCanBuy) {
        ArrayList<TrainCcdx> result = new ArrayList<TrainCcdx>();
        // Returns before the cache update, so with no ckjh chooseds keeps its earlier value.
        if (ccjh == null) {
            return result;
        }
        ArrayList<ScreenChildBase> chosenSeats = null;
        if (groups != null) {
            for (SCreenGroupItem group : groups) {
                // Group labels are matched as exact text, full-width colon included; a renamed
                // label stops that filter here and in matches(). If several seat groups have
                // choices, the last one wins.
                if ("座席类型:".equals(group.getGroupType()) && !group.getChooseData().isEmpty()) {
                    chosenSeats = group.getChooseData();
                }
            }
        }
        // Set on every call that has trains, to null when no seat class is chosen, which clears a
        // previous choice.
        CacheTrainB2GData.getInstance().setChooseds(chosenSeats);
        TrainAssembleListData assemble = new TrainAssembleListData();
        for (TrainCcdx train : ccjh) {
            // Runs before the group filters: a train for which SeatBackList gives an empty list is
            // dropped whatever else matches.
            if (onlyCanBuy && assemble.SeatBackList(train.getZwjh()).isEmpty()) {
                continue;
            }
            boolean pass = true;
            if (groups != null) {
                for (SCreenGroupItem group : groups) {
                    ArrayList<ScreenChildBase> chosen = group.getChooseData();
                    // A group with nothing chosen places no constraint.
                    if (chosen.isEmpty()) {
                        continue;
                    }
                    boolean any = false;
                    for (ScreenChildBase child : chosen) {
                        if (matches(train, group.getGroupType(), child)) {
                            any = true;
                            break;
                        }
                    }
                    if (!any) {
                        pass = false;
                        break;
                    }
                }
            }
            if (pass) {
                result.add(train);
            }
        }
        return result;
    }

    /** Whether one train matches one chosen value of the group with the given label. */
    private static boolean matches(TrainCcdx train, String groupType, ScreenChildBase child) {
        String code = child.getCode();
        if ("车次类型:".equals(groupType)) {
            // A null or empty cch gives first "", which matches only the "其他" choice.
            String first = train.getCch() == null || train.getCch().length() == 0 ? "" : train.getCch().substring(0, 1);
            if (code.startsWith("G/C")) {
                return "G".equals(first) || "C".equals(first);
            } else if ("其他".equals(code)) {
                return !"G".equals(first) && !"D".equals(first) && !"Z".equals(first) && !"T".equals(first) && !"K".equals(first);
            }
            // Other codes have the form letter-hyphen-label: a code starting "D-" matches cch
            // "D301".
            return code.startsWith(first + "-") && first.length() > 0;
        } else if ("座席类型:".equals(groupType)) {
            if (train.getZwjh() != null) {
                for (TrainZwdx seat : train.getZwjh()) {
                    if (code.equals(seat.getZwmc())) {
                        return true;
                    }
                }
            }
            return false;
        } else if ("发车时段:".equals(groupType)) {
            // endCode is the exclusive end of the chosen period.
            return inPeriod(train.getCfsj(), code, child.getEndCode());
        } else if ("到达时段:".equals(groupType)) {
            return inPeriod(train.getDdsj(), code, child.getEndCode());
        } else if ("出发站点:".equals(groupType)) {
            return code.equals(train.getCfzw());
        } else if ("到达站点:".equals(groupType)) {
            return code.equals(train.getDdzw());
        }
        // An unknown group label matches every train.
        return true;
    }

    /** "HH:mm" times compare as text: start inclusive, end exclusive ("24:00" ends the day). */
    private static boolean inPeriod(String time, String start, String end) {
        // A train without a time fails every time-period choice.
        if (time == null || start == null || end == null) {
            return false;
        }
        // Text order equals time order only for zero-padded "HH:mm": "08:30" lies in ["06:00",
        // "12:00"), but "9:30" would sort after "12:00".
        return time.compareTo(start) >= 0 && time.compareTo(end) < 0;
    }
}
