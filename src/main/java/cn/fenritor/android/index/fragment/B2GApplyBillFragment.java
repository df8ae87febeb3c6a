/*
 * Shows a grid of four fixed entries and a switching notice strip fetched from the server.
 * onViewCreated sets an adapter on the grid, builds the entries in setBindData and hands them to
 * the adapter, wires clicks on the notice strip, then starts getHomePageNotices. The notice
 * request parses its JSON reply and, on success, stores the notice list in ggjh and pushes it to
 * the strip. The click listener reads that same list, so a tap only opens a notice after a
 * successful reply has arrived. refreshAdapterData lets a caller swap the grid entries once the
 * adapter exists.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.NoticeInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.adapter.B2GApplyBillAdapter;
import cn.fenritor.android.index.entity.ApplyBillEntity;
import cn.fenritor.android.index.response.B2GGetHomePageNoticesResponse;
import cn.fenritor.android.libary.customview.NoticeAutoSwitchViewFlipper;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class B2GApplyBillFragment extends BaseFragment {

    @ViewInject(R.id.b2g_apply_bill_fragment_notice_lly)
    LinearLayout notice_lly;
    @ViewInject(R.id.b2g_apply_bill_fragment_gridview)
    ScrollViewForGridView gridView;
    @ViewInject(R.id.b2g_apply_bill_fragment_notice_switch)
    NoticeAutoSwitchViewFlipper notice_switch;


    ArrayList<NoticeInfo> noticeInfos;
    ArrayList<ApplyBillEntity> list;
    B2GApplyBillAdapter adapter;
    /**
     * Holds the last parsed notices reply, replaced on every successful callback.
     */
    B2GGetHomePageNoticesResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.b2g_apply_bill_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new B2GApplyBillAdapter(getActivity());
        gridView.setAdapter(adapter);
        setBindData();
        // setBindData must run first because it creates list; otherwise the adapter would be
        // handed null.
        adapter.refreshData(list);
        notice_switch.setOnItemClickListener(new NoticeAutoSwitchViewFlipper.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A null ggjh means no successful reply has been stored yet, and the size check
                // drops taps on positions past the stored list, so such taps do nothing.
                if (ggjh != null && ggjh.size() > position) {
                    Intent intent = new Intent(getActivity(), MemberCentNoticeDetailActivity.class);
                    // The detail screen receives a TYPE of 0 plus the number and type of the
                    // tapped notice.
                    intent.putExtra("TYPE", 0);
                    intent.putExtra("GGBH", ggjh.get(position).getBh());
                    intent.putExtra("GGLX", ggjh.get(position).getLx());
                    startActivity(intent);
                }
            }
        });
        getHomePageNotices();
    }

    /**
     * 设置绑定数据
     */
    private void setBindData() {
        // A new list is created on each call, so calling it again replaces the entries rather than
        // appending to them.
        list = new ArrayList<>();

        ApplyBillEntity entity = new ApplyBillEntity();
        entity.setResId(R.mipmap.icon_travelapplication);// 出差申请
        entity.setName("出差申请");
        list.add(entity);

        ApplyBillEntity billentity = new ApplyBillEntity();
        billentity.setResId(R.mipmap.icon_documentapproval);// 单据审批
        billentity.setName("单据审批");
        list.add(billentity);

        ApplyBillEntity loanEntity = new ApplyBillEntity();
        loanEntity.setResId(R.mipmap.icon_borroworder);// 借支
        loanEntity.setName("借支");
        list.add(loanEntity);

        ApplyBillEntity reportExpenseEntity = new ApplyBillEntity();
        reportExpenseEntity.setResId(R.mipmap.icon_reimbursement); // 报销
        reportExpenseEntity.setName("报销");
        list.add(reportExpenseEntity);
    }

    /**
     * 刷新数据
     */
    public void refreshAdapterData(ArrayList<ApplyBillEntity> list) {
        // Usable only after onViewCreated, since adapter is created there.
        adapter.refreshData(list);
    }

    /**
     * Set only by a successful notice reply and read by the strip's click listener.
     */
    private ArrayList<NoticeInfo> ggjh;

    public void getHomePageNotices() {
        // The request body is an empty BaseRequest serialized to XML and sent with the app's
        // travel type; ProgressDialog runs the call and reports back through the callback below.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHomePageNotices(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, B2GGetHomePageNoticesResponse.class);
                if (response.isSuccess()) {
                    ggjh = response.getGgjh();
                    notice_switch.refreshSwitchData(response.getGgjh());
                } else {
                    // On a failed reply, the server message from getRtp is shown as a toast, and
                    // ggjh keeps its previous value.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }
}
