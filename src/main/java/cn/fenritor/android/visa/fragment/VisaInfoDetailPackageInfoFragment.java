/*
 * Lists the service providers that offer packages for the visa shown by the host activity.
 * onViewCreated binds an adapter over an empty list. The first onResume sends a provider query for
 * the activity's qzid through a progress dialog, and a successful reply is handed to the adapter.
 * When a started screen returns data whose RESULT extra is 2, the package info kept in VisaCache
 * is passed through the adapter's nested adapters to run the non-VIP jump. The host must be a
 * VisaInfoDetailActivity, because the request code casts getActivity() to that type.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.adapter.VisaInfoDetailFuwushangAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailPackageInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.android.visa.request.VisaInfoDetailRequest;
import cn.fenritor.android.visa.response.VisaInfoDetailFuwuResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailPackageInfoFragment extends BaseFragment {
    /**
     * Injected in onCreateView, and null before then.
     */
    @ViewInject(R.id.visainfodetailpackageinfofragment_listview)
    ListViewForScrollView listView;
    VisaInfoDetailFuwushangAdapter adapter;
    private View view;
    /**
     * Starts empty and is given to the adapter; replies reach the adapter through update, not
     * through this list.
     */
    List<VisaInfoDetailFuwuInfos> list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.visainfodetailpackageinfofragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before onResume, since the reply delivered after that first
        // resume is passed into it.
        list = new ArrayList<>();
        adapter = new VisaInfoDetailFuwushangAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

    /**
     * Makes the query run on the first resume only, so coming back from another screen does not
     * reload the list.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            dogetRequestData();
        }
    }

    private void refreshFragmentViewShow(VisaInfoDetailFuwuResponse reponse) {
        adapter.update(reponse.getFwsjh());
    }

    private void dogetRequestData() {
        String xmlRequest;
        VisaInfoDetailRequest detailrequest = new VisaInfoDetailRequest();
        // When the activity holds no qzid, the request is sent without one.
        if (((VisaInfoDetailActivity) getActivity()).qzid != null) {
            detailrequest.setQzid(((VisaInfoDetailActivity) getActivity()).qzid);
        }
        xmlRequest = detailrequest.toXML();
        final ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
        // The XML request goes through RequestForJson, and the reply comes back to onSuccess as
        // JSON text.
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryServiceproviders(xmlRequest), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                VisaInfoDetailFuwuResponse response = PraseUtils.parseJson(json, VisaInfoDetailFuwuResponse.class);
                // On a business failure the server's rtp message is shown, with a fixed text used
                // when rtp is null.
                if (response.isSuccess()) {
                    refreshFragmentViewShow(response);
                } else {
                    ToastUtils.Toast_default(response.getRtp() == null ? "未获取到服务商列表！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("服务商接口请求出错！");
            }
        });
    }

    public int getFragmentHeight() {
        // Returns the root view's current height, which is 0 until the view has been laid out.
        return view.getHeight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // A missing extra defaults to 1, so only an explicit 2 triggers the jump; a null
            // intent skips the check entirely.
            int intExtra = data.getIntExtra("RESULT", 1);
            if (intExtra == 2) {
                // Walks from this adapter through two nested adapter fields to the object that
                // performs the jump, passing the package info held by the VisaCache singleton.
                adapter.adapter.adapter.excuteJumpNotVip(VisaCache.getInstance().visaInfoDetailPackageInfo);
            }
        }
        // The superclass is called after the local handling, whatever the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private VisaInfoDetailFuwuResponse getFailData() {
        VisaInfoDetailFuwuResponse detailresponse = new VisaInfoDetailFuwuResponse();
        detailresponse.setFzid("1001");
        List<VisaInfoDetailFuwuInfos> visaInfoDetailFuwuInfoses = new ArrayList<VisaInfoDetailFuwuInfos>();
        for (int i = 0; i < 3; i++) {
            VisaInfoDetailFuwuInfos visaInfoDetailFuwuInfos = new VisaInfoDetailFuwuInfos();
            visaInfoDetailFuwuInfos.setGy_shbh("1001");
            visaInfoDetailFuwuInfos.setGymc("翼虎");
            visaInfoDetailFuwuInfos.setXsj("1200");
            List<VisaInfoDetailTaocanInfos> visaInfoDetailTaocanInfoses = new ArrayList<VisaInfoDetailTaocanInfos>();
            VisaInfoDetailTaocanInfos visaInfoDetailTaocanInfos = new VisaInfoDetailTaocanInfos();
            visaInfoDetailTaocanInfos.setCpid("111");
            visaInfoDetailTaocanInfos.setTcfl("1");
            visaInfoDetailTaocanInfos.setTcflmc("标准服务");
            List<VisaInfoDetailPackageInfo> visaInfoDetailPackageInfoList = new ArrayList<VisaInfoDetailPackageInfo>();
            for (int j = 0; j < 2; j++) {
                VisaInfoDetailPackageInfo visaInfoDetailPackageInfo = new VisaInfoDetailPackageInfo();
                visaInfoDetailPackageInfo.setScj("1200");
                visaInfoDetailPackageInfo.setQzid("5245");
                visaInfoDetailPackageInfo.setQzmc("美国加急预约服务");
                visaInfoDetailPackageInfo.setCql("0.89");
                visaInfoDetailPackageInfo.setBhxm("");
                visaInfoDetailPackageInfo.setQxgz("");
                visaInfoDetailPackageInfoList.add(visaInfoDetailPackageInfo);
            }
            visaInfoDetailTaocanInfos.setQzjh(visaInfoDetailPackageInfoList);
            visaInfoDetailTaocanInfoses.add(visaInfoDetailTaocanInfos);
            visaInfoDetailFuwuInfos.setTcjh(visaInfoDetailTaocanInfoses);
            visaInfoDetailFuwuInfoses.add(visaInfoDetailFuwuInfos);
        }
        return detailresponse;
    }
}
