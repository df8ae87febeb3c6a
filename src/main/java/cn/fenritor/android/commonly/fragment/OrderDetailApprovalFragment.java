/*
 * Loads an order's approval records over the network and shows them in an expandable list with
 * every group expanded. A text view shows instead when there are no records or the request fails.
 * The list is made in code with a measuring override and added to a placeholder layout.
 * refreshView needs the adapter from onCreateView and does nothing before it; the argument path
 * calls it at once.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.OrderDetailApprovalAdapter;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.OrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;

/**
 * 订单详情：审批记录, a timeline of the order's approval steps (getOrderApprovalRecords), loaded
 * from the "GetOrderApprovalRecordsRequest" argument or by refreshView.
 */
public class OrderDetailApprovalFragment extends BaseFragment {
    private ExpandableListView listView;
    private TextView empty;
    private OrderDetailApprovalAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_detail_approval_fragment, container, false);
        // sits in the detail screen's scroll view: measured to its full height
        listView = new ExpandableListView(getActivity()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, so AT_MOST
                // with it lets the list take the full height of its rows.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        // Removes the default expand arrow.
        listView.setGroupIndicator(null);
        ((ViewGroup) view.findViewById(R.id.order_detail_approval_fragment_lv_layout)).addView(listView);
        empty = (TextView) view.findViewById(R.id.order_detail_approval_fragment_empty);
        // Starts with no records; refreshView fills it.
        adapter = new OrderDetailApprovalAdapter(getActivity(), null, 1);
        listView.setAdapter(adapter);
        if (getArguments() != null) {
            refreshView((GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest"));
        }
        return view;
    }

    public void refreshView(GetOrderApprovalRecordsRequest request) {
        if (request == null || adapter == null) {
            return;
        }
        // The request body is the XML form of the request object, sent with a progress dialog.
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The reply may arrive after the fragment has left its activity; then the views
                // are not touched.
                if (adapter == null || getActivity() == null) {
                    return null;
                }
                OrderApprovalRecordsResponse response = PraseUtils.parseJson(json, OrderApprovalRecordsResponse.class);
                // Records count only on success with a non-empty list; otherwise the adapter is
                // given null.
                boolean has = response.isSuccess() && response.getSpjljh() != null && !response.getSpjljh().isEmpty();
                adapter.refreshView(has ? response.getSpjljh() : null);
                // Every group is expanded so all steps show without a tap.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
                SetViewUtils.setVisible(empty, !has);
                // A failed reply shows the server's rtp text; a successful one with no records
                // shows 暂无审批记录.
                SetViewUtils.setView(empty, response.isSuccess() ? "暂无审批记录" : response.getRtp());
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure shows the empty view with whatever text it already holds.
                SetViewUtils.setVisible(empty, true);
            }
        });
    }
}
