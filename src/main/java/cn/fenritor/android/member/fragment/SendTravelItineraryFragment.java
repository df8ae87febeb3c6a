/*
 * Mails the trips in a date range to an e-mail address. On view creation the range is prefilled as
 * one month back to today, and the address comes from the cached member. Each date view opens a
 * picker that writes the chosen date back into that same view. send reads both views as the range,
 * checks the order and the e-mail, and posts sendTravelListService. The range lives only as the
 * text of the two views.
 */
package cn.fenritor.android.member.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.TravelDiaryRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 发送行程 tab of MytravelInfoActivity: mails the itinerary of a period (sendTravelListService)
 * to an e-mail address, the member's own by default.
 */
public class SendTravelItineraryFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.send_travel_itinerary_start_tv)
    TextView start_tv;
    @ViewInject(R.id.send_travel_itinerary_end_tv)
    TextView end_tv;
    @ViewInject(R.id.send_travel_itinerary_email)
    ClearEditText email;
    @ViewInject(R.id.send_travel_itinerary_submit)
    SubmitButton submit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_travel_itinerary_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String today = VeDate.getStringDateShort();
        // An offset of -1 from today moves one month back, giving a default range of one month.
        SetViewUtils.setView(start_tv, VeDate.getNextMonthShort(today, -1));
        SetViewUtils.setView(end_tv, today);
        LoginResponse member = CacheLoginMemberInfo.getVipMember();
        // With no cached member the e-mail field stays empty and the user must type an address
        // before send will accept it.
        if (member != null) {
            SetViewUtils.setView(email, member.getEmail());
        }
        start_tv.setOnClickListener(this);
        end_tv.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_travel_itinerary_start_tv:
                chooseDate(start_tv, "开始日期");
                break;
            case R.id.send_travel_itinerary_end_tv:
                chooseDate(end_tv, "结束日期");
                break;
            case R.id.send_travel_itinerary_submit:
                send();
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens on the view's current text. On selection, year, month and day are joined
     * with "-" into that same view, which is where send reads the range from.
     */
    private void chooseDate(final TextView tv, String title) {
        SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, title, tv.getText().toString(), -1, false,
                new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                        SetViewUtils.setView(tv, year + "-" + month + "-" + day);
                    }
                }).show();
    }

    private void send() {
        String from = start_tv.getText().toString();
        String to = end_tv.getText().toString();
        // Only a negative result blocks the send, so a start and end on the same day are accepted.
        // Note that the end date is passed first.
        if (VeDate.getDays(to, from) < 0) {
            ToastUtils.Toast_default("开始日期不能晚于结束日期");
            return;
        }
        // A blank address and a badly formed one get the same toast. The blank check runs first,
        // so checkEmail never sees an empty string.
        if (StringUtils.isBlank(email.getTextTrim()) || !CheckColumn.checkEmail(email.getTextTrim())) {
            ToastUtils.Toast_default("请输入正确的邮箱");
            return;
        }
        TravelDiaryRequest request = new TravelDiaryRequest();
        request.setKsrq(from);
        request.setJsrq(to);
        request.setYx(email.getTextTrim());
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).sendTravelListService(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // rtp wins whenever it is non-blank, even on success. Only when it is blank does
                // isSuccess choose the text: success gives "行程单已发送" and failure gives "发送失败".
                ToastUtils.Toast_default(StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : (response.isSuccess() ? "行程单已发送" : "发送失败"));
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
}
