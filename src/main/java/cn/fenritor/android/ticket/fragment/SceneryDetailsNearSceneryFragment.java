/*
 * Shows a list of scenic spots near the scenery open in the host activity, fetched page by page
 * from the network. onCreateView inflates the layout and, when a pager was given, registers the
 * view with it under type. onViewCreated builds the adapter and error layout, turns focus off, and
 * requests the first page. That request is built from SceneryDetailsCacheUtils.response.
 * requestSceneryNet sends the request through a ProgressDialog, then either fills the adapter or
 * shows the failure view. Both callbacks cast getActivity() to TicketSceneryDetailsActivity, so
 * the fragment must be hosted there.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.SceneryListAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 周边景点
 */
public class SceneryDetailsNearSceneryFragment extends BaseFragment {

    /**
     * Null when the fragment is built through the no-arg constructor; the view is then never
     * registered with a pager.
     */
    private final ViewPagerForScrollView viewPager;
    /**
     * Position key under which the inflated view is registered with viewPager.
     */
    private int type;
    private ListViewForScrollView listView;
    ContentErrorLayout contentErrorLayout;
    private NearSceneryResponse response;
    private SceneryListAdapter snsAdapter;
    /**
     * Set from getTotalCount of each successful response; stays 0 until the first one arrives.
     */
    public int total;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scenery_details_near_info_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.scenery_detail_near_scenery_content_error_layout);
        listView = (ListViewForScrollView) view.findViewById(R.id.scenery_detail_near_scenery_list);

        // Registers the view so the pager can look it up by position type.
        if (viewPager != null) viewPager.setObjectForPosition(view, type);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view);

        // Root and list stop taking focus; getView() is already non-null here because onCreateView
        // has returned.
        refeshFauseAble(false);

        // Start 0 with isAdd false asks for the first page and hands it to the adapter as a
        // non-append load. A null cached response sends the request without coordinates or
        // ordering.
        requestSceneryNet(SceneryDetailsCacheUtils.response, 0, false);
    }

    public SceneryDetailsNearSceneryFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    /**
     * Delegates with a null pager and type 0, so onCreateView skips pager registration.
     */
    public SceneryDetailsNearSceneryFragment() {
        this(null, 0);
    }


    private void initData(View view) {
        snsAdapter = new SceneryListAdapter(getActivity());
        listView.setAdapter(snsAdapter);
        listView.setDivider(null);
        contentErrorLayout.init(listView, 1);
        // The left button repeats the first-page request; the right button closes the host
        // activity.
        contentErrorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                requestSceneryNet(SceneryDetailsCacheUtils.response, 0, false);
            }
        });
        contentErrorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getActivity().finish();
            }
        });
    }

    /*
     * 设置根视图和列表是否可获取焦点
     */
    public void refeshFauseAble(boolean isCan) {
        // Each view is null-checked, so a call before onCreateView or after the view is gone
        // changes only what exists.
        if (getView() != null) {
            getView().setFocusableInTouchMode(isCan);
            getView().setFocusable(isCan);
        }
        if (listView != null) {
            listView.setFocusableInTouchMode(isCan);
            listView.setFocusable(isCan);
        }
    }

    /**
     * 请求网络
     */
    public void requestSceneryNet(final SceneryDetailsResponse sceneryDetailsResponse, int start, final boolean isAdd) {
        // start is the paging offset sent to the server. isAdd is passed unchanged to
        // refreshSceneryListAdapter along with the filtered list.
        NearSceneryRequest csr = new NearSceneryRequest();
        csr.setCxlx("1");
        csr.setStart(start);
        // Without a details response, latitude, longitude and order stay unset on the request.
        if (sceneryDetailsResponse != null) {
            csr.setWd(sceneryDetailsResponse.getJqwd());
            csr.setJd(sceneryDetailsResponse.getJqjd());
            csr.setOrderBy("6");
        }

        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(csr.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String s) {
                // Kept in a field so the parsed reply outlives this callback.
                response = PraseUtils.parseJson(s, NearSceneryResponse.class);
                ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                // The host's refresh indicator was completed just above, before the outcome is
                // checked, so it stops on success and on a server-side failure alike.
                if (response.isSuccess()) {
                    contentErrorLayout.setSuccessViewShow();

                    total = response.getTotalCount();
                    snsAdapter.setType("1");
                    // Passes the current scenery's id, or null when there is no details response,
                    // together with the returned list to TicketLogic.screenRepeatList.
                    ArrayList<NearScenery> list = TicketLogic.screenRepeatList(sceneryDetailsResponse != null ? sceneryDetailsResponse.getJqid() : null, response.getJqjh());
                    snsAdapter.refreshSceneryListAdapter(list, isAdd);
                } else {
                    contentErrorLayout.setFailViewShow(response.getRtp());
                }
                // The callback's return value is not used for anything here, so null is returned.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Network failure shows the message on the error layout and completes the refresh
                // indicator.
                ((TicketSceneryDetailsActivity) getActivity()).scenery_details_content_info_lly.onRefreshComplete();
                contentErrorLayout.setFailViewShow(msg);
            }
        });
    }
}
