/*
 * Shows one year's totals of borrowing and reimbursement and the list of its entries. The first
 * resume sends a request built from reimbursementRequest, whose year drives everything. A
 * successful reply fills the totals, sets the date range and loads the list. The year picker
 * changes that year and sends the request again. The date row opens CalendarActivity limited by
 * minDate and maxDate. The chosen range filters the stored reimbursementResponse locally, without
 * a new request, and leaves the totals as they were.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBorrowReimbursementAdapter;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 借款报销Tab
 */

public class TravelAndApprovalBorrowReimbursementFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Also the click target that opens the year picker.
     */
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_year)
    private TextView year_tv;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_borrow_number_tv)
    TextView borrow_number_tv;//借款笔数
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_borrow_price_tv)
    TextView borrow_price_tv;//借款金额
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_reimbursement_number_tv)
    TextView reimbursement_number_tv;//报销笔数
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_reimbursement_price_tv)
    TextView reimbursement_price_tv;//报销金额
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout)
    private RelativeLayout date_layout;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_content_layout)
    private LinearLayout content_layout;
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_contenterror_layout)
    private ContentErrorLayout contenterror_layout;//异常错误界面
    @ViewInject(R.id.travel_and_approval_borrow_reimbursement_fragment_list)
    ListViewForScrollView listViewForScrollView;
    TravelAndApprovalBorrowReimbursementAdapter adapter;
    /**
     * Range text in the form yyyy-MM-dd; refreshView and the calendar result set it.
     */
    String startDate;
    String endDate;
    /**
     * Created with the fragment, and the only place the selected year lives; refreshView reads its
     * year back to build the date range.
     */
    TravalAndApprovalBorrowReimbursementRequest reimbursementRequest = new TravalAndApprovalBorrowReimbursementRequest();
    //校验日期的最大日期和最小日期
    String maxDate;
    String minDate;
    /**
     * Request code that onActivityResult matches to know the result came from the calendar.
     */
    private int JUMP_TO_CALENDAR = 111;
    /**
     * Kept after each successful reply so a calendar selection can filter it without another
     * request.
     */
    TravalAndApprovalBorrowReimbursementResponse reimbursementResponse;
    /**
     * Built on the first year tap and reused afterwards; its listener reads the request's year
     * each time it fires.
     */
    TimePickerView yearPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_and_approval_borrow_reimbursement_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Links the error layout to the list, which lets the success and failure views below swap
        // with it.
        contenterror_layout.init(listViewForScrollView, 1);
        year_tv.setOnClickListener(this);
        date_layout.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // The adapter has to exist before the first request, because the success callback
        // refreshes it.
        adapter = new TravelAndApprovalBorrowReimbursementAdapter(getActivity());
        listViewForScrollView.setAdapter(adapter);
    }

    boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        if(isFirst){
            isFirst = false;
            // Runs on the looper of the thread calling onResume, 200 ms later, and only for the
            // first resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestNet();
                }
            },200);
        }

    }

    /**
     * For a past year Y the range is Y-01-01 to Y-12-31. For the current year it ends today, from
     * VeDate.getStringDateShort. In both cases minDate and maxDate are reset to the same bounds,
     * which overrides what the year picker stored.
     */
    private void refreshView(TravalAndApprovalBorrowReimbursementResponse reimbursementResponse) {
        //填充数据
        SetViewUtils.setView(borrow_number_tv, reimbursementResponse.getJzds() + "笔");
        SetViewUtils.setView(borrow_price_tv, "¥" + reimbursementResponse.getJzze());
        SetViewUtils.setView(reimbursement_number_tv, reimbursementResponse.getBxds() + "笔");
        SetViewUtils.setView(reimbursement_price_tv, "¥" + reimbursementResponse.getBxze());
        if (reimbursementRequest != null) {
            SetViewUtils.setView(year_tv, reimbursementRequest.getNyear() + "年借支报销汇总");
            startDate = reimbursementRequest.getNyear() + "-01-01";
            minDate = startDate;
            // Integer.parseInt throws unless the year is a numeric string.
            if (Integer.parseInt(reimbursementRequest.getNyear()) < Calendar.getInstance().get(Calendar.YEAR)) {
                endDate = reimbursementRequest.getNyear() + "-12-31";
            } else {
                endDate = VeDate.getStringDateShort();
            }
            maxDate = endDate;
            SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(startDate, false) + " 至 " + VeDate.getFormateHotelDate(endDate, false));
        }
    }

    private void requestNet() {
        //请求接口
        ProgressDialog pd = new ProgressDialog(getActivity(), true);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        // The request is serialized with toXML for every call, so it always uses the latest year
        // the picker stored.
        pd.startNetWork(requestForJson.bxjztzlb(reimbursementRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                reimbursementResponse = PraseUtils.parseJson(json, TravalAndApprovalBorrowReimbursementResponse.class);
                if (reimbursementResponse.isSuccess()) {
                    // The list shows first, then an empty or null list swaps it for the data_null
                    // message. A reply that is not successful leaves the screen unchanged.
                    contenterror_layout.setSuccessViewShow();
                    if (reimbursementResponse.isSuccess()) {
                        refreshView(reimbursementResponse);
                        if (reimbursementResponse.getJzbxjh() != null && !reimbursementResponse.getJzbxjh().isEmpty()) {
                            adapter.refreshView(reimbursementResponse.getJzbxjh());
                        } else {
                            contenterror_layout.setFailViewShowMesageMar(10, (getActivity().getResources().getString(R.string.data_null)));
                        }
                    } else {
                        contenterror_layout.setFailViewShowMesageMar(10, reimbursementResponse.getRtp());
                    }
                }
                return null;
            }

            // Network failure is ignored; earlier totals and list stay on screen.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travel_and_approval_borrow_reimbursement_fragment_year:
                if (yearPicker == null) {
                    // The picker starts at the year current at its first creation.
                    yearPicker = SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR, "选择年份", reimbursementRequest.getNyear(), -10, false, new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String year, String month, String day, String hour, String minus) {
                            // Choosing the same year does nothing; any other year updates the
                            // request and sends it again.
                            if (!year.equals(reimbursementRequest.getNyear())) {
                                //如果不相同重新请求
                                reimbursementRequest.setNyear(year);
                                minDate = year + "-01-01";//选择新的年份后，时间窗口的最小值为此年份的01月01号
                                // For the current or a later year, maxDate keeps its earlier value
                                // until refreshView resets it after the reply.
                                if (Integer.parseInt(year) < Calendar.getInstance().get(Calendar.YEAR)) {
                                    maxDate = year + "-12-31";//如果选择的年份小于当前系统年份，最大值为此年的12月31号
                                }
                                requestNet();//重新搜索
                            }
                        }
                    });
                }
                yearPicker.show();
                break;
            case R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout:
                if (startDate == null || endDate == null) {
                    break;
                }
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                // The calendar gets the current range as two Calendars, start first and end
                // second.
                ArrayList<Calendar> selected = new ArrayList<Calendar>();
                Calendar startCalendar = Calendar.getInstance();
                // startDate and endDate are set only by refreshView or the calendar result, so
                // the calendar is not opened before the first successful response.
                startCalendar.setTime(VeDate.strToDate(startDate));
                selected.add(startCalendar);
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.setTime(VeDate.strToDate(endDate));
                selected.add(endCalendar);

                Bundle bundel = new Bundle();
                // The extras are split between the intent and a bundle that putExtras merges in;
                // minDate and maxDate keep the selection within the loaded year.
                intent.putExtra("IS_CON_END", true);
                bundel.putSerializable("DATES", selected);
                intent.putExtra("minDate", minDate);
                intent.putExtra("maxDate", maxDate);
                bundel.putInt("MODEL", 7);
                intent.putExtras(bundel);
                startActivityForResult(intent, JUMP_TO_CALENDAR);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int arg1, Intent data) {

        super.onActivityResult(requestCode, arg1, data);
        // A result without data, or one with another request code, is ignored.
        if (data != null && JUMP_TO_CALENDAR == requestCode) {
            //从日历界面回来
            ArrayList<DayData> dayData = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
            // Anything other than exactly two dates is ignored, so the range stays as it was.
            if (dayData != null && dayData.size() == 2) {
                startDate = VeDate.dateToStr(dayData.get(0).getDate());
                endDate = VeDate.dateToStr(dayData.get(1).getDate());
                // Safe to use here because startDate only exists after refreshView, which runs
                // after reimbursementResponse is assigned. The totals keep showing the whole year.
                adapter.refreshView(reimbursementResponse.fromatScreenData(startDate, endDate));
                // minDate and maxDate are not touched, so the next calendar open is still bounded
                // by the same year.
                SetViewUtils.setView(date_tv, VeDate.getFormateHotelDate(startDate, false) + " 至 " + VeDate.getFormateHotelDate(endDate, false));
            }
        }
    }
}
