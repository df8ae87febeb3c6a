/*
 * Shows the details of a returned train ticket order from a SearchTrainReturnTicketDetailResponse
 * passed in the fragment arguments. On a first successful load, initView builds argument bundles
 * for five child fragments (order info, train run, passengers, refund payment and contact) and
 * places them in their containers in one committed transaction. Later responses arrive through
 * refreshFragmentData, which updates those same child instances in place. Pull-to-refresh and the
 * error layout's left button ask the host TrainReturnOrderDetailsActivity to request the data
 * again, and the right button finishes that activity. goArrroval opens the approval view for this
 * order.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.ReturnPriceInfo;
import cn.fenritor.android.train.response.SearchTrainReturnTicketDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainReturnOrderDetailsFragment extends BaseFragment{

    /**
     * The child fragments are created once with this fragment, so refreshFragmentData can update
     * the instances initView placed instead of replacing them.
     */
    TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(2);
    public TraincheciFragment traincheciFragment = new TraincheciFragment(2);
    public PassengerInformationFragmnet informationFragmnet = new PassengerInformationFragmnet(1);
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    private CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment();
    /**
     * Root view of the inflated layout; it holds the scroll view and switches between its success
     * and failure states.
     */
    ContentErrorLayout contentErrorLayout;

    @ViewInject(R.id.return_ll_order_info)
    LinearLayout ll_order_info;
    @ViewInject(R.id.return_ll_checi_info)
    LinearLayout ll_checi_info;
    @ViewInject(R.id.return_ll_contact_Info)
    LinearLayout ll_contact_Info;
    @ViewInject(R.id.return_ll_passengerInfo)
    LinearLayout ll_passengerInfo;
    @ViewInject(R.id.return_ll_pay_info)
    LinearLayout return_ll_pay_info;
    @ViewInject(R.id.return_cn)
    PullToRefreshScrollView scrollView;//可滚动区域

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ContentErrorLayout, or this cast throws ClassCastException.
        contentErrorLayout = (ContentErrorLayout)inflater.inflate(R.layout.act_train_return_order_detail,container,false);
        x.view().inject(this,contentErrorLayout);
        return contentErrorLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private SearchTrainReturnTicketDetailResponse response;
    private void initView(){
        contentErrorLayout.init(scrollView,1);
        // Without arguments, response stays null and the failure branch below runs.
        if (getArguments() != null) {
            response = (SearchTrainReturnTicketDetailResponse) getArguments().getSerializable("SearchTrainReturnTicketDetailResponse");
        }
        // One transaction collects every replace below and is committed once, only in the success
        // branch; the failure branch leaves it uncommitted.
        FragmentTransaction beginTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if(response!=null&&response.isSuccess()) {
            Bundle bundle = new Bundle();
            // The order state is Ddzw, extended only when the inherited apptraveltype is "B2G":
            // Cllx "1" adds "|因公", Cllx "2" adds "|因私", and a non-blank Spzw is appended after
            // another "|". For example, a Ddzw of S, a Cllx of "2" and a Spzw of P give "S|因私|P".
            String orderState = response.getDdxx().getDdzw();
            if("B2G".equals(apptraveltype)){
                if("1".equals(response.getClxx().getCllx())){
                    orderState = orderState+"|因公";
                }else if("2".equals(response.getClxx().getCllx())){
                    orderState = orderState+"|因私";
                }
                if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                    orderState = orderState+"|"+response.getDdxx().getSpzw();
                }
            }
            bundle.putString("TIP", response.getDdxx().getCwyy());
            // The ORDER entry is always null on this screen.
            bundle.putString("ORDER", null);
            bundle.putString("NUMBER", response.getDdxx().getTpdh());
            bundle.putString("STATE",orderState);
            bundle.putString("TIME", response.getDdxx().getSqsj());
            orderInfo.setArguments(bundle);
            beginTransaction.replace(R.id.return_ll_order_info, orderInfo);

            Bundle checi = new Bundle();
            checi.putSerializable("SearchTrainReturnTicketDetailResponse",response);
            traincheciFragment.setArguments(checi);
            beginTransaction.replace(R.id.return_ll_checi_info, traincheciFragment);

            Bundle passenger = new Bundle();
            passenger.putSerializable("ReturnPassengerInfo",response.getCkjh());
            informationFragmnet.setArguments(passenger);
            beginTransaction.replace(R.id.return_ll_passengerInfo, informationFragmnet);

            // The payment block is visible only when Sftk is "1" and Tkxx is present; the child
            // fragment is placed either way, with no arguments when the block is hidden.
            if("1".equals(response.getDdxx().getSftk())&&response.getTkxx()!=null){
                SetViewUtils.setVisible(return_ll_pay_info,true);
                Bundle payBundle = new Bundle();
                payBundle.putInt("TYPE",1);
                payBundle.putString("MODEL",response.getTkxx().getTkkm());
                payBundle.putString("PRICE",response.getTkxx().getTpje());
                payBundle.putString("ACCOUNT",response.getTkxx().getLsh());
                payBundle.putString("TIME",response.getTkxx().getTksj());
                detailPayInfoFragment.setArguments(payBundle);
            }else{
                SetViewUtils.setVisible(return_ll_pay_info,false);
            }
            beginTransaction.replace(R.id.return_ll_pay_info, detailPayInfoFragment);

            Bundle contactBundle = new Bundle();
            // Without Lxrxx, the contact fragment gets an empty bundle.
            if(response.getLxrxx()!=null) {
                contactBundle.putString("LXR_XM", response.getLxrxx().getLxr());
                contactBundle.putString("LXR_DH", response.getLxrxx().getLxsj());
                contactBundle.putString("LXR_YX", response.getLxrxx().getLxyx());
            }
            contactInfoFrament.setArguments(contactBundle);
            beginTransaction.replace(R.id.return_ll_contact_Info, contactInfoFrament);

            // After the commit, the host activity gets the same response to fill its bottom view.
            beginTransaction.commit();

            ((TrainReturnOrderDetailsActivity)getActivity()).refreshBottomView(response);

        }else{
            // A null or failed response goes to refreshFragmentData, which ends any pull refresh
            // and shows the failure view for a failed response.
            refreshFragmentData(response);
        }


        // The listeners are attached after either branch, so a failed first load can still be
        // retried from pull-to-refresh or the error layout's left button.
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((TrainReturnOrderDetailsActivity)getActivity()).reuqest();
            }
        });

        contentErrorLayout.setLeftButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                ((TrainReturnOrderDetailsActivity)getActivity()).reuqest();
            }
        });

        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
    }



    public void refreshFragmentData(SearchTrainReturnTicketDetailResponse response){
        // Ends the pull-to-refresh state first, for null, failed and successful responses alike.
        scrollView.onRefreshComplete();
        // A null response changes nothing else and leaves the current view as it is.
        if(response!=null){
            if(response.isSuccess()){
                contentErrorLayout.setSuccessViewShow();
                // Keeps the latest successful response, which goArrroval later reads.
                this.response = response;
                // After a failed first load the blocks were never placed; they are placed now, as
                // on a first load of this response.
                if (!traincheciFragment.isAdded()) {
                    // Writes the new response into the existing arguments so that initView reads
                    // it; this needs the fragment to have been given arguments.
                    getArguments().putSerializable("SearchTrainReturnTicketDetailResponse", response);
                    initView();
                    return;
                }
                // The order state is built as in initView and passed to orderInfo by position:
                // Cwyy, a null order, Tpdh, the state and Sqsj.
                if(response.getDdxx()!=null) {
                    String orderState = response.getDdxx().getDdzw();
                    if("B2G".equals(apptraveltype)){
                        if("1".equals(response.getClxx().getCllx())){
                            orderState = orderState+"|因公";
                        }else if("2".equals(response.getClxx().getCllx())){
                            orderState = orderState+"|因私";
                        }
                        if(StringUtils.isNotBlank(response.getDdxx().getSpzw())){
                            orderState = orderState+"|"+response.getDdxx().getSpzw();
                        }
                    }
                    orderInfo.refreshView(response.getDdxx().getCwyy(), null, response.getDdxx().getTpdh(), orderState, response.getDdxx().getSqsj());
                }
                // Each remaining child is updated through its own method with the part of the
                // response it was given on the first load.
                traincheciFragment.setView(response);
                informationFragmnet.setRinfs(response.getCkjh());
                if(response.getLxrxx()!=null) {
                    contactInfoFrament.refreshContactInfoFragmentData(response.getLxrxx().getLxr(), response.getLxrxx().getLxsj(), response.getLxrxx().getLxyx());
                }
                ReturnPriceInfo payInfo = response.getTkxx();

                // Only a non-null Tkxx is checked here, without the Sftk test used in initView,
                // and Tpje goes through String.valueOf. A null Tkxx leaves the block's visibility
                // as it was.
                if(payInfo!=null) {
                    SetViewUtils.setVisible(return_ll_pay_info,true);
                    detailPayInfoFragment.refreshView(1, payInfo.getTkkm(), String.valueOf(payInfo.getTpje()),  payInfo.getLsh(), payInfo.getTksj());
                }
                ((TrainReturnOrderDetailsActivity)getActivity()).refreshBottomView(response);
            }else{
                // A failed response shows the failure view with the response's getRtp() value.
                contentErrorLayout.setFailViewShow(response.getRtp());
            }
        }
    }

    /**
     * Collects at most one RelatedOrderInfo, built only when both Jgxx and Ddxx are present, with
     * fee Fwf, order number Ddbh, price Tphj and the fixed otp "06002". Without them, an empty
     * list is passed on.
     */
    public void goArrroval(){
        List<RelatedOrderInfo> roc = new ArrayList<RelatedOrderInfo>();
        if(response!=null&&response.getJgxx()!=null&& response.getDdxx()!=null) {
            RelatedOrderInfo ri = new RelatedOrderInfo();
            ri.setFee(response.getJgxx().getFwf());
            ri.setOtp("06002");
            ri.setOno(response.getDdxx().getDdbh());
            ri.setPri(response.getJgxx().getTphj());
            roc.add(ri);
        }
        // The callback's refreshViewRequest makes the host activity request the order again;
        // refreshCommonSendApproveInterface does nothing.
        CommonlyLogic.showApprovalViewShow(getActivity(), "3", "1", false, roc, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                ((TrainReturnOrderDetailsActivity)getActivity()).reuqest();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface) {
            }
        });

    }

}
