/*
 * Shows a paged list of withdrawal records that reloads on pull-down and loads 20 more on pull-up.
 * The server's record count in total decides when pull-up should stop. When the host is
 * MemberCentWalletListActivity, each load first tells it whether the request has a screening
 * condition set. Responses fill the adapter or switch the error view on. A failed load-more rolls
 * back the paging offset before the error view appears.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.adapter.MemberCentCashRegisterListAdapter;
import cn.fenritor.android.index.request.CashRegisterRequest;
import cn.fenritor.android.index.response.CashRegisterResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class MemberCentCashRegisterListFragment extends BaseFragment {

    private ContentErrorLayout contentErrorLayout;
    private MemberCentCashRegisterListAdapter adapter;
    private PullToRefreshListView listView;

    /**
     * Public, so code outside this class can change the request before calling refreshView;
     * existScreen is read from it on every load.
     */
    public CashRegisterRequest rewardListRequest = new CashRegisterRequest();

    /**
     * Server-reported record count from the last success, 0 until then; pull-up stops once start
     * plus 20 reaches it.
     */
    int total;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is itself the error layout, so the list is found inside it and that
        // layout is what gets returned.
        contentErrorLayout = (ContentErrorLayout) inflater.inflate(R.layout.member_cent_recharge_list_fragment,container,false);
        listView = (PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        adapter = new MemberCentCashRegisterListAdapter(getActivity(),new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshView(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with total 30: start 0 moves to 20, which is below 30 and loads; the
                // next pull would move to 40, so it only completes and shows the all-loaded toast.
                int start = rewardListRequest.getStart()+20;
                if(start < total){
                    rewardListRequest.setStart(start);
                    refreshView(true);
                } else{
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
        // Unlike the reward list, the list view itself is handed to the error layout as its
        // content.
        contentErrorLayout.init(listView, 1);
        // The retry button reloads from offset 0.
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
        return contentErrorLayout;
    }

    public void refreshView(final boolean isAdd) {
        if(!isAdd){
            rewardListRequest.setStart(0);
        }
        // The notice updates before the request is sent, so it reflects the screening state even
        // if the request fails.
        if(getActivity() instanceof MemberCentWalletListActivity){
            ((MemberCentWalletListActivity)getActivity()).refreshScreenNotice(rewardListRequest.existScreen());
        }
        // The request XML reflects start as set above or by the pull-up listener.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(apptraveltype).cashRegister(rewardListRequest.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                CashRegisterResponse response = PraseUtils.parseJson(json, CashRegisterResponse.class);
                if (response.isSuccess()) {
                    // total is replaced on each success so the pull-up limit follows the latest
                    // server count.
                    total = response.getZts();
                    // A null or empty first page shows the no-records message; an empty next
                    // page leaves the existing rows in place.
                    if (response.getTxjh() == null || response.getTxjh().isEmpty()) {
                        if (!isAdd)
                            contentErrorLayout.setFailViewShow("暂无提现记录");
                    } else {
                        // isAdd tells the adapter whether to extend the shown rows or start over
                        // with this page.
                        adapter.refreshData(response.getTxjh(), isAdd);
                    }
                } else {
                    // The server's message replaces the list in the error view for both first
                    // pages and later pages.
                    contentErrorLayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                if (isAdd) {
                    // Undoes the pull-up's +20 so a retry requests the same page again; unlike the
                    // reward list, the error view is shown for both kinds of load.
                    rewardListRequest.setStart(rewardListRequest.getStart() - 20);
                }
                contentErrorLayout.setFailViewShow(msg);
            }
        });
    }

    /**
     * False until onCreateView has created the adapter and at least one row has loaded.
     */
    public boolean hasData(){
        if(adapter != null && adapter.getCount() > 0){
            return true;
        }
        return false;
    }
}
