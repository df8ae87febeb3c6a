/*
 * Loads one route product by the cpbh intent extra and, on a successful answer, fills the text
 * views, image, score fragment and day-by-day fragment, then records the browse. The parsed answer
 * is kept in response and shared by store and onClick, which do nothing while it is null. isStored
 * drives the favourite icon and flips only when the collect call reports success. A failed load
 * shows the error layout, whose button calls loadData again.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.fragment.TravelDetailsFragment;
import cn.fenritor.android.travel.fragment.TravelScoreFragment;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.travel.request.GetTripProductDetailRequest;
import cn.fenritor.android.travel.response.GetTripProductDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 线路详情（intent 的 cpbh 为线路编号）：图片、名称、价格、评分（点开看点评）、特色、每日行程、
 * 费用说明、退团规则；可收藏、加入对比和预订（旅客版需先登录）。看过的线路记入浏览足迹
 */
@ContentView(R.layout.travel_attractions_details_activity)
public class TravelAttractionsDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travel_attractions_details_topview)
    TopView topView;
    @ViewInject(R.id.travel_attractions_details_error_layout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.travel_attractions_details_content_lly)
    View content_lly;
    @ViewInject(R.id.travel_attractions_details_img)
    ImageView img;
    @ViewInject(R.id.travel_attractions_details_name_tv)
    TextView name_tv;
    @ViewInject(R.id.travel_attractions_details_info_tv)
    TextView info_tv;
    @ViewInject(R.id.travel_attractions_details_price_tv)
    TextView price_tv;
    @ViewInject(R.id.travel_attractions_details_feature_tv)
    TextView feature_tv;
    @ViewInject(R.id.travel_attractions_details_fee_tv)
    TextView fee_tv;
    @ViewInject(R.id.travel_attractions_details_rule_tv)
    TextView rule_tv;
    @ViewInject(R.id.travel_attractions_details_contrast_btn)
    Button contrast_btn;
    @ViewInject(R.id.travel_attractions_details_book_btn)
    Button book_btn;

    /**
     * Created once with the activity; initWidget adds it and showDetail only refreshes its
     * numbers, so it is never replaced.
     */
    private final TravelScoreFragment scoreFragment = new TravelScoreFragment(0);
    /**
     * Assigned from every parse before the success check, so it holds the latest parsed answer,
     * successful or not, and is null before the first answer or when parsing yields null.
     */
    private GetTripProductDetailResponse response;
    /**
     * Starts from sfsc in showDetail and afterwards changes only in the collect callback.
     */
    private boolean isStored;

    @Override
    public void initWidget() {
        topView.setTitle("线路详情");
        errorLayout.init(content_lly, 1);
        // The retry button reruns the whole load, which also rebuilds the route fragment and
        // records the browse again.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                loadData();
            }
        });
        // Added once here, before any data exists; showDetail later fills it through refreshView.
        getSupportFragmentManager().beginTransaction().replace(R.id.travel_attractions_details_score_lly, scoreFragment).commit();
        findViewById(R.id.travel_attractions_details_score_lly).setOnClickListener(this);
        contrast_btn.setOnClickListener(this);
        book_btn.setOnClickListener(this);
        topView.setStoreButton(new TopView.Dobutton() {
            @Override
            public void execute() {
                store();
            }
        });
        loadData();
    }

    private void loadData() {
        GetTripProductDetailRequest request = new GetTripProductDetailRequest();
        // The intent extra cpbh is sent as the route number xlbh.
        request.setXlbh(getIntent().getStringExtra("cpbh"));
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProductDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, GetTripProductDetailResponse.class);
                if (response != null && response.isSuccess()) {
                    errorLayout.setSuccessViewShow();
                    showDetail();
                } else {
                    // When parsing gives null the fail view gets an empty message rather than rtp.
                    errorLayout.setFailViewShow(response != null ? response.getRtp() : "");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure always shows the fixed interneterror string; msg is not shown.
                errorLayout.setFailViewShow(getString(R.string.flight_interneterror));
            }
        });
    }

    private void showDetail() {
        String name = TravelLogic.formatRouteName(response.getXlmc());
        SetViewUtils.setView(name_tv, name);
        SetViewUtils.setView(info_tv, response.getCfcsmc() + "出发 → " + response.getMdmc() + "  " + response.getTs() + "天");
        SetViewUtils.setView(price_tv, "¥" + response.getZdj() + "起");
        SetViewUtils.setView(feature_tv, response.getTsjs());
        SetViewUtils.setView(fee_tv, response.getFysm());
        SetViewUtils.setView(rule_tv, response.getTtgz());
        x.image().bind(img, response.getTpdz(), TravelLogic.getFailedImage(360, 200));
        scoreFragment.refreshView(response.getXlzp(), response.getCyrs(), response.getHpl());
        // commitAllowingStateLoss lets the replace run even if the answer arrives after the
        // activity saved its state, where commit would throw; a new fragment replaces the old one
        // on each load.
        getSupportFragmentManager().beginTransaction().replace(R.id.travel_attractions_details_route_lly, new TravelDetailsFragment(response.getXcjh())).commitAllowingStateLoss();
        // Only the string "1" marks a stored route; anything else, null included, shows the
        // unstored icon.
        isStored = "1".equals(response.getSfsc());
        refreshStoreView();
        // Runs on every successful load, so each retry records the same route again.
        CommonlyLogic.storeBrowseHistory(TravelLogic.BROWSE_TYPE, response.getXlbh(), name, response.getZdj());
    }

    private void refreshStoreView() {
        topView.setRightStoreButtonBg(isStored ? R.mipmap.has_store : R.mipmap.store);
    }

    /** 收藏或取消收藏（需登录） */
    private void store() {
        // Does nothing until a load has produced an answer.
        if (response == null) {
            return;
        }
        // Anyone not logged in as a member is sent to the login screen with type 1, and nothing is
        // stored.
        if (CacheLoginMemberInfo.getLogin_status() != CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
            startActivity(new Intent(this, WXEntryActivity.class).putExtra("type", 1));
            return;
        }
        // The wanted state is fixed before the call, so the callback sets isStored to it rather
        // than flipping whatever the flag holds by then.
        final boolean add = !isStored;
        CollectProductRequest request = new CollectProductRequest();
        // The route number goes into cpid for B2C and into cpbh for every other app type.
        if ("B2C".equals(apptraveltype)) {
            request.setCpid(response.getXlbh());
        } else {
            request.setCpbh(response.getXlbh());
        }
        request.setCplx("0700");
        // czlx is "A" when adding and "D" when removing, following the captured flag.
        request.setCzlx(add ? "A" : "D");
        request.setCpmc(response.getXlmc());
        request.setZdj(response.getZdj());
        request.setTbtp(response.getTpdz());
        CommonlyLogic.collectProductNet(this, request, new ResultImpl() {
            @Override
            public void onResult(boolean isSuccess) {
                // On failure the flag and icon keep their old state.
                if (isSuccess) {
                    isStored = add;
                    refreshStoreView();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until a load has produced an answer.
        if (response == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.travel_attractions_details_score_lly) {
            TravelCache.getInstance().routeNumber = response.getXlbh();
            startActivity(new Intent(this, TravelCommentListActivity.class));
        } else if (id == R.id.travel_attractions_details_contrast_btn) {
            // A null return means the route was added; any other value is the reason text and is
            // shown as is.
            String fail = TravelLogic.addContrastProduct(response.getXlbh(), response.getXlmc(), response.getZdj(), response.getTpdz());
            ToastUtils.Toast_default(fail == null ? "已加入对比" : fail);
        } else if ("B2C".equals(apptraveltype) && !CacheLoginMemberInfo.isLogin()) {
            startActivity(new Intent(this, WXEntryActivity.class).putExtra("type", 1));
        } else {
            // The whole answer goes to the order screen as a serializable extra.
            startActivity(new Intent(this, TravelOrderEditActivity.class).putExtra("GetTripProductDetailResponse", response));
        }
    }
}
