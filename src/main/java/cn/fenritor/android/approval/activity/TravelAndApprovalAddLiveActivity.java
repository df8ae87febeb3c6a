/*
 * Adds a hotel-stay plan to one trip item of a travel approval, or edits or shows an existing one,
 * then hands the updated trip item back to the caller. initWidget reads the intent extras and
 * ApprovalCache through initJumpData, then fills the form and sets the default city. Dates are
 * picked in CalendarActivity, and city and room type come from bottom dialogs. A booking through
 * HotelListActivity fills in the hotel, room and price. ApprovalCache is shared state: its night
 * count holds the room count, and newliveCity holds the chosen city that getData and the hotel
 * search both read. Saving places the plan in the trip item's stay list and returns it with result
 * code 102.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_addlive_layout)
public class TravelAndApprovalAddLiveActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Check-in and check-out dates the user has currently chosen; getData and the hotel search
	 * read these two.
	 */
	String liveDate;
	String leaveDate;
	/**
	 * Bounds passed to the calendar. They come from the trip item, or from the edited plan when
	 * tag is 1.
	 */
	String startDate;
	String endDate;
	/**
	 * Index in zsjh of the plan being edited; it is used only when tag is 1.
	 */
	int position;
	/**
	 * 1 means an existing plan is edited. Any other value, 0 by default, means a new plan is
	 * added.
	 */
	int tag;
	boolean noEdit;
	/**
	 * Unit rate taken from the first rate plan of a booked room; it stays 0 until a booking comes
	 * back.
	 */
	double price;
	@ViewInject(R.id.travelandapproval_addlive_topview)
	TopView topView;
	@ViewInject(R.id.travelandapproval_livecity_arrow_img)
	ImageView livecity_arrow_img;
	@ViewInject(R.id.travelandapproval_leavedate_arrow_img)
	ImageView leavedate_arrow_img;
	@ViewInject(R.id.travelandapproval_livedate_arrow_img)
	ImageView livedate_arrow_img;
	@ViewInject(R.id.travelandapproval_livedate_tv)
	TextView livedate_tv;//入住日期
	@ViewInject(R.id.travelandapproval_livecity_tv)
	TextView livecity_tv;//入住城市
	@ViewInject(R.id.travelandapproval_leavedate_tv)
	TextView leavedate_tv;//离店日期
	@ViewInject(R.id.travelandapproval_live_hotelname_edit)
	ClearEditText hotelname_edit;//酒店名称
	@ViewInject(R.id.travelandapproval_live_rightnow_tv)
	TextView rightnow_tv;//酒店名称按钮
	@ViewInject(R.id.travelandapproval_live_roomtype_edit)
	TextView roomtype_tv;//房间类型
	@ViewInject(R.id.travelandapproval_live_roomtype_arrow_img)
	ImageView roomtype_arrow_img;
	@ViewInject(R.id.travelandapproval_live_budget_edit)
	ClearEditText budget_edit;//费用预算
	@ViewInject(R.id.travelandapproval_live_reason_edit)
	ClearEditText reason_edit;//费用说明
	@ViewInject(R.id.travelandapproval_live_roomnum_edit)
	TextView roomnum_tv;//房间数量
	@ViewInject(R.id.travelandapproval_live_roomnightnum_edit)
	TextView roomnightnum_tv;//间夜数量
	@ViewInject(R.id.travelandapproval_live_save_btn)
	SubmitButton save_btn;//保存按钮
	@ViewInject(R.id.travelandapproval_live_roomnum_layout)
	LinearLayout roomnum_layout;
	@ViewInject(R.id.travelandapproval_live_roomnum_minus)
	ImageView roomnum_minus;//房间数减号
	@ViewInject(R.id.travelandapproval_live_roomnum_plus)
	ImageView roomnum_plus;//房间数加号
	List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
	List<CityContent> citys;
	TravelAndApprovalAddApplyTravelinfos xcdx;
	TravelAndApprovalAddApplyLiveinfos zslist;
	TravelAndApprovalApplyDeatilResponse response;
	private ApprovalCache dataCatch = ApprovalCache.getInstance();
	/**
	 * Read once, when the activity is built. With no applicant contacts the plus button can never
	 * raise the room count above 1.
	 */
	private int maxRoomNum = ApprovalCache.getInstance().getApplyContacts().size();
	/**
	 * Object that getData fills in; in edit mode setData replaces it with the passed plan, so
	 * edits change that same object.
	 */
	TravelAndApprovalAddApplyLiveinfos hoteltravel = new TravelAndApprovalAddApplyLiveinfos();
	/**
	 * Working copy of the trip item's stay plans; saving adds the new plan to it or replaces the
	 * one at position.
	 */
	List<TravelAndApprovalAddApplyLiveinfos> zsjh = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
	@Override
	public void initWidget() {
		topView.setTitle("添加住宿计划");
		// Resets the shared room count to 1; setData may then overwrite it with the edited plan's
		// room count.
		dataCatch.setNightCount(1);
		if(HotelCache.getInstance().getChooseHotelCache()!=null)
		{
			HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();
		}
		initJumpData();
		// In edit mode setData has already replaced startDate and endDate, so the plan's own dates
		// are shown.
		SetViewUtils.setView(livedate_tv,startDate);
		SetViewUtils.setView(leavedate_tv,endDate);
		liveDate = startDate;
		leaveDate = endDate;
		// Relies on initJumpData having built at least one city, which happens when the cached
		// response is present.
		CityContent liveCity = citys.get(0);
		// Looks for the edited plan's city by name. With no match, the departure city stays the
		// default.
		if(1 == tag && zslist != null)
		{
			for(CityContent city : citys)
			{
				if(city.getCityName() != null && city.getCityName().equals(zslist.getXccfd()))
				{
					liveCity = city;
					break;
				}
			}
		}
		SetViewUtils.setView(livecity_tv,liveCity.getCityName());
		// The first city in the list (the departure city) becomes the default stay city; an edited
		// plan keeps its own city. The city dialog later replaces this object with the chosen one.
		ApprovalCache.getInstance().newliveCity = liveCity;
		budget_edit.setOnFocusChangeListenerAndTextWatcher(onFocusChangeListenerAndTextWatcher);
		roomnum_minus.setOnClickListener(this);
		roomnum_plus.setOnClickListener(this);
		livedate_tv.setOnClickListener(this);
		leavedate_tv.setOnClickListener(this);
		livecity_tv.setOnClickListener(this);
		rightnow_tv.setOnClickListener(this);
		roomtype_tv.setOnClickListener(this);
		save_btn.setOnClickListener(this);
	}

	/**
	 * The order matters: the trip item sets the dates and copies its plans first, then in edit
	 * mode setData overrides the dates, and the city list is built last.
	 */
	private void initJumpData() {
		tag = getIntent().getIntExtra("TAG", 0);
		noEdit = getIntent().getBooleanExtra("noEdit", false);
		response = ApprovalCache.getInstance().getResponse();
		xcdx = (TravelAndApprovalAddApplyTravelinfos) getIntent().getSerializableExtra("xcdx");
		cxrjh = ApprovalCache.getInstance().getCxrjh();
		if(xcdx!=null)
		{
			startDate = xcdx.getXcrq();
			endDate = xcdx.getXcrqz();
			if(xcdx.getFydx()!=null&&xcdx.getFydx().getZsxcjh()!=null&&!xcdx.getFydx().getZsxcjh().isEmpty())
			{
				// Copies any stay plans the trip item already has, so a save keeps them and
				// appends to or replaces within them.
				zsjh.addAll(xcdx.getFydx().getZsxcjh());
			}
		}
		if(1 == tag)
		{
			zslist = (TravelAndApprovalAddApplyLiveinfos) getIntent().getSerializableExtra("zslist");
			position = getIntent().getIntExtra("position",0);
			setData();
		}
		citys = new ArrayList<CityContent>();
		// Builds the cities as the departure city followed by every destination. For example, mdd
		// "A,B" with mddid "1,2" gives [cfd, A(1), B(2)]. The id string must split into at least
		// as many parts as the name string.
		if(response != null)
		{
			CityContent cityContent1 = new CityContent();
			cityContent1.setCityCode(response.getCfdid());
			cityContent1.setCityName(response.getCfd());
			citys.add(cityContent1);
			String ddd = response.getMdd();
			String dddid = response.getMddid();
			if(ddd.contains(","))
			{
				String[] dddarr = ddd.split(",");
				String[] dddidarr = dddid.split(",");
				for(int i=0;i<dddarr.length;i++)
				{
					CityContent cityContent2 = new CityContent();
					cityContent2.setCityCode(dddidarr[i]);
				cityContent2.setCityName(dddarr[i]);
					citys.add(cityContent2);
				}
			}
			else
			{
				CityContent cityContent2 = new CityContent();
				cityContent2.setCityCode(dddid);
				cityContent2.setCityName(ddd);
				citys.add(cityContent2);
			}
		}
	}
	/**
	 * Fills the form from the passed plan; it does nothing when no plan was passed.
	 */
	private void setData() {
		if(zslist!=null)
		{
			hoteltravel = zslist;
			startDate = zslist.getCfrq();
			endDate = zslist.getLdrq();
			SetViewUtils.setView(livedate_tv,zslist.getCfrq());//入住日期
			SetViewUtils.setView(leavedate_tv,zslist.getLdrq());//离店日期
			SetViewUtils.setView(livecity_tv,zslist.getXccfd());//入住城市
			SetViewUtils.setView(budget_edit,zslist.getXxfyhj());//费用合计
			SetViewUtils.setView(hotelname_edit,zslist.getJdmc());//酒店名称
			SetViewUtils.setView(roomtype_tv,zslist.getRoommc());//房型名称
			SetViewUtils.setView(roomnum_tv,zslist.getFjs()+"间");//房间数
			// Room nights are rooms times the day count from VeDate.getDays. String.valueOf on a
			// double prints a decimal, so 2 rooms over 3 days shows "6.0间夜".
			double js = Double.parseDouble(zslist.getFjs());
			dataCatch.setNightCount((int) js);
			double ts = VeDate.getDays(zslist.getLdrq(), zslist.getCfrq());
			SetViewUtils.setView(roomnightnum_tv,String.valueOf(js*ts)+"间夜");//间夜数
			SetViewUtils.setView(reason_edit,zslist.getFysm());//费用说明
			// Read-only view: hides the arrows, the room stepper, the save and booking buttons,
			// and disables every input. This only happens when an existing plan was passed.
			if(noEdit)
			{
				SetViewUtils.setVisible(leavedate_arrow_img, false);
				SetViewUtils.setVisible(livedate_arrow_img, false);
				SetViewUtils.setVisible(livecity_arrow_img, false);
				SetViewUtils.setVisible(roomtype_arrow_img, false);
				SetViewUtils.setVisible(roomnum_layout, false);
				SetViewUtils.setVisible(save_btn, false);
				SetViewUtils.setVisible(rightnow_tv, false);
				livedate_tv.setClickable(false);
				livedate_tv.setEnabled(false);
				leavedate_tv.setClickable(false);
				leavedate_tv.setEnabled(false);
				livecity_tv.setClickable(false);
				livecity_tv.setEnabled(false);
				roomtype_tv.setClickable(false);
				roomtype_tv.setEnabled(false);
				budget_edit.setHint("");
				budget_edit.setShowClean(false);
				hotelname_edit.setHint("");
				reason_edit.setHint("");
				budget_edit.setEnabled(false);
				hotelname_edit.setEnabled(false);
				reason_edit.setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// Request codes 101 and 102 are told apart in onActivityResult. Both calendars share the
		// same bounds, with the upper bound derived from endDate by VeDate.getNextDay.
		case R.id.travelandapproval_livedate_tv://选择入住日期
			intent = new Intent(TravelAndApprovalAddLiveActivity.this, CalendarActivity.class);
			intent.putExtra("TITEL_VALUE", "选择入住日期");
			intent.putExtra("minDate", startDate);
			intent.putExtra("maxDate", VeDate.getNextDay(endDate,"2"));
			intent.putExtra("DATE", liveDate);
			intent.putExtra("MODEL", 1);
			startActivityForResult(intent, 101);
			break;
		case R.id.travelandapproval_leavedate_tv:// 选择离店日期
			intent = new Intent(TravelAndApprovalAddLiveActivity.this, CalendarActivity.class);
			intent.putExtra("TITEL_VALUE", "选择离店日期");
			intent.putExtra("minDate", startDate);
			intent.putExtra("maxDate", VeDate.getNextDay(endDate,"2"));
			intent.putExtra("DATE", leaveDate);
			intent.putExtra("MODEL", 1);
			startActivityForResult(intent, 102);
			break;
		case R.id.travelandapproval_livecity_tv:// 选择入住城市
			ShowCityDialog();
			break;
		case R.id.travelandapproval_live_rightnow_tv:// 立即预订
			// Resets the hotel cache, then fills its shared list request with the city code and
			// the chosen dates.
			HotelCache.getInstance().cleanAllData();
			GetHotelListRequest hotelListRequest = HotelCache.getInstance().getHotelListRequest();
			hotelListRequest.setSzcs(ApprovalCache.getInstance().newliveCity.getCityCode());
			hotelListRequest.setRzrq(liveDate);
			hotelListRequest.setLdrq(leaveDate);
			// Turns each traveller into a Contact and puts the list in the static
			// CacheData.Contacts for the hotel flow to read. An empty list is stored when there
			// are no travellers.
			ArrayList<Contact> contacts = new ArrayList<Contact>();
			if(cxrjh!=null&&!cxrjh.isEmpty())
			{
				for(int i=0;i<cxrjh.size();i++)
				{
					TravelAndApprovalAddApplyPeopleinfos applyPeopleinfos = cxrjh.get(i);
					Contact contact = new Contact();
					contact.setEmpId(applyPeopleinfos.getCxrid());
					contact.setName(applyPeopleinfos.getCxrxm());
					contact.setCct(applyPeopleinfos.getCbzxid());
					contact.setCmc(applyPeopleinfos.getCbzxmc());
					contact.setDpm(applyPeopleinfos.getBmmc());
					contacts.add(contact);
				}
			}
			CacheData.Contacts = contacts;
			// MODEL 3 opens the hotel list in booking mode; its result arrives as request 103.
			startActivityForResult(new Intent(TravelAndApprovalAddLiveActivity.this,HotelListActivity.class).putExtra("MODEL", 3), 103);
			break;
		case R.id.travelandapproval_live_roomtype_edit://选择房型
			showRoomDialog();
			break;
		case R.id.travelandapproval_live_roomnum_minus:// 点击数量减
			// Keeps the room count at 1 or more; at 1 a tap does nothing.
			int roomnumber2 = dataCatch.getNightCount();
			if(roomnumber2 > 1){
				 roomnumber2 -- ;
				 dataCatch.setNightCount(roomnumber2);
				 refreshLiveNights();
			}
			break;
		case R.id.travelandapproval_live_roomnum_plus:// 点击数量加
			int roomnumber = dataCatch.getNightCount();
			// Keeps the room count at maxRoomNum or less.
			if(roomnumber < maxRoomNum){
				roomnumber ++ ;
				 dataCatch.setNightCount(roomnumber);
				 refreshLiveNights();
			 }
			break;
		case R.id.travelandapproval_live_save_btn://保存
			// A budget is the only field required. Without one, a toast is shown and the screen
			// stays open.
			if(!TextUtils.isEmpty(budget_edit.getTextTrim().toString()))
			{
				Intent intent_save = new Intent();
				if(1 == tag)
				{
					zsjh.set(position, getData());
				}else{
					zsjh.add(getData());
				}
				// Needs xcdx from the intent. Its cost object is created when missing so the stay
				// list has somewhere to go.
				if(xcdx.getFydx()!=null)
				{
					xcdx.getFydx().setZsxcjh(zsjh);
				}else
				{
					TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
					fydx.setZsxcjh(zsjh);
					xcdx.setFydx(fydx);
				}
				intent_save.putExtra("xcdx", xcdx);
				// Result code 102 tells the caller that xcdx carries the saved stay list.
				setResult(102, intent_save);
				finish();
			}else{
				ToastUtils.Toast_default("请填写费用预算");
			}
			break;
		default:
			break;
		}
	}
	//费用金额一个判断
	ClearEditText.OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher=new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}
		@Override
		public void afterTextChanged(Editable s) {
			// Only warns when more than 10 characters are entered. It neither blocks nor trims the
			// input.
			if(s.toString().length()>10){
				ToastUtils.Toast_default("输入的金额过大！");
			}
		}
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
		}
	};
	/**
	 * Copies the current form state, the shared city and the traveller strings from ApprovalCache
	 * into hoteltravel, with fixed category and operation codes. It returns that same field object
	 * every time.
	 */
	public TravelAndApprovalAddApplyLiveinfos getData()
	{
		hoteltravel.setXccfd(ApprovalCache.getInstance().newliveCity.getCityName());
		hoteltravel.setXccfdszm(ApprovalCache.getInstance().newliveCity.getCityCode());
		hoteltravel.setFjs(String.valueOf(dataCatch.getNightCount()));
		hoteltravel.setJdmc(hotelname_edit.getTextTrim());
		hoteltravel.setRoommc(roomtype_tv.getText().toString());
		hoteltravel.setCfrq(liveDate);
		hoteltravel.setLdrq(leaveDate);
		hoteltravel.setXxfyhj(budget_edit.getTextTrim());
		//出差人姓名赋值
		hoteltravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
		hoteltravel.setCxrid(ApprovalCache.getInstance().cxridStr);
		hoteltravel.setFylb("31201160402");
		hoteltravel.setFysm(reason_edit.getTextTrim());
		hoteltravel.setCzlx("1");
		return hoteltravel;
	}
	/**
	 * 选择房型；
	 */
	private void showRoomDialog()
	{
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("选择房型");
		// Fixed room-type choices; the first one is pre-selected, and a choice sets only the shown
		// text.
		final String[] items={"不限","标准间","大床房","豪华套间"};
		dialog.setType(1);
		dialog.setDialogHeight(2,3);
		dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						roomtype_tv.setText(items[position]);
						dialog.dismiss();
					}
				});
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
	/**
	 * Recomputes rooms times days from the current dates. The day count is cut to an int, so 2
	 * rooms over 3 days gives 6.
	 */
	private void refreshLiveNights() {
		int roomnumber = dataCatch.getNightCount();
		SetViewUtils.setView(roomnum_tv, roomnumber + "间");
		int day1 = (int) VeDate.getDays(leaveDate, liveDate);
		int day = roomnumber * day1;
		SetViewUtils.setView(roomnightnum_tv, String.valueOf(day) + "间夜");
		// With a booked rate, the budget becomes rate times room nights. For example, 300 × 6
		// gives "1800.0".
		if(price > 0 && !TextUtils.isEmpty(budget_edit.getTextTrim())){
			// price is set only from a booking rate plan. Until a hotel is booked it is 0, so the
			// budget is left as entered.
			double allprice = price * day;
		SetViewUtils.setView(budget_edit, String.valueOf(allprice));
		}
		// Updates the stepper icons to match the new count.
		refreshNightImg(roomnumber);
	}
	/**
	 * 间数增减按钮变化
	 * 
	 * @param roomnumber
	 */
	private void refreshNightImg(int roomnumber) {
		// The minus icon changes at the lower bound of 1, and the plus icon at maxRoomNum.
		if (roomnumber <= 1) {
			roomnum_minus.setImageResource(R.mipmap.icon_reduction);
		} else {
			roomnum_minus.setImageResource(R.mipmap.icon_reduction_2);
		}
		if (roomnumber >= maxRoomNum) {
			roomnum_plus.setImageResource(R.mipmap.icon_add_2);
		} else {
			roomnum_plus.setImageResource(R.mipmap.icon_add);
		}
	}
	/**
	 * 选择入住城市：
	 */
	private void ShowCityDialog() {
		final CustomDialog dialog = new CustomDialog(this);
		dialog.setTitle("选择入住城市");
		dialog.setType(1);
		// Names are copied into the array in list order, so the tapped position picks the same
		// index in citys.
		final String[] items = new String[citys.size()];
		final String[] iditems = new String[citys.size()];
		for(int i = 0;i<citys.size();i++){
			items[i] = citys.get(i).getCityName();
			iditems[i] = citys.get(i).getCityCode();
		}
		dialog.setSingleItems(items, 0, true, new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						livecity_tv.setText(items[position]);
						// The chosen city becomes the shared newliveCity object.
						// getData and the hotel search read it from there.
						ApprovalCache.getInstance().newliveCity = citys.get(position);
						dialog.dismiss();
					}
				});
		dialog.setDialogHeight(2, 3);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 101://入住日期
			// A null data intent means the calendar was closed without a choice, so the date is
			// kept.
			if (null != data) {
				liveDate = data.getStringExtra("CHOOSE_DATE");
				livedate_tv.setText(liveDate);
				refreshLiveNights();
			}
			break;
		case 102://离店日期
			if (null != data) {
				leaveDate = data.getStringExtra("CHOOSE_DATE");
				leavedate_tv.setText(leaveDate);
				refreshLiveNights();
			}
			break;
		case 103:// 酒店预订
			// Only acts when a hotel was chosen. Only the first chosen room and its first rate
			// plan are used.
			Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
			if (hotel != null) {
				hoteltravel.setJdbh(hotel.getJddh());
				rightnow_tv.setText("重新查询");
				hoteltravel.setJdbh(hotel.getJddh());
				ArrayList<HotelRoom> rooms = hotel.getChooseRms();
				if (rooms != null && !rooms.isEmpty()) {
					hotelname_edit.setText(hotel.getJdzwmc());
					HotelRoom room = rooms.get(0);
					if (room != null) {
						hoteltravel.setRoomid(room.getFxid());
						roomtype_tv.setText(room.getFxmc());

						ArrayList<RoomRatePlan> plens = room.getChoosedRp();
						if (plens != null && !plens.isEmpty()) {
							RoomRatePlan plan = plens.get(0);
							// The unit rate is shown first. The refreshLiveNights call below then
							// replaces it with the rate times room nights, because the budget is
							// no longer empty.
							price = plan.getSrxsj();
							SetViewUtils.setView(budget_edit, FormatUtils.formatPrice(plan.getSrxsj()));
						}
					}
				}
				// Refreshes the room nights and the budget even when no room came back.
				refreshLiveNights();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		if (noEdit) {
			super.onBackPressed();
		} else {
			// zsjh also holds plans copied from the trip item, so the confirmation appears
			// whenever the trip already had stay plans. Otherwise the trip item goes back
			// unchanged with result code 100 and noEdit set.
			if (null == zsjh ||zsjh.isEmpty()) {
				Intent intent = new Intent();
				intent.putExtra("xcdx", xcdx);
				intent.putExtra("noEdit", true);
				setResult(100, intent);
				finish();
			}else{
				final CustomDialog dialog = new CustomDialog(TravelAndApprovalAddLiveActivity.this);
				dialog.setTitle("提示");
				dialog.setMessage("您的信息尚未保存，确定离开吗？");
				dialog.setRightButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.setLeftButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Confirming closes the screen without setting a result.
						finish();
					}
				});
				dialog.setCanceledOnTouchOutside(true);
				dialog.showDialog();
			}
		}
	}

}
