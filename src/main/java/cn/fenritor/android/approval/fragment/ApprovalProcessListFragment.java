/*
 * Fetches the approval-flow list once when the view is created and shows it in a ListView.
 * onCreateView inflates the layout and injects the views; onViewCreated then wires the error
 * layout and the adapter before calling doRequest, whose callbacks need both. The callback
 * replaces the shared list field and notifies the adapter, which reads that field for every row.
 * Empty results, server errors and network failures each put a message in the error layout.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalProcessinfos;
import cn.fenritor.android.approval.response.SPLCResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 审批流程: the company's approval flows (SPLC), each with the document type it covers and its
 * steps in order.
 */
public class ApprovalProcessListFragment extends BaseFragment {
    @ViewInject(R.id.approval_process_listview)
    ListView listView;
    @ViewInject(R.id.approval_process_errorlayout)
    ContentErrorLayout errorLayout;

    /**
     * Shared by the request callback and the adapter; the callback swaps in a new list object
     * rather than filling this one, so the adapter must read the field each time and never cache
     * it.
     */
    List<ApprovalProcessinfos> list = new ArrayList<ApprovalProcessinfos>();
    ProcessAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_process_list_fragment, container, false);
        // Injection fills listView and errorLayout from the inflated view; without it both stay
        // null and onViewCreated fails.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set up before doRequest runs, because its callbacks drive this layout.
        errorLayout.init(listView, 1);
        adapter = new ProcessAdapter();
        listView.setAdapter(adapter);
        doRequest();
    }

    private void doRequest() {
        // Resets to the content view before each request, so a message left by an earlier failure
        // is cleared.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SPLC(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                SPLCResponse response = PraseUtils.parseJson(json, SPLCResponse.class);
                if (response.isSuccess()) {
                    // A null lcjh becomes an empty list, so getCount and the isEmpty check below
                    // never see null.
                    list = response.getLcjh() == null ? new ArrayList<ApprovalProcessinfos>() : response.getLcjh();
                    adapter.notifyDataSetChanged();
                    // A successful reply with zero flows still shows a message instead of a blank
                    // list.
                    if (list.isEmpty()) {
                        errorLayout.setFailViewShow("暂无数据！");
                    }
                } else {
                    // Uses the server's rtp text when there is one, otherwise a fixed fallback
                    // message.
                    errorLayout.setFailViewShow(response.getRtp() == null ? "获取审批流程失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The list field is left unchanged; only the retry message is shown.
                errorLayout.setFailViewShow("网络异常，请重试！");
            }
        });
    }

    /**
     * One row per flow: name, document type and the steps joined by arrows.
     */
    class ProcessAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public ApprovalProcessinfos getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView may pass a recycled row in convertView, so each TextView below is set on
            // every call, with null text replaced by empty, to avoid keeping an old row's values.
            CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.approval_process_list_item);
            TextView name_tv = viewHolder.getView(R.id.approval_process_name_tv);
            TextView type_tv = viewHolder.getView(R.id.approval_process_type_tv);
            TextView steps_tv = viewHolder.getView(R.id.approval_process_steps_tv);
            ApprovalProcessinfos item = getItem(position);
            SetViewUtils.setView(name_tv, item.getLcmc() == null ? "" : item.getLcmc());
            SetViewUtils.setView(type_tv, item.getDjlxmc() == null ? "" : item.getDjlxmc());
            // Builds numbered steps with arrows placed only between them, so steps ["A", "B", "C"]
            // give "1.A → 2.B → 3.C", and a null or empty jdjh gives an empty string.
            StringBuilder steps = new StringBuilder();
            if (item.getJdjh() != null) {
                for (int i = 0; i < item.getJdjh().size(); i++) {
                    if (i > 0) {
                        steps.append(" → ");
                    }
                    steps.append(i + 1).append(".").append(item.getJdjh().get(i));
                }
            }
            SetViewUtils.setView(steps_tv, steps.toString());
            return viewHolder.convertView;
        }
    }
}
