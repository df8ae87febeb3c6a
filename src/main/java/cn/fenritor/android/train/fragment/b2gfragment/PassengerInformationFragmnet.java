/*
 * Renders a vertical list of train passenger rows inside the addPassenger container, one row per
 * passenger, using one of four data modes chosen by the integer type. onCreateView reads the
 * mode's list from the fragment arguments and then calls refreshValue. refreshValue clears the
 * container and inflates a row layout for each passenger. In mode 3 it may first call
 * getTravelStandar, which sends the passengers' clkid values to TrainLogic. The reply sets each
 * TrainPassengerInfo's violation fields and the shared CacheTrainB2GData violate flag, then the
 * list is redrawn. formatPassenger later turns the same tpgs list, with those fields, into
 * TrainApplyEndorsePassenger objects.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderd;
import cn.fenritor.android.train.entity.b2bentity.ChangePassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.ReturnPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainApplyEndorsePassenger;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.b2gresponse.AgainStanderdTrainTicketResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Each setter, and the network callback, redraws the whole list through refreshValue, so the
 * container always mirrors the current list for the active mode.
 */
public class PassengerInformationFragmnet extends BaseFragment{

	/**
	 * Row container. It is assigned in onCreateView, so refreshValue and every setter need the
	 * view to exist before they run.
	 */
	private LinearLayout addPassenger;
	/**
	 * Mode selector: 0 and 3 use tpgs, 1 uses rinfs and 2 uses changfs. Any other value leaves the
	 * container empty.
	 */
	private int type;
	/**
	 * Passenger list for modes 0 and 3. In mode 3 its items are changed in place by
	 * getTravelStandar and read back by formatPassenger.
	 */
	private List<TrainPassengerInfo> tpgs;
	private ArrayList<ChangePassengerInfo> changfs;
	private List<ReturnPassengerInfo> rinfs;
	/**
	 * Holds the gkfs value from the last standards reply that listed violations. It is read
	 * through getGkfs.
	 */
	String gkfs;
	/**
	 * Sets the mode directly. After the system recreates the fragment, the value comes back
	 * through onCreate instead.
	 */
	public PassengerInformationFragmnet(int type){
		super();
		this.type = type;
	}

	/**
	 * Leaves type at 0 until onCreate restores a saved value.
	 */
	public PassengerInformationFragmnet(){
		super();
	}

	/**
	 * Restores the mode after recreation. It checks for the key first so that a fresh instance
	 * keeps the constructor's value.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null&&savedInstanceState.containsKey("PassengerInformationFragmnet.type")){
			type = savedInstanceState.getInt("PassengerInformationFragmnet.type");
		}
	}

	/**
	 * Saves the mode under the same key that onCreate reads.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("PassengerInformationFragmnet.type", type);
	}
	
	
	/**
	 * Inflates the container and loads the mode's list from the arguments. Without arguments
	 * nothing is loaded or drawn, and the container stays empty.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View viem =inflater.inflate(R.layout.act_passenger_info_fragmet, container,false);
		addPassenger = (LinearLayout) viem.findViewById(R.id.addPassenger);
		if(getArguments()!=null){
			// Each mode reads its own argument key. Mode 3 shares key and type with mode 0 but
			// uses a different row layout.
			if(1==type){
				rinfs = (List<ReturnPassengerInfo>) getArguments().getSerializable("ReturnPassengerInfo");
			}else if(2==type){
				changfs = (ArrayList<ChangePassengerInfo>) getArguments().getSerializable("ChangePassengerInfo");
			}else if(type==0||3 == type){
				tpgs = (List<TrainPassengerInfo>) getArguments().getSerializable("TrainPassengerInfo");
			}
			// Mode 3 only checks standards when the cached order's clxx has cllx equal to "1". In
			// every other case the passengers' violation flags stay as they arrived.
			if(3==type){
				TrainOrder order = CacheTrainB2GData.getInstance().getTrainOrder();
				if(order!=null&& order.getClxx()!=null && StringUtils.isNotBlank(order.getClxx().getCllx())&&"1".equals(order.getClxx().getCllx())){
					// select indexes the cached seat list of the cached TrainCcdx. The same index
					// is used again when mode 3 rows show the new seat and price.
					int select = CacheTrainB2GData.getInstance().getSelect_int();
					TrainCcdx ccdx = CacheTrainB2GData.getInstance().getTrainCcdx();
					// Without a seat list there is nothing to check, so the flags are left alone.
					if(ccdx==null||ccdx.getZwjh()==null||ccdx.getZwjh().isEmpty()){
					}else{
						TrainZwdx zwdx = CacheTrainB2GData.getInstance().getTrainCcdx().getZwjh().get(select);
						// When the selected seat's name matches the fixed literal, or the entry is
						// null, no request is made. The violate flag and every passenger's flag
						// are cleared at once. Any other seat triggers the asynchronous check,
						// which redraws later.
						if(zwdx!=null&&!"无座".equals(zwdx.getZwmc())){
							// 调取接口
							getTravelStandar();
						}else{
							//删除违背信息
							CacheTrainB2GData.getInstance().setViolate(false);
							for (TrainPassengerInfo trainPassengerInfo : tpgs) {
								trainPassengerInfo.setContactIsWeibei(false);
							}
						}
					}
					
				}
			}
			// Draws immediately with the current flags. If a standards request is pending, its
			// callback calls refreshValue again once the flags are updated.
			refreshValue();
		}
		return viem;
	}
	/**
	 * Removes the old rows first so that repeated calls replace the list instead of adding to it.
	 * Every mode then numbers rows from 1 and hides the separator on the last row. For example,
	 * with three passengers the rows read 1, 2 and 3, and only row 3 has no separator.
	 */
	public void refreshValue() {
		addPassenger.removeAllViews();
		View frviem = null;
		switch(type){
		case 0:
			if(tpgs!=null&& !tpgs.isEmpty()){
				for(int i=0 ;i<tpgs.size();i++){
					TrainPassengerInfo tpg = tpgs.get(i);
					 frviem = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info, null);
					TextView tv_pass_inof_number = (TextView) frviem.findViewById(R.id.tv_pass_inof_number);
					TextView tv_pass_inof_name = (TextView) frviem.findViewById(R.id.tv_pass_inof_name);
					TextView tv_pass_inof_tiack = (TextView) frviem.findViewById(R.id.tv_pass_inof_tiack);
					TextView tv_pass_inof_idcare = (TextView) frviem.findViewById(R.id.tv_pass_inof_idcare);
					TextView tv_pass_state = (TextView) frviem.findViewById(R.id.tv_pass_state);
					TextView tv_pass_info = (TextView) frviem.findViewById(R.id.tv_pass_info);
					ImageView tv_train_split_line=(ImageView) frviem.findViewById(R.id.tv_train_split_line);
					TextView tv_train_violate = (TextView) frviem.findViewById(R.id.tv_train_violate);
					TextView tv_pass_inof_cent_tv = (TextView) frviem.findViewById(R.id.tv_pass_inof_cent_tv);
					if(i==tpgs.size()-1){
						SetViewUtils.setVisible(tv_train_split_line, false);
					}else{
						SetViewUtils.setVisible(tv_train_split_line, true);
					}
					SetViewUtils.setView(tv_pass_inof_number, (i+1)+"");
					SetViewUtils.setView(tv_pass_inof_name, tpg.getCkmc());
					if(StringUtils.isNotBlank(tpg.getCplx()))
						SetViewUtils.setView(tv_pass_inof_tiack,"("+ tpg.getCplx()+")");
					// Status precedence: sfyt values "1" and "2" beat sfyg, and "1" is checked
					// before "2" within each. A passenger with sfyt "2" and sfyg "1" therefore
					// shows the sfyt "2" label, and the view is hidden when neither field matches.
					if("1".equals(tpg.getSfyt())){
						SetViewUtils.setView(tv_pass_state,"已退票");
					}else if("2".equals(tpg.getSfyt())){
						SetViewUtils.setView(tv_pass_state,"退票中");
					}else if("1".equals(tpg.getSfyg())){
						SetViewUtils.setView(tv_pass_state,"已改签");
					}else if("2".equals(tpg.getSfyg())){
						SetViewUtils.setView(tv_pass_state,"改签中");
					}else{
						SetViewUtils.setVisible(tv_pass_state, false);
					}
					// The ID line reads zjlx + ":" + formatIDjiamiShow(zjhm). It is left empty
					// when zjlx is blank, even if zjhm is present.
					SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(tpg.getZjlx())?tpg.getZjlx()
							+":"+CommonlyLogic.formatIDjiamiShow(tpg.getZjhm()):"");
					// Seat text joins zwmc and zwbh with two spaces, for example zwmc "A" and zwbh
					// "5" give "A  5". A blank zwmc falls back to zwbh alone, or to empty text.
					if(StringUtils.isNotBlank(tpg.getZwmc())){
						SetViewUtils.setView(tv_pass_info,StringUtils.isNotBlank(tpg.getZwbh())?tpg.getZwmc()+"  "+tpg.getZwbh():tpg.getZwmc());
					}else {
						SetViewUtils.setView(tv_pass_info,StringUtils.isNotBlank(tpg.getZwbh())?tpg.getZwbh():"");
					}
					// The cost center line appears only when cbzxmc is not blank. The same rule is
					// used in every mode.
					if(StringUtils.isNotBlank(tpg.getCbzxmc())){
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
						SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+tpg.getCbzxmc());
					}else{
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
					}
					//显示违背政策
					if("1".equals(tpg.getSfwb())){// 是否违背政策
						SetViewUtils.setVisible(tv_train_violate, true);
						SetViewUtils.setView(tv_train_violate, "违背:"+tpg.getWbsxsm());
					}else{
						SetViewUtils.setVisible(tv_train_violate, false);
					}
					addPassenger.addView(frviem);
				}			
			}
			break;
		// Return rows use the shared row layout but have no status or violation line.
		case 1:
			if(rinfs!=null&&!rinfs.isEmpty()){
				for(int i=0;i<rinfs.size();i++){
					ReturnPassengerInfo rinf = rinfs.get(i);
					 frviem = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_info, null);
					TextView tv_pass_inof_number = (TextView) frviem.findViewById(R.id.tv_pass_inof_number);
					TextView tv_pass_inof_name = (TextView) frviem.findViewById(R.id.tv_pass_inof_name);
					TextView tv_pass_inof_tiack = (TextView) frviem.findViewById(R.id.tv_pass_inof_tiack);
					TextView tv_pass_inof_idcare = (TextView) frviem.findViewById(R.id.tv_pass_inof_idcare);
					ImageView tv_train_split_line=(ImageView) frviem.findViewById(R.id.tv_train_split_line);
					TextView tv_pass_info = (TextView) frviem.findViewById(R.id.tv_pass_info);
					TextView tv_pass_inof_cent_tv = (TextView) frviem.findViewById(R.id.tv_pass_inof_cent_tv);
					if(i==rinfs.size()-1){
						SetViewUtils.setVisible(tv_train_split_line, false);
					}else{
						SetViewUtils.setVisible(tv_train_split_line, true);
					}
					SetViewUtils.setView(tv_pass_inof_number, (i+1)+"");
					SetViewUtils.setView(tv_pass_inof_name, rinf.getCkmc());
					if(StringUtils.isNotBlank(rinf.getCplx()))
						SetViewUtils.setView(tv_pass_inof_tiack,"("+ rinf.getCplx()+")");
					if(StringUtils.isNotBlank(rinf.getZwmc())){
						SetViewUtils.setView(tv_pass_info,StringUtils.isNotBlank(rinf.getZwbh())?rinf.getZwmc()+"  "+rinf.getZwbh():rinf.getZwmc());
					}else {
						SetViewUtils.setView(tv_pass_info,StringUtils.isNotBlank(rinf.getZwbh())?rinf.getZwbh():"");
					}
					if(StringUtils.isNotBlank(rinf.getCbzxmc())){
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
						SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+rinf.getCbzxmc());
					}else{
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
					}
					SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(rinf.getZjlx())?rinf.getZjlx()
							+":"+CommonlyLogic.formatIDjiamiShow(rinf.getZjhm()):"");
					addPassenger.addView(frviem);
				}
			}
			break;
		// Change rows use a separate layout with ids prefixed cg, but they keep the unprefixed
		// tv_train_violate and tv_pass_inof_cent_tv ids.
		case 2:
			if(changfs!=null&&!changfs.isEmpty()){
				for(int i=0;i<changfs.size();i++){
					ChangePassengerInfo chang = changfs.get(i);
					 frviem = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_passenger_changs_info, null);
					TextView tv_pass_inof_number = (TextView) frviem.findViewById(R.id.cgtv_pass_inof_number);
					TextView tv_pass_inof_name = (TextView) frviem.findViewById(R.id.cgtv_pass_inof_name);
					TextView tv_pass_inof_tiack = (TextView) frviem.findViewById(R.id.cgtv_pass_inof_tiack);
					TextView tv_pass_inof_idcare = (TextView) frviem.findViewById(R.id.cgtv_pass_inof_idcare);
					TextView cgtv_pass_info_tick = (TextView) frviem.findViewById(R.id.cgtv_pass_info_tick);
					ImageView tv_train_split_line=(ImageView) frviem.findViewById(R.id.cgtv_pass_info_split_line);
					TextView cgtv_pass_info_new_tick = (TextView) frviem.findViewById(R.id.cgtv_pass_info_new_tick);
					TextView tv_train_violate = (TextView) frviem.findViewById(R.id.tv_train_violate);
					TextView tv_pass_inof_cent_tv = (TextView) frviem.findViewById(R.id.tv_pass_inof_cent_tv);
					if(i==changfs.size()-1){
						SetViewUtils.setVisible(tv_train_split_line, false);
					}else{
						SetViewUtils.setVisible(tv_train_split_line, true);
					}
					// Old and new seats use the same two-space join on their y and x prefixed
					// fields. Unlike the other modes, a blank name is not replaced with the number
					// alone here.
					SetViewUtils.setView(cgtv_pass_info_new_tick, StringUtils.isNotBlank(chang.getXzwbh())?chang.getXzwmc()+"  "+chang.getXzwbh():chang.getXzwmc());
					SetViewUtils.setView(cgtv_pass_info_tick, StringUtils.isNotBlank(chang.getYzwbh())?chang.getYzwmc()+"  "+chang.getYzwbh():chang.getYzwmc());	
					SetViewUtils.setView(tv_pass_inof_number, (i+1)+"");
					SetViewUtils.setView(tv_pass_inof_name, chang.getCkmc());
					if(StringUtils.isNotBlank(chang.getXcplx()))
						SetViewUtils.setView(tv_pass_inof_tiack,"("+ chang.getXcplx()+")");
					SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(chang.getZjlx())?chang.getZjlx()
							+":"+CommonlyLogic.formatIDjiamiShow(chang.getZjhm()):"");
					if(StringUtils.isNotBlank(chang.getCbzxmc())){
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
						SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+chang.getCbzxmc());
					}else{
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
					}
					if("1".equals(chang.getSfwb())){// 是否违背政策
						SetViewUtils.setVisible(tv_train_violate, true);
						SetViewUtils.setView(tv_train_violate, "违背:"+chang.getWbsxsm());
					}else{
						SetViewUtils.setVisible(tv_train_violate, false);
					}
					addPassenger.addView(frviem);
				}
			}
			break;
		// Mode 3 shows the old seat and drpj price next to the currently selected seat from the
		// cache, so each row shows the seat change and both prices.
		case 3:
			if(tpgs!=null&&!tpgs.isEmpty()){
				for(int i =0;i<tpgs.size();i++){
					TrainPassengerInfo info = tpgs.get(i);
					 frviem = LayoutInflater.from(getActivity()).inflate(R.layout.frg_train_check_passenger_info, null);
					TextView tv_pass_inof_number = (TextView) frviem.findViewById(R.id.tv_pass_inof_number);
					TextView tv_pass_inof_name = (TextView) frviem.findViewById(R.id.tv_pass_inof_name);
					TextView tv_pass_inof_tiack = (TextView) frviem.findViewById(R.id.tv_pass_inof_tiack);
					TextView tv_pass_inof_idcare = (TextView) frviem.findViewById(R.id.tv_pass_inof_idcare);
					ImageView tv_train_split_line=(ImageView) frviem.findViewById(R.id.tv_pass_inof_split_line);
					TextView tv_train_violate = (TextView) frviem.findViewById(R.id.tv_train_violate);
					TextView tv_pass_info_old_price_tv = (TextView)frviem.findViewById(R.id.tv_pass_info_old_price_tv);
					TextView tv_pass_info_new_price_tv = (TextView)frviem.findViewById(R.id.tv_pass_info_new_price_tv);
					TextView tv_pass_info_seat_name_tv = (TextView)frviem.findViewById(R.id.tv_pass_info_seat_name_tv);
					TextView tv_pass_info = (TextView) frviem.findViewById(R.id.tv_pass_info);
					TextView tv_pass_inof_cent_tv = (TextView) frviem.findViewById(R.id.tv_pass_inof_cent_tv);
					if(i==tpgs.size()-1){
						SetViewUtils.setVisible(tv_train_split_line, false);
					}else{
						SetViewUtils.setVisible(tv_train_split_line, true);
					}
					SetViewUtils.setView(tv_pass_inof_number, (i+1)+"");
					SetViewUtils.setView(tv_pass_inof_name, info.getCkmc());
					if(StringUtils.isNotBlank(info.getCplx())){
						SetViewUtils.setView(tv_pass_inof_tiack,"("+info.getCplx()+")");
					}
					// This flag is set by getTravelStandar or cleared in onCreateView. The text
					// comes from wbsxmc, which the same callback fills.
					if(info.isContactIsWeibei()){
						SetViewUtils.setVisible(tv_train_violate, true);
						SetViewUtils.setView(tv_train_violate, "违背:"+info.getWbsxmc());
					}else{
						SetViewUtils.setVisible(tv_train_violate, false);
					}
					SetViewUtils.setView(tv_pass_inof_idcare, StringUtils.isNotBlank(info.getZjlx())?
							info.getZjlx()+":"+CommonlyLogic.formatIDjiamiShow(info.getZjhm()):"");
					// The seat list is reordered through SeatBackList before it is indexed with
					// select. The new seat name and price are written only when that entry's zwmc
					// is not blank.
					int select = CacheTrainB2GData.getInstance().getSelect_int();
					TrainCcdx ccdx = CacheTrainB2GData.getInstance().getTrainCcdx();
					if(ccdx!=null&&ccdx.getZwjh()!=null&&!ccdx.getZwjh().isEmpty()){
						List<TrainZwdx> zwdxs = new TrainAssembleListData().SeatBackList(ccdx.getZwjh());
						  if(StringUtils.isNotBlank(zwdxs.get(select).getZwmc())){
							  SetViewUtils.setView(tv_pass_info_seat_name_tv, zwdxs.get(select).getZwmc());
							  SetViewUtils.setView(tv_pass_info_new_price_tv, "¥"+zwdxs.get(select).getCpjg());
						 }
					}
					if(StringUtils.isNotBlank(info.getCbzxmc())){
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, true);
						SetViewUtils.setView(tv_pass_inof_cent_tv,"成本中心:"+info.getCbzxmc());
					}else{
						SetViewUtils.setVisible(tv_pass_inof_cent_tv, false);
					}
					// The old seat shows zwmc alone, without the zwbh suffix used in modes 0 and
					// 1.
					SetViewUtils.setView(tv_pass_info, info.getZwmc());
					SetViewUtils.setView(tv_pass_info_old_price_tv,"¥"+info.getDrpj());
					addPassenger.addView(frviem);

				}
			}
			break;
		}
	}
	/**
	 * Asks TrainLogic to check the mode 3 passengers against travel standards. The reply is mapped
	 * back to tpgs by matching clkid to cxrid, and the list is then redrawn.
	 */
	private void getTravelStandar(){
		// 获取储存的乘机人员的id
		ArrayList<Contact> cons = getChoose(tpgs);
		// The response handler runs later, so tpgs may be read after onCreateView has returned. It
		// is the same list object that formatPassenger later reads.
		TrainLogic.requestNet(getActivity(), cons,"2",new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String xmlData) {
				AgainStanderdTrainTicketResponse response = PraseUtils.parseJson(xmlData,AgainStanderdTrainTicketResponse.class);
				// An empty or missing wbxxjh counts as "no violations". gkfs is stored only when
				// violations are present.
				if (response.getWbxxjh()!=null&&!response.getWbxxjh().isEmpty()) {
					setGkfs(response.getGkfs());
					CacheTrainB2GData.getInstance().setViolate(true);
					// Each passenger ends flagged only if some entry's cxrid equals its clkid.
					// Non-matching entries clear the flag, and the first match sets it and breaks.
					// For example, with entries [B, A], passenger A is cleared by B and then set
					// by A.
					for (TrainPassengerInfo tp : tpgs) {
						for (AgainStanderd wbinfo : response.getWbxxjh()) {
							if(StringUtils.isNotBlank(tp.getClkid())&&tp.getClkid().equals(wbinfo.getCxrid())){
								tp.setContactIsWeibei(true);
								tp.setWbsx(wbinfo.getWbsxdh());
								tp.setWbsxmc(wbinfo.getWbsxsm());
								break;
							}else{
								tp.setContactIsWeibei(false);
							}
						}
					}
				} else {
					// Clears the cached violate flag and every passenger's flag, so stale flags
					// from an earlier reply do not survive.
					CacheTrainB2GData.getInstance().setViolate(false);
					for (TrainPassengerInfo tp : tpgs) {
						tp.setContactIsWeibei(false);
					}
				}
				// Redraws so that mode 3 rows pick up the new contactIsWeibei and wbsxmc values.
				refreshValue();
				return null;
			}
			
			// On failure, flags, cache and rows keep whatever state they had before the request.
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	/**
	 * Builds one Contact per passenger, in list order, with only empId set from clkid.
	 */
	private ArrayList<Contact> getChoose(List<TrainPassengerInfo> trainPassengerInfos){
		ArrayList<Contact> cons = new ArrayList<Contact>();
		for (TrainPassengerInfo trainPassengerInfo : trainPassengerInfos) {
			Contact con = new Contact();
			con.setEmpId(trainPassengerInfo.getClkid());
			cons.add(con);
		}
		return cons;
	}
	/**
	 * 格式化申请签转乘车人
	 * **/
	public ArrayList<TrainApplyEndorsePassenger> formatPassenger(){
		// Copies clkid and cpbh into each entry in tpgs order. The violation code and text are
		// added only for passengers flagged by getTravelStandar, so tpgs must already be set.
		ArrayList<TrainApplyEndorsePassenger> applyPassengers = new ArrayList<TrainApplyEndorsePassenger>();
		for(int i=0;i<tpgs.size();i++){
			TrainApplyEndorsePassenger applyPassenger= new TrainApplyEndorsePassenger();
			applyPassenger.setCkid(tpgs.get(i).getClkid());
			applyPassenger.setPh(tpgs.get(i).getCpbh());
			if(tpgs.get(i).isContactIsWeibei()){
				applyPassenger.setWbsxdh(tpgs.get(i).getWbsx());
				applyPassenger.setWbsxsm(tpgs.get(i).getWbsxmc());
			}
			applyPassengers.add(applyPassenger);
		}
		return applyPassengers;
	}
	/**
	 * These setters replace the list and redraw at once, so they rely on addPassenger already
	 * existing.
	 */
	public void setTpgs(List<TrainPassengerInfo> tpgs) {
		this.tpgs = tpgs;
		refreshValue();
	}
	public void setRinfs(List<ReturnPassengerInfo> rinfs){
		this.rinfs = rinfs;
		refreshValue();
	}
	public void setChangfs(ArrayList<ChangePassengerInfo> changfs){
		this.changfs= changfs;
		refreshValue();
	}
	
	/**
	 * Stored by the standards callback when violations are returned. It stays null until then.
	 */
	public void setGkfs(String gkfs){
		this.gkfs=gkfs;
	}
	public String getGkfs(){
		return gkfs;
	}
}
