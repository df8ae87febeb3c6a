/*
 * Shows the scenic-spot introduction screen. initWidget sets the title bar text, then in one
 * support-fragment transaction clears the content container and puts a new
 * TicketDetailsIntroduceContentFragment into it.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.fragment.TicketDetailsIntroduceContentFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_introduce)
public class TicketDetailsIntroduceActivity extends BaseActivity{

    @ViewInject(R.id.act_ticket_details_introduce_top_view) 
    TopView topView;
    TicketDetailsIntroduceContentFragment introduceFragemnt;
    @ViewInject(R.id.act_ticket_details_introduce_introduce_content) 
    LinearLayout introduce_content;
    @ViewInject(R.id.act_ticket_details_introduce_weather) 
    LinearLayout introduce_weather;
	@Override
	public void initWidget() {
		topView.setTitle("景区介绍");
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
		introduceFragemnt = new TicketDetailsIntroduceContentFragment();
		// The fragment is built on the line above and is not yet added, so this branch runs on
		// every call.
		if(!introduceFragemnt.isAdded()){
			// replace only swaps out fragments, not plain child views, so views already in the
			// container are removed first and do not stay beside the fragment.
			if(introduce_content.getChildCount()>0){
				introduce_content.removeAllViews();
			}
			beginTransaction.replace(R.id.act_ticket_details_introduce_introduce_content, introduceFragemnt);
		}
		// Commit runs whether or not a replace was queued. The transaction is applied later, not
		// inside this call.
		beginTransaction.commit();
	}
	
	
}
