/*
 * Builds a full-width dialog that lists the six visa processing steps, and converts insurance
 * choices into order entries. The constructor inflates the layout and makes a tap on the content
 * or outside the dialog close it. showDialog then sizes the window, fills one list row per step
 * name and shows the dialog, so the dialog should be opened through showDialog rather than show.
 * The static getInsuranceInfolist uses no dialog state.
 */
package cn.fenritor.android.visa.logic;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaFillinfoInsuranceInfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**       
 * 类名称：VisaPromoteDialog   
 * 类描述：办理进度对话框
 */

public class VisaPromoteDialog extends Dialog {
	private TextView visa_title;//标题
	private ListViewForScrollView visa_context;//内容
	private List<HashMap<String, Object>> data;
	/**
	 * The order of this array is the order of the rows, from order created down to service
	 * complete.
	 */
	String []name_arr={"订单已创建","材料审核","材料邮寄","同城送签","出签配送","服务完成！"};
	private final String TITLE="title";
	private final String IMAGE="image";
	private final String DATA="data";
	public VisaPromoteDialog(Context context) {
		super(context, R.style.Custom_rand);
		init_widget();
	}
	private void init_widget(){
		View view = getLayoutInflater().inflate(R.layout.visa_promot_dialog, null );
		visa_title=(TextView) view.findViewById(R.id.visa_promoto_title);
		visa_context=(ListViewForScrollView) view.findViewById(R.id.visa_promot_dialog_listview);
		data=new ArrayList<>();
		
		// The listener sits on the root view, so a tap anywhere on the dialog content closes it,
		// the same as a tap outside does.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isShowing()){
					dismiss();
				}
			}
		});
		setContentView(view);
		setCanceledOnTouchOutside(true);
	}

	
	
	public void showDialog() {
		// The window takes the whole width and height and is anchored to the bottom centre, with
		// the custom window animation.
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		p.height = WindowManager.LayoutParams.MATCH_PARENT;
		p.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(p);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		SetViewUtils.setView(visa_title, "办理进度");
		HashMap<String, Object> mapItem;
		// Each step gets the same placeholder text, meaning no information yet, and the empty
		// circle image, so every row starts in the not-reached state.
		for (int i = 0; i < name_arr.length; i++) {
			mapItem = new HashMap<String, Object>();
			mapItem.put(TITLE,name_arr[i]);
			mapItem.put(DATA,"暂无信息");
			mapItem.put(IMAGE,R.drawable.visa_degree_empty_circle);
			data.add(mapItem);
		}
		// The from-keys and to-ids are matched by position: TITLE fills the title text, DATA fills
		// the time text, and IMAGE, an Integer resource id, sets the image view.
		SimpleAdapter simpleAdapter = new SimpleAdapter(getContext(), data, R.layout.visa_promot_dialog_item,
				new String[] {TITLE,DATA,IMAGE}, new int[] {	R.id.visa_promot_degree_title_tv,R.id.visa_promot_degree_time_tv,R.id.visa_promot_degree_img });
		visa_context.setAdapter(simpleAdapter);
		show();
	}
	
	/**
	 * 
	 * 转换成保险list接口entity列表
	 * 
	 */
	public static List<VisaFillinfoInsuranceInfos> getInsuranceInfolist(List<CommonInsuranceTypeInfo> insuranceTypeInfos) {
		List<VisaFillinfoInsuranceInfos> visaFillinfoInsuranceInfoses = new ArrayList<VisaFillinfoInsuranceInfos>();
		// A null type is skipped, and an empty input list gives an empty result.
		for (CommonInsuranceTypeInfo item : insuranceTypeInfos) {// 遍历每种保险类型
			if (null != item) {
				List<Contact> contacts = item.getContactList();// 该保险类型选中的游客列表
				// One entry is made per contact, but only the count of contacts matters, because
				// each entry carries the type's values. A type with count 3 and three contacts
				// gives three equal entries with bxfs "3" and bxlx set to that type's bxbh.
				for (Contact contact : contacts) {// 对每个游客生成选择保险列表
					VisaFillinfoInsuranceInfos visaFillinfoInsuranceInfos = new VisaFillinfoInsuranceInfos();
					visaFillinfoInsuranceInfos.setBxfs(String.valueOf(item.getInsurancechooseCount()));
					visaFillinfoInsuranceInfos.setBxlx(item.getBxbh());
					visaFillinfoInsuranceInfoses.add(visaFillinfoInsuranceInfos);
				}
			}
		}
		return visaFillinfoInsuranceInfoses;
	}
	
}
