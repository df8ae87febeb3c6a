/*
 * Shows one train's details from the TrainCcdx passed in the intent, split across two fragments:
 * the seat fragment gets the seat list zwjh and the route fragment gets the whole object. It also
 * fetches paraComps when no cached login info exists.
 */
package cn.fenritor.android.train.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.logic.IndexLogic;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSeatInfoFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrianCheciFrangment;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 车次详情
 */

@ContentView(R.layout.act_train_info)
public class TrainInfoActivity extends BaseActivity {
	@ViewInject(R.id.trainInfoTopview)
	TopView trainInfoTopview;//头部
	
	private TrianCheciFrangment traincheciFragment = new TrianCheciFrangment();
	public TrainSeatInfoFragment trainSeatInfoFragment = new TrainSeatInfoFragment();
	@ViewInject(R.id.lltrainseatinfofragment)
	LinearLayout lltrainseatinfofragment;
	@ViewInject(R.id.ll_ccxingaq)
	LinearLayout ll_ccxingaq;
	public TrainAssembleListData assembleListData;
	private TrainCcdx trainCcdx;

	@Override
	public void initWidget() {
		trainInfoTopview.setTitle("车次详情");
		// A missing "CACHE_LOGIN_INFO" cache triggers a fetch of paraComps for the current travel
		// type.
		List<ParaComp> list=SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
		if (list == null) {
			IndexLogic.getParaComps(this, VeApplication.getAppTravelType());
					}
	
		// initDate must run first, because initBindFragment reads trainCcdx.
		initDate();
		initBindFragment();
	}


	private void initDate() {
		assembleListData = new TrainAssembleListData();
		trainCcdx = (TrainCcdx) getIntent().getSerializableExtra("trainCcdx");
	}

	private void initBindFragment() {
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		// A replace is queued only for a fragment that is not yet added, and leftover views are
		// cleared from its container first.
		if(!trainSeatInfoFragment.isAdded()){
			if (lltrainseatinfofragment.getChildCount() > 0) {
				lltrainseatinfofragment.removeAllViews();
			}
			fragmentTransaction.replace(R.id.lltrainseatinfofragment, trainSeatInfoFragment);
		}
		if(!traincheciFragment.isAdded()){
			if (ll_ccxingaq.getChildCount() > 0) {
				ll_ccxingaq.removeAllViews();
			}
			fragmentTransaction.replace(R.id.ll_ccxingaq, traincheciFragment);
		}
		// The transaction is committed only when trainCcdx has a non-empty seat list; otherwise
		// the queued replaces never run and neither fragment is shown.
		if(trainCcdx!=null&&trainCcdx.getZwjh()!=null&&!trainCcdx.getZwjh().isEmpty()){
			//坐席信息数据
			Bundle seatInfoBundle = new Bundle();
			seatInfoBundle.putSerializable("zwdx", (Serializable) trainCcdx.getZwjh());
			trainSeatInfoFragment.setArguments(seatInfoBundle);
			//车次详情数据
			Bundle checiBundle = new Bundle();
			checiBundle.putSerializable("trainCcdx", trainCcdx);
			traincheciFragment.setArguments(checiBundle);
			fragmentTransaction.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the cached selection index to 0 when this screen is destroyed.
		CacheTrainB2GData.getInstance().setSelect_int(0);
	}
}
