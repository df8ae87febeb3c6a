/*
 * Shows a horizontal row of sceneries for the one held in SceneryDetailsCacheUtils.response.
 * onCreateView sets up the RecyclerView and adapter, then HotScenicRequest builds a
 * HotRecommentRequest from the details' sscs, jqjd and jqwd and sends it under a progress dialog.
 * On success, TicketLogic.screenRepeatList removes the current jqid from the reply's jqjh list.
 * The result is kept in list for click lookups and pushed to the adapter, and the title shows only
 * when something is left. A tap opens TicketSceneryDetailsActivity with the item's jqid under the
 * extra scenerId.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.TicketSceneryDetailsRecommendAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.HotRecommentRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点详情中的"推荐景点"：同城热门景点（不含当前景点），横向滑动，点开看详情
 */
public class TicketSceneryDetailsRecommendFragment extends BaseFragment {
    @ViewInject(R.id.ticket_scenery_details_recommend_title_tv)
    View title_tv;
    @ViewInject(R.id.ticket_scenery_details_recommend_list)
    RecyclerView recyclerView;

    /**
     * Null until onCreateView runs; HotScenicRequest returns early while it is null, so calling it
     * before the view exists does nothing.
     */
    private TicketSceneryDetailsRecommendAdapter adapter;
    /**
     * Replaced, not cleared, on each successful reply; click positions index into it, and it holds
     * the same filtered list the adapter was last given.
     */
    private ArrayList<NearScenery> list = new ArrayList<NearScenery>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_recommend_fragment, container, false);
        x.view().inject(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new TicketSceneryDetailsRecommendAdapter(getActivity());
        adapter.setOnItemClickLitener(new TicketSceneryDetailsRecommendAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position comes from the adapter and indexes list directly, which lines up
                // because both were set from the same filtered list in onSuccess.
                startActivity(new Intent(getActivity(), TicketSceneryDetailsActivity.class).putExtra("scenerId", list.get(position).getJqid()));
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // Uses whatever details are cached at this moment; a null cache sends no request and
        // leaves the title at its layout visibility.
        HotScenicRequest(SceneryDetailsCacheUtils.response);
        return view;
    }

    public void HotScenicRequest(final SceneryDetailsResponse details) {
        // details supplies the query fields and the jqid to filter out, and adapter must exist to
        // receive the results, so either being null stops the call.
        if (details == null || adapter == null) {
            return;
        }
        HotRecommentRequest request = new HotRecommentRequest();
        request.setCsbh(details.getSscs());
        request.setJqjd(details.getJqjd());
        request.setJqwd(details.getJqwd());
        // The request body is the XML form of the filled request, and the travel type from
        // VeApplication is passed to RequestForJson.
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryHotScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                NearSceneryResponse response = PraseUtils.parseJson(json, NearSceneryResponse.class);
                // A null parse, a failed reply or a null jqjh all become an empty list, since
                // screenRepeatList returns a new empty list for null input; e.g. three sceneries
                // in the reply, one with the current jqid, leave two.
                list = TicketLogic.screenRepeatList(details.getJqid(), response != null && response.isSuccess() ? response.getJqjh() : null);
                SetViewUtils.setVisible(title_tv, !list.isEmpty());
                adapter.resreshView(list);
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On failure only the title is hidden; list and the adapter keep what they held
                // before.
                SetViewUtils.setVisible(title_tv, false);
            }
        });
    }
}
