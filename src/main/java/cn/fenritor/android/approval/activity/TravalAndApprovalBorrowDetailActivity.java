/*
 * Shows one borrow request and drives its approval actions. initWidget reads the intent extras
 * first, then commits a single transaction that places four fragments: approval records, request
 * details, payment and bottom buttons. The detail fragment's loaded response is read by initView,
 * goApprvoal and checkApprove. setBottom receives a response and builds the bottom buttons and the
 * edit action. After a cancel, submit, approval or edit round-trip, the activity calls
 * borrowDetailFragment.doRequest() to reload the data. The submit flow hands back a
 * CommonSendApproveInterface, and onActivityResult later passes the people picked in the selection
 * screen to it.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.fragment.BorrowListApprovalFragment;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowDetailFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalBorrowPayFragment;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 借支单详情
 */
@ContentView(R.layout.travelandapproval_borrow_detail_layout)
public class TravalAndApprovalBorrowDetailActivity extends BaseActivity {
    @ViewInject(R.id.detail_topview)
    TopView topview;
    @ViewInject(R.id.deatil_number_tv)
    TextView number_tv;
    @ViewInject(R.id.deatil_state_tv)
    public TextView state_tv;
    @ViewInject(R.id.approval_info_layout)
    LinearLayout approval_info_layout;
    @ViewInject(R.id.approval_record_layout)
    LinearLayout approval_record_layout;
    @ViewInject(R.id.approval_record_layout_layout)
    LinearLayout approval_record_layout_layout;
    @ViewInject(R.id.approval_pay_layout)
    LinearLayout approval_pay_layout;
    @ViewInject(R.id.detail_submitbtns_layout)
    LinearLayout btns_layout;
    /**
     * Each fragment is created once with the activity; the isAdded checks in initBindFragment test
     * these same instances.
     */
    TravelAndApprovalBorrowDetailFragment borrowDetailFragment = new TravelAndApprovalBorrowDetailFragment();
    BorrowListApprovalFragment approvalFragment = new BorrowListApprovalFragment();
    public TravelAndApprovalBorrowPayFragment payFragment = new TravelAndApprovalBorrowPayFragment();
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();
    BottomPriceInfo bottomPriceInfo;
    TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;

    /**
     * Filled from the "jzid" extra; it is shown as the number and used as the document id in the
     * records request and the cancel request.
     */
    String jzdh;
    /**
     * Read from "MODEL" with a default of 1; only the value 2 reads BPMID and IS_PEND and can add
     * the approve and reject buttons.
     */
    int model;
    String bmpid;
    /**
     * Starts true, but when model is 2 it is replaced by IS_PEND, which defaults to false; a
     * successful approval sets it to false so a later setBottom leaves out the approve and reject
     * buttons.
     */
    private boolean isShowSp = true;// 是否显示审批按钮
    /**
     * Stays null until the submit flow in goApprvoal hands it back; refreshSendApproveChoosePeople
     * does nothing while it is null.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    GetOrderApprovalRecordsRequest approvalRequest;


    @Override
    public void initWidget() {
        topview.setTitle("借支单详情");
        // This must run before initBindFragment, because the fragment arguments and the records
        // request read jzdh and bmpid.
        initJumpData();
        cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
        initBindFragment();
        number_tv.setText(jzdh);
    }

    private void initBindFragment() {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        approvalRequest = new GetOrderApprovalRecordsRequest();
        // The same type code "99003" is passed in the cancel, submit and approve calls below, so
        // all of them refer to the same kind of document.
        approvalRequest.setDdlx("99003");
        approvalRequest.setDdbh(jzdh);
        approvalRequest.setBpmid(bmpid);
        Bundle bundle = new Bundle();
        // The request travels as a Serializable under this key, and the records fragment must read
        // it back with the same key.
        bundle.putSerializable("GetOrderApprovalRecordsRequest", approvalRequest);
        approvalFragment.setArguments(bundle);
        // A fragment is only placed if it is not already attached; any child views left in its
        // container are removed first so they do not show alongside it.
        if (!approvalFragment.isAdded()){
            if (approval_record_layout.getChildCount()>0){
                approval_record_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.approval_record_layout, approvalFragment);
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("jzdh", jzdh);
        borrowDetailFragment.setArguments(bundle2);
        if (!borrowDetailFragment.isAdded()) {
            if (approval_info_layout.getChildCount()>0){
                approval_info_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.approval_info_layout, borrowDetailFragment);
        }
        Bundle bundle3 = new Bundle();
        // The payment fragment gets an empty bundle, so it receives no data through its arguments.
        payFragment.setArguments(bundle3);
        if (!payFragment.isAdded()) {
            if (approval_pay_layout.getChildCount()>0){
                approval_pay_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.approval_pay_layout, payFragment);
        }
        if (!bottomButtonsFragment.isAdded()){
            if (btns_layout.getChildCount()>0){
                btns_layout.removeAllViews();
            }
            beginTransaction.replace(R.id.detail_submitbtns_layout,bottomButtonsFragment);
        }
        // A single commit attaches all four fragments; commit is asynchronous, so they are not in
        // place as soon as this returns.
        beginTransaction.commit();
    }

    public void initView(){
        // Does nothing until the detail fragment has a response; after that, an spzt of "0" or "1"
        // hides the records section and any other value, such as "2", shows it.
        if(borrowDetailFragment.response!=null){
            if("0".equals(borrowDetailFragment.response.getSpzt())||"1".equals(borrowDetailFragment.response.getSpzt())) {
                SetViewUtils.setVisible(approval_record_layout_layout, false);
            }else{
                SetViewUtils.setVisible(approval_record_layout_layout, true);
            }
        }
    }

    private void initJumpData(){
        jzdh = getIntent().getStringExtra("jzid");
        model = getIntent().getIntExtra("MODEL", 1);
        if(2==model){
            bmpid = getIntent().getStringExtra("BPMID");
            // Because IS_PEND defaults to false, a model-2 launch without that extra shows no
            // approve or reject buttons.
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);

        }
    }

    /**
     * Buttons are added in the order submit, stop approval, reject, approve, each only when its
     * flag is "1" or its model condition holds; for example, sfkss "1", sfkzz "0", model 2 and
     * isShowSp true give [送审, 不通过, 通过].
     */
    public void setBottom(TravelAndApprovalBorrowDetailResponse response) {
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        if(response.getSfkss().equals("1")) {
            buttons.add(new GroupButton.ButtonConfig("送审"));
        }
        if(response.getSfkzz().equals("1")) {
            buttons.add(new GroupButton.ButtonConfig("中止审批"));
        }
        if (2==model && isShowSp) {
            buttons.add(new GroupButton.ButtonConfig("不通过"));
            buttons.add(new GroupButton.ButtonConfig("通过"));
        }
        bottomPriceInfo.setButtons(buttons);
        // Clicks are dispatched by comparing button titles, so the titles added above and the
        // strings compared here must match exactly.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {

            @Override
            public void onClick(View v, GroupButton.ButtonConfig btn) {

                if (btn.getTitle().equals("送审")) {
                    goApprvoal(false);
                }
                if (btn.getTitle().equals("中止审批")) {
                    // Stopping an approval first asks for confirmation; the cancel request is only
                    // sent from the 确定 button.
                    final CustomDialog dialog = new CustomDialog(TravalAndApprovalBorrowDetailActivity.this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("中止审批以后，您本次借支申请流程将会中止，您可编辑借支申请后重新发起送审。" +
                            "是否确定操作?");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The shared request object is filled in just before it is sent, with
                            // the same type code and the current request number.
                            cancelApprovalRequest.setDjlx("99003");
                            cancelApprovalRequest.setDjbh(jzdh);
                            TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravalAndApprovalBorrowDetailActivity.this, cancelApprovalRequest, new ApplyImpl() {
                                @Override
                                public void isSuccess(boolean isok) {
                                    if (isok) {
                                        ToastUtils.Toast_default("中止成功！");
                                        // The detail view is reloaded only when the cancel
                                        // succeeds; the dialog is dismissed right after the
                                        // request is issued, without waiting for this callback.
                                        borrowDetailFragment.doRequest();
                                    }
                                }
                            });
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                }
                if (btn.getTitle().equals("通过")) {
                    checkApprove(true);
                }
                if (btn.getTitle().equals("不通过")) {
                    checkApprove(false);
                }
            }
        });
        // The edit action appears only when sfkxg is "1"; it opens the edit screen with the
        // current response and isEdit set to true, under request code 100, which onActivityResult
        // handles by reloading.
        if(response.getSfkxg().equals("1"))
        {
            topview.setRighttext("修改");
            topview.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    Intent intent=new Intent(TravalAndApprovalBorrowDetailActivity.this,TravelAndApprovalAddBorrowActivity.class);
                    intent.putExtra("listinfos", borrowDetailFragment.response);
                    intent.putExtra("isEdit", true);
                    startActivityForResult(intent,100);
                }
            });
        }
        // The finished button set and click handler are handed to the bottom fragment to display.
        bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * 送审
     */
    private void goApprvoal(boolean isneedvalidateTravel) {
        // The list holds one entry for this request once the detail response has loaded; before
        // that it is passed empty.
        List<RelatedOrderInfo> orderinfo = new ArrayList<RelatedOrderInfo>();
        if (borrowDetailFragment.response != null) {
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(borrowDetailFragment.response.getJzid());
            info.setOtp("99003");
            orderinfo.add(info);
        }

        // The first callback reloads the detail after submission; the second stores the interface
        // that later receives the selected approvers.
        CommonlyLogic.showApprovalViewShow(this,"43","1",isneedvalidateTravel,orderinfo, null, null, new OrderDetailInterface() {

            @Override
            public void refreshViewRequest() {
                borrowDetailFragment.doRequest();
            }

            @Override
            public void refreshCommonSendApproveInterface(
                    CommonSendApproveInterface approveinterface) {
                chooseapprovepeopleinterface = approveinterface;
            }
        });

    }

    /**
     * @param ok true通过 false不通过
     * @description 审核
     */
    protected void checkApprove(final boolean ok) {
        // On success the detail is reloaded and isShowSp is cleared, so the rebuilt bottom bar no
        // longer offers approve or reject; the request id comes from the loaded response and bmpid
        // comes from the intent.
        TravelLogic.approveOrder(TravalAndApprovalBorrowDetailActivity.this, ok, new ResultImpl() {
            @Override
            public void onResult(boolean sucess) {
                if (sucess) {
                    borrowDetailFragment.doRequest();
                    isShowSp = false;
                }
            }
        }, "99003", borrowDetailFragment.response.getJzid(), bmpid);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Request code 100 matches the edit screen launched from the top-view button.
        if (requestCode == 100)// 修改申请单
        {
            borrowDetailFragment.doRequest();
        }
        // The picker's "contacts" extra is converted to approver entries and forwarded only when
        // the result is non-null and non-empty; a null data intent is ignored.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                ArrayList<Contact> clmmx = (ArrayList<Contact>) data.getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(clmmx);
                if (changeClkMXToApproverPeople != null && !changeClkMXToApproverPeople.isEmpty()) {
                    refreshSendApproveChoosePeople(changeClkMXToApproverPeople);
                }

            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
            // A result code of 101 from the travel-info screen restarts the submit flow with
            // validation turned off.
            if (101 == resultCode) {
                goApprvoal(false);
            }

        }
        // The superclass is called after this activity's own handling, whatever the request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 刷新选人界面
     *
     * @param changeClkMXToApproverPeople
     */
    public void refreshSendApproveChoosePeople(
            List<ApproverPeopleInfo> changeClkMXToApproverPeople) {
        // If no submit flow has handed over an interface yet, the selection result is dropped.
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
        }
    }




}
