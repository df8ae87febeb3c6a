/*
 * Hosts four child pages (materials, process, booking notes, tips) in a pager that sizes itself to
 * the current page, binds this fragment's tab strip and the host activity's main strip to that
 * pager, and offers a dialog that emails the materials. The pages only exist after
 * refreshFragmentShow runs with a detail response. That call drops the old child fragments,
 * rebuilds the page and title lists in the same order, and then fires the page-selected handler
 * for page 0. On first selection the handler scrolls the host to the top and records the strip's
 * screen position. heightinterface then uses that position, each time a page reports its height,
 * to scroll the host so the strip sits under the top bar. The email dialog checks the address and
 * sends it with the host's qzid and the scj from the response.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ViewPagerInter;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Item;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.AdvancedPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.adapter.VisaDetailNeedFragmentAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.request.VisaSendEmilRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@SuppressWarnings({ "rawtypes", "unchecked", "unused" })
public class VisaInfoDetailMateriFragment extends BaseFragment implements View.OnClickListener {
	@ViewInject(R.id.visainfodetailmaterifragment_lineral)
	LinearLayout fragment_lineral;
	@ViewInject(R.id.visainfodetailmaterifragment_viewPager)
	ViewPagerForScrollView viewPager;
	@ViewInject(R.id.visainfodetailmaterifragment_button_layout)
	LinearLayout button_layout;
	@ViewInject(R.id.visainfodetailmaterifragment_tabstrip)
	public AdvancedPagerSlidingTabStrip slidingtabstrip;
	@ViewInject(R.id.visainfodetailmaterifragment_button)
	Button fragment_button;
	private VisaDetailNeedFragmentAdapter needfragmentadapter;
	private List<VisaInfoDetailProfessionalListInfo> jtps;
	public ArrayList<Fragment> fragmenlist = new ArrayList<Fragment>();
	private View allview;
	public boolean islevitate;
	/** slidingtabstrip在屏幕上的位置 */
	public int[] slidingtabstripheights;
	// Receives a page index and that page's measured height from the pager. It does nothing until
	// onPageSelected has captured slidingtabstripheights.
	ViewPagerInter.RefreshFragmentHeight heightinterface = new ViewPagerInter.RefreshFragmentHeight() {

		@Override
		public void refreshHeight(int position, int fragmentheight) {
			if (slidingtabstripheights != null) {
				final int tabStripX = slidingtabstripheights[0];// slidingtabstrip距离左上角的X距离
				final int tabStripY = slidingtabstripheights[1];// slidingtabstrip距离左上角的Y距离
				final int tabStripBottom = tabStripY - slidingtabstrip.getHeight();
				final int TopViewBarHeight = ((VisaInfoDetailActivity) getActivity()).getStatusandTopViewBarHeight();
				final boolean isshow = ((VisaInfoDetailActivity) getActivity()).detailinfoFragment.isshow;
				int getheight = ((VisaInfoDetailActivity) getActivity()).detailinfoFragment.allviewHeight;
				// When the detail info fragment is not shown, its full view height is also
				// subtracted from the scroll target. Example: tabStripY 900, TopViewBarHeight 150,
				// calculateHeight 200 gives a scroll to y = 900 - 150 - 200 = 550.
				final int calculateHeight = isshow ? 0 : getheight;
				Fragment currentposfragment = fragmenlist.get(position);
				// The four branches behave the same; any page type not listed here leaves the
				// scroll and islevitate untouched.
				if (currentposfragment instanceof VisaInfoDetailMateriNeedFragment) {
					// The scroll happens only when the page is taller than the host's middle
					// section.
					if (fragmentheight > ((VisaInfoDetailActivity) getActivity()).zhongjianlineralheight) {
						if (!islevitate) {
							// The scroll runs after 300 ms and returns early if the fragment has
							// been detached by then.
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									((VisaInfoDetailActivity) getActivity()).scroolview.smoothScrollTo(0, tabStripY - TopViewBarHeight - calculateHeight);
									// The flag is set inside the delayed task, so two height
									// reports within 300 ms can both post a scroll.
									islevitate = true;
								}
							}, 300);
						}
					} else {
						// A page no taller than the middle section clears the flag, so the next
						// tall page scrolls again.
						islevitate = false;
					}
				} else if (currentposfragment instanceof VisaInfoDetailMateriProcessFragment) {
					if (fragmentheight > ((VisaInfoDetailActivity) getActivity()).zhongjianlineralheight) {
						if (!islevitate) {
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									((VisaInfoDetailActivity) getActivity()).scroolview.smoothScrollTo(0, tabStripY - TopViewBarHeight - calculateHeight);
									islevitate = true;
								}
							}, 300);
						}
					} else {
						islevitate = false;
					}
				} else if (currentposfragment instanceof VisaInfoDetailMateriInformationFragment) {
					if (fragmentheight > ((VisaInfoDetailActivity) getActivity()).zhongjianlineralheight) {
						if (!islevitate) {
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									((VisaInfoDetailActivity) getActivity()).scroolview.smoothScrollTo(0, tabStripY - TopViewBarHeight - calculateHeight);
									islevitate = true;
								}
							}, 300);
						}
					} else {
						islevitate = false;
					}
				} else if (currentposfragment instanceof VisaInfoDetailMateriNoticeFragment) {
					if (fragmentheight > ((VisaInfoDetailActivity) getActivity()).zhongjianlineralheight) {
						if (!islevitate) {
							new Handler().postDelayed(new Runnable() {

								@Override
								public void run() {
									if (getActivity() == null) {
										return;
									}
									((VisaInfoDetailActivity) getActivity()).scroolview.smoothScrollTo(0, tabStripY - TopViewBarHeight - calculateHeight);
									islevitate = true;
								}
							}, 300);
						}
					} else {
						islevitate = false;
					}
				}
			}

		};
	};
	ViewPager.OnPageChangeListener pagerchangerlist = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int postion) {
			// Resizes the pager to the selected page's height.
			viewPager.resetHeight(postion);
			// This runs only on the first selection after each refresh. The host is scrolled to
			// the top before the strip is measured, so the stored position is the unscrolled one
			// that heightinterface offsets from.
			if (isfirstgetScroolHeight) {
				((VisaInfoDetailActivity) getActivity()).scroolview.fullScroll(View.FOCUS_UP);
				isfirstgetScroolHeight = false;
				// getLocationOnScreen fills [x, y] in screen pixels.
				slidingtabstripheights = new int[2];
				slidingtabstrip.getLocationOnScreen(slidingtabstripheights);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};
	/** 是否是第一次计算滑动的高度 */
	private boolean isfirstgetScroolHeight = true;
	// The scj from the last response, sent along with the email request.
	String scj;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		allview = inflater.inflate(R.layout.visainfodetailmaterifragment_layout, container, false);
		x.view().inject(this, allview);
		return allview;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		// The adapter starts with the empty fragmenlist; pages appear once refreshFragmentShow
		// fills it.
		needfragmentadapter = new VisaDetailNeedFragmentAdapter(getChildFragmentManager(), fragmenlist, getActivity(), null);
		viewPager.setAdapter(needfragmentadapter);
		slidingtabstrip.setViewPager(viewPager);
		((VisaInfoDetailActivity) getActivity()).maintabstrip.setViewPager(viewPager);
		viewPager.setOnPageChangeListener(pagerchangerlist);
		fragment_button.setOnClickListener(this);
		viewPager.setViewPagerHeightInter(heightinterface);
		// A limit of 3 with four pages keeps every page alive while switching tabs.
		viewPager.setOffscreenPageLimit(3);
		super.onViewCreated(view, savedInstanceState);
	}

	// Clears Fragment's private child manager field by reflection. If the field is missing or not
	// accessible, the checked exception is rethrown as a RuntimeException.
	@Override
	public void onDetach() {
		super.onDetach();
		Field childFragmentManager;
		try {
			childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
		childFragmentManager.setAccessible(true);
		childFragmentManager.set(this, null);
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	// reponse must be non-null, since getScj and getZysx are called on it.
	public void refreshFragmentShow(VisaInfoDetailResponse reponse) {
		isfirstgetScroolHeight = true;
		scj = reponse.getScj();
		// Once the adapter is set, every child fragment currently held is removed in one
		// transaction, so the new pages do not sit beside the old ones.
		if (viewPager.getAdapter() != null) {
			FragmentManager fm = getChildFragmentManager();
			  FragmentTransaction ft = fm.beginTransaction();
			  List<Fragment> fragments = fm.getFragments();
			  if(fragments !=null && fragments.size()>0){
			  for (int i = 0; i < fragments.size(); i++) {
			  ft.remove(fragments.get(i));
			  }
			  }
			  ft.commit();
		}
		if (fragmenlist != null && !fragmenlist.isEmpty()) {
			fragmenlist.clear();
		}
		// Titles and pages are added in pairs, so itemlist index i names fragmenlist index i. The
		// number passed to each page matches that index.
		itemlist.clear();
		String qzid = ((VisaInfoDetailActivity) getActivity()).qzid;
		// A null qzid is passed as an empty string.
		VisaInfoDetailMateriNeedFragment needfragment = new VisaInfoDetailMateriNeedFragment(qzid == null ? "" : qzid, viewPager, 0);
		fragmenlist.add(needfragment);
		Item item = new Item("所需材料","");
		itemlist.add(item);
		VisaInfoDetailMateriProcessFragment processfragment = new VisaInfoDetailMateriProcessFragment("http://www.blog.example/archive/2013/03/01/2938295.html", viewPager, 1);
		fragmenlist.add(processfragment);
		Item item1 = new Item("办理流程","");
		itemlist.add(item1);
		VisaInfoDetailMateriInformationFragment information = new VisaInfoDetailMateriInformationFragment(reponse == null ? "无" : reponse, viewPager, 2);
		fragmenlist.add(information);
		Item item2 = new Item("预订须知","");
		itemlist.add(item2);
		VisaInfoDetailMateriNoticeFragment notice = new VisaInfoDetailMateriNoticeFragment(reponse.getZysx(), viewPager, 3);
		fragmenlist.add(notice);
		Item item3 = new Item("温馨提示","");
		itemlist.add(item3);
		// The adapter takes the new lists, both strips rebuild their tabs, and the main strip is
		// made fully transparent.
		needfragmentadapter.updateFragmentData(fragmenlist,itemlist);
		((VisaInfoDetailActivity) getActivity()).maintabstrip.notifyDataSetChanged();
		((VisaInfoDetailActivity) getActivity()).maintabstrip.setAlpha(0f);
		slidingtabstrip.notifyDataSetChanged();
		// Runs the first-selection logic for page 0 after 10 ms, on a later pass of the main
		// thread. It is skipped if the fragment is detached by then.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (getActivity() == null) {
					return;
				}
				pagerchangerlist.onPageSelected(0);
			}
		}, 10);
	}
	// Tab titles, kept parallel to fragmenlist.
	List<Item> itemlist=new ArrayList<Item>();
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.visainfodetailmaterifragment_button://资料发送 点击按钮
			// Until a refresh has built the pages, the button does nothing.
			if(fragmenlist !=null &&!fragmenlist.isEmpty()){
				showEmilDialog();
			}
			break;
		default:
			break;
		}
		
	}

	private void showEmilDialog() {
		final CustomDialog dialog=new CustomDialog(getActivity());
		View dialog_view=View.inflate(getActivity(),R.layout.visa_sendemil_dialog,null);
		dialog.setContentView(dialog_view);
		final LinearLayout edit_layout = (LinearLayout)dialog_view.findViewById(R.id.visa_sendemil_layout);
		final ClearEditText editText=(ClearEditText)dialog_view.findViewById(R.id.visa_sendemil_edit);
		SubmitButton submitButton=(SubmitButton)dialog_view.findViewById(R.id.visa_sendemil_submitbtn);
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty or malformed address turns the field border red and shows a prompt.
				// Only a valid address sends the request. Typing or focusing the field turns the
				// border back to blue.
				if (!TextUtils.isEmpty(editText.getTextTrim())) {
					if(CheckColumn.checkEmail(editText.getTextTrim())){
						doSendEmilRequest(dialog, editText.getTextTrim());
					}else{
						edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
						ToastUtils.Toast_default("请输入正确的邮箱格式！");
					}
				}else{
					edit_layout.setBackgroundResource(R.drawable.visa_emil_redbg);
					ToastUtils.Toast_default("请先输入邮箱地址！");
				}
				
			}
		});
		editText.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				edit_layout.setBackgroundResource(R.drawable.visa_emil_bluebg);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void onFocusChange(View arg0, boolean hasFocus) {
				if(hasFocus){
					edit_layout.setBackgroundResource(R.drawable.visa_emil_bluebg);
				}
			}
		});
		// The dialog uses type 1, is shown from the bottom, and closes on an outside touch.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setType(1);
		dialog.showDialogBottom();
	}
	// Sends the host's qzid as cpid, together with the address and scj. Only a successful reply
	// dismisses the dialog. A rejected reply shows the server's rtp message, or a fallback, and
	// leaves the dialog open so the user can retry.
	private void doSendEmilRequest(final CustomDialog dialog, String email) {
		VisaSendEmilRequest sendemilRequest = new VisaSendEmilRequest();
		sendemilRequest.setCpid(((VisaInfoDetailActivity) getActivity()).qzid);
		sendemilRequest.setEmail(email);
		sendemilRequest.setScj(scj);
		new ProgressDialog(getActivity(), true, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_sendEmail(sendemilRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String json) {
						BaseResponse reponse = PraseUtils.parseJson(json, BaseResponse.class);
						if (reponse.isSuccess()) {
							dialog.dismiss();
							ToastUtils.Toast_default("材料已发送，请查收！");
						} else {
							ToastUtils.Toast_default(reponse.getRtp() == null ? "发送失败！" : reponse.getRtp());
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
						ToastUtils.Toast_default("网络异常，请重试！");
					}
				});
		
	}
}
