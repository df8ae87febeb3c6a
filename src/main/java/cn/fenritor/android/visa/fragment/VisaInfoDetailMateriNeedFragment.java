/*
 * Shows the materials a visa applicant must prepare, grouped by applicant category, as a list on
 * one page of a scroll-friendly view pager. The constructor stores the visa id, the pager and the
 * page index. onCreateView inflates and injects the layout, marks the fragment prepared and
 * registers its root view with the pager under that index. onViewCreated then sends a material
 * query for the visa id through a progress dialog, and a successful reply fills info and calls
 * refreshViewShow. refreshViewShow binds the list only when both info and the injected list view
 * exist, so data set either before or after the view is created gets shown.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.android.visa.request.VisaQueryNeedMaterialRequest;
import cn.fenritor.android.visa.response.VisaQueryNeedMaterialResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Fragment-材料所需
 */

public class VisaInfoDetailMateriNeedFragment extends BaseFragment {

    /**
     * Root view returned by onCreateView; getFragmentViewHeight attaches its layout listener to
     * it, so it is null until the view has been created.
     */
    private View inflate;
    /**
     * Material groups per applicant category; it stays null until the query succeeds or a caller
     * assigns it, and refreshViewShow does nothing while it is null.
     */
    public List<VisaInfoDetailProfessionalListInfo> info;
    /**
     * Filled by xUtils view injection in onCreateView, and null before that.
     */
    @ViewInject(R.id.listviewforscroolview)
    ListViewForScrollView listview;
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    /**
     * Pager hosting this page; it is null with the no-argument constructor, and then the root view
     * is not registered with any pager.
     */
    private final ViewPagerForScrollView viewPager;
    /**
     * Page index under which the root view is registered with the pager.
     */
    private final int type;
    /**
     * Set to true once the layout has been inflated and injected.
     */
    private boolean isPrepared;
    /**
     * Mirrors the latest user-visible hint seen in setUserVisibleHint.
     */
    protected boolean isVisible;
    /**
     * Visa id put into the material request; it is null with the no-argument constructor, and the
     * request is still sent.
     */
    private String qzid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        inflate = inflater.inflate(R.layout.visainfodetailmaterineedfragment, container, false);
        x.view().inject(this, inflate);
        isPrepared = true;
        // Shows info now in case it was assigned before the view existed; the network callback
        // refreshes again once a reply arrives.
        refreshViewShow();
        if (viewPager != null) {
            viewPager.setObjectForPosition(inflate, type);
        }
        return inflate;
    }

    /**
     * The framework needs this empty form to recreate the fragment; it leaves qzid and viewPager
     * null and type at 0.
     */
    public VisaInfoDetailMateriNeedFragment() {
        this(null, null, 0);
    }


    public VisaInfoDetailMateriNeedFragment(String qzid, ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.qzid = qzid;
        this.type = type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // The request is serialized to XML and passed to RequestForJson, and the reply reaches
        // onSuccess as JSON text.
        VisaQueryNeedMaterialRequest request = new VisaQueryNeedMaterialRequest();
        request.setQzid(qzid);
        final ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).VISA_B2C_queryNeedMaterial(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        VisaQueryNeedMaterialResponse visaQueryNeedMaterialResponse = PraseUtils.parseJson(json, VisaQueryNeedMaterialResponse.class);
                        if (visaQueryNeedMaterialResponse.isSuccess()) {
                            // Replaces any earlier list and rebinds it through refreshViewShow.
                            info = visaQueryNeedMaterialResponse.getRqfljh();
                            refreshViewShow();
                        } else {
                            // Shows the server's rtp message, or a fixed text when rtp is null.
                            ToastUtils.Toast_default(visaQueryNeedMaterialResponse.getRtp() == null ? "未获取到材料信息！" : visaQueryNeedMaterialResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        //获取不到材料信息
                        ToastUtils.Toast_default("所需材料接口出错！");
                    }
                });
        super.onViewCreated(view, savedInstanceState);
    }

    private void getFailData() {
        List<VisaInfoDetailProfessionalListInfo> jtps = new ArrayList<VisaInfoDetailProfessionalListInfo>();
        for (int i = 0; i < 4; i++) {
            VisaInfoDetailProfessionalListInfo listinfo = new VisaInfoDetailProfessionalListInfo();
            listinfo.setRqfl("1101");
            if (i == 0) {
                listinfo.setRqmc("在职人员");
            } else if (i == 1) {
                listinfo.setRqmc("自由职业者");
            } else if (i == 2) {
                listinfo.setRqmc("退休人员");
            } else if (i == 3) {
                listinfo.setRqmc("在校学生");
            }
            List<VisaInfoDetailProfessionalMaterial> docslist = new ArrayList<VisaInfoDetailProfessionalMaterial>();
            int countadapter = 0;

            if (i == 0) {
                countadapter = 15;
            } else if (i == 1) {
                countadapter = 3;
            } else {
                countadapter = 2;
            }
            for (int j = 0; j < countadapter; j++) {
                VisaInfoDetailProfessionalMaterial material = new VisaInfoDetailProfessionalMaterial();
                material.setZlmc("身份证号码");
                material.setSxnr("本人的身份证号码是:000000199001010000");
                material.setSfyj("0");
                material.setSxfs("2份");
                docslist.add(material);
            }
            listinfo.setZljh(docslist);
            jtps.add(listinfo);
        }
        info = jtps;
    }

    public void refreshViewShow() {
        if (info != null && listview != null) {
            // A new adapter is built on every call, so each refresh replaces the previous adapter
            // instead of updating it.
            adapter = new VisaInfoDetailNeedListInfoCommonAdapter(getActivity());
            listview.setAdapter(adapter);
            adapter.updateData(info);
        }
    }

    public int getFragmentViewHeight() {
        // The listener runs after the next layout pass, removes itself so it fires only once, and
        // stores the measured height in height. The value returned is whatever height held at the
        // moment of this call, so a caller sees the fresh height only on a later call.
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = getView().getHeight();
            }
        });

        return height;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of using the argument, then updates
        // isVisible and calls the matching hook.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * Called when the fragment is hidden from the user.
     */
    protected void onInvisible() {
    }

    /**
     * Called when the fragment becomes visible to the user.
     */
    protected void onVisible() {
        lazyLoad();
    }

    private void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
    }


}
