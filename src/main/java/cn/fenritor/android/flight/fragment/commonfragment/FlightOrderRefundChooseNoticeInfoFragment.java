package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * The top of the refund (and change) choice: the reason chosen so far and the rules. "更改"
 * opens the reason choice (FlightRefundChooseStyleActivity), which starts the choice screen
 * again with the new reason, so this one closes. Arguments: FLAG, 0 refund or 1 change. The
 * order number and reason come from the host's "ORN" and "refundreason" extras.
 */
public class FlightOrderRefundChooseNoticeInfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderrefundchoosenoticeinfofragment_layout, container, false);
        // Without arguments or FLAG the screen is treated as a refund (0). Any value other than 0
        // is treated as a change.
        final int flag = getArguments() == null ? 0 : getArguments().getInt("FLAG", 0);
        TextView reason_tv = (TextView) view.findViewById(R.id.flightorderrefundchoosenotice_reason_tv);
        TextView notice_tv = (TextView) view.findViewById(R.id.flightorderrefundchoosenotice_notice_tv);
        TextView change_tv = (TextView) view.findViewById(R.id.flightorderrefundchoosenotice_change_tv);
        FlightRefundOrEndorseReasonInfo reason = (FlightRefundOrEndorseReasonInfo) getActivity().getIntent().getSerializableExtra("refundreason");
        // When no reason was passed, voluntary refund or change is shown.
        String reasontext = reason == null || reason.getYysm() == null ? (flag == 0 ? "自愿退票" : "自愿改签") : reason.getYysm();
        SetViewUtils.setView(reason_tv, (flag == 0 ? "退票原因:" : "改签原因:") + reasontext);
        if (flag == 0) {
            SetViewUtils.setView(notice_tv, "退票须知:自愿退票按所购舱位的退票规定收取退票费;非自愿退票(航班延误、取消等)须经航司审核,审核通过后免收退票费。退款将原路退回。");
        } else {
            SetViewUtils.setView(notice_tv, "改签须知:自愿改签按所购舱位的改期规定收取改期费及差价;非自愿改签须经航司审核。改签后的机票不可再次签转。");
        }
        change_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FlightRefundChooseStyleActivity.class);
                // Only the order number and the mode are forwarded; the reason is chosen anew.
                intent.putExtra("ORN", getActivity().getIntent().getStringExtra("ORN"));
                intent.putExtra("FLAG", flag);
                startActivity(intent);
                // Closed so the restarted choice screen replaces this one instead of stacking over
                // it.
                getActivity().finish();
            }
        });
        return view;
    }
}
