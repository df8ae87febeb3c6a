/*
 * Shows a booked order's summary in four text views. onCreateView inflates the layout and xUtils
 * injects the @ViewInject fields. refreshView then writes text built from a
 * TravelGetTripOrdersDetailResponse, so it must run after the view is created or the fields are
 * still null.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 预订成功页的线路信息：线路、出发日期与出发地、人数、联系人
 */
public class TravelBookSuccessProductInfoFragment extends BaseFragment {
    @ViewInject(R.id.travel_book_success_product_name_tv)
    TextView name_tv;
    @ViewInject(R.id.travel_book_success_product_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travel_book_success_product_number_tv)
    TextView number_tv;
    @ViewInject(R.id.travel_book_success_product_contact_tv)
    TextView contact_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_book_success_product_info_fragment, container, false);
        // Fills the four annotated TextView fields from this view by their ids.
        x.view().inject(this, view);
        return view;
    }

    /**
     * response must not be null; any null field it returns shows as the text null in the joined
     * lines.
     */
    public void refreshView(TravelGetTripOrdersDetailResponse response) {
        // The route name goes through TravelLogic.formatRouteName, as in the refund order list.
        SetViewUtils.setView(name_tv, TravelLogic.formatRouteName(response.getXlmc()));
        SetViewUtils.setView(date_tv, "出发日期：" + response.getCyrq() + "  " + response.getCfmc() + "出发");
        SetViewUtils.setView(number_tv, "出游人数：" + response.getCrrs() + "成人  " + response.getEtrs() + "儿童");
        SetViewUtils.setView(contact_tv, "联系人：" + response.getLxr() + "  " + response.getLxdh());
    }
}
