/*
 * Shows the chosen car-use time on a BarButton and opens a time picker when it is tapped. The
 * default time is the current time rounded up to a multiple of ten minutes, plus sixty minutes. A
 * time picked in the dialog comes back through refreshShow, which stores it in current and
 * displays it formatted.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.NoDoubleClickListener;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.vip.ui.wzdh.R;

public class UseCarTimeFragment extends BaseFragment {
    BarButton barButton;
    public String current;
    TextView rental_time_select_tv;
    SpecailCarTimePickerView pickerView;
    private String promotMsg;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root view is the BarButton itself, so it is both the returned view and the
        // click target.
        barButton = (BarButton) inflater.inflate(R.layout.use_car_time_fragment, container, false);
        rental_time_select_tv = barButton.getTextView();
        return barButton;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        current = VeDate.getTimeHourMin();
        String day = VeDate.getStringDateShort();
        day = day + " " + VeDate.getTimeHourMin();
        // 分钟数向上取整到10的倍数
        if (!current.endsWith("0")) {
            String m = current.substring(current.length() - 1, current.length());
            int min = Integer.parseInt(m);
            day = VeDate.getPreTime(day, 10-min);
        }
        // Adds one hour after the rounding, so 14:37 ends up as 15:40.
        day = VeDate.getPreTime(day, 60);

        refreshShow(day);
        barButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                showTimeDialog();
            }
        });
    }

    /**
     * Must be called before the first open, because the message is passed only when the picker is
     * built.
     */
    public void setPromotMsg(String promotMsg) {
        this.promotMsg = promotMsg;
    }

    private void showTimeDialog() {
        // The picker is built once, with the values 120 and 2 and promotMsg. Later opens only call
        // refreshChooseTime with current so the dialog starts at the last shown time.
        if (pickerView == null) {
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 120, 2, promotMsg, false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(String str, String time) {
                    refreshShow(time);
                }
            });
            pickerView.show();
        } else {
            pickerView.refreshChooseTime(120, 2, current);
            pickerView.show();
        }
    }

    /**
     * Stores the raw "yyyy-MM-dd HH:mm" string in current, which the picker reuses on its next
     * open, and shows the formatted version on the button.
     */
    public void refreshShow(String time) {
        current = time;

        String showText = FormatUtils.formatDateShwo(time, "yyyy-MM-dd HH:mm", false, true, true, true);
        rental_time_select_tv.setText(showText);
    }

}
