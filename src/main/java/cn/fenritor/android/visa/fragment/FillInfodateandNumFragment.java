/*
 * Handles the departure-date and traveller-count controls of the order form, and must be hosted by
 * VisaEditOrderinfoActivity because onClick and onResume cast the host to it. Tapping the date row
 * opens CalendarActivity for a result, which lands in travel_date. Plus and minus ask the
 * activity's fillInfoApplyFragment to add or drop a row before updating num. After each count
 * change, and on every resume, activity.setBottom runs so the bottom bar follows the count.
 */
package cn.fenritor.android.visa.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下单页的出发日期（日历选择）和签证人数。人数与签证人行数一致：加一人多一个待选的签证人行，
 * 减一人去掉最后一行（至少一人）。
 */
public class FillInfodateandNumFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code that onActivityResult matches to pick out the calendar's reply.
     */
    private static final int CHOOSE_DATE = 1;
    @ViewInject(R.id.visa_fillinfo_date_layout)
    RelativeLayout date_layout;
    @ViewInject(R.id.visa_fillinfo_date_tv)
    TextView date_tv;
    @ViewInject(R.id.visa_fillinfo_num_tv)
    TextView num_tv;
    @ViewInject(R.id.visa_fillinfo_num_minus)
    TextView minus;
    @ViewInject(R.id.visa_fillinfo_num_plus)
    TextView plus;
    /**
     * The displayed count. onResume resets it to the cached contact count, and the plus and minus
     * buttons step it by one.
     */
    public int num;
    public String travel_date;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fillinfo_dateandnum_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        date_layout.setOnClickListener(this);
        minus.setOnClickListener(this);
        plus.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNum(VisaCache.getInstance().getContacts().size());
        ((VisaEditOrderinfoActivity) getActivity()).setBottom();
    }

    @Override
    public void onClick(View v) {
        VisaEditOrderinfoActivity activity = (VisaEditOrderinfoActivity) getActivity();
        switch (v.getId()) {
            case R.id.visa_fillinfo_date_layout:
                // Sends the current travel_date, which is null before the first pick, under the
                // DATE extra together with the title text.
                startActivityForResult(new Intent(activity, CalendarActivity.class).putExtra("DATE", travel_date)
                        .putExtra("TITEL_VALUE", "出发日期"), CHOOSE_DATE);
                break;
            case R.id.visa_fillinfo_num_plus:
                // The row is added before num changes, so the rows and the displayed count move
                // together. For example, at 2 travellers a tap leaves 3 rows and shows 3.
                activity.fillInfoApplyFragment.addview();
                refreshNum(num + 1);
                activity.setBottom();
                break;
            case R.id.visa_fillinfo_num_minus:
                // Keeps at least one traveller: at num 1 the tap does nothing, and at num 3 it
                // removes the last row and shows 2.
                if (num > 1) {
                    activity.fillInfoApplyFragment.removeview();
                    refreshNum(num - 1);
                    activity.setBottom();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves travel_date and its text unchanged.
        if (requestCode == CHOOSE_DATE && resultCode == Activity.RESULT_OK && data != null) {
            travel_date = data.getStringExtra(CalendarActivity.CHOOSE_DATE);
            SetViewUtils.setView(date_tv, travel_date);
        }
    }

    /**
     * Updates only num and its text; callers must change the traveller rows themselves.
     */
    public void refreshNum(int num) {
        this.num = num;
        SetViewUtils.setView(num_tv, String.valueOf(num));
    }
}
