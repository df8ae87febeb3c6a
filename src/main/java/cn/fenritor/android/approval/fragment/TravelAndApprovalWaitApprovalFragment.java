/*
 * Shows a paged, pull-to-refresh list of approval records filtered by a status tag, where tags 1
 * to 3 map to spzt "1" to "3". The tag comes from the constructor and is restored from the
 * arguments in onCreateView. request is shared state that refreshRequest and onActivityResult
 * replace. Every load goes through doRequest, which stamps start, count and spzt onto request and
 * sends its XML. Pulling down or resuming reloads from offset 0 and replaces the list, while
 * pulling up advances start by count and appends as long as total exceeds start.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalWaitApprovalAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalWaitApprovalResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalWaitApprovalFragment extends BaseFragment {

    @ViewInject(R.id.waitapproval_listview)
    PullToRefreshListView listView;
    @ViewInject(R.id.waitapproval_contentErrorLayout)
    ContentErrorLayout contentErrorLayout;

    TravelAndApprovalWaitApprovalAdapter adapter;
    TravelAndApprovalWaitApprovalRequest request;
    private List<TravelAndApprovalWaitApprovalinfos> list;
    /**
     * Offset of the last page requested; pull-up adds count to it, and pull-down and onResume
     * reset it to 0.
     */
    int start = 0;
    int count = 20;
    int tag;
    /**
     * Last totalcount reported by the server; it decides whether pull-up may fetch more.
     */
    int total;
    boolean  isFirst=true;

    /**
     * Android recreates fragments through the no-argument constructor.
     */
    public TravelAndApprovalWaitApprovalFragment() {
    }

    public TravelAndApprovalWaitApprovalFragment(int tag) {
        this.tag = tag;
        // Kept in the arguments too, so a recreated fragment lists the same status.
        Bundle args = new Bundle();
        args.putInt("tag", tag);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_waitapproval_fragment,
                container, false);
        // A fresh request is made each time the view is created, so a request replaced earlier
        // does not survive view recreation.
        request = new TravelAndApprovalWaitApprovalRequest();
        if (getArguments() != null) {
            // Falls back to the constructor's value when the key is absent.
            tag = getArguments().getInt("tag", tag);
        }
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setLeftButtonOnclickListener(null, null,
                new ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        // Retry reloads the current offset as a replacement rather than an append.
                        doRequest(start, false);
                    }
                });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new
                ContentErrorLayoutInterface() {
                    @Override
                    public void doButtonOnclick() {
                        getActivity().onBackPressed();
                    }
                });
        list = new ArrayList<>();
        // The adapter gets the tag too; each response is passed to adapter.update with the isAdd
        // flag.
        adapter = new TravelAndApprovalWaitApprovalAdapter(getActivity(), list, tag);
        listView.setAdapter(adapter);
        /**刷新列表事件*/
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                start = 0;
                doRequest(start, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example with count 20 and total 45: pull-ups request offsets 20 and 40, and the
                // third pull-up reaches 60 and only shows a toast. start stays at 60 until a
                // pull-down or onResume resets it.
                start += count;
                    if (total > start) {
                        doRequest(start, true);
                    } else {
                        ToastUtils.Toast_default("数据已经加载完毕");
                        // No request runs in this branch, so a posted runnable ends the pull-up
                        // indicator instead.
                        new Handler().postAtTime(new Runnable() {
                            @Override
                            public void run() {
                                listView.onRefreshComplete();
                            }
                        }, 1000);
                    }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display as well, so the initial page is loaded here rather than in
        // onViewCreated.
        start = 0;
        doRequest(start, false);
    }

    /**
     * currentpager values 0, 1 and 2 set tag to 1, 2 and 3 along with the given request. Other
     * values adopt req but keep the tag, and a null req gives a blank request with the tag
     * unchanged. Every call reloads from offset 0.
     */
    public void refreshRequest(int currentpager, TravelAndApprovalWaitApprovalRequest req) {
        if (req != null) {
            if (currentpager == 0) {
                request = req;
                tag = 1;

            } else if (currentpager == 1) {
                request = req;
                tag = 2;
            } else if (currentpager == 2) {
                request = req;
                tag = 3;

            }
        } else {
            request = new TravelAndApprovalWaitApprovalRequest();
        }

        doRequest(0, false);
    }

    private void doRequest(final int startTour, final boolean isAdd) {
        // request must be non-null here; start and count are written on every call because request
        // may have been swapped for another object.
        request.setStart(startTour);
        request.setCount(count);
        // A tag outside 1 to 3 leaves whatever spzt the request already holds.
        if (tag == 1) {
            request.setSpzt("1");
        } else if (tag == 2) {
            request.setSpzt("2");

        } else if (tag == 3) {
            request.setSpzt("3");

        }

        // Resets the layout before each load, so a message from an earlier failure is hidden.
        contentErrorLayout.setSuccessViewShow();
        ProgressDialog dialog = new ProgressDialog(getActivity(), true, true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // Both callbacks end the refresh indicator, so it stops whether the call
                        // succeeds or fails.
                        listView.onRefreshComplete();
                        TravelAndApprovalWaitApprovalResponse response = PraseUtils.parseJson(result,
                                TravelAndApprovalWaitApprovalResponse.class);
                        if (response.isSuccess()) {
                            // totalcount must be numeric text; its value feeds the pull-up check.
                            total = Integer.parseInt(response.getTotalcount());

                            // An empty result shows the empty-data message, and the adapter is
                            // still given ddjh.
                            if (total == 0) {
                                contentErrorLayout.setFailViewShow("暂无数据！");
                            }
                            adapter.update(response.getDdjh(), isAdd);
                        } else {
                            // The server's rtp text is preferred; the default message is used only
                            // when it is null.
                            contentErrorLayout.setFailViewShow(response.getRtp() == null ? "获取列表数据失败！" :
                                    response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        listView.onRefreshComplete();
                        // A failed append keeps the loaded list visible; only a full reload shows
                        // the error layout.
                        if (!isAdd) {
                            contentErrorLayout.setFailViewShow("网络异常，请重试！");
                        }
                    }
                });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data!=null){
                // Replaces the shared request with the one returned from the other screen and
                // reloads the first page only when it is present.
                request=(TravelAndApprovalWaitApprovalRequest)data.getSerializableExtra("TravelAndApprovalWaitApprovalRequest");
            if (request!=null){
                doRequest(0,false);
            }
        }
    }

    /**
     * Returns the live request object itself, so changes made by the caller affect later loads.
     */
    public TravelAndApprovalWaitApprovalRequest getRequest() {
        return request;
    }
}
