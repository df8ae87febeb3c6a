/*
 * Builds a filter screen for a cached list of trains. It reads the trains from the shared
 * CacheTrainB2GData singleton, derives distinct train-type, seat, time-slot and station options,
 * and appends one group per filter category to the cache's screen data list. The expandable list
 * adapter is then given that same list. The reset button calls the cache's clearing methods, and
 * the confirm button hands the list back to the caller as a result and stores the only-bookable
 * toggle in the cache. initWidget must run splidData before building the adapter, because
 * formatData fills the list the adapter receives.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScreeAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_taint_screen)
public class TrainScreenActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.train_screen_activity_topview)
    TopView screenTopView;
    @ViewInject(R.id.eblistview)
    ExpandableListView eblistview;
    @ViewInject(R.id.onlylooksetout)
    ImageView onlylooksetout;
    @ViewInject(R.id.butDefault)
    Button butDefault;
    /**
     * Scratch fields reused by the loops in splidData to hold the current train and the current
     * seat.
     */
    private TrainCcdx trainDatas;
    private TrainZwdx tzw;
    /**
     * Starts empty, so when the cache holds no response splidData sees no trains and builds no
     * groups.
     */
    private List<TrainCcdx> list = new ArrayList<TrainCcdx>();// 车次集合
    private List<String> traintypeSortList = new ArrayList<String>();// 车次排序后的集合
    /**
     * Holds the categories recorded so far; 不限 is appended with each new category and can repeat,
     * but later code only calls contains on it.
     */
    private List<String> trainTypeToRepeat = new ArrayList<String>();// 车次去重复的集合
    /**
     * Fixed display order for the seat group; seat names not in this array are left out of the
     * filter.
     */
    private String[] trainType = {"硬座", "软座", "硬卧", "动卧", "软卧", "高级软卧", "二等座", "一等座", "特等座", "商务座", "无座"};// 座席类型
    private ArrayList<String> seatTypeList = new ArrayList<String>();// 座席名称去重后的集合
    private List<String> seatNameList = new ArrayList<String>();// 座席名称集合
    private List<String> seatNameSortList = new ArrayList<String>();// 座席名称sort排序后的集合
    /**
     * Fixed departure time-slot labels; each entry after the first carries an HH:MM-HH:MM range
     * that formatData parses.
     */
    private List<String> fotimelist = new ArrayList<String>();
    private List<String> totimelist = new ArrayList<String>();
    private List<String> fotationlist = new ArrayList<String>();// 出发站点集合
    private List<String> totationlist = new ArrayList<String>();// 到达站点集合
    /**
     * Only-bookable toggle; it is loaded from the cache at start and written back only on confirm,
     * so leaving without confirming keeps the cached value.
     */
    private boolean istrue;
    /**
     * Result code passed to setResult when the filters are confirmed.
     */
    private static final int SCREENCODE = 0x59;
    private TrainScreeAdapter newScreeAdapter;
    /**
     * Group labels, indexed in the order formatData appends the groups: train type, seat,
     * departure time, arrival time, departure station, arrival station.
     */
    private String[] arrayGorupType = {"车次类型:", "座席类型:", "发车时段:", "到达时段:", "出发站点:", "到达站点:"};
    /**
     * Per-group child lists, rebuilt on each formatData call.
     */
    ArrayList<ScreenChildBase> child;
    ArrayList<ScreenChildBase> seatchild;
    ArrayList<ScreenChildBase> fotimechild;
    ArrayList<ScreenChildBase> totimechild;
    ArrayList<ScreenChildBase> focityChild;
    ArrayList<ScreenChildBase> tocityChild;
    /**
     * Shared singleton whose screen data list carries the filter groups between this screen, its
     * adapter and the caller.
     */
    CacheTrainB2GData cache = CacheTrainB2GData.getInstance();

    @Override
    public void initWidget() {
        // With no cached response, list stays empty and the screen shows no groups.
        TrainListResponse response = CacheTrainB2GData.getInstance().getResponse();
        if (response != null) {
            list = response.getCcjh();
        }
        // Restores the toggle state before the listeners are attached.
        refreshViewOnlyCch();
        screenTopView.setTitle("筛选");
        screenTopView.setRighttext("确定");
        screenTopView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {//点击确定传递数据
                // When no groups were built, confirm does nothing and the screen stays open.
                if ((cache.getCreenData() != null) && !cache.getCreenData().isEmpty()) {
                    Intent in = getIntent();
                    // Puts the cached group list, with its children's choose flags, into the
                    // result under selectedList, then saves the toggle and closes.
                    in.putExtra("selectedList", cache.getCreenData());
                    cache.setOnlyCanBuy(istrue);
                    setResult(SCREENCODE, in);
                    finish();
                }
            }
        });
        // Must come before the adapter is created, since it appends the groups to the cached list
        // the adapter is given.
        splidData();
        newScreeAdapter = new TrainScreeAdapter(cache.getCreenData(), this);
        // A transparent selector hides the default press highlight on rows.
        eblistview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        eblistview.setAdapter(newScreeAdapter);
        initExpandableListView();
        butDefault.setOnClickListener(this);
    }

    /**
     * Turns each prepared string list into a SCreenGroupItem whose children carry a show value and
     * a code. It marks the first child, 不限, as chosen and appends the six groups to the cached
     * screen data in arrayGorupType order. It is only called from splidData, after all the lists
     * are filled.
     */
    private void formatData() {
        // 车次类型
        SCreenGroupItem group = new SCreenGroupItem();
        group.setShowgroup("不限");
        group.setGroupType(arrayGorupType[0]);
        child = new ArrayList<ScreenChildBase>();
        int len = traintypeSortList.size();
        for (int i = 0; i < len; i++) {
            ScreenChildBase base = new ScreenChildBase();
            base.setShowValue(traintypeSortList.get(i));
            base.setCode(traintypeSortList.get(i));
            // Index 0 is 不限 in every list splidData builds, so each group defaults to no filter.
            if (i == 0) {
                base.setChoose(true);
            }
            child.add(base);
        }
        group.setChildata(child);
        cache.getCreenData().add(group);
        // 座席类型
        SCreenGroupItem seat = new SCreenGroupItem();
        seat.setShowgroup("不限");
        seat.setGroupType(arrayGorupType[1]);
        seatchild = new ArrayList<ScreenChildBase>();
        int seatlen = seatNameSortList.size();
        for (int i = 0; i < seatlen; i++) {
            ScreenChildBase base = new ScreenChildBase();
            base.setShowValue(seatNameSortList.get(i));
            base.setCode(seatNameSortList.get(i));
            if (i == 0) {
                base.setChoose(true);
            }
            seatchild.add(base);
        }
        seat.setChildata(seatchild);
        cache.getCreenData().add(seat);

        // 发车时段
        SCreenGroupItem fotime = new SCreenGroupItem();
        fotime.setShowgroup("不限");
        // Screen type 3 is set only on the two time groups, whose children carry a start code and
        // an end code instead of a single value.
        fotime.setScreenType("3");
        fotime.setGroupType(arrayGorupType[2]);
        fotimechild = new ArrayList<ScreenChildBase>();
        int fotimelen = fotimelist.size();
        for (int i = 0; i < fotimelen; i++) {
            ScreenChildBase base = new ScreenChildBase();
            String time = fotimelist.get(i);
            if (i != 0) {
                // Drops the two-character label and opening paren at the front and the closing
                // paren at the end. For example, 凌晨(00:00-06:00) becomes 00:00-06:00, which splits
                // into code 00:00 and end code 06:00. Every label has a two-character prefix,
                // which this relies on.
                time = time.substring(3, time.length() - 1);
                String arrtime[] = time.split("-");
                // Departure children show the bare range, while arrival children below show the
                // full label.
                base.setShowValue(time);
                base.setCode(arrtime[0]);
                base.setEndCode(arrtime[1]);
            } else {
                // 不限 gets no code and is chosen by default.
                base.setShowValue(time);
                base.setChoose(true);
            }
            fotimechild.add(base);
        }
        fotime.setChildata(fotimechild);
        cache.getCreenData().add(fotime);
        // 到达时段
        SCreenGroupItem totime = new SCreenGroupItem();
        totime.setShowgroup("不限");
        totime.setScreenType("3");
        totime.setGroupType(arrayGorupType[3]);
        totimechild = new ArrayList<ScreenChildBase>();
        int totimelen = totimelist.size();
        for (int i = 0; i < totimelen; i++) {
            ScreenChildBase base = new ScreenChildBase();
            String ttime = totimelist.get(i);
            if (i != 0) {
                ttime = ttime.substring(3, ttime.length() - 1);
                String toarrtime[] = ttime.split("-");
                // Unlike departure, the show value keeps the label, for example 上午(06:00-12:00).
                base.setShowValue(totimelist.get(i));
                base.setCode(toarrtime[0]);
                base.setEndCode(toarrtime[1]);
            } else {
                base.setShowValue(totimelist.get(i));
                base.setChoose(true);
            }
            totimechild.add(base);
        }
        totime.setChildata(totimechild);

        cache.getCreenData().add(totime);

        // Departure stations use the station name as both show value and code.
        SCreenGroupItem focity = new SCreenGroupItem();
        focity.setShowgroup("不限");
        focity.setGroupType(arrayGorupType[4]);
        focityChild = new ArrayList<ScreenChildBase>();
        int focityLen = fotationlist.size();
        for (int i = 0; i < focityLen; i++) {
            ScreenChildBase base = new ScreenChildBase();
            base.setShowValue(fotationlist.get(i));
            base.setCode(fotationlist.get(i));
            if (i == 0) {
                base.setChoose(true);
            }
            focityChild.add(base);
        }
        focity.setChildata(focityChild);
        cache.getCreenData().add(focity);

        SCreenGroupItem tocity = new SCreenGroupItem();
        tocity.setShowgroup("不限");
        tocity.setGroupType(arrayGorupType[5]);
        tocityChild = new ArrayList<ScreenChildBase>();
        int tocityLen = totationlist.size();
        for (int i = 0; i < tocityLen; i++) {
            ScreenChildBase base = new ScreenChildBase();
            base.setShowValue(totationlist.get(i));
            base.setCode(totationlist.get(i));
            if (i == 0) {
                base.setChoose(true);
            }
            tocityChild.add(base);
        }
        tocity.setChildata(tocityChild);
        cache.getCreenData().add(tocity);
        CacheTrainB2GData.getInstance().clear_previous();

    }

    /**
     * Derives the option lists from the trains, then calls formatData. Train-type categories come
     * from the first character of each train number; seat names and departure and arrival stations
     * are collected once each; time slots are fixed. When list is empty nothing is added and
     * formatData is never reached.
     */
    private void splidData() {
        for (int i = 0; i < list.size(); i++) {
            trainDatas = list.get(i);
            // 车次类型
            if (!trainTypeToRepeat.contains(trainDatas.getCch().substring(0, 1))) {
                trainTypeToRepeat.add("不限");
                if ("G".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("G");
                } else if ("D".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("D");
                } else if ("Z".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("Z");
                } else if ("T".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("T");
                } else if ("K".equals(trainDatas.getCch().substring(0, 1))) {
                    trainTypeToRepeat.add("K");
                } else {
                    trainTypeToRepeat.add("其他");
                }
            }
        }
        // True whenever list has at least one train, since the first train always adds entries.
        if (1 <= trainTypeToRepeat.size()) {
            // Labels are added in a fixed order regardless of train order, each at most once; the
            // example above yields 不限, G/C-高铁/城际, D-动车, 其他.
            if (trainTypeToRepeat.contains("不限")) {
                traintypeSortList.add("不限");
            }
            if (trainTypeToRepeat.contains("G")) {
                traintypeSortList.add("G/C-高铁/城际");
            }
            if (trainTypeToRepeat.contains("C")) {
                traintypeSortList.add("G/C-高铁/城际");
            }
            if (trainTypeToRepeat.contains("D")) {
                traintypeSortList.add("D-动车");
            }
            if (trainTypeToRepeat.contains("Z")) {
                traintypeSortList.add("Z-直达");
            }
            if (trainTypeToRepeat.contains("T")) {
                traintypeSortList.add("T-特快");
            }
            if (trainTypeToRepeat.contains("K")) {
                traintypeSortList.add("K-快速");
            }
            if (trainTypeToRepeat.contains("其他")) {
                traintypeSortList.add("其他");
            }

            // 座席类型获取
            for (int i = 0; i < list.size(); i++) {
                List<TrainZwdx> zwjh = list.get(i).getZwjh();
                if ((zwjh != null) && !zwjh.isEmpty()) {
                    for (int j = 0; j < zwjh.size(); j++) {
                        tzw = zwjh.get(j);
                        if (!seatNameList.contains(tzw.getZwmc())) {
                            seatNameList.add(tzw.getZwmc());
                        }
                    }
                }
            }

            // Reorders by the trainType array: seen names 二等座, 商务座, 一等座 become 二等座, 一等座, 商务座. Each
            // name is distinct, so it matches at most once.
            for (int i = 0; i < trainType.length; i++) {
                for (String item : seatNameList) {
                    if (trainType[i].equals(item)) {
                        seatTypeList.add(trainType[i]);
                    }
                }
            }
            seatNameSortList.add("不限");
            seatNameSortList.addAll(seatTypeList);

            // 发车时段
            fotimelist.add("不限");
            fotimelist.add("凌晨(00:00-06:00)");
            fotimelist.add("上午(06:00-12:00)");
            fotimelist.add("下午(12:00-18:00)");
            fotimelist.add("晚上(18:00-24:00)");
            // 到达时段
            totimelist.add("不限");
            totimelist.add("凌晨(00:00-06:00)");
            totimelist.add("上午(06:00-12:00)");
            totimelist.add("下午(12:00-18:00)");
            totimelist.add("晚上(18:00-24:00)");

            // 不限 comes first, then each departure station once, in the order the trains list them.
            fotationlist.add("不限");
            for (int i = 0; i < list.size(); i++) {
                trainDatas = list.get(i);
                if (!fotationlist.contains(trainDatas.getCfzw())) {
                    fotationlist.add(trainDatas.getCfzw());
                }
            }

            totationlist.add("不限");
            for (int i = 0; i < list.size(); i++) {
                trainDatas = list.get(i);
                if (!totationlist.contains(trainDatas.getDdzw())) {
                    totationlist.add(trainDatas.getDdzw());
                }
            }
            // Reached only when at least one train exists.
            formatData();
        }
    }

    /**
     * Makes expanding a group collapse every other group, removes the default indicator and
     * dividers, and wires the only-bookable toggle.
     */
    private void initExpandableListView() {
        eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapsing every group except the one just expanded keeps at most one group
                // open.
                int count = eblistview.getExpandableListAdapter().getGroupCount();
                for (int j = 0; j < count; j++) {
                    if (j != groupPosition) {
                        eblistview.collapseGroup(j);
                    }
                }
            }
        });
        eblistview.setGroupIndicator(null);
        eblistview.setDivider(null);
        eblistview.setChildDivider(null);
        // 仅显示可订
        onlylooksetout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips istrue and the icon together; the cache is not updated here.
                if (istrue) {
                    onlylooksetout.setImageResource(R.mipmap.table_off);
                    istrue = false;
                } else {
                    onlylooksetout.setImageResource(R.mipmap.table_on);
                    istrue = true;
                }
            }
        });
    }

    /**
     * Handles only the reset button. It calls the cache's clearing methods, turns the toggle off
     * without saving it, and redraws the list.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.butDefault:
                if ((cache.getCreenData() != null) && !cache.getCreenData().isEmpty()) {
                    cache.cleanSelectData();
                }
                CacheTrainB2GData.getInstance().clearChoose();
                // 初始化仅显示可订
                onlylooksetout.setImageResource(R.mipmap.table_off);
                istrue = false;
                // The adapter holds the cached group list, so redrawing shows the state left by
                // the cache calls above.
                newScreeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the saved only-bookable flag, so the screen opens with the state last confirmed.
     */
    private void refreshViewOnlyCch() {
        istrue = CacheTrainB2GData.getInstance().isOnlyCanBuy();
        if (istrue) {
            onlylooksetout.setImageResource(R.mipmap.table_on);
        } else {
            onlylooksetout.setImageResource(R.mipmap.table_off);
        }
    }
}
