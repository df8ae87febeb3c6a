/*
 * Loads and shows one borrowing record whose id arrives in the fragment arguments under "jzdh". On
 * the first resume it posts the detail request through a ProgressDialog and parses the JSON reply.
 * It then drives its host, which must be TravalAndApprovalBorrowDetailActivity: it sets the host's
 * state text, calls its initView and setBottom, and may reveal the host's payFragment. setData
 * fills the local text views and starts a second request for the current year's totals, whose
 * result arrives later and fills the total view on its own.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowReimbursementActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalProcessActivity;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBorrowDetailRequest;
import cn.fenritor.android.approval.response.TravalAndApprovalBorrowReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.Calendar;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 借款详情
 */
public class TravelAndApprovalBorrowDetailFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Last parsed detail reply; null until the first callback runs, and kept public so other code
     * can read it.
     */
    public TravelAndApprovalBorrowDetailResponse response;
    @ViewInject(R.id.travelandapproval_borrowdetail_people_tv)
    TextView people_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_price_tv)
    TextView price_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_budget_tv)
    TextView budget_tv;
    @ViewInject(R.id.travelandapproval_borrowdetail_applynote_tv)
    TextView applynote_tv;//借款事由
    @ViewInject(R.id.travelandapproval_borrowdetail_applynum_tv)
    TextView applynum_tv;

    @ViewInject(R.id.travelandapproval_borrowdetail_applynote_manager_tv)
    TextView applynote_manager_tv;//领导审批流程
    @ViewInject(R.id.travelandapproval_borrowdetail_applynote_all_price_layout)
    TextView all_price_layout;//总额
    @ViewInject(R.id.travelandapproval_borrowdetail_applynote_all_edit)
    TextView applynote_all_edit;//编辑
    /**
     * Read once in onViewCreated and copied into the detail request; getArguments() must not be
     * null there or the call throws.
     */
    String jzdh;//借支单号
    TravelAndApprovalBorrowDetailRequest request;
    /**
     * Built once and reused by every setData call; only its year is set, just before each send.
     */
    TravalAndApprovalBorrowReimbursementRequest borrowReimbursementRequest;//借款报销请求
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_borrowdetail_layout, container, false);
        // Injection has to follow the inflate, because onViewCreated registers click listeners on
        // the injected views.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        jzdh = getArguments().getString("jzdh");//借支单号
        request = new TravelAndApprovalBorrowDetailRequest();
        borrowReimbursementRequest = new TravalAndApprovalBorrowReimbursementRequest();//借款报销请求
        // The request carries only this id, so a null id is sent as is.
        request.setJzid(jzdh);
        applynote_manager_tv.setOnClickListener(this);//领导审批流程
        applynote_all_edit.setOnClickListener(this);//编辑
    }
    /**
     * Makes only the first onResume load data; coming back from the edit or process screen does
     * not reload. Call doRequest directly to refresh.
     */
    boolean isFirst = true;
    @Override
    public void onResume() {
        super.onResume();
        if(isFirst) {
            isFirst = false;
            doRequest();
        }
    }

    public void doRequest(){
        ProgressDialog pd = new ProgressDialog(getActivity(),true,true);
        // The request is serialized with toXML and sent with the app travel type from
        // VeApplication; the reply is handled on the callback below.
        pd.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvanceRequestDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json,TravelAndApprovalBorrowDetailResponse.class);
                // Each host cast throws ClassCastException if the fragment sits in another
                // activity. setData runs between initView and setBottom.
                if(response.isSuccess()){
                    ((TravalAndApprovalBorrowDetailActivity)getActivity()).state_tv.setText(response.getDjztzw());
                    ((TravalAndApprovalBorrowDetailActivity)getActivity()).initView();
                    setData(response);
                    ((TravalAndApprovalBorrowDetailActivity)getActivity()).setBottom(response);
                }else{
                    // Uses the server's rtp text when present, otherwise a fixed failure message;
                    // the views keep their old content.
                    ToastUtils.Toast_default(response.getRtp()==null?"获取详情失败":response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog pd) {
                // A network error only shows a toast and leaves response and the views unchanged.
                ToastUtils.Toast_default("网络异常，请重试！");
            }

        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.travelandapproval_borrowdetail_applynote_all_edit://编辑
                Intent intent1 = new Intent(getActivity(), TravalAndApprovalBorrowReimbursementActivity.class);
                startActivity(intent1);
                break;
            case R.id.travelandapproval_borrowdetail_applynote_manager_tv://领导审批流程
                Intent intent = new Intent(getActivity(), TravelAndApprovalProcessActivity.class);
                // The process screen gets tag 1; nothing from this record is passed to either
                // screen.
                intent.putExtra("tag",1);
                startActivity(intent);
                break;
        }

    }
    /**
     * Fills the detail views, then asks for the yearly totals; the payment block below is handled
     * at once, without waiting for that reply.
     */
    public void setData(TravelAndApprovalBorrowDetailResponse response){
        SetViewUtils.setView(people_tv,response.getJkrxm());
        SetViewUtils.setView(price_tv,response.getJkje());
        // A null budget shows only the "元" suffix instead of "null元".
        SetViewUtils.setView(budget_tv,(response.getFyys()!=null?response.getFyys():"")+"元");
        SetViewUtils.setView(applynote_tv,response.getJzsm());
        SetViewUtils.setView(applynum_tv,response.getSqdh());

        //请求本年借款报销汇总,显示借款总额减报销总额
        borrowReimbursementRequest.setNyear(Calendar.getInstance().get(Calendar.YEAR) + "");
        // Errors are ignored in onFailure, so the total view keeps whatever it showed before.
        TaveAndapprovalBaseDataLogic.requestNet(getActivity(), borrowReimbursementRequest, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravalAndApprovalBorrowReimbursementResponse reimbursementResponse = PraseUtils.parseJson(json, TravalAndApprovalBorrowReimbursementResponse.class);
                if (reimbursementResponse.isSuccess()) {
                    // Double.parseDouble throws on a null or non-numeric total, so both totals
                    // must be numeric strings.
                    double jzze = Double.parseDouble(reimbursementResponse.getJzze());
                    double bxze = Double.parseDouble(reimbursementResponse.getBxze());
                    // Shows the borrowed total minus the reimbursed total, for example "1500.00"
                    // and "200.5" give "¥1299.5", and equal totals give "¥0.0".
                    SetViewUtils.setView(all_price_layout, "¥" + String.valueOf(jzze - bxze));
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
        //付款标识为1时显示付款流水
        if("1".equals(response.getSfyfk())){
            ((TravalAndApprovalBorrowDetailActivity)getActivity()).payFragment.setVisibleOrGone(true);
            ((TravalAndApprovalBorrowDetailActivity)getActivity()).payFragment.refreshView(response);
        }
    }
}
