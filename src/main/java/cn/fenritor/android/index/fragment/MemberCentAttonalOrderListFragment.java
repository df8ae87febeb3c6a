/*
 * Shows a paged list of reward records along with a reward total, using pull-down to reload and
 * pull-up to load more. A single request object holds the paging offset, which advances by 20 per
 * page. The server's record count in total decides when pull-up should stop asking for more.
 * refreshView sends the request behind a progress dialog and fills the list and the total price
 * label. If a load-more request fails, the offset is rolled back so the same page can be asked for
 * again. Error-view buttons either retry from the first page or close the activity.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.adapter.MemberCentAttonalOrderListAdapter;
import cn.fenritor.android.index.request.AttentionListRequest;
import cn.fenritor.android.index.response.AttentionResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentAttonalOrderListFragment extends BaseFragment {

    private ContentErrorLayout contentErrorLayout;
    private MemberCentAttonalOrderListAdapter adapter;
    private PullToRefreshListView listView;
    private TextView total_price;

    /**
     * Shared by the pull listeners and refreshView; its start field is the offset of the page
     * being requested.
     */
    AttentionListRequest rewardListRequest = new AttentionListRequest();
    /**
     * Record count reported by the server on the last success; it stays 0 until the first success,
     * so a pull-up before then just reports that everything has loaded.
     */
    int total;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_cent_wallet_order_list_fragment,container,false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.member_cent_wallet_order_list_fragment_error_content_layout);
        listView = (PullToRefreshListView) view.findViewById(R.id.member_cent_wallet_order_list_fragment_listview);
        LinearLayout content_layout = (LinearLayout) view.findViewById(R.id.member_cent_wallet_order_list_fragment_content_layout);
        total_price = (TextView) view.findViewById(R.id.member_cent_wallet_order_list_fragment_total_price);
        // The adapter starts empty; rows appear only after a successful refreshView.
        adapter = new MemberCentAttonalOrderListAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 45: a start of 0 moves to 20 and 20 moves to 40, both of
                // which load, but 40 would move to 60, which is not below 45, so no request is
                // sent.
                int start = rewardListRequest.getStart()+20;
                if(start < total){
                    rewardListRequest.setStart(start);
                    refreshView(true);
                } else{
                    // With no request sent, the pull-up indicator would stay visible, so a posted
                    // runnable completes it and shows the all-loaded toast.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    },500);
                }
            }
        });
        contentErrorLayout.init(content_layout, 1);
        // The retry button reloads from the first page.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshView(false);
            }
        });
        // The second error button closes the host activity.
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * With isAdd false, the offset resets to 0 for a full reload; with isAdd true, it uses the
     * offset the pull-up listener already advanced.
     */
    public void refreshView(final boolean isAdd) {
        if(!isAdd){
            rewardListRequest.setStart(0);
        }
        // The request body is the XML of the current request, so start must be set before this
        // call.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).attentionList(rewardListRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Completes the pull indicator first, whatever the response contains.
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                AttentionResponse response = PraseUtils.parseJson(json, AttentionResponse.class);
                if (response.isSuccess()) {
                    // total is refreshed on every success, so later pull-ups compare against the
                    // latest server count.
                    total = response.getZts();
                    // The reward total is shown as a formatted price with a ¥ prefix, even when
                    // the record list is empty.
                    SetViewUtils.setView(total_price,"¥"+ FormatUtils.formatPrice(response.getJlze()));
                    // A null or empty first page shows the empty message; an empty next page
                    // keeps the rows shown. The adapter is left untouched either way.
                    if (response.getGzjh() == null || response.getGzjh().isEmpty()) {
                        if (!isAdd)
                            contentErrorLayout.setFailViewShow("暂无奖励");
                    } else {
                        // isAdd tells the adapter whether this page follows the rows already shown
                        // or is a fresh first page.
                        adapter.refreshData(response.getGzjh(), isAdd);
                    }
                } else {
                    // On a server-side failure the returned message goes into the error view,
                    // whichever page was requested.
                    contentErrorLayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                if (isAdd) {
                    // Undoes the pull-up's +20, so the next pull-up asks for the same page again;
                    // a failed load-more keeps the current rows and only shows a toast.
                    rewardListRequest.setStart(rewardListRequest.getStart() - 20);
                    ToastUtils.Toast_default(msg);
                } else {
                    contentErrorLayout.setFailViewShow(msg);
                }
            }
        });
    }

    /**
     * False before onCreateView creates the adapter, and false when no rows have loaded.
     */
    public boolean hasData(){
        if(adapter != null && adapter.getCount() > 0){
            return true;
        }
        return false;
    }
}
