/*
 * Shows a list of scenic-spot pictures passed in by the launching intent. initWidget reads the
 * picture list and an optional title from the extras, sets the title bar, and puts a
 * TicketDetailsPictureInfoListFragment built from that list into the picture_list container. The
 * transaction it commits is created with the activity object itself.
 */
package cn.fenritor.android.ticket.activity;

import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.fragment.TicketDetailsPictureInfoListFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_ticket_details_picture_info)
public class TicketDetailsPictureInfoActivity extends BaseActivity{
	TicketDetailsPictureInfoListFragment pictureInfoListFragment;
    @ViewInject(R.id.act_ticket_details_picture_info_top_view) 
	TopView top_view;
    @ViewInject(R.id.act_ticket_details_picture_info_picture_list) 
    LinearLayout picture_list;
    /**
     * This transaction is obtained when the activity instance is constructed and is the one
     * committed in initWidget.
     */
    FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
	@Override
	public void initWidget() {
		// The list arrives as a serializable extra and is cast straight to ArrayList. It is null
		// if the extra is absent, and it is handed to the fragment constructor as is.
		ArrayList<SceneryDetailsPicture> tplb = (ArrayList<SceneryDetailsPicture>) getIntent().getSerializableExtra("SceneryDetailsPictures");
		String topValue = getIntent().getStringExtra("TOP_VALUE");
		// A missing, empty or whitespace-only TOP_VALUE falls back to the default title.
		if(StringUtils.isNotBlank(topValue)){
			top_view.setTitle(topValue);
		}else{
			top_view.setTitle("图片");
		}
		pictureInfoListFragment = new TicketDetailsPictureInfoListFragment(tplb);
		if (!pictureInfoListFragment.isAdded()) {
			if(picture_list.getChildCount()>0)
				picture_list.removeAllViews();
			beginTransaction.replace(R.id.act_ticket_details_picture_info_picture_list, pictureInfoListFragment);
	    }
		beginTransaction.commit();
	}
	
}
