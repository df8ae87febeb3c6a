/*
 * Holds the view bindings and lookup tables for a visa order filter screen. Each list of labels is
 * paired by index with a list of codes. The two status lists hold six and four entries, and both
 * date-type label lists share one code list. The bound fields cover date type, start and end
 * dates, order status, customer name and a query button. Nothing in initWidget or onClick reads
 * these tables yet.
 */
package cn.fenritor.android.visa.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证订单列表筛选页面
 *
 */
@ContentView(R.layout.visa_order_list_filter_layout)
public class VisaOrderListFilterActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.visa_order_filter_topview)
	TopView topView;
	
	@ViewInject(R.id.order_date)
	TextView dateType_tv;						//订单日期类型
	
	@ViewInject(R.id.order_date_start)
	TextView startDate_title;					//开始日期框标题
	
	@ViewInject(R.id.order_date_start_tv)
	TextView startDate_tv;						//开始日期
	
	@ViewInject(R.id.order_date_end)
	TextView endDate_title;						//结束日期框标题
	
	@ViewInject(R.id.order_date_end_tv)
	TextView endDate_tv;						//结束日期
	
	@ViewInject(R.id.filter_order_state)
	TextView orderState_tv;						//订单状态
	
	@ViewInject(R.id.visa_order_filter_name_et)
	EditText cusName_et;						//顾客姓名
	
	@ViewInject(R.id.visa_order_filter_query_btn)
	Button queryBtn;
	
	
	
	private String dateTypeString;	//日期类型
	private String startDateString;	//开始日期
	private String endDateString;	//结束日期
	private String orderStateString;//订单状态类型
	private String nameString;		//姓名
	
	private String startDate;//开始日期
	private String endDate;//结束日期
	 
	// 订单状态
	private String [] orderStateArr1 = {"待处理", "已确定", "办理中", "已寄回", "已出结果", "已完成"};
	// 订单状态
	private String [] orderStateArr2 = {"待处理", "已审核", "已取消", "已完成"};
	
	/**
	 * Codes pair by index with orderStateArr1, e.g. index 2 "办理中" maps to "1" and index 5 "已完成" to
	 * "914".
	 */
	private String [] orderStateCodeArr1 = {"901", "902", "1", "910", "2", "914"};// 订单状态类型编码
	/**
	 * Codes pair by index with orderStateArr2, e.g. "已取消" at index 2 maps to "9903".
	 */
	private String [] orderStateCodeArr2 = {"9901", "9902", "9903", "9904"};// 订单状态类型编码
	
	// 日期类型
	private String [] dateTypeArr1 = {"预订日期", "旅行日期"}; 
	private String [] dateTypeArr2 = {"申请日期", "旅行日期"}; 
				
	/**
	 * Shared by both date-type label lists: index 0 ("预订日期" or "申请日期") maps to "1" and "旅行日期" maps
	 * to "2".
	 */
	private String [] dateTypeCodeArr = {"1", "2"};// 日期类型
	
	private ArrayList<VisaOrderListFilter> filters1;
	private ArrayList<VisaOrderListFilter> filters2;
	
	/**
	 * Result code 5, separate from the list screen's request code 6.
	 */
	public static final int ORDER_FILTER_CODE= 5;
	
	@Override
	public void initWidget() {
	}
	
	@Override
	public void onClick(View v) {}

}
