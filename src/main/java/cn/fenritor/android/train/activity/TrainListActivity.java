/*
 * Hosts a train search result split into a list fragment and a sort fragment, with a date bar
 * above them. initWidget resets the shared CacheTrainB2GData singleton for the new search, builds
 * the route title from city codes, then hands the request to TrainListFragment. Later day changes
 * go through changeDate, which updates the cache, the request and the bar before asking the list
 * fragment to reload. Both the arrows and the calendar use the min and max choose days kept in the
 * cache as bounds.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.fragment.b2gfragment.TrainListFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSortFragment;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 车次列表: the trains of the search passed as the extra "TrainQueryRequst" (from TrainQueryActivity,
 * or from TrainReturnAndEndorseActivity when changing a ticket). The date bar moves the search day
 * inside the range CacheTrainB2GData keeps (min/maxChooseDay); TrainListFragment runs the search,
 * TrainSortFragment sorts and filters the result.
 */
@ContentView(R.layout.act_train_list)
public class TrainListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for CalendarActivity; onActivityResult only accepts a date coming back under
     * it.
     */
    private static final int SELECTDATE = 10;

    @ViewInject(R.id.train_list_topview)
    TopView topView;
    @ViewInject(R.id.train_list_pre_day_tv)
    TextView preDayTv;
    @ViewInject(R.id.train_list_date_tv)
    TextView dateTv;
    @ViewInject(R.id.train_list_next_day_tv)
    TextView nextDayTv;
    @ViewInject(R.id.train_list_content_layout)
    LinearLayout contentLayout;
    @ViewInject(R.id.train_list_sort_layout)
    LinearLayout sortLayout;

    /**
     * Created with the activity, so changeDate reloads the same instance that initWidget adds to
     * the layout.
     */
    public TrainListFragment trainListFragment = new TrainListFragment();
    public TrainSortFragment trainSortFragment = new TrainSortFragment();
    private TrainQueryRequst request;
    private String title;

    @Override
    public void initWidget() {
        // A missing extra yields an empty request, so the title and query day may come out blank;
        // refreshDateView then leaves the bar untouched.
        request = (TrainQueryRequst) getIntent().getSerializableExtra("TrainQueryRequst");
        if (request == null) {
            request = new TrainQueryRequst();
        }
        CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
        // A new search starts without the filters and the result of the previous one.
        cache.setQueryTime(request.getCcrq());
        cache.setResponse(null);
        cache.cleanData();
        cache.clearChoose();
        cache.setOnlyCanBuy(false);
        // Only fills the lower bound when none is set, keeping any minimum already in the cache;
        // the upper bound is left as the cache holds it.
        if (StringUtils.isBlank(cache.getMinChooseDay())) {
            cache.setMinChooseDay(VeDate.getStringDateShort());
        }

        // Each side falls back to its trimmed code when the city cache has no name for it, so an
        // unknown code shows as itself on its side of the dash.
        title = cityName(request.getCfzd()) + " - " + cityName(request.getDdzd());
        topView.setTitle(cache.isEndorse() ? "改签 " + title : title);
        refreshDateView();
        preDayTv.setOnClickListener(this);
        nextDayTv.setOnClickListener(this);
        dateTv.setOnClickListener(this);

        Bundle bundle = new Bundle();
        bundle.putSerializable("TrainQueryRequst", request);
        trainListFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.train_list_content_layout, trainListFragment);
        transaction.replace(R.id.train_list_sort_layout, trainSortFragment);
        transaction.commit();
    }

    /**
     * A new CacheTrainCityCompose is made for each lookup; when nothing usable is found, a null
     * code gives an empty string.
     */
    private String cityName(String code) {
        TrainCity city = new CacheTrainCityCompose().getTrainCity(code);
        if (city != null && StringUtils.isNotBlank(city.getTrainName())) {
            return city.getTrainName();
        }
        return StringUtils.trimToEmpty(code);
    }

    /**
     * Shows the number of trains listed under the title.
     */
    public void setTitleCount(String count) {
        topView.setTitleBelowText("共" + count + "趟");
    }

    private void refreshDateView() {
        String date = CacheTrainB2GData.getInstance().getQueryTime();
        // Without a query day there is nothing to show or compare, so the bar keeps its current
        // text and colors.
        if (StringUtils.isBlank(date)) {
            return;
        }
        SetViewUtils.setView(dateTv, VeDate.getHotelDate(date, true));
        // An arrow turns gray when the day beyond it is out of range; it stays clickable, and
        // onClick rechecks canMove to show a toast instead.
        SetViewUtils.setTextColor(this, preDayTv, canMove(-1) ? R.color.white : R.color.text_pale_dark_gray);
        SetViewUtils.setTextColor(this, nextDayTv, canMove(1) ? R.color.white : R.color.text_pale_dark_gray);
    }

    /**
     * Whether the search day can move by the given days without leaving the allowed range.
     */
    private boolean canMove(int days) {
        // Bounds are compared as strings, which matches date order only while min, max and the
        // shifted day share one fixed-width format. With min equal to the query day, canMove(-1)
        // gets a day before min, compareTo is negative and the result is false; a blank bound
        // leaves that side open.
        String date = VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), String.valueOf(days));
        String min = CacheTrainB2GData.getInstance().getMinChooseDay();
        String max = CacheTrainB2GData.getInstance().getMaxChooseDay();
        if (StringUtils.isNotBlank(min) && date.compareTo(min) < 0) {
            return false;
        }
        if (StringUtils.isNotBlank(max) && date.compareTo(max) > 0) {
            return false;
        }
        return true;
    }

    /**
     * The cache is written first because refreshDateView and canMove read the query day from it;
     * the request field is changed to match before the list reloads.
     */
    private void changeDate(String date) {
        CacheTrainB2GData.getInstance().setQueryTime(date);
        request.setCcrq(date);
        refreshDateView();
        trainListFragment.updateList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.train_list_pre_day_tv:
                if (canMove(-1)) {
                    // The shifted day is recomputed from the cache with the same offset that
                    // canMove just checked.
                    changeDate(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), "-1"));
                } else {
                    ToastUtils.Toast_default("已是可预订的第一天");
                }
                break;
            case R.id.train_list_next_day_tv:
                if (canMove(1)) {
                    changeDate(VeDate.getNextDay(CacheTrainB2GData.getInstance().getQueryTime(), "1"));
                } else {
                    ToastUtils.Toast_default("已是可预订的最后一天");
                }
                break;
            case R.id.train_list_date_tv:
                Intent intent = new Intent(this, CalendarActivity.class);
                Bundle bundle = new Bundle();
                // The calendar gets the current day and the same bounds the arrows use.
                bundle.putString("DATE", CacheTrainB2GData.getInstance().getQueryTime());
                bundle.putString("minDate", CacheTrainB2GData.getInstance().getMinChooseDay());
                bundle.putString("maxDate", CacheTrainB2GData.getInstance().getMaxChooseDay());
                intent.putExtras(bundle);
                startActivityForResult(intent, SELECTDATE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned intent with a non-blank CHOOSE_DATE moves
        // the search, while a blank date or a return without data leaves it unchanged.
        if (requestCode == SELECTDATE && data != null && data.getExtras() != null) {
            String date = data.getExtras().getString("CHOOSE_DATE");
            if (StringUtils.isNotBlank(date)) {
                changeDate(date);
            }
        }
    }
}
