/*
 * Shows the ticket booking notes screen. initWidget sets the title, clears the order_info
 * container and replaces its contents with a newly built TicketDetailsOrderInfoFragment in a
 * single committed transaction.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsOrderInfoFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_order_info)
public class TicketDetailsOrderInfoActivity extends BaseActivity{
	TicketDetailsOrderInfoFragment orderInfoFragment;
    @ViewInject(R.id.act_ticket_details_order_info_top_view) 
	TopView top_view;
    @ViewInject(R.id.act_ticket_details_order_info_order_info) 
    LinearLayout order_info;
	@Override
	public void initWidget() {
		top_view.setTitle("门票预订说明");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		orderInfoFragment = new TicketDetailsOrderInfoFragment();
		// A fragment that was just constructed is never added, so the clear-and-replace below
		// always runs.
		if(!orderInfoFragment.isAdded()){
			// Plain views left in the container are not removed by replace, so they are cleared
			// here.
			if(order_info.getChildCount()>0)order_info.removeAllViews();
			beginTransaction.replace(R.id.act_ticket_details_order_info_order_info, orderInfoFragment);
		}
		beginTransaction.commit();
	}
	
}
