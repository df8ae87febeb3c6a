/*
 * Shows a list of seat entries from the "zwdx" fragment argument, reshaped by
 * TrainAssembleListData.totalSeat, and routes the user onward when executeJump is called with a
 * position in that list. onCreateView must run first, because it fills trainCcdx and reads
 * JUMP_CLASS from the host activity's intent. executeJump stores the chosen index in the
 * CacheTrainB2GData singleton. It then picks which activity to start from jumpClassName, the
 * inherited apptraveltype, login state and the endorse flag.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainSeatInfoFragment extends BaseFragment {
	/**
	 * Null until onCreateView runs; the adapter shows this same list, so a row position indexes
	 * straight into it.
	 */
	private List<TrainZwdx> trainCcdx;
	/**
	 * Simple class name of the launching screen, taken from the host intent's "JUMP_CLASS" extra;
	 * may be null.
	 */
	private String jumpClassName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		jumpClassName = getActivity().getIntent().getStringExtra("JUMP_CLASS");
		List<TrainZwdx> trainCcdxs = (List<TrainZwdx>) getArguments().getSerializable("zwdx");
		View view = inflater.inflate(R.layout.acti_seat_info_fragment, container, false);
		trainCcdx = new TrainAssembleListData().totalSeat(trainCcdxs);
		ListView listView = (ListView) view.findViewById(R.id.lv_traininfo);
		TrainInfoAdapter adapter = new TrainInfoAdapter(getActivity(), trainCcdx);
		listView.setAdapter(adapter);
		return view;
	}

	/**
	 * childPosition must be a valid index into trainCcdx, or get throws.
	 */
	public void executeJump(final int childPosition) {
		// A blank Ypsl, "无" or "0" counts as sold out and only shows a toast; isBlank runs first,
		// so the later equals call never sees null.
		if (StringUtils.isBlank(trainCcdx.get(childPosition).getYpsl()) || "无".equals(trainCcdx.get(childPosition).getYpsl()) || trainCcdx.get(childPosition).getYpsl().equals("0")) {
			ToastUtils.Toast_default("已售完，请重新选择！");
		} else {
			// Stored before any branch, so whichever screen comes next reads the same selection.
			CacheTrainB2GData.getInstance().setSelect_int(childPosition);
			// From TravelAndApprovalAddTravelDetailActivity, TrainInfoActivity instances are
			// cleared and this activity finishes instead of starting a new screen.
			if (TravelAndApprovalAddTravelDetailActivity.class.getSimpleName().equals(jumpClassName)) {
				VeApplication.clean_acitivitys(TrainInfoActivity.class);
				getActivity().finish();
				return;
			}
			
			final Intent intent = new Intent();
			// An apptraveltype other than "B2C" or "B2G" starts nothing.
			if ("B2C".equals(apptraveltype)) {
				if (CacheLoginMemberInfo.isLogin()) {
					// A Zt of "0" sends non-endorse bookings to PhoneLoginActivity, with
					// TrainWriteOrderActivity passed as "clzz"; in endorse mode nothing starts.
					if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
						if (!CacheTrainB2GData.getInstance().isEndorse()) {
							intent.setClass(getActivity(), PhoneLoginActivity.class);
							intent.putExtra("YYCJ", 1);
							intent.putExtra("TITLE_VALUE", "信息验证");
							intent.putExtra("clzz", TrainWriteOrderActivity.class);
							intent.putExtra("B2G_JUMP", TrainQueryActivity.class);
							intent.putExtra("PROMOT_MESSAGE", getResources().getString(R.string.temporary_login_hint));
							startActivity(intent);
						}
					} else {
						if (CacheTrainB2GData.getInstance().isEndorse()) {
							intent.setClass(getActivity(), TrainEndorseCheckActivity.class);
						} else {
							intent.setClass(getActivity(), TrainWriteOrderActivity.class);
						}
						startActivity(intent);
					}
				} else {
					// Without login, only non-endorse bookings open WXEntryActivity with their
					// follow-up targets.
					if (!CacheTrainB2GData.getInstance().isEndorse()) {
						Intent in = new Intent(getActivity(), WXEntryActivity.class);
						in.putExtra("type", 1);
						in.putExtra("model", 1);
						in.putExtra("B2C_JUMP", TrainWriteOrderActivity.class);
						in.putExtra("B2G_JUMP", TrainQueryActivity.class);
						startActivity(in);
					}
				}
			} else if ("B2G".equals(apptraveltype)) {
				// Flagged entries go through the violation dialog, which uses only the first
				// Wbsxjh element, so that list must not be empty.
				if (trainCcdx.get(childPosition) != null && trainCcdx.get(childPosition).isWbTravel()) {
					TrainLogic.travleViolationPromotDialog(getActivity(), "违背提醒", trainCcdx.get(childPosition).getWbsxjh().get(0), new DialogInterface() {
						@Override
						public void execute() {
							// Only a Gkfs of "1" lets booking continue after the dialog; any other
							// value returns without starting an activity.
							if ("1".equals(trainCcdx.get(childPosition).getWbsxjh().get(0).getGkfs())) {
								if (CacheTrainB2GData.getInstance().isEndorse()) {
									intent.setClass(getActivity(), TrainEndorseCheckActivity.class);
								} else {
									intent.setClass(getActivity(), TrainWriteOrderActivity.class);
								}
							} else {
								return;
							}
							startActivity(intent);
						}
					});
				} else {
					// Unflagged B2G entries go straight to endorse check or order writing, chosen
					// by isEndorse.
					if (CacheTrainB2GData.getInstance().isEndorse()) {
						intent.setClass(getActivity(), TrainEndorseCheckActivity.class);
					} else {
						intent.setClass(getActivity(), TrainWriteOrderActivity.class);
					}
					startActivity(intent);
				}
			}
		}
	}
}
