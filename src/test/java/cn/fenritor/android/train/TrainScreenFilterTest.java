/*
 * Checks how the train list filter keeps or drops trains. Every test builds the same four trains,
 * wraps them in a TrainListResponse and shapes filter groups the way TrainScreenActivity does.
 * Each group's first child is 不限 and starts chosen; choose() clears it and marks the given
 * positions. The test then compares the train numbers returned by doScreen, in order. doScreen
 * also records the chosen values in the CacheTrainB2GData singleton, which one test reads back.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.response.TrainListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The filter of the train list (TrainScreenActivity groups, TrainListResponse.doScreen): a group
 * on "不限" does not filter, values of one group are alternatives, groups narrow each other, and
 * "only bookable" keeps trains with tickets left.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainScreenFilterTest {

    /**
     * The name serves as both zwmc and zwlx. The last argument is the ypsl left count; "无" is the
     * sold-out value that onlyBookableDropsSoldOutTrains relies on.
     */
    private static TrainZwdx seat(String name, String left) {
        TrainZwdx z = new TrainZwdx();
        z.setZwmc(name);
        z.setZwlx(name);
        z.setCpjg("100");
        z.setYpsl(left);
        return z;
    }

    /**
     * The arrival station is fixed; only the number, departure station, times and seats vary.
     */
    private static TrainCcdx train(String cch, String from, String leave, String arrive, TrainZwdx... seats) {
        TrainCcdx t = new TrainCcdx();
        t.setCch(cch);
        t.setCfzw(from);
        t.setDdzw("北京南");
        t.setCfsj(leave);
        t.setDdsj(arrive);
        t.setZwjh(new ArrayList<TrainZwdx>(Arrays.asList(seats)));
        return t;
    }

    /**
     * The fixture: G80 leaves 13:36 with second class left and first class sold out. C2001 leaves
     * 07:10 with its only seat sold out. Z38 leaves 20:10 and arrives 06:30. K1364 leaves 05:40.
     */
    private static TrainListResponse answer() {
        TrainListResponse r = new TrainListResponse();
        ArrayList<TrainCcdx> trains = new ArrayList<TrainCcdx>();
        trains.add(train("G80", "武汉", "13:36", "18:00", seat("二等座", "200"), seat("一等座", "无")));
        trains.add(train("C2001", "汉口", "07:10", "12:00", seat("二等座", "无")));
        trains.add(train("Z38", "武昌", "20:10", "06:30", seat("硬卧", "5"), seat("硬座", "100")));
        trains.add(train("K1364", "武昌", "05:40", "19:50", seat("硬座", "3")));
        r.setCcjh(trains);
        return r;
    }

    /** A group as TrainScreenActivity builds it: "不限" first, then the values. */
    private static SCreenGroupItem group(String type, String... values) {
        SCreenGroupItem g = new SCreenGroupItem();
        g.setGroupType(type);
        List<ScreenChildBase> children = new ArrayList<ScreenChildBase>();
        ScreenChildBase all = new ScreenChildBase();
        all.setShowValue("不限");
        all.setChoose(true);
        children.add(all);
        for (String v : values) {
            ScreenChildBase c = new ScreenChildBase();
            c.setShowValue(v);
            // A value holding both "-" and ":" is a time range split into code and endCode, for
            // example "06:00-12:00" gives 06:00 and 12:00. "G/C-高铁/城际" has no colon and keeps the
            // whole value as code.
            if (v.contains("-") && v.contains(":")) {
                c.setCode(v.split("-")[0]);
                c.setEndCode(v.split("-")[1]);
            } else {
                c.setCode(v);
            }
            children.add(c);
        }
        g.setChildata(children);
        return g;
    }

    private static void choose(SCreenGroupItem g, int... positions) {
        // Positions only add choices and never clear earlier ones, so tests call cleanChoose
        // before choosing again.
        g.getChildata().get(0).setChoose(false);
        for (int p : positions) {
            g.getChildata().get(p).setChoose(true);
        }
    }

    private static List<String> numbers(List<TrainCcdx> trains) {
        List<String> out = new ArrayList<String>();
        for (TrainCcdx t : trains) {
            out.add(t.getCch());
        }
        return out;
    }

    @Test
    public void groupChoicesLeaveOutTheAllValue() {
        SCreenGroupItem g = group("座席类型:", "二等座", "一等座");
        // With only 不限 chosen, getChooseData is empty, so that child never counts as a choice.
        assertTrue(g.getChooseData().isEmpty());
        assertTrue(g.isNotChooseAll());
        choose(g, 1);
        assertEquals(1, g.getChooseData().size());
        assertFalse(g.isChooseAll());
        choose(g, 1, 2);
        // Choosing every value at positions 1 and 2 counts as all chosen.
        assertTrue(g.isChooseAll());
        g.cleanChoose();
        assertTrue(g.isNotChooseAll());
    }

    @Test
    public void noChoiceKeepsEveryTrain() {
        ArrayList<SCreenGroupItem> groups = new ArrayList<SCreenGroupItem>();
        groups.add(group("车次类型:", "G/C-高铁/城际", "Z-直达", "其他"));
        // With only 不限 chosen, all 4 trains stay.
        assertEquals(4, answer().doScreen(groups, false).size());
    }

    @Test
    public void trainTypesMatchTheFirstLetter() {
        SCreenGroupItem types = group("车次类型:", "G/C-高铁/城际", "Z-直达", "其他");
        ArrayList<SCreenGroupItem> groups = new ArrayList<SCreenGroupItem>();
        groups.add(types);
        choose(types, 1);
        // Position 1, "G/C-高铁/城际", keeps the G and C trains in list order.
        assertEquals(Arrays.asList("G80", "C2001"), numbers(answer().doScreen(groups, false)));
        types.cleanChoose();
        // the screen lists C trains under 其他 as well (TrainScreenActivity.splidData)
        choose(types, 2, 3);
        assertEquals(Arrays.asList("C2001", "Z38"), numbers(answer().doScreen(groups, false)));
    }

    @Test
    public void groupsNarrowEachOtherAndSeatChoicesAreKept() {
        SCreenGroupItem seats = group("座席类型:", "二等座", "硬座");
        SCreenGroupItem leave = group("发车时段:", "00:00-06:00", "06:00-12:00", "12:00-18:00", "18:00-24:00");
        ArrayList<SCreenGroupItem> groups = new ArrayList<SCreenGroupItem>();
        groups.add(seats);
        groups.add(leave);
        choose(seats, 2);
        choose(leave, 4);
        // 硬座 (position 2) keeps Z38 and K1364. 18:00-24:00 (position 4) then drops K1364, which
        // leaves at 05:40, so only Z38 remains.
        assertEquals(Arrays.asList("Z38"), numbers(answer().doScreen(groups, false)));
        // doScreen stores the chosen seat codes in the cache singleton, and 硬座 is the first.
        assertEquals("硬座", CacheTrainB2GData.getInstance().getChooseds().get(0).getCode());
    }

    @Test
    public void onlyBookableDropsSoldOutTrains() {
        ArrayList<SCreenGroupItem> groups = new ArrayList<SCreenGroupItem>();
        groups.add(group("座席类型:", "二等座"));
        // With no seat chosen, only C2001 is dropped, since its only seat is sold out. G80 stays
        // because second class has 200 left even though first class has none.
        assertEquals(Arrays.asList("G80", "Z38", "K1364"), numbers(answer().doScreen(groups, true)));
    }

    @Test
    public void arrivalPeriodsUseTheArrivalTime() {
        SCreenGroupItem arrive = group("到达时段:", "00:00-06:00", "06:00-12:00", "12:00-18:00", "18:00-24:00");
        ArrayList<SCreenGroupItem> groups = new ArrayList<SCreenGroupItem>();
        groups.add(arrive);
        choose(arrive, 2);
        // Position 2 is 06:00-12:00. Z38 arrives 06:30 and is kept. C2001 arrives exactly 12:00
        // and is left out, so the end bound is excluded. By departure time, C2001 would have
        // matched instead.
        assertEquals(Arrays.asList("Z38"), numbers(answer().doScreen(groups, false)));
    }
}
