/*
 * Shows one train order's details. Five child fragments (order info, train, passengers, contact,
 * payment) are placed into fixed containers with a single commitAllowingStateLoss transaction. On
 * first display the data reaches them through argument bundles built from the TrainOrder in the
 * fragment arguments. refreshFragmentData later pushes new data into those same child instances
 * instead of replacing them, and updates the activity's bottom buttons. Pull-to-refresh, the left
 * error button, a successful cancel and a successful refund all ask TrainOrderDetailsActivity to
 * request the details again. cancelOrder and ticketRefundHd build their requests from the order
 * stored by the last load.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPayInfo;
import cn.fenritor.android.train.request.TrainCancelRequest;
import cn.fenritor.android.train.request.TrainRetrunTicketRequest;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//查看火车订单详情
public class TrainOrderDetailsFragment extends BaseFragment {
    /**
     * The inflated root is the ContentErrorLayout itself, and the injected views are looked up
     * inside it.
     */
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.scrool_view)
    PullToRefreshScrollView scrollView;               //可以上拉下拉
    /**
     * The child fragments are created once, at field initialization, so refreshFragmentData can
     * update the instances already in the containers.
     */
    TrainOrderInfoFragment orderInfo = new TrainOrderInfoFragment(1);

    @ViewInject(R.id.ll_order_info)
    LinearLayout ll_order_info;
    @ViewInject(R.id.ll_checi_info)
    LinearLayout ll_checi_info;
    @ViewInject(R.id.ll_passengerInfo)
    LinearLayout ll_passengerInfo;
    @ViewInject(R.id.ll_contact_Info)
    LinearLayout ll_contact_Info;
    @ViewInject(R.id.ll_pay_info)
    LinearLayout ll_pay_info;

    //车次信息
    public TraincheciFragment traincheciFragment = new TraincheciFragment(1);
    //乘客信息
    public PassengerInformationFragmnet informationFragmnet =new PassengerInformationFragmnet(0);
    //联系人信息
    public OrderDetailContactInfoFrament contactInfoFrament = new OrderDetailContactInfoFrament();
    //支付信息
    public CommonPaymentInformationFragment detailPayInfoFragment = new CommonPaymentInformationFragment();
    /**
     * The current order, replaced on each successful refresh. cancelOrder reads version and ddbh
     * from it, and ticketRefundHd reads ckjh.
     */
    TrainOrder oridreDetails;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a ContentErrorLayout for this cast to work.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.train_order_details_fragment, container, false);
        // Injection must run before initView, because scrollView and the ll_* containers are
        // filled only by this call.
        x.view().inject(this, contentErrorLayout);
        initView();
        return contentErrorLayout;
    }


    private void initView() {
        // The scroll view becomes the success content of the error layout, using mode 1.
        contentErrorLayout.init(scrollView,
                1);
        // Arguments are optional, so oridreDetails stays null when none are given.
        if(getArguments() != null){
            oridreDetails = (TrainOrder) getArguments().getSerializable("TrainOrder");
        }
        // A missing or unsuccessful order skips all child setup and is passed to
        // refreshFragmentData to pick the view to show.
        if(oridreDetails==null||!oridreDetails.isSuccess()){
            refreshFragmentData(oridreDetails);
        }else{

            Bundle orderBundle = new Bundle();
            // The state label starts as ddzw. In B2G mode, "|因公" (cllx "1") or "|因私" (cllx "2")
            // and then "|spzw" (when not blank) are appended. For example, "已出票" with cllx "1" and
            // spzw "审批中" gives "已出票|因公|审批中".
            String state = oridreDetails.getDdxx().getDdzw();
            if("B2G".equals(apptraveltype)){
                //出差原因
                if("1".equals(oridreDetails.getClxx().getCllx())){
                    state +="|因公";
                }else if("2".equals(oridreDetails.getClxx().getCllx())){
                    state +="|因私";
                }
                //审批
                if(StringUtils.isNotBlank(oridreDetails.getDdxx().getSpzw())){
                    state +=("|"+oridreDetails.getDdxx().getSpzw());
                }

            }
            //订单信息
            orderBundle.putString("TIP", oridreDetails.getDdxx().getCwyy());
            // These keys hold the order number, qpdh and booking time for the order info fragment.
            // TIP carries cwyy and STATE the composed label.
            orderBundle.putString("ORDER", oridreDetails.getDdxx().getDdbh());
            orderBundle.putString("NUMBER", oridreDetails.getDdxx().getQpdh());
            orderBundle.putString("STATE", state);
            orderBundle.putString("TIME", oridreDetails.getDdxx().getYdsj());
            orderInfo.setArguments(orderBundle);
            //车次Fragment
            Bundle checiBundle = new Bundle();
            // The train fragment gets the whole order, not just a part of it.
            checiBundle.putSerializable("TrainOrder",oridreDetails);
            traincheciFragment.setArguments(checiBundle);
            //乘客信息fragment
            Bundle passengerBundle = new Bundle();
            // Only the passenger collection ckjh is passed to the passenger fragment.
            passengerBundle.putSerializable("TrainPassengerInfo",oridreDetails.getCkjh());
            informationFragmnet.setArguments(passengerBundle);
            //支付信息fragment
            if("1".equals(oridreDetails.getDdxx().getZfzt())&&oridreDetails.getZfxx()!=null){
                SetViewUtils.setVisible(ll_pay_info,true);
                Bundle payInfoBundle = new Bundle();
                // TYPE 0 matches the first argument refreshFragmentData passes to the payment
                // fragment's refreshView.
                payInfoBundle.putInt("TYPE",0);
                payInfoBundle.putString("MODEL",oridreDetails.getZfxx().getZffs());   // 支付方式
                payInfoBundle.putString("PRICE",oridreDetails.getZfxx().getZfje());   // 支付金额
                payInfoBundle.putString("ACCOUNT",oridreDetails.getZfxx().getZfzh());   // 支付账号
                payInfoBundle.putString("TIME",oridreDetails.getZfxx().getZfsj()); // 支付时间
                detailPayInfoFragment.setArguments(payInfoBundle);
            }else{
                SetViewUtils.setVisible(ll_pay_info,false);
            }
            //联系人Fragment
            Bundle contactBundle = new Bundle();
            // Contact info is only read when present, as in refreshFragmentData.
            if(oridreDetails.getLxrxx()!=null){
                // With no lxrxx the bundle stays empty but is still set, so the contact fragment
                // always has arguments.
                contactBundle.putString("LXR_XM",oridreDetails.getLxrxx().getLxr());
                contactBundle.putString("LXR_DH",oridreDetails.getLxrxx().getLxsj());
                contactBundle.putString("LXR_YX",oridreDetails.getLxrxx().getLxyx());
            }
            contactInfoFrament.setArguments(contactBundle);

            //所有的fragment放入FragmentManager
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.ll_order_info,orderInfo)
                    .replace(R.id.ll_checi_info,traincheciFragment)
                    .replace(R.id.ll_passengerInfo,informationFragmnet)
                    .replace(R.id.ll_contact_Info,contactInfoFrament)
                    .replace(R.id.ll_pay_info,detailPayInfoFragment).commitAllowingStateLoss();

            //订单操作界面
            ((TrainOrderDetailsActivity) getActivity()).refreshBottomView(oridreDetails);
        }

        //订单详情下拉刷新
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            // Before re-requesting, the pull header shows the current date and time in abbreviated
            // form as the last load time.
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                //刷新时间
                String label = DateUtils.formatDateTime(getActivity().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                // 显示最后更新的时间
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
                        "最后加载时间:" + label);
                //请求订单详情
                ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
            }
        });

        //刷新订单详情
        contentErrorLayout.setLeftButtonOnclickListener(null,null,new ContentErrorLayoutInterface(){
            // Retries from the fail view by asking the activity for fresh details.
            @Override
            public void doButtonOnclick() {
                ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
            }
        });

        contentErrorLayout.setRightButtonOnclickListener(null,null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                // The right error button leaves the screen.
                getActivity().finish();
            }
        });

    }

    /**
     * Updates the existing child fragments in place. oridreDetails must be non-null, because
     * isSuccess is read before any null check.
     */
    public void refreshFragmentData(TrainOrder oridreDetails){
        if (oridreDetails.isSuccess()) {
            contentErrorLayout.setSuccessViewShow();
            // The order is stored before the children update, so later cancel or refund calls use
            // this data.
            this.oridreDetails = oridreDetails;
            // Ends the pull animation that onRefresh started.
            scrollView.onRefreshComplete();
            if(oridreDetails!=null){
                if(oridreDetails.getDdxx()!=null){
                    String statedd= oridreDetails.getDdxx().getDdzw();
                    // Builds the same state label as initView, by the same rules.
                    if("B2G".equals(apptraveltype)){
                        //出差原因
                        if("1".equals(oridreDetails.getClxx().getCllx())){
                            statedd +="|因公";
                        }else if("2".equals(oridreDetails.getClxx().getCllx())){
                            statedd +="|因私";
                        }
                        //审批
                        if(StringUtils.isNotBlank(oridreDetails.getDdxx().getSpzw())){
                            statedd +=("|"+oridreDetails.getDdxx().getSpzw());
                        }

                    }
                    orderInfo.refreshView(oridreDetails.getDdxx().getCwyy(),oridreDetails.getDdxx().getDdbh(),oridreDetails.getDdxx().getQpdh(),
                            statedd,oridreDetails.getDdxx().getYdsj());
                    TrainPayInfo payInfo = oridreDetails.getZfxx();
                    // The payment view is shown only when paid and zfxx exists. When not paid,
                    // ll_pay_info keeps whatever visibility it had before.
                    if("1".equals(oridreDetails.getDdxx().getZfzt())&&oridreDetails.getZfxx()!=null&&payInfo != null){
                        SetViewUtils.setVisible(ll_pay_info,true);
                        // zfje goes through String.valueOf, so a null amount becomes the text
                        // "null".
                        detailPayInfoFragment.refreshView(0,payInfo.getZffs(),String.valueOf(payInfo.getZfje()),payInfo.getZfzh(),payInfo.getZfsj());
                    }
                }
                // The train, passenger and bottom views are refreshed even when ddxx is null; only
                // the order info and payment parts depend on it.
                traincheciFragment.setView(oridreDetails);
                //乘客信息
                informationFragmnet.setTpgs(oridreDetails.getCkjh());
                //联系人信息
                if(oridreDetails.getLxrxx()!=null){
                    // Contact data is pushed only when lxrxx is present, so an absent contact
                    // leaves the old values shown.
                    contactInfoFrament.refreshContactInfoFragmentData(oridreDetails.getLxrxx().getLxr(),oridreDetails.getLxrxx().getLxsj(),
                            oridreDetails.getLxrxx().getLxyx());
                }
                //操作按钮
                ((TrainOrderDetailsActivity) getActivity()).refreshBottomView(oridreDetails);
            }
        } else {
            // An unsuccessful order shows the server's rtp in the fail view.
            contentErrorLayout.setFailViewShow(
                    oridreDetails.getRtp());
        }
    }


    /**
     * 取消订单
     */
    public void cancelOrder(){
        // The cancel request sends the stored order's version together with its order number.
        TrainCancelRequest request = new TrainCancelRequest();
        request.setVersion(oridreDetails.getVersion());
        request.setDdbh(oridreDetails.getDdxx().getDdbh());
        // The request goes to the endpoint for apptraveltype, as XML.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).trainCancel(request.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String res) {
                // On success a toast confirms the cancel and the details reload, so the new status
                // and buttons appear. Otherwise the server's rtp is shown.
                BaseResponse baseResponse = PraseUtils.parseJson(res,BaseResponse.class);
                if(baseResponse.isSuccess()){
                    ToastUtils.Toast_default("取消成功");
                    //刷新订单详情数据
                    ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
                }else{
                    ToastUtils.Toast_default(baseResponse.getRtp());
                }
                // The callback result is unused, so null is returned.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
                });
    }

    /**
     * 退票
     */
    public void ticketRefundHd() {
        // Refunds every ticket in the order in one request.
        TrainRetrunTicketRequest request = new TrainRetrunTicketRequest();
        StringBuilder mStringBuilder = new StringBuilder();
        // Appends each passenger's cpbh followed by a comma.
        for(int i = 0; i< oridreDetails.getCkjh().size(); i++){
            mStringBuilder.append(oridreDetails.getCkjh().get(i).getCpbh()+",");
        }
        request.setDdbh(oridreDetails.getDdxx().getDdbh());
        // Drops the trailing comma, so "A1,B2," becomes "A1,B2". This needs at least one
        // passenger.
        request.setPh(mStringBuilder.toString().substring(0,mStringBuilder.length()-1));

        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(apptraveltype).trainRetrunTicket(request.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String res) {
                        // A successful refund reloads the details without a toast; a failure shows
                        // rtp.
                        BaseResponse baseResponse = PraseUtils.parseJson(res,BaseResponse.class);
                        if(baseResponse.isSuccess()){
                            //刷新订单详情数据
                            ((TrainOrderDetailsActivity) getActivity()).requestOrderDetials();
                        }else{
                            ToastUtils.Toast_default(baseResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });


    }

}
