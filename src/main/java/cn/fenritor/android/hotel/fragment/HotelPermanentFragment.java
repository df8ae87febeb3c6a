/*
 * Lists the logged-in member's frequent hotels in an expandable pull-to-refresh list, loaded in
 * pages of 20 through doRefreshData. With no member logged in, an error layout offers a login
 * screen and pulling is disabled. onActivityResult then sets the member id on the shared request,
 * re-enables pulling and reloads from the first page. A clean load resets the offset, replaces the
 * rows and expands every group. A pull-up advances the offset by 20 while it does not pass the
 * server total, and moves it back if the request fails.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.adapter.HotelPermanentFragmentAdapter;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import cn.fenritor.android.hotel.request.UsualhotelRequest;
import cn.fenritor.android.hotel.response.UsualhotelResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelPermanentFragment extends BaseFragment {
    /**
     * Both views are filled by the xUtils injection in onCreateView, so they stay null until that
     * runs.
     */
    @ViewInject(R.id.hotel_permanent_fra_pulltorefreshlistview)
    private PullToRefreshExpandableListView pullToRefreshListView;
    @ViewInject(R.id.hotel_permanent_fra_contenterrorlayout)
    ContentLayout contentErrorLayout;
    private HotelPermanentFragmentAdapter fraadapter;
    /**
     * The one request object keeps the member id and the paging offset between loads; total is the
     * count from the last successful response.
     */
    private UsualhotelRequest usrequest=new UsualhotelRequest();
    private int total;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.hotel_permanent_fragment,null);
        // Injection must happen here, because onViewCreated uses the injected views straight away.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The expand arrows are hidden; groups are instead expanded in code after each clean load.
        pullToRefreshListView.getRefreshableView().setGroupIndicator(null);
        pullToRefreshListView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.line_gray));
        contentErrorLayout.init(pullToRefreshListView, 1);
         // The adapter starts with null data and is filled only through doRefreshAdapter.
         fraadapter=new HotelPermanentFragmentAdapter(getActivity(),null);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The next offset is one page further. With total 35, a pull from 0 loads start
                // 20, and the next pull computes 40, which passes 35, so only the toast is shown.
                // The check is inclusive, so a total of 40 would still request start 40.
                int start = usrequest.getStart()+20;
                if(start<=total){
                    usrequest.setStart(start);
                    doRefreshData(false, true);

                }else{
                    ToastUtils.Toast_default("数据已经加载完毕!");
                    // No request is sent, so the pull indicator is closed after 1000 ms through a
                    // posted Runnable.
                    Handler handler=new Handler();
                    handler.postDelayed(new Runnable(){

                        @Override
                        public void run() {
                            pullToRefreshListView.onRefreshComplete();
                        }

                    }, 1000);

                }

            }
        });
        pullToRefreshListView.getRefreshableView().setAdapter(fraadapter);
        if (CacheLoginMemberInfo.isLogin()) {
            // A logged-in member gets a first-page load without a progress dialog.
            doRefreshData(true, false);
        }else{
            contentErrorLayout.showErrorMessage("还未登录，请登录!", 0,"登录");
            // The listener is set on the layout itself and starts login only when the clicked
            // view's id is 0. onActivityResult does not check the request code 100 when the user
            // returns.
            contentErrorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case 0:
                            Intent intent = new Intent(getActivity(), WXEntryActivity.class);
                            intent.putExtra("type", 2);
                            startActivityForResult(intent, 100);
                            break;
                    }
                }
            });
            // Pulling stays disabled until a login succeeds.
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
    }
    /**
     * clean resets the offset and limits pulling to the bottom; isShowDialog is passed to the
     * ProgressDialog.
     */
    private void doRefreshData(final boolean clean, final boolean isShowDialog) {
        if (clean) {
            usrequest.setStart(0);
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // Any earlier error view is hidden before every request.
        contentErrorLayout.hideErrorView();
        new ProgressDialog(getActivity(),isShowDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getUsualhotel(usrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // Responses that arrive after the activity is gone are ignored.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return null;
                        }
                        pullToRefreshListView.onRefreshComplete();
                        UsualhotelResponse parseJson = PraseUtils.parseJson(result, UsualhotelResponse.class);
                        if (parseJson.isSuccess()) {
                            // total is updated on every success, so the next pull-up compares
                            // against the latest count.
                            total = parseJson.getTotal();
                            List<Usualhotelistinfo> hts = parseJson.getCsjh();
                            if (clean) {
                                //如果是刷新
                                if (hts == null || hts.isEmpty()) {
                                    contentErrorLayout.showInfoMessageNoAn("未查询到您的常住酒店");
                                } else {
                                    doRefreshAdapter(hts, clean);
                                    // After a clean load every group is expanded, so all hotels
                                    // show without taps.
                                    for (int i = 0; i < fraadapter.getGroupCount(); i++) {
                                        ExpandableListView ev=pullToRefreshListView.getRefreshableView();
                                        ev.expandGroup(i, false);
                                    }

                                }
                            } else {
                                //如果是加载更多
                                doRefreshAdapter(hts, clean);
                            }
                        } else {
                            // On a clean load the server's message, or a fallback asking the user
                            // to retry, is shown in the layout. A failed page load only shows a
                            // toast and keeps the rows.
                            if (clean) {
                                contentErrorLayout.showInfoMessageNoAn(StringUtils.isNotBlank(parseJson.getRtp()) ? parseJson.getRtp() : "查询常住酒店失败，请点击重试");
                            } else {
                                ToastUtils.Toast_default(getResources().getString(R.string.flight_internodata));
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                        pullToRefreshListView.onRefreshComplete();
                        // A failed page load subtracts the 20 added by the pull-up, so the next
                        // pull retries that page. The failure message is shown in both cases, and
                        // unlike onSuccess this callback has no activity check.
                        if (!clean) {
                            usrequest.setStart(usrequest.getStart() - 20);
                        }
                        contentErrorLayout.showInfoMessageNoAn("查询常住酒店失败");
                    }
                });
    }
    private void doRefreshAdapter(List<Usualhotelistinfo> ctys, boolean isRefresh) {

        // A null list is skipped, so the adapter keeps its rows.
        if (ctys != null) {

            fraadapter.updateData(ctys, isRefresh);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity result triggers this reload while a member is logged in, whatever
        // the request and result codes.
        if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            usrequest.setHyid(vipMember.getHyid());
            pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            doRefreshData(true, true);
            // For the B2G travel type the host is cast to HotelSearchAcitivity, so in that mode
            // the fragment must be hosted by that activity.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                ((HotelSearchAcitivity) getActivity()).refreshVipView();
            }
        }
    }
}
