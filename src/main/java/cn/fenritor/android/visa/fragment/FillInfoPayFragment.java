/*
 * Shows the order's submit button and opens the order detail screen when it is tapped, with no
 * data passed in the intent.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FillInfoPayFragment extends BaseFragment {
    @ViewInject(R.id.visa_fillinfo_submit_btn)
    Button submint_btn;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.visa_fill_info_pay_fragment,container,false);
        x.view().inject(this,parent);
        // The listener is attached right after injection, because submint_btn is only set once
        // x.view().inject has run.
        submint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), VisaOrderDetailActivity.class);
                startActivity(intent);
            }
        });
        return parent;
    }
}
