/*
 * Shows the travel side of an order: a list fed by an adapter, plus the approval number, project
 * name, matters and an optional reason row. Data come from the argument stored under
 * "OrderDetailTravel" when the view is built, or from later refreshView calls. Those calls write
 * into views set in onCreateView, so they must come after it.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.OrderDetailTravelPassagerAdapter;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailTravelFragment extends BaseFragment {

    private TextView approval, project, matters, reason;
    private OrderDetailTravelPassagerAdapter adapter;
    private LinearLayout reason_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View allview = inflater.inflate(R.layout.order_detail_travel_fragment, container, false);
        // Only the adapter is kept as a field; the list view itself is reached again only through
        // that adapter.
        ListViewForScrollView listview = (ListViewForScrollView) allview.findViewById(R.id.order_detail_travel_fragment_listview);
        approval = (TextView) allview.findViewById(R.id.hotel_order_detail_travel_fragment_info_approval);
        project = (TextView) allview.findViewById(R.id.hotel_order_detail_travel_fragment_info_project);
        matters = (TextView) allview.findViewById(R.id.hotel_order_detail_travel_fragment_info_matters);
        reason_layout=(LinearLayout)allview.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason_layout);
        reason = (TextView) allview.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason);
        // Starts with no rows until refreshView hands it travel.getDatas().
        adapter = new OrderDetailTravelPassagerAdapter(getActivity(), null);
        listview.setAdapter(adapter);
        if (getArguments() != null) {
            OrderDetailTravel travel = (OrderDetailTravel) getArguments().getSerializable("OrderDetailTravel");
            if (travel != null) {
                refreshView(travel);
            }
        }
        return allview;
    }

    /**
     * A null travel is ignored, so whatever was shown before stays on screen.
     */
    public void refreshView(OrderDetailTravel travel) {
        if (travel != null) {
            adapter.refreshView(travel.getDatas());
            // The fields are passed in a fixed order: getQysph to approval, getXmmc to project,
            // getClsx to matters and getWbyy to the reason row.
            refrshTravle(travel.getQysph(), travel.getXmmc(), travel.getClsx(), travel.getWbyy());
        }
    }

    private void refrshTravle(String approval_number, String project_name, String matters_number, String fluctuate_reason) {
        SetViewUtils.setView(approval, approval_number);
        SetViewUtils.setView(project, project_name);
        SetViewUtils.setView(matters, matters_number);
        // A blank reason (null, empty or whitespace) hides the whole reason layout, label
        // included, instead of showing an empty value.
        if (StringUtils.isNotBlank(fluctuate_reason)) {
            SetViewUtils.setView(reason, fluctuate_reason);
        } else {
            SetViewUtils.setVisible(reason_layout,false);
        }
    }
}
