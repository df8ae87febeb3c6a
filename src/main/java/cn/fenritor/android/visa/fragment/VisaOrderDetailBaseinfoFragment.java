/*
 * Lays out a visa order's detail page from five child fragments and fills them from one
 * VisaOrderDetailResponse. The constructor creates the children, and onViewCreated places them in
 * their containers in a single transaction and wires the retry and pull-to-refresh actions. The
 * host VisaOrderDetailActivity performs the request itself; refreshData sets the title, hands
 * parts of the response to each child and passes the response back to the activity for its bottom
 * section.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailBaseinfoFragment extends BaseFragment {
    VisaOrderDetailNumberFragment numberFragment;
    VisaOrderDetailDateFragment dateFragment;
    /**
     * Created where it is declared and public, unlike the other children, which the constructor
     * creates.
     */
    public VisaOrderDetailCustominfoFragment custominfoFragment = new VisaOrderDetailCustominfoFragment();
    CommonPaymentInformationFragment commonPayinfoFragment;
    /**
     * Payment records passed to the payment child when zfzt is not "1".
     */
    List<CommonOrderDetailPayInfo> payInfos;
    VisaOrderDetailOtherinfoFragment otherinfoFragment;
    @ViewInject(R.id.visa_order_detail_pulltorefreshscroolview)
    public PullToRefreshScrollView pullToRefreshScrollView;
    @ViewInject(R.id.visa_order_detail_number_linear)
    LinearLayout numberLinear;
    @ViewInject(R.id.visa_order_detail_date_linear)
    LinearLayout dateLinear;
    @ViewInject(R.id.visa_order_detail_custominfo_linear)
    LinearLayout cusLinear;
    @ViewInject(R.id.visa_order_detail_payinfo_linear)
    LinearLayout relateLinear;
    @ViewInject(R.id.visa_order_detail_otherinfo_linear)
    LinearLayout otherLinear;
    @ViewInject(R.id.visa_order_detail_title_tv)
    TextView title_tv;
    @ViewInject(R.id.visa_order_detail_title_alllayout)
    RelativeLayout title_layout;
    @ViewInject(R.id.visa_order_detail_contenterror_layout)
    public ContentErrorLayout contentErrorLayout;
    /**
     * Version number copied from the last response given to refreshData.
     */
    public int version;
    public VisaOrderDetailBaseinfoFragment() {
        super();
        numberFragment = new VisaOrderDetailNumberFragment();
        dateFragment = new VisaOrderDetailDateFragment();
        commonPayinfoFragment = new CommonPaymentInformationFragment();
        otherinfoFragment = new VisaOrderDetailOtherinfoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_layout, container, false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The error layout wraps the scroll view; its left button and a pull down both ask the
        // host activity to reload, and its right button closes the page.
        contentErrorLayout.init(pullToRefreshScrollView,1);
        contentErrorLayout.setRightButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((VisaOrderDetailActivity)getActivity()).doRequest();
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((VisaOrderDetailActivity)getActivity()).doRequest();
            }
        });
        // The children are placed through the activity's fragment manager, replacing whatever each
        // container held; commit runs the transaction later, so their views are ready only after
        // it has executed.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.visa_order_detail_number_linear,numberFragment);
        fragmentTransaction.replace(R.id.visa_order_detail_date_linear,dateFragment);
        fragmentTransaction.replace(R.id.visa_order_detail_custominfo_linear,custominfoFragment);
        fragmentTransaction.replace(R.id.visa_order_detail_otherinfo_linear,otherinfoFragment);
        fragmentTransaction.replace(R.id.visa_order_detail_payinfo_linear,commonPayinfoFragment);
        fragmentTransaction.commit();
    }
    /**
     * Must run after the children's views exist, since it reaches straight into fields such as
     * otherinfoFragment.other_layout.
     */
    public void refreshData(final VisaOrderDetailResponse visaOrderDetailResponse) {
        version = visaOrderDetailResponse.getVersion();
        //其他要求
        if(visaOrderDetailResponse.getTsyq()==null){
            // With no tsyq the extra-requirements block is hidden and that child gets no data.
            otherinfoFragment.other_layout.setVisibility(View.GONE);
        }else{
            otherinfoFragment.other_layout.setVisibility(View.VISIBLE);
            otherinfoFragment.setData(visaOrderDetailResponse);
        }
        //签证名称
        title_tv.setText(visaOrderDetailResponse.getQzmc());
        // Each call installs a new listener bound to this response, so tapping the title opens the
        // visa info page for the current qzid.
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),VisaInfoDetailActivity.class);
                intent.putExtra("qzid",visaOrderDetailResponse.getQzid());
                startActivity(intent);
            }
        });
        //订单号
        numberFragment.setData(visaOrderDetailResponse);

        //办理日期  出发日期
        dateFragment.setDate(visaOrderDetailResponse);
        //联系人
        custominfoFragment.setData(visaOrderDetailResponse.getQzrjh());
        //游客
        custominfoFragment.refreshAdapter(visaOrderDetailResponse.getQzrjh());
        //支付信息
        if (visaOrderDetailResponse.getZfzt().equals("1")){
            // zfzt "1" selects the single-payment form built from the zfkm, zfje, zfzh and zfsj
            // fields, and any other value passes the payInfos list instead; zfzt must not be null,
            // since equals is called on it.
            commonPayinfoFragment.refreshView(0,visaOrderDetailResponse.getZfkm(),
                    visaOrderDetailResponse.getZfje(),
                    visaOrderDetailResponse.getZfzh(),
                    visaOrderDetailResponse.getZfsj());
        }else{
            commonPayinfoFragment.refreshView(0,payInfos);
        }
        //操作
        ((VisaOrderDetailActivity)getActivity()).setBottomData(visaOrderDetailResponse);

    }
}
