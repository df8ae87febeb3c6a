/*
 * Hosts a two-page custom travel demand form, keeping a tab strip and a ViewPager on the same page
 * and submitting the visible page's input as one demand order. initWidget builds the tabs and the
 * two fragments in the same order, so the tab index, the page index and currentPosition all name
 * the same page. On submit, the B2C type first requires a member login. The current fragment's
 * input is then validated and copied into the shared request, which is posted. A successful
 * response opens a dialog that can open TravelCustomMadeOrderDetailsActivity with the returned
 * number.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelCustommadeFragmentAdapter;
import cn.fenritor.android.travel.fragment.TravelCustommadePersonalFragment;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.CreateCustomTravelDemandOrderResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游定制
 */
@ContentView(R.layout.travel_custommade_layout)
public class TravelCustomMadeActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.travel_custommade_topview)
    TopView topView;
    @ViewInject(R.id.travel_custommade_toolbutton)
    ToolButton toolButton;
    @ViewInject(R.id.travel_custommade_viewpager)
    ViewPager viewpager;
    @ViewInject(R.id.travel_custommade_submitbtn)
    SubmitButton submitButton;
    /**
     * Both pages use TravelCustommadePersonalFragment; here they are told apart only by the index
     * passed to refreshCorporateNameView and by the Ddlx value set on submit.
     */
    TravelCustommadePersonalFragment personalFragment;
    TravelCustommadePersonalFragment corporateFragment;
    /**
     * Created once in initWidget and never recreated, so every submit fills the same object from
     * the chosen fragment before it is sent.
     */
    CreateCustomTravelDemandOrderRequest request;
    private TravelCustommadeFragmentAdapter fragmentAdapter;
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the visible page: 0 for the personal tab, 1 for the company tab; any other value
     * makes refreshBudgetDataShow, refreshViewShow and the submit branch do nothing.
     */
    int currentPosition =0;
    @Override
    public void initWidget() {
        initTopView();
        // addFragment must run before the adapter is built below, because the adapter receives the
        // fragments list; initToolButton then adds the tabs in the same order as the list.
        addFragment();
        initToolButton();
        request = new CreateCustomTravelDemandOrderRequest();
        fragmentAdapter = new TravelCustommadeFragmentAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(fragmentAdapter);
        //联动
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tab click moves the pager; when the page actually changes, onPageSelected then
                // runs and refreshes the view.
                currentPosition = toolButton.getCurrentPosition();
                viewpager.setCurrentItem(currentPosition);
            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe moves the tab strip back to match, so tabs and pages stay in step
                // whichever one the user touches.
                toolButton.setCurrentItem(position);
                currentPosition = position;
                refreshViewShow();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the current page's display each time the screen returns to the front, for
        // example after the login screen opened by jumpToWXEntryActivity.
        refreshViewShow();
    }

    /**初始化工具按钮条
     *
     */
    private void initToolButton() {
        // Tab 0 is personal and tab 1 is company, matching the order in which addFragment fills
        // the list.
        toolButton.addTextTab("个人定制");
        toolButton.addTextTab("公司定制");
    }

    /**
     * 将 fragmnet添加到 集合中
     */
    private void addFragment() {
        personalFragment = new TravelCustommadePersonalFragment();
        corporateFragment = new TravelCustommadePersonalFragment();
        fragments.add(personalFragment);
        fragments.add(corporateFragment);
    }
    /** 刷新预算显示
     * @param info
     */
    public void refreshBudgetDataShow(String info,int position){
        // Forwards the budget info only to the fragment of the visible page, so the hidden page is
        // not updated.
        if(currentPosition==0){
            personalFragment.refreshBudgetDataShow(info,position);
        }else if(1==currentPosition){
            corporateFragment.refreshBudgetDataShow(info,position);
        }
    }
    private void refreshViewShow() {
        if(currentPosition==0){
            // Each fragment receives its own index: the personal page is passed 0 and the company
            // page 1.
            personalFragment.refreshCorporateNameView(currentPosition);
        }else if(1==currentPosition){
            corporateFragment.refreshCorporateNameView(currentPosition);
        }
    }

    private void initTopView() {
        topView.setTitle("定制旅行");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    /**
     * 提交需求单
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_custommade_submitbtn:
                // Only for the B2C type, a user who is not logged in as a member is sent to login
                // instead; nothing is submitted, so the user must tap submit again afterwards.
                if ("B2C".equals(apptraveltype) && CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN != CacheLoginMemberInfo.getLogin_status()) {
                    jumpToWXEntryActivity();
                }else {
                    if (currentPosition == 0) {
                        // Because && short-circuits, checkTravelBasicInfo runs only after
                        // checkInput passes; if either check fails, nothing is assembled and no
                        // request is sent.
                        if (personalFragment.checkInput(true)&&personalFragment.checkTravelBasicInfo(true)) {
                            personalFragment.assembleRequestParams(request);
                            personalFragment.assembleRequestTravelParams(request);
                            // 需求单类型
                            request.setDdlx("1");
                            createCustomOrder();
                        }
                    } else if (1 == currentPosition) {
                        if (corporateFragment.checkInput(true)&& corporateFragment.checkTravelBasicInfo(true)) {
                            corporateFragment.assembleRequestParams(request);
                            corporateFragment.assembleRequestTravelParams(request);
                            // Ddlx 2 marks the company page, just as Ddlx 1 marks the personal
                            // page above.
                            request.setDdlx("2");
                            createCustomOrder();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 跳转至登录
     */
    private void jumpToWXEntryActivity() {
        Intent in = new Intent(this, WXEntryActivity.class);
        in.putExtra("type",0);
        in.putExtra("model", 0);
        startActivity(in);
    }


    /**
     * 创建需求单
     */
    private void createCustomOrder() {
        // The request is turned into XML at the moment of the call and sent with the travel type
        // read from VeApplication; ProgressDialog runs the call and then invokes one of the two
        // callbacks.
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).createCustomTravelDemandOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                final CreateCustomTravelDemandOrderResponse response = PraseUtils.parseJson(json,CreateCustomTravelDemandOrderResponse.class);
                // Only a successful response opens the dialog. A failed response shows nothing
                // here, and onFailure is empty, so the form stays as it was.
                if (response.isSuccess()) {
                    final CustomDialog customDialog = new CustomDialog(TravelCustomMadeActivity.this);
                    customDialog.setTitle("申请成功");
                    customDialog.setMessage("您的需求单提交成功! 稍后会有客服联系您");
                    customDialog.setLeftButton("返回首页", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            customDialog.dismiss();
                            // Returning to the home page closes this screen; the other button
                            // opens the details screen and leaves this one open beneath it.
                            finish();
                        }
                    });
                    customDialog.setRightButton("查看需求单", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TravelCustomMadeActivity.this,TravelCustomMadeOrderDetailsActivity.class);
                            // The returned number is passed under the key xqdbh, which the details
                            // screen reads to load the order.
                            intent.putExtra("xqdbh",response.getXqdbh());
                            startActivity(intent);
                            customDialog.dismiss();
                        }
                    });
                    customDialog.showDialog();

                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }
        });

    }
}
