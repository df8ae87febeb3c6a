/*
 * Shows travel orders in a three-page pager (regular, refund and custom-made), with one list
 * fragment per page, a tab strip kept in step with the pager, and a shared currentPosition that
 * says which fragment the top-bar actions apply to. The filter button sends the current fragment's
 * request to OrderListScreenActivity. onActivityResult writes the returned request back into the
 * same fragment, updates the filter notice and reloads that list. In B2G mode two title buttons
 * set currentListType, which is exposed through getCurrentListType. The back action depends on the
 * "TAG" extra.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.activity.MemberCenterActivity;
import cn.fenritor.android.travel.fragment.TravelCommonOrderListDataFragment;
import cn.fenritor.android.travel.fragment.TravelCustomMadeOrderListFragment;
import cn.fenritor.android.travel.fragment.TravelRefundOrderListDataFragment;
import cn.fenritor.android.travel.request.SearchCustomTravelDemandOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.request.TravelSearchTripRefundOrdersRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_travel_order_list)
public class TravelOrderListActivity extends BaseActivity {

    @ViewInject(R.id.travel_order_list_activity_topview)
    TopView topview;
    @ViewInject(R.id.travel_order_list_toolbutton)
    ToolButton toolbutton;
    @ViewInject(R.id.travel_order_list_viewpage)
    ViewPager viewpage;
    /**
     * Holds the pages in tab order, so index 0, 1 and 2 match the tab indices used everywhere in
     * this class.
     */
    private ArrayList<Fragment> fragmentList;
    /**
     * Index of the shown page: 0 regular, 1 refund, 2 custom-made. Both a tab click and a page
     * swipe update it, and every branch below that picks a fragment reads it.
     */
    private int currentPosition = 0;

    /**
     * These are created in initToolButton, after initTopview has registered listeners that use
     * them. That order works because those listeners only run on user clicks, after both methods
     * have finished.
     */
    TravelCommonOrderListDataFragment commonOrderListDataFragment;
    TravelRefundOrderListDataFragment refundOrderListDataFragment;
    TravelCustomMadeOrderListFragment customMadeOrderListFragment;

    private String[] hadselectedorderListScreenItems;

    /**
     * Starts at 1. The left title button sets it to 1 and the right one sets it to 2; only the B2G
     * title toggle changes it.
     */
    private int currentListType=1;

    /**
     * Request code passed to startActivityForResult and matched in onActivityResult.
     */
    private final int Order_Screen=107;

    /**
     * Read from the "TAG" extra, defaulting to 0. A value of 1 makes both the top-bar back button
     * and the hardware back key open MemberCenterActivity.
     */
    int tag;


    public int getCurrentListType() {
        return currentListType;
    }

    /**
     * Builds the top view before the tabs and pager.
     */
    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        initTopview();
        initToolButton();
    }

    private void initTopview() {
        tag=getIntent().getIntExtra("TAG",0);
        topview.setTitle("旅游订单");
        topview.setRightButtontext("筛选");
        // The personal/all title toggle is shown only when the app travel type is "B2G". Otherwise
        // currentListType stays 1.
        if("B2G".equals(VeApplication.getAppTravelType())){
            topview.showTitleCheckLayout();
            topview.setTitleLeftBtnText("个人订单");
            topview.setTitleRightBtnText("全部订单");
            topview.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    // Only the visible fragment reloads here. The other pages pick up the new list
                    // type when they are selected, because onPageSelected also calls refreshView.
                    currentListType = 1;
                    if (currentPosition == 0) {
                        commonOrderListDataFragment.refreshView(0, false);
                    } else if (1 == currentPosition) {
                        refundOrderListDataFragment.refreshView(0, false);
                    } else if (2 == currentPosition) {
                        customMadeOrderListFragment.refreshView(0, false);
                    }
                }
            });

            topview.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
                @Override
                public void onClick() {
                    currentListType = 2;
                    if (currentPosition == 0) {
                        commonOrderListDataFragment.refreshView(0, false);
                    } else if (1 == currentPosition) {
                        refundOrderListDataFragment.refreshView(0, false);
                    } else if (2 == currentPosition) {
                        customMadeOrderListFragment.refreshView(0, false);
                    }
                }
            });

        }
        // Each tab sends its own TYPE code and its current request, under an extra key named after
        // the request class. onActivityResult reads the same key back, so the two keys must stay
        // identical.
        topview.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				Intent intent=new Intent(TravelOrderListActivity.this, OrderListScreenActivity.class);
                if (currentPosition == 0) {
                    intent.putExtra("TYPE", 9);
                    intent.putExtra("TravelSearchTripOrdersRequest",commonOrderListDataFragment.getRequest());
                } else if (1 == currentPosition) {
                    intent.putExtra("TYPE", 13);
                    intent.putExtra("TravelSearchTripRefundOrdersRequest", refundOrderListDataFragment.getRequest());
                }else if (2 == currentPosition) {
                    intent.putExtra("TYPE", 20);
                    intent.putExtra("SearchCustomTravelDemandOrdersRequest", customMadeOrderListFragment.getRequest());
                }
				startActivityForResult(intent, Order_Screen);
			}
		});
        // With tag 1 the back button goes to the member center; any other value just closes this
        // screen.
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                if (1 == tag) {
                    goBack();
                } else {
                    finish();
                }

            }
        });
    }

    /**
     * The tab labels, fragmentList and the pager must keep the same order, because tab positions
     * and page positions are used interchangeably.
     */
    private void initToolButton() {
        toolbutton.addTextTab("普通订单");
        toolbutton.addTextTab("退团订单");
        toolbutton.addTextTab("定制订单");
        toolbutton.setCurrentItem(0);//显示第一个界面
        fragmentList = new ArrayList<Fragment>();

        commonOrderListDataFragment = new TravelCommonOrderListDataFragment();
        refundOrderListDataFragment = new TravelRefundOrderListDataFragment();
        customMadeOrderListFragment=new TravelCustomMadeOrderListFragment();

        fragmentList.add(commonOrderListDataFragment);
        fragmentList.add(refundOrderListDataFragment);
        fragmentList.add(customMadeOrderListFragment);
        viewpage.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragmentList));

        // A limit of 2 around any of the three pages keeps all three fragments alive, so their
        // requests and filter state survive switching tabs.
        viewpage.setOffscreenPageLimit(2);
        viewpage.setCurrentItem(0);

        toolbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving the pager to a different page fires onPageSelected, which does the
                // syncing and reloading for tab clicks too.
                currentPosition = toolbutton.getCurrentPosition();
                viewpage.setCurrentItem(currentPosition);
            }
        });

        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                toolbutton.setCurrentItem(currentPosition);
                refreshTopView();
                if (currentPosition == 0) {
                    commonOrderListDataFragment.refreshView(0, false);
                } else if (1 == currentPosition) {
                    refundOrderListDataFragment.refreshView(0, false);
                }else if (2 == currentPosition) {
                    customMadeOrderListFragment.refreshView(0, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }


    private void goBack() {
        Intent intent = new Intent(this,
                MemberCenterActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (1 == tag) {
                    goBack();
                }
                break;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Order_Screen:
                if(data!=null){
                    if(currentPosition==0){
                        commonOrderListDataFragment.setRequest((TravelSearchTripOrdersRequest)data.getSerializableExtra("TravelSearchTripOrdersRequest"));
                        // The notice is refreshed after setRequest so that it reflects the newly
                        // returned conditions.
                        refreshTopView();
                        commonOrderListDataFragment.refreshView(0, false);
                    }else if(1==currentPosition){
                        refundOrderListDataFragment.setRequest((TravelSearchTripRefundOrdersRequest)data.getSerializableExtra("TravelSearchTripRefundOrdersRequest"));
                        refreshTopView();
                        refundOrderListDataFragment.refreshView(0, false);  
                    }else if(2==currentPosition){
                    	customMadeOrderListFragment.setRequest((SearchCustomTravelDemandOrdersRequest)data.getSerializableExtra("SearchCustomTravelDemandOrdersRequest"));
                    	refreshTopView();
                    	customMadeOrderListFragment.refreshView(0, false);  
                    }
                }
                break;
        }
    }

    /**
     * type is a tab index 0 to 2, and other values are ignored. For example, (1, 5) sets tab 1 to
     * "退团订单(5)". Tab 2 gets the label "定制旅行", not its initial "定制订单".
     */
    public void refreshToolButtonView(int type,int zts){
        if(type==0){
            toolbutton.setTabText(0, "普通订单("+zts+")");
        }else if(1==type){
            toolbutton.setTabText(1, "退团订单("+zts+")");
        }else if(2==type){
            toolbutton.setTabText(2, "定制旅行("+zts+")");
        }
    }

    /**
     * Shows the notice on the right button only when the current page's request has filter
     * conditions, based on isNoConditions.
     */
    private void refreshTopView(){
        if (currentPosition == 0) {
            if (commonOrderListDataFragment.getRequest().isNoConditions()) {
                topview.setRighttextNoticeShow(false);
            } else {
                topview.setRighttextNoticeShow(true);
            }
        } else if (1 == currentPosition) {
            if (refundOrderListDataFragment.getRequest().isNoConditions()) {
                topview.setRighttextNoticeShow(false);
            } else {
                topview.setRighttextNoticeShow(true);
            }
        }else if (2 == currentPosition) {
        	if (customMadeOrderListFragment.getRequest().isNoConditions()) {
        		topview.setRighttextNoticeShow(false);
        	} else {
        		topview.setRighttextNoticeShow(true);
        	}
        }
    }

}
