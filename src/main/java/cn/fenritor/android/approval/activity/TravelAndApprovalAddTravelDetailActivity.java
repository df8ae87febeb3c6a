/*
 * Takes the route and date bounds from the caller's intent, lets the user pick a date and search
 * trains, and reads the seat choice from the CacheTrainB2GData singleton when the screen resumes.
 * The searching flag links the two halves. It is set just before the train list opens and cleared
 * on the next onResume, which then reads the cache once. The confirm button stays hidden until a
 * seat has been read, and it returns TRAIN_INFO, SEAT and PRICE with result code 100.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加行程明细: looks up a train for a train plan of a travel application. The search opens the
 * train list with JUMP_CLASS set to this class, so choosing a seat there only records the train
 * and seat (CacheTrainB2GData) and closes the train screens; back here the choice is shown and
 * "确定" hands train number, seat class and fare back to the caller.
 */
@ContentView(R.layout.travelandapproval_addtraveldetail_layout)
public class TravelAndApprovalAddTravelDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addtraveldetail_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addtraveldetail_route_tv)
    TextView route_tv;
    @ViewInject(R.id.travelandapproval_addtraveldetail_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_addtraveldetail_query_btn)
    SubmitButton query_btn;
    @ViewInject(R.id.travelandapproval_addtraveldetail_train_tv)
    TextView train_tv;
    @ViewInject(R.id.travelandapproval_addtraveldetail_seat_tv)
    TextView seat_tv;
    @ViewInject(R.id.travelandapproval_addtraveldetail_price_tv)
    TextView price_tv;
    @ViewInject(R.id.travelandapproval_addtraveldetail_confirm_btn)
    SubmitButton confirm_btn;

    CityContent startCity;
    CityContent endCity;
    String date;
    String minDate;
    String maxDate;
    /**
     * True once the train list was opened from here, so a seat chosen there is read on return.
     */
    boolean searching;
    /**
     * trainInfo, seat and price stay null until readChosenSeat succeeds, and a later search that
     * ends without a choice keeps the earlier values.
     */
    String trainInfo;
    String seat;
    String price;

    @Override
    public void initWidget() {
        topView.setTitle("添加行程明细");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        // Any of these extras may be missing. Only the query button checks for null, and only for
        // the two cities and the date.
        startCity = (CityContent) getIntent().getSerializableExtra("startCity");
        endCity = (CityContent) getIntent().getSerializableExtra("endCity");
        date = getIntent().getStringExtra("DATE");
        minDate = getIntent().getStringExtra("minDate");
        maxDate = getIntent().getStringExtra("maxDate");
        // A missing city leaves that side of the arrow empty. Example: with only endCity X set,
        // the row reads " → X".
        SetViewUtils.setView(route_tv, (startCity == null ? "" : startCity.getCityName()) + " → " + (endCity == null ? "" : endCity.getCityName()));
        SetViewUtils.setView(date_tv, date == null ? "" : date);
        // Hidden at start and made visible by readChosenSeat.
        SetViewUtils.setVisible(confirm_btn, false);
        date_tv.setOnClickListener(this);
        query_btn.setOnClickListener(this);
        confirm_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reading, so returning from other screens such as the calendar
        // does not read the cache again.
        if (searching) {
            searching = false;
            readChosenSeat();
        }
    }

    /**
     * Shows the train and seat chosen in the train screens, if any.
     */
    private void readChosenSeat() {
        CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
        // If the user left the train screens without choosing, trainCcdx is still the null set
        // before the search. Nothing changes then, and an earlier choice stays on screen.
        if (cache.getTrainCcdx() == null || cache.getTrainCcdx().getZwjh() == null) {
            return;
        }
        // The cached index is applied to the seat list that totalSeat builds from zwjh. A null
        // list or an index outside it is ignored.
        List<TrainZwdx> seats = new TrainAssembleListData().totalSeat(cache.getTrainCcdx().getZwjh());
        int index = cache.getSelect_int();
        if (seats == null || index < 0 || index >= seats.size()) {
            return;
        }
        TrainZwdx zwdx = seats.get(index);
        // Example: cch G1, cfsj 09:00 and ddsj 13:28 give "G1 09:00-13:28".
        trainInfo = cache.getTrainCcdx().getCch() + " " + cache.getTrainCcdx().getCfsj() + "-" + cache.getTrainCcdx().getDdsj();
        seat = zwdx.getZwmc();
        price = zwdx.getCpjg();
        SetViewUtils.setView(train_tv, trainInfo);
        SetViewUtils.setView(seat_tv, seat == null ? "" : seat);
        // A null price shows as "¥" alone.
        SetViewUtils.setView(price_tv, "¥" + (price == null ? "" : price));
        SetViewUtils.setVisible(confirm_btn, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_addtraveldetail_date_tv:
                Intent dateIntent = new Intent(this, CalendarActivity.class);
                dateIntent.putExtra("TITEL_VALUE", "选择乘车日期");
                // The calendar is bounded by the caller's minDate and maxDate, which are passed on
                // as received, null included.
                dateIntent.putExtra("minDate", minDate);
                dateIntent.putExtra("maxDate", maxDate);
                dateIntent.putExtra("DATE", date);
                dateIntent.putExtra("MODEL", 1);
                startActivityForResult(dateIntent, 101);
                break;
            case R.id.travelandapproval_addtraveldetail_query_btn:
                if (startCity == null || endCity == null || date == null) {
                    ToastUtils.Toast_default("请选择出发、到达城市和日期");
                    return;
                }
                // The previous choice is dropped so only a seat picked in this search is read.
                CacheTrainB2GData.getInstance().setTrainCcdx(null);
                CacheTrainB2GData.getInstance().setEndorse(false);
                TrainQueryRequst request = new TrainQueryRequst();
                request.setCfzd(startCity.getCityCode());
                request.setDdzd(endCity.getCityCode());
                request.setCcrq(date);
                request.setCxlx("0");
                Intent intent = new Intent(this, TrainListActivity.class);
                intent.putExtra("TrainQueryRequst", request);
                // The train list receives this class's simple name, so renaming the class changes
                // the value sent.
                intent.putExtra("JUMP_CLASS", TravelAndApprovalAddTravelDetailActivity.class.getSimpleName());
                // Set just before leaving, so the onResume on the way back reads the cache.
                searching = true;
                startActivity(intent);
                break;
            case R.id.travelandapproval_addtraveldetail_confirm_btn:
                // The values come from the last seat that was read. Leaving through the back
                // button finishes with no result extras.
                Intent result = new Intent();
                result.putExtra("TRAIN_INFO", trainInfo);
                result.putExtra("SEAT", seat);
                result.putExtra("PRICE", price);
                setResult(100, result);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the date changes. A train and seat already shown stay on screen with the confirm
        // button.
        if (requestCode == 101 && data != null && data.getStringExtra("CHOOSE_DATE") != null) {
            date = data.getStringExtra("CHOOSE_DATE");
            SetViewUtils.setView(date_tv, date);
        }
    }
}
