/*
 * Lets the user pick a use date on an order form, and a session when the product requires one. The
 * bookability and prices for today and tomorrow come from the cached product; a later date comes
 * back from CalendarActivity through onActivityResult. Each chosen date marks one of three tiles
 * and sends its price to the host activity's datenumfragment. When sessions are required, it also
 * requests the session list for that date and opens a single-choice dialog. The host reads the
 * result through getChooseDate, getChooseSession and checkInput; the host must be a
 * TicketWriteOrderActivity, because price updates cast to it.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.ScreeningInfo;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.GetScreeningInfoRequest;
import cn.fenritor.android.ticket.response.GetScreeningInfoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketOrderUseDateFragment extends BaseFragment implements android.view.View.OnClickListener {

	/**
	 * Request code for the calendar screen; onActivityResult handles only this code.
	 */
	public static final int DATA=300;
	/**
	 * When true, checkInput also requires a session, and each date choice starts a session
	 * request.
	 */
	private boolean isChooseSession;
	/**
	 * Last date returned by the calendar. isChoose passes it to refreshMoreTextColor, which reads
	 * it only when the more tile is chosen.
	 */
	private String returnDate;
	/**
	 * Session list for the current date; it is null until loaded and cleared at the start of every
	 * chooseSession call.
	 */
	GetScreeningInfoResponse response;
	/**
	 * Reused for every lookup: cpid and gy_shbh are set once in initData, and lyrq is set for each
	 * date.
	 */
	GetScreeningInfoRequest request=new GetScreeningInfoRequest();

	@ViewInject(R.id.select_time_today_layout)
	RelativeLayout select_time_today_layout;// 今天布局
	@ViewInject(R.id.select_time_today_tv)
	TextView select_time_today_tv;// 今天
	@ViewInject(R.id.select_time_today_can_book_img)
	ImageView today_can_book_img;// 今天是否已选择
	// 明天
	@ViewInject(R.id.select_time_tomorrow_layout)
	RelativeLayout select_time_tomorrow_layout;// 明天布局
	@ViewInject(R.id.select_time_tomorrow_tv)
	TextView select_time_tomorrow_tv;// 明天
	@ViewInject(R.id.select_time_tomorrow_book_img)
	ImageView tomorrow_book_img;// 明天是否已选择
	// 更多日期
	@ViewInject(R.id.select_time_much_more_layout)
	RelativeLayout select_time_much_more_layout;
	@ViewInject(R.id.select_time_much_more_tv)
	TextView select_time_much_more_tv;// 更多日期
	@ViewInject(R.id.select_time_much_more_book_img)
	ImageView select_time_much_more_book_img;// 更多日期是否已选择
	
	//场次
	@ViewInject(R.id.select_session_layout)
	RelativeLayout select_session_layout;// 选择场次
	@ViewInject(R.id.select_session_tv)
	TextView select_session_tv;//场次

	// 今天、明天是否可订
	private boolean todayIsCanBook;
	/**
	 * Both flags start false; only "0" or "1" from the product changes them, so a missing product
	 * or another value keeps a day unbookable.
	 */
	private boolean tomorrowIsCanBook;

	/**
	 * Built in initData; the tile texts drop the first five characters of these strings.
	 */
	String today,tomorrow;//今天明天
	/**
	 * chooseDate is the committed selection; it stays blank until a bookable tile or a calendar
	 * date is chosen.
	 */
	String chooseDate,todayPrice,tomorrowPrice;//选择日期,今天,明天价格
	ScreeningInfo chooseSession;//选择的场次
	/**
	 * Index into the session list. It is kept across dialog openings and preselects the last
	 * choice. It is reset to the first item whenever a new list is requested.
	 */
	int  choosePosition;//选择场次下标
	
	/**
	 * Extra keys read from the calendar screen's result intent.
	 */
	private static final String CHOOSE_DATE="CHOOSE_DATE";
	private static final String CHOOSE_PRICE="CHOOSE_PRICE";
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ticket_order_use_date_fragment,container, false);
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}
	
	private void initData() {

		// The listeners are set even when no product is cached.
		select_time_today_layout.setOnClickListener(this);
		select_time_tomorrow_layout.setOnClickListener(this);
		select_time_much_more_layout.setOnClickListener(this);
		select_session_layout.setOnClickListener(this);

		// If no product is cached, every tile keeps its layout defaults and session picking stays
		// off.
		SceneryDetailsProduct sceneryDetailsProduct=SceneryDetailsCacheUtils.getProduct();
		if (sceneryDetailsProduct!=null) {
			todayPrice=sceneryDetailsProduct.getJrxsj();//今天的默认价格
			tomorrowPrice=sceneryDetailsProduct.getMrxsj();//明天的默认价格
			if ("0".equals(sceneryDetailsProduct.getJrkd())) {//0:不可订 1:可订
				todayIsCanBook=false;
			}else if ("1".equals(sceneryDetailsProduct.getJrkd())) {
				todayIsCanBook=true;
			}
			if ("0".equals(sceneryDetailsProduct.getMrkd())) {
				tomorrowIsCanBook=false;
			}else if ("1".equals(sceneryDetailsProduct.getMrkd())) {
				tomorrowIsCanBook=true;
			}
			// Must be set before the two refresh calls below, which build substrings from them.
			today=VeDate.getStringDateShort();
			tomorrow=VeDate.getNextDay(today, "1");
			//今天明天显示颜色
			refreshTodayTextColor(todayIsCanBook);
			refreshTomorrowTextColor(tomorrowIsCanBook);
			
			// "1" turns session picking on and fills the fixed request fields; any other value
			// hides the session row.
			if ("1".equals(sceneryDetailsProduct.getSfzccc())) {//是否选择场次
				isChooseSession=true;
				SetViewUtils.setVisible(select_session_layout, true);
				request.setCpid(sceneryDetailsProduct.getCpid());
				request.setGy_shbh(sceneryDetailsProduct.getGy_shbh());
			}else {
				SetViewUtils.setVisible(select_session_layout, false);
				isChooseSession=false;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_time_today_layout:
			// A tap on an unbookable day is ignored: the date, price and mark stay unchanged.
			if (todayIsCanBook) {
				isChoose(true, false, false);
				// 取价格
				chooseDate = today;
				((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(todayPrice);
				if (isChooseSession) {
					chooseSession(chooseDate);
				}
			}
			
			break;
		case R.id.select_time_tomorrow_layout:
			if (tomorrowIsCanBook) {
				isChoose(false, true, false);
				// 取价格
				chooseDate = tomorrow;
				((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(tomorrowPrice);
				if (isChooseSession) {
					chooseSession(chooseDate);
				}
			}
			break;
		// Opens the calendar preset to the current chooseDate; the result arrives in
		// onActivityResult with request code DATA.
		case R.id.select_time_much_more_layout:
			Intent intent = new Intent();
			intent.setClass(getActivity(), CalendarActivity.class);
			Bundle bun = new Bundle();
			bun.putString("TITEL_VALUE", "选择日期");
			bun.putString("DATE", chooseDate);
			bun.putInt("MODEL", 3);
			intent.putExtras(bun);
			startActivityForResult(intent,DATA);
			break;
		case R.id.select_session_layout:
			
			//选择场次
			if (StringUtils.isBlank(chooseDate)) {
				ToastUtils.Toast_default("请选择日期");
			}else if (response==null||response.getCcList()==null||response.getCcList().isEmpty()) {
				chooseSession(chooseDate);
			}else {
				chooseSessionDialog();
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 今天颜色与文字
	 * @param isCanBook
	 */
	private void refreshTodayTextColor(boolean isCanBook) {
		// Bookable days show in blue with the shortened date; others show gray with an unavailable
		// text.
		if (isCanBook) {
			SetViewUtils.setTextColor(getActivity(), select_time_today_tv, R.color.indicator_blue);
			SetViewUtils.setView(select_time_today_tv, "今天\n"+today.substring(5, today.length()));
		} else {
			SetViewUtils.setTextColor(getActivity(), select_time_today_tv, R.color.text_pale_dark_gray);
			SetViewUtils.setView(select_time_today_tv, "今天\n不可订");
		}
	}
	/**
	 * 明天颜色与文字
	 * @param isCanBook
	 */
	private void refreshTomorrowTextColor(boolean isCanBook) {
		if (isCanBook) {
			SetViewUtils.setTextColor(getActivity(), select_time_tomorrow_tv, R.color.indicator_blue);
			SetViewUtils.setView(select_time_tomorrow_tv, "明天\n"+tomorrow.substring(5, today.length()));
		} else {
			SetViewUtils.setTextColor(getActivity(), select_time_tomorrow_tv, R.color.text_pale_dark_gray);
			SetViewUtils.setView(select_time_tomorrow_tv, "明天\n不可订");
		}
	}
	/**
	 * 更多日期颜色与文字
	 * @param date
	 * @param isChoose
	 */
	private void refreshMoreTextColor(String date,boolean isChoose) {
		// The more tile is always blue; when chosen it shows the weekday and the shortened date of
		// the picked day.
		SetViewUtils.setTextColor(getActivity(), select_time_much_more_tv, R.color.indicator_blue);
		if (isChoose) {
			SetViewUtils.setView(select_time_much_more_tv, VeDate.getWeekz(date)+ "\n"+date.substring(5,date.length()));
			refreshDateChoose(select_time_much_more_book_img, select_time_much_more_layout,true);
		} else {
			SetViewUtils.setView(select_time_much_more_tv, "更多\n日期");
			refreshDateChoose(select_time_much_more_book_img, select_time_much_more_layout,false);
		}
	}
	/**
	 * A chosen tile gets the blue frame and a visible check image; an unchosen one gets the gray
	 * frame and the image hidden.
	 */
	private void refreshDateChoose(ImageView imageView,View view,boolean isChoose) {
		if (isChoose) {
			view.setBackgroundResource(R.drawable.ticket_blue_frame);
		} else {
			view.setBackgroundResource(R.drawable.ticket_gray_frame);
		}
		SetViewUtils.setVisible(imageView, isChoose);
	}
	/**
	 * 选择日期
	 * @param today
	 * @param tomorrow
	 * @param much_more
	 */
	private void isChoose(boolean today,boolean tomorrow,boolean much_more) {
		// Callers pass exactly one true flag, so only one of the three tiles appears selected.
		refreshDateChoose(today_can_book_img, select_time_today_layout,today);
		refreshDateChoose(tomorrow_book_img, select_time_tomorrow_layout,tomorrow);
		refreshMoreTextColor(returnDate,much_more);
	}
	public String getChooseDate() {
		return chooseDate;
	}
	/**
	 * Returns false after a toast; the session is required only when isChooseSession is set.
	 */
	public boolean checkInput() {
		if (StringUtils.isBlank(chooseDate)) {
			ToastUtils.Toast_default("请选择日期");
			return false;
		}
		if (isChooseSession&&chooseSession==null) {
			ToastUtils.Toast_default("请选择场次");
			return false;
		}
		return true;
	}
	/**
	 * 场次信息
	 */
	private void chooseSession(String date) {
		// Clears the old list, session and index before the request, so after a new date
		// checkInput fails until a session is picked again.
		request.setLyrq(date);
		response=null;
		setChooseSession(null);
		choosePosition=0;
		new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getScreeningInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String response) {
				Log.d("response", response);
				TicketOrderUseDateFragment.this.response=PraseUtils.parseJson(response, GetScreeningInfoResponse.class);
				// If the request fails or the list is empty, no dialog opens and no message is
				// shown.
				if (TicketOrderUseDateFragment.this.response.isSuccess()) {
					if (TicketOrderUseDateFragment.this.response.getCcList()!=null&&!TicketOrderUseDateFragment.this.response.getCcList().isEmpty()) {
						chooseSessionDialog();
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
				// The response stays null, so the next tap on the session row requests again.
				ToastUtils.Toast_default(msg);
			}
		});
	}
	/**
	 * 场次选择对话框
	 */
	private void chooseSessionDialog() {
		//显示场次信息
		final String[] item=TicketLogic.formatSessionInfo(response.getCcList());
		// The label shows the item at choosePosition as soon as the dialog opens, but
		// chooseSession is set only when an item is tapped. After a new request, for example, item
		// 0 shows while chooseSession is still null.
		SetViewUtils.setView(select_session_tv, item[choosePosition]);
		SetViewUtils.setTextColor(getActivity(), select_session_tv, R.color.text_pale_black);
		final CustomDialog dialog=new CustomDialog(getActivity());
		dialog.setTitle("请选择场次");
		dialog.setType(1);
		dialog.setSingleItems(item,choosePosition, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The index is kept, so reopening the dialog preselects this item.
				choosePosition=position;
				SetViewUtils.setView(select_session_tv, item[position]);
				setChooseSession(response.getCcList().get(position));
				dialog.dismiss();
			}
		});
		dialog.showDialogBottom();
	}
	public ScreeningInfo getChooseSession() {
		return chooseSession;
	}
	public void setChooseSession(ScreeningInfo chooseSession) {
		this.chooseSession = chooseSession;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; any result with data is handled.
		if (data != null) {
			switch (requestCode) {
			case DATA:
				this.returnDate=data.getStringExtra(CHOOSE_DATE);
				String price=data.getStringExtra(CHOOSE_PRICE);
				// getTwoDay against today's date: "0" is treated as today and "1" as tomorrow,
				// which routes those dates through the bookability flags; any other value selects
				// the more tile.
				if ("0".equals(VeDate.getTwoDay(returnDate, VeDate.getStringDateShort().toString()))) {
					if (todayIsCanBook) {
						isChoose(true, false, false);
						chooseDate=today;
					}else {
						// When the picked day is not bookable, chooseDate keeps its earlier value.
						// The price below and the session lookup are skipped.
						ToastUtils.Toast_default("今天不可预订");
						// Skips the price update and the session lookup below.
						break;
					}
				} else if ("1".equals(VeDate.getTwoDay(returnDate, VeDate.getStringDateShort().toString()))) {
					if (tomorrowIsCanBook) {
						isChoose(false, true, false);
						chooseDate=tomorrow;
					}else {
						ToastUtils.Toast_default("明天不可预订");
						break;
					}
				} else {
					isChoose(false, false, true);	
					chooseDate=returnDate;
				}
				// A blank price from the calendar leaves the price shown before.
				if (StringUtils.isNotBlank(price)) {
					//取价格
					((TicketWriteOrderActivity) getActivity()).datenumfragment.refreshViewByPrice(price);
				}
				// A new date always triggers a fresh session lookup when sessions are required.
				if (isChooseSession) {
					chooseSession(chooseDate);
				}
				break;

			default:
				break;
			}
		}
	}
	
	
	
}
