/*
 * Shows the name of the cached scenery product in the ticket section of an order form and opens a
 * details dialog when that section is tapped. Views are bound in onCreateView and filled in
 * onViewCreated, so setValueMessage works only after the view exists.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomTicketSceneryDetailsDialog;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.wzdh.R;

@SuppressLint("ValidFragment")
public class OrderFillTicketMessageFragment extends BaseFragment {
    View view;
    LinearLayout order_fill_ticket_layout;
    TextView order_fill_ticket_name_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fill_ticket_message_fragment,
                container, false);
        order_fill_ticket_layout = (LinearLayout) view.findViewById(R.id.order_fill_ticket_layout);
        order_fill_ticket_name_tv = (TextView) view.findViewById(R.id.order_fill_ticket_name_tv);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView so the layout and name TextView are already bound.
        initData();
    }
    private void initData() {
        getActivity().getIntent();
        // The product is read once; when it is null the name is left as the layout set it.
        final SceneryDetailsProduct sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        if(sceneryDetailsProduct!=null){
            String cpmc = sceneryDetailsProduct.getCpmc();
            setValueMessage(cpmc);
        }
        order_fill_ticket_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always gets the reference read in initData, not a fresh cache lookup.
                new CustomTicketSceneryDetailsDialog(getActivity(),sceneryDetailsProduct,1).showDialog();
            }
        });
    }

    /**
     * Public so callers can replace the shown name later, but it needs the TextView bound in
     * onCreateView.
     */
    public void setValueMessage(String name){
        SetViewUtils.setView(order_fill_ticket_name_tv,name);
    }
}
