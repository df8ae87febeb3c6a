/*
 * Shows the booking button at the bottom of the visa detail page and passes taps to excuteJump on
 * the host VisaInfoDetailActivity, so it must be hosted by that activity. It keeps its root view
 * so the host can ask for the bar's height.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证详情底部的预订栏。
 */
public class VisaInfoDetailBootomFragment extends BaseFragment {
    @ViewInject(R.id.visa_detail_bottom_book_btn)
    SubmitButton book_btn;
    /**
     * Root view kept from onCreateView. It is null until then, and getFragmentHeight treats that
     * as height 0.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.visa_detail_bottom_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        book_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((VisaInfoDetailActivity) getActivity()).excuteJump();
            }
        });
    }

    /** 预订栏的高度（布局前为 0） */
    public int getFragmentHeight() {
        return view == null ? 0 : view.getHeight();
    }
}
