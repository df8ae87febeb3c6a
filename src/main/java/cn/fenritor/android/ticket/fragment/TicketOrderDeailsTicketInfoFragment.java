/*
 * Shows one ticket order's details in a fragment. It builds them from either of two response
 * objects passed in the arguments bundle. onCreateView inflates the layout, binds the annotated
 * views through xUtils, picks the response by the "TYPE" argument and hands formatted strings to
 * refreshView. onViewCreated adds a click handler that uses the isVisible field to expand or
 * collapse the tip text and swap the arrow image.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.response.EditTicketResponse;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketOrderDeailsTicketInfoFragment extends BaseFragment {
    @ViewInject(R.id.ticket_order_detail_ticket_name_tv)
    TextView ticket_name_tv;
    @ViewInject(R.id.ticket_order_detail_use_date_content_tv)
    TextView use_date_content_tv;
    @ViewInject(R.id.ticket_order_detail_buy_number_tv)
    TextView buy_number_tv;
    @ViewInject(R.id.ticket_order_detail_buy_number_content_tv)
    TextView buy_number_content_tv;
    @ViewInject(R.id.ticket_order_detail_retire_num_tv)
    TextView retire_num_tv;
    @ViewInject(R.id.ticket_order_detail_come_way_content_tv)
    TextView come_way_content_tv;

    @ViewInject(R.id.ticket_order_detail_up_down_img)
    ImageView up_down_img;
    @ViewInject(R.id.ticket_order_detail_up_down_layout)
    LinearLayout up_down_layout;
    @ViewInject(R.id.ticket_order_deails_address_and_time_fragment_tip_tv)
    TextView tip_tv;
    /**
     * Starts false, so the first click sets the down arrow, flips this to true and animates the
     * tip text to visible. The next click reverses both.
     */
    boolean isVisible = false;
    int type;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_deails_ticket_info_fragment,container,false);
        x.view().inject(this,view);
        if (getArguments() != null) {
                // With no "TYPE" key this falls back to 0, so the TicketOrderDeailsResponse path
                // runs. Any value other than 0 or 1 leaves every view with its layout defaults.
                type = getArguments()
                        .getInt("TYPE", 0);
                if (type == 0) {
                    TicketOrderDeailsResponse ticketOrderDeailsResponse = (TicketOrderDeailsResponse) getArguments()
                            .getSerializable("TicketOrderDeailsResponse");
                    if (ticketOrderDeailsResponse != null) {
                        // The count text is built by concatenation. For example, a unit price of
                        // 25 and a count of 2 give "￥25x2张". The last argument is the refund count
                        // that controls retire_num_tv.
                        refreshView(0,ticketOrderDeailsResponse.getCpmc(), ticketOrderDeailsResponse.getLyrq(),"￥" + ticketOrderDeailsResponse.getDddj() + "x" + ticketOrderDeailsResponse.getMpsl() + "张", ticketOrderDeailsResponse.getRyfs(), ticketOrderDeailsResponse.getTgsm(),ticketOrderDeailsResponse.getYtpsl());
                    }
                } else if (1 == type) {
                    EditTicketResponse response = (EditTicketResponse) getArguments()
                            .getSerializable("EditTicketResponse");
                    if (response != null) {
                        // Passes 0 as the refund count, so retire_num_tv is always hidden on this
                        // path.
                        refreshView(1, response.getCpmc(), response.getLyqr(), "￥" + response.getDddj() + "x" + response.getTpsl() + "张", response.getRyfs(), response.getTgsm(),0);
                    }
                }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        up_down_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible){
                    SetViewUtils.setImageViewBg(getActivity(),up_down_img,R.mipmap.arrow_top);
                    isVisible =false;
                }else {
                    SetViewUtils.setImageViewBg(getActivity(),up_down_img,R.mipmap.arrow_down);
                    isVisible = true;
                }
                // Set to VISIBLE on every click, including a collapse. The final state is left to
                // animateForVisableOrGone with the new isVisible value.
                tip_tv.setVisibility(View.VISIBLE);
                AnimatorUtils.animateForVisableOrGone(tip_tv,isVisible,null);
            }
        });
    }
    // type 1 shows the refund ticket count label, otherwise the purchase count label
    public void refreshView(int type,String ticket_name,String use_date,String buy_number,String comeWay,String retireRule,int retire_Num){
        // This writes to fields bound in onCreateView, so it must only be called after
        // x.view().inject has run. Before that, every view field is still null.
        if (1 == type) {
            SetViewUtils.setView(buy_number_tv, "退票张数");
        } else {
            SetViewUtils.setView(buy_number_tv, "购买张数");
        }
        SetViewUtils.setView(ticket_name_tv,ticket_name);
        SetViewUtils.setView(use_date_content_tv, use_date);
        SetViewUtils.setView(buy_number_content_tv, buy_number);
        SetViewUtils.setView(come_way_content_tv, comeWay);
        // isBlank treats null, empty and whitespace-only text alike, so each case shows the fixed
        // fallback text instead.
        if (StringUtils.isBlank(retireRule)){
            SetViewUtils.setView(tip_tv,"无");
        }else{
            SetViewUtils.setView(tip_tv,retireRule);
        }
        // A count of 3 shows "(3人已退票)". Zero or a negative count hides the view, so text left from
        // an earlier call is not shown.
        if (retire_Num > 0){
            SetViewUtils.setVisible(retire_num_tv,true);
            SetViewUtils.setView(retire_num_tv, "(" + retire_Num + "人已退票)");
        }else{
            SetViewUtils.setVisible(retire_num_tv,false);
        }
    }
}
