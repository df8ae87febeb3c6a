/*
 * Shows the destination country at the top of the visa search screen, taken from the host
 * activity's arriveCountryName extra. Tapping the country row closes that activity, so the user
 * returns to the previous screen to choose again.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证搜索（VisaScreenActivity 样式 0）顶部：选定的目的国家；点“更换”回到上一步重新选。
 */
public class VisaSreenSelectCountryFragment extends BaseFragment {
    @ViewInject(R.id.visa_screen_country_tv)
    TextView country_tv;
    @ViewInject(R.id.visa_screen_country_layout)
    RelativeLayout country_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_screen_selectcountry_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The name is read once from the starting intent; in the shown code, chooseCountry in
        // VisaSelectcountryNewTextFragment supplies it.
        SetViewUtils.setView(country_tv, getActivity().getIntent().getStringExtra("arriveCountryName"));
        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the whole host activity, not just this fragment, is what takes the
                // user back.
                getActivity().finish();
            }
        });
    }
}
