/*
 * Builds a refund-order detail screen from five child fragments (order status, hotel, refunding
 * person, contact and payment) stacked in a pull-down scroll view inside a ContentErrorLayout. On
 * the first view creation, the HoteRefundOrderInfoResponse from the arguments is split into one
 * argument bundle per child, and then one child transaction places all five. A pull asks the
 * hosting HotelRetreatOrderDetailAcitivity to reload. A response handed to refreshView ends the
 * pull and then either updates four of the children or shows the response's failure text.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.hotel.activity.HotelRentreatOrderDetialPersonFragment;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.vip.ui.wzdh.R;

public class HotelRetreatOrderDetailBaseFragment extends BaseFragment {
    private PullToRefreshScrollView scrollView;
    /**
     * The children are fields created with this fragment, so refreshView pushes data into the same
     * instances that were committed, even after the view is rebuilt.
     */
    HotelOrderDetailBaseOrderStaueFragment orderStaueFragment = new HotelOrderDetailBaseOrderStaueFragment();//订单状态
    private HotelOrderDetailHotelInfoFragment infoFragment = new HotelOrderDetailHotelInfoFragment();  //酒店详情
    private HotelRentreatOrderDetialPersonFragment personFragment = new HotelRentreatOrderDetialPersonFragment();  //退订人详情
    private OrderDetailContactInfoFrament contactInfoFragment = new OrderDetailContactInfoFrament();  //联系人详情
    CommonPaymentInformationFragment paymentInformationFragment = new CommonPaymentInformationFragment();  //退订支付信息

    /**
     * The inflated root is itself the error layout that switches between content and failure;
     * refreshView uses it directly, so refreshView only works after onCreateView has run.
     */
    ContentErrorLayout rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (ContentErrorLayout) inflater.inflate(R.layout.hotel_retrent_order_detail_base_fragment,container,false);

        scrollView = (PullToRefreshScrollView) rootView.findViewById(R.id.hotel_retrent_order_detail_scrollview);
        rootView.init(scrollView, 1);
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//下拉刷新
        // The host must be a HotelRetreatOrderDetailAcitivity; the cast in the listener fails
        // under any other activity.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((HotelRetreatOrderDetailAcitivity)getActivity()).refreshView();
            }
        });

        // Arguments are set only while the hotel child is not yet added, so setArguments is never
        // called on children that are already active, which Fragment rejects.
        if (getArguments()!=null && !infoFragment.isAdded()){

            Bundle baseBundle = new Bundle();  //查询酒店信息
            // The hotel child always gets MODEL 3, even with no response, and gets the response
            // only when one is present.
            baseBundle.putInt("MODEL",3);

            HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
            // With a null response only the hotel child gets arguments; the other four are
            // committed with none.
            if (response!=null){

                Bundle staueBundle = new Bundle();
                // Order status and payment both receive TYPE 1, but only order status gets the
                // whole response.
                staueBundle.putInt("TYPE",1);
                staueBundle.putSerializable("HoteRefundOrderInfoResponse",response);  //订单状态需要response
                orderStaueFragment.setArguments(staueBundle);  //订单状态

                baseBundle.putSerializable("HoteRefundOrderInfoResponse",response);  //酒店需要response

                Bundle personBundle = new Bundle();
                personBundle.putSerializable("HoteRefundOrderInfoResponse",response);  //退订人需要response
                personFragment.setArguments(personBundle);   //退订人详情

                Bundle contactBundle = new Bundle();
                // The contact child takes three plain strings under LXR_ keys rather than the
                // response object.
                contactBundle.putString("LXR_XM",response.getLxr());//联系人姓名
                contactBundle.putString("LXR_DH",response.getSj());//联系人电话
                contactBundle.putString("LXR_YX",response.getMail());//联系人邮箱
                contactInfoFragment.setArguments(contactBundle);   //联系人详情

                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE",1);  //退订支付信息
                payBundle.putSerializable("CommonOrderDetailPayInfos",response.getPayInfos());  //退订支付详情
                paymentInformationFragment.setArguments(payBundle);   //支付信息
            }
            infoFragment.setArguments(baseBundle);
        }
        // This check is separate because the argument block is skipped when there are no
        // arguments, yet the children still need placing.
        if (!infoFragment.isAdded()) {
            initBindFrgment();
        }

        return rootView;
    }

    /**
     * 说明: 配置订单详情各Fragment信息<br/>
     */
    private void initBindFrgment(){
        // Called only while the children are not yet added; on a later onCreateView the child
        // manager reattaches the same instances to the new containers.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.hotel_retrent_order_detail_order_staue_info_layout, orderStaueFragment)
                .replace(R.id.hotel_retrent_order_detail_order_hotel_info_layout, infoFragment)
                .replace(R.id.hotel_retrent_order_detail_order_rentreat_person_layout,personFragment)
                .replace(R.id.hotel_retrent_order_detail_order_contact_layout,contactInfoFragment)
                .replace(R.id.hotel_retrent_order_detail_order_pay_layout,paymentInformationFragment)
                .commit();

    }


    /**
     * 说明: 订单详情界面刷新<br/>
     */
    public void refreshView(HoteRefundOrderInfoResponse response){
        // scrollView is null until onCreateView, so the pull is ended only when the view exists.
        if(scrollView != null) {
            scrollView.onRefreshComplete();
        }

        // A null response ends the pull but leaves both the content and the error state unchanged.
        if (response !=null){
            if (response.isSuccess()){ //请求成功
                rootView.setSuccessViewShow();
                // Only four children are refreshed; the payment child keeps the pay infos from its
                // first arguments.
                orderStaueFragment.refreshShow(response); //刷新订单状态
                infoFragment.refreshView(response);  //刷新酒店信息
                personFragment.refreshPerosnView(response);  //退订人信息刷新
                contactInfoFragment.refreshContactInfoFragmentData(response.getLxr(),response.getSj(),response.getMail());  //联系人信息刷新
            }else {
                rootView.setFailViewShow(response.getRtp());
            }
        }
    }
}
