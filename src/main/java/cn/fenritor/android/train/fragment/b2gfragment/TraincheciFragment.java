/*
 * Shows a train trip card inside a fragment, picking one of five display modes from an integer
 * type. The type comes from the constructor and survives recreation through the saved-state
 * bundle. onCreateView inflates the layout and binds the widgets. initView then sets which
 * sections are visible for the mode, and initData reads the matching Serializable argument and
 * calls refreshValue to fill in train number, date, stations, times, running time and day offset.
 * Modes 1 and 4 read a TrainOrder, mode 2 a SearchTrainReturnTicketDetailResponse, and modes 3 and
 * 5 a SearchTrainGqDetailResponse that fills both the original-train and the new-train widgets.
 * The setView overloads let the host swap in new data after the view exists, and both
 * purchase-notice texts open the same popup through TrainLogic.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 * The mode is held in type, and values 1 through 5 pick both section visibility in initView and
 * the data source in refreshValue. Any other value shows the bare layout with no data filled in.
 * That includes the 0 left by the no-argument constructor when there is no saved state.
 */
public class TraincheciFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Root of the inflated layout; every findViewById in initView goes through it, so initView can
	 * only run after inflation.
	 */
	private View view;
	TrainOrder trainOrder;
	/**
	 * Set by the one-argument constructor, restored in onCreateView and written out in
	 * onSaveInstanceState.
	 */
	private int type;
	SearchTrainReturnTicketDetailResponse returnDetails;
	private TextView tv_train_data,tv_trainName,tv_fromcity,tv_tocity,tv_act_time,tv_to_time,tv_consume,tv_time_limit,tv_stop_information,tv_common_tip,tv_checi_wenan;
	private TextView goupiaoxuzi,old_goupiaoxuzhi;
	private RelativeLayout titlebar;
	private RelativeLayout rl_write_oredr;
	public TraincheciFragment(int type) {
		super();
		this.type = type;
	}
	/**
	 * Used when the system recreates the fragment; type stays 0 here and is recovered only from
	 * the saved bundle in onCreateView.
	 */
	public TraincheciFragment() {
		super();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key "type" must match the one read back in onCreateView.
		outState.putInt("type", type);
	}
	private ImageView trin_icon;
	/**原车次（改签前）的控件*/
	private RelativeLayout rl_old_train;
	private TextView old_tv_trainName,old_tv_train_data,old_tv_time_limit,old_tv_fromcity,old_tv_tocity,old_tv_act_time,old_tv_to_time,old_tv_consume;
	private LinearLayout  ll_old_visible;
	private SearchTrainGqDetailResponse chengs_response;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// The current value is the fallback if the bundle lacks the key.
			type = savedInstanceState.getInt("type", type);
		}
		view = inflater.inflate(R.layout.tarin_common_view, container,false);
		// Order matters here. initView binds the widgets that the listeners and refreshValue use,
		// and initData must come last because it ends by drawing into those widgets.
		initView();
		goupiaoxuzi.setOnClickListener(this);
		old_goupiaoxuzhi.setOnClickListener(this);
		initData();
		return view;
	}
	@SuppressLint("NewApi")
	public void refreshValue() {
		switch (type) {
		case 1:
			if (trainOrder!=null) {
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_trainName, trainOrder.getCcxx().getCch());
				// substring(0, 10) keeps the first ten characters of the departure date before
				// formatting. A shorter or null string throws here and aborts the rest of the
				// case.
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_train_data,cn.fenritor.android.commonly.utils.VeDate.getHotelDate(trainOrder.getCcxx().getCfrq().substring(0, 10),true));
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_fromcity, trainOrder.getCcxx().getCfzw());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_tocity, trainOrder.getCcxx().getDdzw());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_act_time, trainOrder.getCcxx().getCfsj());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_to_time, trainOrder.getCcxx().getDdsj());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_consume, cn.fenritor.android.train.logic.b2glogic.TrainLogic.getUseTime(trainOrder.getCcxx().getYxsj()));
				// The string that getTwoDay returns goes to refreshYxts, which either labels or
				// hides tv_time_limit.
				refreshYxts(tv_time_limit, cn.fenritor.android.commonly.utils.VeDate.getTwoDay(trainOrder.getCcxx().getDdrq() , trainOrder.getCcxx().getCfrq()));
				//顶部图标
				trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
				//显示顶部文案
				if (StringUtils.isNotBlank(trainOrder.getDdxx().getCwyy())) {
					SetViewUtils.setVisible(tv_common_tip, true);
					SetViewUtils.setView(tv_common_tip, trainOrder.getDdxx().getCwyy());
				}
			}
			break;
		case 2:
			// No null check here: returnDetails must already be set for mode 2.
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_trainName, returnDetails.getCcxx().getCch());
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_train_data, cn.fenritor.android.commonly.utils.VeDate.getHotelDate(returnDetails.getCcxx().getCfrq().substring(0, 10),true));
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_fromcity,returnDetails.getCcxx().getCfzw());
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_tocity, returnDetails.getCcxx().getDdzw());
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_act_time, returnDetails.getCcxx().getCfsj());
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_to_time, returnDetails.getCcxx().getDdsj());
			refreshYxts(tv_time_limit, cn.fenritor.android.commonly.utils.VeDate.getTwoDay(returnDetails.getCcxx().getDdrq() ,returnDetails.getCcxx().getCfrq()));
			cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_consume, cn.fenritor.android.train.logic.b2glogic.TrainLogic.getUseTime(returnDetails.getCcxx().getYxsj()));
			
			//顶部图标
			trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			break;
		case 3:
			  // Modes 3 and 5 draw two trains. getYccxx fills the old_ widgets inside
			  // rl_old_train, and getXccxx fills the main widgets, whose caption tv_checi_wenan is
			  // changed to the new-train label.
			  cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_trainName, chengs_response.getYccxx().getYcch());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_train_data,cn.fenritor.android.commonly.utils.VeDate.getHotelDate(chengs_response.getYccxx().getYcfrq().substring(0, 10),true));
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_fromcity, chengs_response.getYccxx().getCfzw());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_tocity, chengs_response.getYccxx().getDdzw());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_act_time, chengs_response.getYccxx().getYcfsj());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_to_time, chengs_response.getYccxx().getYddsj());
	          refreshYxts(old_tv_time_limit, cn.fenritor.android.commonly.utils.VeDate.getTwoDay(chengs_response.getYccxx().getYddrq() ,chengs_response.getYccxx().getYcfrq()));
	          // Each running-time lookup is wrapped on its own. An exception from getUseTime is
	          // printed, and the remaining fields still get filled.
	          try {
	        	  cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_consume, cn.fenritor.android.train.logic.b2glogic.TrainLogic.getUseTime(chengs_response.getYccxx().getYyxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			}
	          try {
					cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_consume, cn.fenritor.android.train.logic.b2glogic.TrainLogic.getUseTime(chengs_response.getXccxx().getXyxsj()));
				  } catch (Exception e) {
					  e.printStackTrace();
				  }
	          SetViewUtils.setView(tv_checi_wenan, "新车次信息");
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_trainName, chengs_response.getXccxx().getXcch());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_train_data,cn.fenritor.android.commonly.utils.VeDate.getHotelDate(chengs_response.getXccxx().getXcfrq().substring(0, 10),true));
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_fromcity, chengs_response.getXccxx().getCfzw());
	          refreshYxts(tv_time_limit, cn.fenritor.android.commonly.utils.VeDate.getTwoDay(chengs_response.getXccxx().getXddrq() ,chengs_response.getXccxx().getXcfrq()));
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_tocity, chengs_response.getXccxx().getDdzw());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_act_time, chengs_response.getXccxx().getXcfsj());
	          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_to_time, chengs_response.getXccxx().getXddsj());
	          //顶部图标
			  trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			break;
		case 4:
			// Same fields as mode 1 but without the tip, and with the running time guarded.
			// initView has already hidden the titlebar for this mode.
			if (trainOrder!=null) {
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_trainName, trainOrder.getCcxx().getCch());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_train_data,cn.fenritor.android.commonly.utils.VeDate.getHotelDate(trainOrder.getCcxx().getCfrq().substring(0, 10),true));
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_fromcity, trainOrder.getCcxx().getCfzw());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_tocity, trainOrder.getCcxx().getDdzw());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_act_time, trainOrder.getCcxx().getCfsj());
				cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_to_time, trainOrder.getCcxx().getDdsj());
				refreshYxts(tv_time_limit, cn.fenritor.android.commonly.utils.VeDate.getTwoDay(trainOrder.getCcxx().getDdrq() , trainOrder.getCcxx().getCfrq()));
				try {
					cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_consume, cn.fenritor.android.train.logic.b2glogic.TrainLogic.getUseTime(trainOrder.getCcxx().getYxsj()));
				} catch (Exception e) {
					e.printStackTrace();
				}
				//顶部图标
				trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			}
			break;
		case 5:
			  // Draws the same fields as mode 3 from the same response; initView also treats modes
			  // 3 and 5 alike.
			  SetViewUtils.setView(old_tv_trainName, chengs_response.getYccxx().getYcch());
	          SetViewUtils.setView(old_tv_train_data,cn.fenritor.android.commonly.utils.VeDate.getHotelDate(chengs_response.getYccxx().getYcfrq().substring(0, 10),true));
	          SetViewUtils.setView(old_tv_fromcity, chengs_response.getYccxx().getCfzw());
	          SetViewUtils.setView(old_tv_tocity, chengs_response.getYccxx().getDdzw());
	          SetViewUtils.setView(old_tv_act_time, chengs_response.getYccxx().getYcfsj());
	          SetViewUtils.setView(old_tv_to_time, chengs_response.getYccxx().getYddsj());
	          refreshYxts(old_tv_time_limit, cn.fenritor.android.commonly.utils.VeDate.getTwoDay(chengs_response.getYccxx().getYddrq() ,chengs_response.getYccxx().getYcfrq()));
	          try {
                    cn.fenritor.android.commonly.utils.SetViewUtils.setView(old_tv_consume, cn.fenritor.android.train.logic.b2glogic.TrainLogic.getUseTime(chengs_response.getYccxx().getYyxsj()));	
			} catch (Exception e) {
				e.printStackTrace();
			}
          try {
				 cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_consume, TrainLogic.getUseTime(chengs_response.getXccxx().getXyxsj()));
			} catch (Exception e) {
				e.printStackTrace();
			   }
          cn.fenritor.android.commonly.utils.SetViewUtils.setView(tv_checi_wenan, "新车次信息");
          SetViewUtils.setView(tv_trainName, chengs_response.getXccxx().getXcch());
          SetViewUtils.setView(tv_train_data,cn.fenritor.android.commonly.utils.VeDate.getHotelDate(chengs_response.getXccxx().getXcfrq().substring(0, 10),true));
          SetViewUtils.setView(tv_fromcity, chengs_response.getXccxx().getCfzw());
          SetViewUtils.setView(tv_tocity, chengs_response.getXccxx().getDdzw());
          SetViewUtils.setView(tv_act_time, chengs_response.getXccxx().getXcfsj());
          SetViewUtils.setView(tv_to_time, chengs_response.getXccxx().getXddsj());
		  //顶部图标
		  trin_icon.setBackgroundResource(R.mipmap.ic_link_train);
			break;
		}
		
	}
	/**
	 * Binds every widget from view, then sets section visibility by mode. rl_write_oredr is hidden
	 * in all five modes and the titlebar only in mode 4. The old-train block ll_old_visible is
	 * shown only in modes 3 and 5.
	 */
	private void initView() {
		goupiaoxuzi = (TextView) view.findViewById(R.id.goupiaoxuzi);
		rl_write_oredr = (RelativeLayout) view.findViewById(R.id.rl_write_oredr);
		tv_trainName = (TextView) view.findViewById(R.id.tv_trainName);
		tv_train_data = (TextView) view.findViewById(R.id.tv_train_data);
		tv_fromcity = (TextView) view.findViewById(R.id.tv_fromcity);
		tv_tocity = (TextView) view.findViewById(R.id.tv_tocity);
		tv_act_time = (TextView) view.findViewById(R.id.tv_act_time);
		tv_consume = (TextView) view.findViewById(R.id.tv_consume);
		tv_to_time = (TextView) view.findViewById(R.id.tv_to_time);
		tv_time_limit = (TextView) view.findViewById(R.id.tv_time_limit);
		titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);
		view.findViewById(R.id.tv_consume).setOnClickListener(this);
		// INVISIBLE hides the stop-information view but keeps its space in the layout, unlike
		// GONE.
		view.findViewById(R.id.tv_stop_information).setVisibility(View.INVISIBLE);
		trin_icon = (ImageView) view.findViewById(R.id.trin_icon);
		tv_checi_wenan = (TextView) view.findViewById(R.id.tv_checi_wenan);
		tv_common_tip = (TextView) view.findViewById(R.id.tv_common_tip);
		
		/**新改签相关数据*/
		old_tv_consume = (TextView) view.findViewById(R.id.old_tv_consume);
		rl_old_train = (RelativeLayout) view.findViewById(R.id.rl_old_train);
		old_tv_trainName = (TextView) view.findViewById(R.id.old_tv_trainName);
		old_tv_train_data = (TextView) view.findViewById(R.id.old_tv_train_data);
		old_tv_time_limit = (TextView) view.findViewById(R.id.old_tv_time_limit);
		old_tv_fromcity = (TextView) view.findViewById(R.id.old_tv_fromcity);
		old_tv_tocity = (TextView) view.findViewById(R.id.old_tv_tocity);
		old_tv_act_time = (TextView) view.findViewById(R.id.old_tv_act_time);
		old_tv_to_time = (TextView) view.findViewById(R.id.old_tv_to_time);
		ll_old_visible = (LinearLayout) view.findViewById(R.id.ll_old_visible);
		// This field is bound to the layout id original_goupiaoxuzi, and onClick matches on that
		// id, not on the field name.
		old_goupiaoxuzhi = (TextView) view.findViewById(R.id.original_goupiaoxuzi);
		
		/**改签数据结束*/
		switch (type) {
		case 1:
			rl_write_oredr.setVisibility(View.GONE);
			titlebar.setVisibility(View.VISIBLE);
			ll_old_visible.setVisibility(View.GONE);
			break;
		case 2:
			rl_write_oredr.setVisibility(View.GONE);
			titlebar.setVisibility(View.VISIBLE);
			ll_old_visible.setVisibility(View.GONE);
			break;
		case 3:
			rl_write_oredr.setVisibility(View.GONE);
			titlebar.setVisibility(View.VISIBLE);
			rl_old_train.setVisibility(View.VISIBLE);
			ll_old_visible.setVisibility(View.VISIBLE);
			break;
		case 4:
			rl_write_oredr.setVisibility(View.GONE);
			titlebar.setVisibility(View.GONE);
			ll_old_visible.setVisibility(View.GONE);
			break;
		case 5:
			rl_write_oredr.setVisibility(View.GONE);
			titlebar.setVisibility(View.VISIBLE);
			rl_old_train.setVisibility(View.VISIBLE);
			ll_old_visible.setVisibility(View.VISIBLE);
			break;

		}
	}

	/**
	 * Turns a day-difference string into a small badge. For example, "1" shows "+1", "2" shows
	 * "+2" and "3" shows "N3", while "0" or a negative value hides the widget. A null or
	 * non-numeric string throws NumberFormatException, which is caught and printed, leaving the
	 * widget as it was.
	 */
	private void refreshYxts(TextView widget,String yxts) {
		try {
			int intArd = Integer.parseInt(yxts);
			if (intArd>0) {
				SetViewUtils.setVisible(widget, true);
				switch (intArd) {
				case 1:
					SetViewUtils.setView(widget, "+1");
					break;
				case 2:
					SetViewUtils.setView(widget, "+2");
					break;
				default:
					SetViewUtils.setView(widget, "N"+intArd);
					break;
				}
			}else {
				SetViewUtils.setVisible(widget, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the Serializable argument whose key matches the mode: "TrainOrder" for 1 and 4,
	 * "SearchTrainGqDetailResponse" for 3 and 5, and "SearchTrainReturnTicketDetailResponse" for
	 * 2. getArguments() is used with no null check, so the host must supply arguments and store
	 * the object under the matching key.
	 */
	private void initData() {
		if (1 == type||4==type) {
			trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
		}else if (3 == type||5==type) {
			chengs_response = (SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
		}else if (2 == type) {
			returnDetails = (SearchTrainReturnTicketDetailResponse) getArguments().getSerializable("SearchTrainReturnTicketDetailResponse");
		}
		// Runs even for an unknown type, where refreshValue matches no case and draws nothing.
		refreshValue();
		
	}

	/**
	 * Each setView overload replaces the held object and redraws at once. Call them only after
	 * onCreateView, since refreshValue writes to widgets. The object is drawn only if type selects
	 * its case.
	 */
	public void setView(TrainOrder trainOrder){
		this.trainOrder = trainOrder;
		refreshValue();
	}
	public void setView(SearchTrainGqDetailResponse chengs_response){
		this.chengs_response = chengs_response;
		refreshValue();
	}
	public void setView(SearchTrainReturnTicketDetailResponse returnDetails){
		this.returnDetails = returnDetails;
		refreshValue();
	}
	@Override
	public void onClick(View v) {
		// Clicks are routed by view id. Both notice texts open the same popup through TrainLogic
		// with the host activity, and any other id does nothing.
		switch (v.getId()) {
		case R.id.tv_stop_information:
			switch (type) {
			default:
				break;
			}
			break;
		case R.id.goupiaoxuzi:
			TrainLogic.tootiltrianPopwind(getActivity());
			break;
		case R.id.original_goupiaoxuzi:
			TrainLogic.tootiltrianPopwind(getActivity());
			break;
		}
	}
}
