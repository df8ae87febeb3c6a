/*
 * Lists the member's travel applications in state 3, fetched in one request, and returns the
 * tapped one to the caller. initWidget remembers the application number passed in, then sets up
 * the error layout, the adapter and the tap handler before calling doRequest. doRequest replaces
 * the shared list field with the filtered results and notifies the adapter, which reads that field
 * for every row. The tap handler reads the same field and copies the number, reason and budget
 * into a fresh TravelListInfo.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalApplyListRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyListResponse;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择出差申请单: the member's approved travel applications (getTravelList, personal documents
 * in state 审批通过), to link a borrow slip to one. The application chosen before ("travelinfo")
 * is marked; a tap returns the choice as "currenttravelinfo" (number, reason, budget).
 */
@ContentView(R.layout.enterprise_examine_numbers_layout)
public class EnterpriseExamineNumbersActivity extends BaseActivity {
    @ViewInject(R.id.enterprise_examine_numbers_topview)
    TopView topView;
    @ViewInject(R.id.enterprise_examine_numbers_listview)
    ListView listView;
    @ViewInject(R.id.enterprise_examine_numbers_errorlayout)
    ContentErrorLayout errorLayout;

    /**
     * Shared by the adapter and the tap handler. doRequest replaces the object instead of clearing
     * it, which works because both read the field rather than a captured reference.
     */
    List<TravelAndApprovalApplyListinfos> list = new ArrayList<TravelAndApprovalApplyListinfos>();
    /**
     * Number of the application passed in as travelinfo, or null when none; the row whose number
     * equals it gets （已选）.
     */
    String chosen;
    NumbersAdapter adapter;

    @Override
    public void initWidget() {
        topView.setTitle("选择出差申请单");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        TravelListInfo current = (TravelListInfo) getIntent().getSerializableExtra("travelinfo");
        // Both the info and its number may be missing; chosen then stays null and no row is
        // marked.
        if (current != null && current.getSqdh() != null) {
            chosen = current.getSqdh().toString();
        }
        errorLayout.init(listView, 1);
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        adapter = new NumbersAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes list directly, which matches the rows because getCount and
                // getItem read the same field.
                TravelAndApprovalApplyListinfos item = list.get(position);
                TravelListInfo info = new TravelListInfo();
                info.setSqdh(item.getSqdh());
                info.setCcsy(item.getCcsy());
                info.setFyys(item.getFyys());
                // The result code is 200, not RESULT_OK (-1), so the caller must test for 200 to
                // receive the choice.
                setResult(200, new Intent().putExtra("currenttravelinfo", info));
                finish();
            }
        });
        doRequest();
    }

    private void doRequest() {
        TravelAndApprovalApplyListRequest request = new TravelAndApprovalApplyListRequest();
        request.setCxfwlx("1");
        request.setStart(0);
        request.setCount(0);
        // Shows the list view again so a retry clears an earlier error before the request runs.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTravelList2(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalApplyListResponse response = PraseUtils.parseJson(json, TravelAndApprovalApplyListResponse.class);
                if (response.isSuccess()) {
                    // A new list is built on each successful reply, so a retry never doubles the
                    // rows.
                    list = new ArrayList<TravelAndApprovalApplyListinfos>();
                    // Only approved applications ("3" 审批通过) may carry a borrow slip.
                    if (response.getSqdjh() != null) {
                        for (TravelAndApprovalApplyListinfos item : response.getSqdjh()) {
                            // Only state "3" passes; items with any other or a null state are
                            // dropped.
                            if ("3".equals(item.getZt())) {
                                list.add(item);
                            }
                        }
                    }
                    // Notified even when the filtered list is empty, so rows from an earlier load
                    // disappear before the empty message shows.
                    adapter.notifyDataSetChanged();
                    if (list.isEmpty()) {
                        errorLayout.setFailViewShow("暂无审批通过的出差申请单");
                    }
                } else {
                    // When the server gives no getRtp text, a fixed message is shown instead.
                    errorLayout.setFailViewShow(response.getRtp() == null ? "获取出差申请单失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Transport failures show a fixed message, and retry is available through the
                // error layout.
                errorLayout.setFailViewShow("网络异常，请重试！");
            }
        });
    }

    /**
     * Inner, non-static adapter so it reads the activity's current list and chosen fields on every
     * call.
     */
    class NumbersAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public TravelAndApprovalApplyListinfos getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, as the list has no stable id to use.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getCVH reuses convertView when one is given, so every field of the row is set again
            // below.
            CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, EnterpriseExamineNumbersActivity.this, R.layout.enterprise_examine_numbers_item);
            TextView number_tv = viewHolder.getView(R.id.enterprise_examine_numbers_number_tv);
            TextView reason_tv = viewHolder.getView(R.id.enterprise_examine_numbers_reason_tv);
            TextView budget_tv = viewHolder.getView(R.id.enterprise_examine_numbers_budget_tv);
            TravelAndApprovalApplyListinfos item = getItem(position);
            // Null-safe comparison: an item without a number, or a null chosen, is never marked.
            boolean isChosen = item.getSqdh() != null && item.getSqdh().equals(chosen);
            SetViewUtils.setView(number_tv, item.getSqdh() + (isChosen ? "（已选）" : ""));
            // Reason and date are joined by two spaces, and a missing part becomes empty, so a row
            // without a date shows only the reason.
            SetViewUtils.setView(reason_tv, (item.getCcsy() == null ? "" : item.getCcsy()) + "  " + (item.getCxrq() == null ? "" : item.getCxrq()));
            // A missing budget is formatted as "0", so the row shows 预算¥ followed by the formatted
            // zero.
            SetViewUtils.setView(budget_tv, "预算¥" + FormatUtils.formatPrice(item.getFyys() == null ? "0" : item.getFyys()));
            return viewHolder.convertView;
        }
    }
}
