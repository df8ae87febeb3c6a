/*
 * Filters a train's seat entries by the ticket count string from getYpsl and builds lists from the
 * result. An entry counts as having tickets unless that string is blank, "0", "无", "--" or "*";
 * totalSeat and SeatBackList both use this test and sort the matching entries with SortUtils mode
 * 1. getHaveTicket runs SeatBackList on each train to keep trains with at least one such seat.
 */
package cn.fenritor.android.train.logic.b2glogic;

import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainAssembleListData implements Serializable {
    public ArrayList<TrainZwdx> totalSeat(List<TrainZwdx> stps) {
        ArrayList<TrainZwdx> totalliat = new ArrayList<TrainZwdx>();
        ArrayList<TrainZwdx> meipiaoliat = new ArrayList<TrainZwdx>();
        totalliat.clear();
        meipiaoliat.clear();
        if (stps != null) {
            for (int i = 0; i < stps.size(); i++) {
                // Any other value, such as "5", counts as available.
                if (StringUtils.isNotBlank(stps.get(i).getYpsl()) && !"0".equals(stps.get(i).getYpsl()) && !"无".equals(stps.get(i).getYpsl()) && !"--".equals(stps.get(i).getYpsl()) && !"*".equals(stps.get(i).getYpsl())) {
                    totalliat.add(stps.get(i));
                } else {
                    meipiaoliat.add(stps.get(i));
                }
            }
            // Only the available entries are sorted; sold-out ones are appended after them in
            // input order, and a null input gives an empty list.
            SortUtils.sortTrainByList(totalliat, 1);
            totalliat.addAll(meipiaoliat);
        }
        return totalliat;
    }

    /**
     * 座席
     */
    public List<TrainZwdx> SeatBackList(List<TrainZwdx> stps) {
        List<TrainZwdx> totalliat = new ArrayList<TrainZwdx>();
        totalliat.clear();
        if (stps != null) {
            for (int i = 0; i < stps.size(); i++) {
                if (StringUtils.isNotBlank(stps.get(i).getYpsl()) && !"0".equals(stps.get(i).getYpsl()) && !"无".equals(stps.get(i).getYpsl()) && !"--".equals(stps.get(i).getYpsl()) && !"*".equals(stps.get(i).getYpsl())) {
                    totalliat.add(stps.get(i));
                }
            }
        }
        // Sorting also runs on the empty list for a null input, and the result is never null.
        SortUtils.sortTrainByList(totalliat, 1);

        return totalliat;
    }
    	/**
	 * 获取有票的车次
	 */
	public ArrayList<TrainCcdx> getHaveTicket(ArrayList<TrainCcdx> stps) {
		ArrayList<TrainCcdx> totalliat = new ArrayList<TrainCcdx>();
		totalliat.clear();
		if (stps != null) {
			for (TrainCcdx item : stps) {
				if (item.getZwjh() != null) {
					List<TrainZwdx> ava = SeatBackList(item.getZwjh());
					// A train with a null seat list, or with no seat that has tickets, is left
					// out; a null input gives an empty list.
					if (!ava.isEmpty()) {
						totalliat.add(item);
					}
				}
			}
		}
		return totalliat;
	}
}
