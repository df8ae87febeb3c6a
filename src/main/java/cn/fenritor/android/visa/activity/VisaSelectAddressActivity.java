/*
 * Lists supplier receiving addresses from the shared VisaCache and returns the one the user
 * checked. initWidget sets up the top bar, links the error layout to the list, and then shows
 * either the list through VisaSelectAddressAdapter or a "no data" message. The confirm button
 * reads each item's own check flag, so selection state lives in the address objects rather than in
 * the activity.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.adapter.VisaSelectAddressAdapter;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.visa_selectaddress_layout)
public class VisaSelectAddressActivity extends BaseActivity{
	@ViewInject(R.id.visa_selectaddress_topview)
	TopView topView;
	@ViewInject(R.id.visa_selectaddress_listview)
	ListView listView;
	List<VisaGysAddressinfos> gysdzjh;
	VisaSelectAddressAdapter addressAdapter;
	@ViewInject(R.id.visa_selectaddress_errorlayout)
	ContentErrorLayout contentErrorLayout;
	@Override
	public void initWidget() {
		initTopView();
		contentErrorLayout.init(listView, 1);
		// The cache replaces gysdzjh only when it holds at least one address. Otherwise whatever
		// setGysdzjh stored earlier is kept, or null if nothing was set.
		if (VisaCache.getInstance().gysdzjh!=null&&!VisaCache.getInstance().gysdzjh.isEmpty()) {
			gysdzjh=VisaCache.getInstance().gysdzjh;
		}
		// The success view is shown first so that the empty case can switch it to the failure
		// message.
		contentErrorLayout.setSuccessViewShow();
		if (gysdzjh!=null&&!gysdzjh.isEmpty()) {
			addressAdapter=new VisaSelectAddressAdapter(this, gysdzjh);
			listView.setAdapter(addressAdapter);
		}else {
			contentErrorLayout.setFailViewShow("暂无数据！");
		}
	}
	private void initTopView() {
		topView.setTitle("服务商收件地址");
		topView.setRighttext("确认");
		topView.setDobutton(new TopView.Dobutton() {
			@Override
			public void execute() {
				Intent intent=new Intent();
				// Counts the checked items so confirm can refuse when there are none. If two items
				// are checked, both are written to "item" and the later one overwrites the first.
				int ischeck=0;
				// The null check in the loop condition lets confirm run with no data, where it
				// just shows the prompt.
				for (int i = 0; gysdzjh != null && i < gysdzjh.size(); i++) {
					VisaGysAddressinfos item = gysdzjh.get(i);
					if (item.isCheck()) {
						intent.putExtra("item", item);
						ischeck++;
					}
				}
				if (ischeck==0) {
					ToastUtils.Toast_default("请先选择地址");
				}else {
					// The caller gets result code 100 with the chosen address under "item".
					setResult(100, intent);
					finish();
				}
			}
		});
	}
	public void setGysdzjh(List<VisaGysAddressinfos> gysdzjh) {
		this.gysdzjh = gysdzjh;
	}
}
