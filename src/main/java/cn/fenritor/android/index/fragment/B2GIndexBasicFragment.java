/*
 * Builds a home screen from four child fragments placed into the containers of its layout, then
 * fills the advert child once with remote images. initView makes sure the shared travel cache is
 * loaded, attaches the advert child in its own transaction, and queues the apply-bill, record and
 * product menu children in a second transaction committed at the end. Both transactions use
 * commitAllowingStateLoss. Between queuing the record child and the product menu child, it starts
 * a base data load for travel and approval. onResume sends the advert request only on the first
 * resume, refreshRecordData lets the host ask the record child to reload, and reqeustData fetches
 * station data and writes it as SQL text into the external cache directory.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2GIndexBasicFragment extends BaseFragment {
    private FragmentManager fragmentManager;
    String appTravelType;
    @ViewInject(R.id.b2g_index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.b2g_index_activity_b2g_apply_bill_lly)
    LinearLayout b2g_apply_bill_lly;
    @ViewInject(R.id.b2g_index_activity_consumption_bill_lly)
    LinearLayout consumption_bill_lly;
    @ViewInject(R.id.b2g_index_activity_product_menu_lly)
    LinearLayout product_menu_lly;


    /**
     * Children are created once with this fragment, so isAdded shows whether each is already
     * attached when initView runs again.
     */
    AdvFragment advFragment = new AdvFragment();
    B2GApplyBillFragment b2GApplyBillFragment = new B2GApplyBillFragment();
    IndexProductMenuFragment productMenuFragment = new IndexProductMenuFragment();
    IndexRecordFragment recordFragment = new IndexRecordFragment();


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2g_index_basic_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Route screen data is requested only when TravelCache holds no response yet.
        if (TravelCache.getInstance().tripBasicDataResponse == null) {
            TravelLogic.cacheTravelRouteScreenData(getActivity());
        }

        appTravelType = VeApplication.getAppTravelType();
        // The activity's manager hosts the children, so they are attached at activity level while
        // using containers inside this fragment's view.
        fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (!advFragment.isAdded()) {
            // Leftover views are cleared before replace puts the child in the container.
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(
                            R.id.b2g_index_activity_adv_lly,
                            advFragment).commitAllowingStateLoss();
        }
        if (!b2GApplyBillFragment.isAdded()) {
            if (b2g_apply_bill_lly.getChildCount() > 0) {
                b2g_apply_bill_lly.removeAllViews();
            }
            transaction
                    .replace(
                            R.id.b2g_index_activity_b2g_apply_bill_lly,
                            b2GApplyBillFragment);
        }
        if (!recordFragment.isAdded()) {
            if (consumption_bill_lly.getChildCount() > 0) {
                consumption_bill_lly.removeAllViews();
            }
            transaction
                    .replace(
                            R.id.b2g_index_activity_consumption_bill_lly,
                            recordFragment);
        }
        // Runs on every initView, whether or not the children were already attached.
        TaveAndapprovalBaseDataLogic.getBaseData(getActivity());
        if (!productMenuFragment.isAdded()) {
            if (product_menu_lly.getChildCount() > 0) {
                product_menu_lly.removeAllViews();
            }

            transaction
                    .replace(R.id.b2g_index_activity_product_menu_lly,
                            productMenuFragment);
        }
        // One commit attaches every queued child; if all were already added, the transaction
        // carries no operations.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Cleared on the first onResume, so the advert request goes out only once per instance.
     */
    boolean isFirst = true;
    VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            advitiseRequest.setGgwbh("ASMS-0000-G-AZ-1");
            cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(getActivity(), advitiseRequest, new AdvitiseResult() {

                @Override
                public void getAdvResult(List<VisaAdavitiseinfos> ggjh) {
                    // A null list falls back to the bundled default advert image.
                    if (ggjh != null) {
                        advFragment.initImgView(1, TravelLogic.getAdvUrls(ggjh));
                    } else {
                        advFragment.initDefaultImgResView(R.mipmap.icon_index_zglt_adv);
                    }

                }
            });
        }
    }

    /**
     * 请求车站数据，并将其转换成SQL语句写入外部缓存目录
     */
    private void reqeustData(final HzlRequest stationrequest) {
        // The station request body is the given HzlRequest as XML, sent with the app's travel type
        // through a ProgressDialog.
        new ProgressDialog(getActivity(), true, true)
                .startNetWork(
                        new RequestForJson(VeApplication.getAppTravelType())
                                .CAR_B2C_getStation(stationrequest.toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String json) {
                                HzlResponse response = PraseUtils.parseJson(json, HzlResponse.class);
                                // Nothing is written when the reply reports failure, so any
                                // earlier file stays as it was.
                                if (response.isSuccess()) {
                                    try {
                                        ArrayList<HzlBen> allDatas = response.getHczjh();
                                        // Each station entry appends its own SQL text from
                                        // changeToSql in list order; a null list leaves the
                                        // builder empty, so an empty file is written.
                                        StringBuilder sb = new StringBuilder();
                                        if (allDatas != null) {
                                            for (int i = 0; i < allDatas.size(); i++) {
                                                HzlBen hzlBen = allDatas.get(i);
                                                sb.append(hzlBen.changeToSql());
                                            }
                                        }
                                        // The file goes into a 3he1 folder under the app's
                                        // external cache directory, which mkdirs creates along
                                        // with any missing parent folders.
                                        String path = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath() + "/3he1";
                                        File dir = new File(path);
                                        if (!dir.exists()) {
                                            dir.mkdirs();
                                        }
                                        // An IOException raised inside the try is printed and not
                                        // rethrown, so the callback still returns normally.
                                        FileUtils.write(new File(path, "trainbasicdata.txt"), sb.toString());
                                    } catch (IOException io) {
                                        io.printStackTrace();
                                    }
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg,
                                                  ProgressDialog dialog) {
                            }
                        });
    }

    /**
     * Forwards to the record child, so the host can have it reload its yearly consumption count
     * without reaching the child directly.
     */
    public void refreshRecordData() {
        recordFragment.requestYearConsumeCount();
    }
}
