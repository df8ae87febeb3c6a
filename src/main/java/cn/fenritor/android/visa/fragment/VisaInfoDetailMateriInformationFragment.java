/*
 * Shows four text fields of a visa detail response in one pager page, using the placeholder "无"
 * for any field that is null. The response can be given to the constructor before the view exists;
 * onCreateView then injects the views, fills them, and registers the root view with the pager
 * under its page index so the pager can size to it. refreshViewShow updates the text later but
 * needs the injected views. The visibility hint sets isVisible, and lazyLoad returns early unless
 * the view is prepared and visible.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressWarnings("unused")
public class VisaInfoDetailMateriInformationFragment extends BaseFragment  {
	@ViewInject(R.id.visa_infodetail_materiainfo_bhxm_tv)
	TextView bhxm_tv;
	@ViewInject(R.id.visa_infodetail_materiainfo_fwbz_tv)
	TextView fwbz_tv;
	@ViewInject(R.id.visa_infodetail_materiainfo_xssm_tv)
	TextView xssm_tv;
	@ViewInject(R.id.visa_infodetail_materiainfo_qxgz_tv)
	TextView qxgz_tv;
	private boolean isPrepared;
	private View allinflate;
	private String info;
	private VisaInfoDetailNeedListInfoCommonAdapter adapter;
	protected boolean isVisible;
	private final ViewPagerForScrollView viewPager;
	private int type;
	VisaInfoDetailResponse reponse;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allinflate = inflater.inflate(R.layout.visainfodetailmateriinformationfragment, container, false);
		x.view().inject(this, allinflate);
		isPrepared = true;
		if (reponse != null) {
			refreshViewShow(reponse);
		}
		if (viewPager != null) {
			viewPager.setObjectForPosition(allinflate, type);
		}
		return allinflate;
	}

	/**
	 * Used when the framework recreates the fragment: no pager, no response and index 0, so
	 * nothing is filled or registered.
	 */
	public VisaInfoDetailMateriInformationFragment() {
		this(null, null, 0);
	}

	/**
	 * The Serializable is cast to VisaInfoDetailResponse, so any other type throws
	 * ClassCastException.
	 */
	public VisaInfoDetailMateriInformationFragment(Serializable reponse2, ViewPagerForScrollView viewPager, int posType) {
		this.viewPager = viewPager;
		this.reponse=(VisaInfoDetailResponse) reponse2;
		type = posType;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * The text views exist only after onCreateView has injected them.
	 */
	public void refreshViewShow(VisaInfoDetailResponse reponse) {
		this.reponse=reponse;
		SetViewUtils.setView(bhxm_tv, reponse.getBhxm() == null ? "无" : reponse.getBhxm());
		SetViewUtils.setView(fwbz_tv, reponse.getFwbz() == null ? "无" : reponse.getFwbz());
		SetViewUtils.setView(xssm_tv, reponse.getXssm() == null ? "无" : reponse.getXssm());
		SetViewUtils.setView(qxgz_tv, reponse.getQxgz() == null ? "无" : reponse.getQxgz());
	}

	/** 获取fragment视图的高度 */
	public int getFragmentViewHeight() {
		// Adds a one-shot layout listener that stores the root view's height in height and then
		// removes itself. The method returns height as it stands at the time of the call.
		allinflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// 获取高度
				int width = getView().getHeight();
				height = width;
			}
		});
		return height;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// isVisible follows the hint. A visible hint runs onVisible, which goes through lazyLoad's
		// prepared-and-visible check.
		if (getUserVisibleHint()) {
			isVisible = true;
			onVisible();
		} else {
			isVisible = false;
			onInvisible();
		}
	}

	protected void onVisible() {
		lazyLoad();
	}

	protected void onInvisible() {//当不可见（切换不可见或移除fragment）时

	}

	private void lazyLoad() {
		if (!isPrepared || !isVisible) {
			return;
		}
	}


}
