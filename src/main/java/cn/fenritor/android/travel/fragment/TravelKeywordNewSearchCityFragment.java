/*
 * Shows destination categories in a left list and, for the picked category, either a grid of
 * nearby cities or a pinned-header list of other cities grouped by name. A request goes out when
 * the view is created, for the first category. Its parsed reply is kept in a field and read later
 * by refreshView and loadData, so those two only work after a successful reply. Cities passed in
 * the CITYS argument are kept in the shared TravelCache and are marked as checked wherever the
 * same rmbh appears in the reply.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.PinnedHeaderListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelDestinationRecommendAdapter;
import cn.fenritor.android.travel.adapter.TravelKeywordHotSeperateAdapter;
import cn.fenritor.android.travel.adapter.TravelKeywordSurroundCityAdapter;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.TravelKeywordCitySeperateinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.entity.TravelKeywordHotSeperateinfos;
import cn.fenritor.android.travel.request.TravelKeywordNewSearchRequest;
import cn.fenritor.android.travel.response.TravelKeywordNewSearchResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 旅游目的地 大类目的地选择 fragment
 */
public class TravelKeywordNewSearchCityFragment extends BaseFragment {

    /**
     * The view fields are filled by the xUtils injection in onCreateView, so they stay null until
     * that call has run.
     */
    @ViewInject(R.id.travel_keyword_surround_layout)
    LinearLayout surround_layout;
    @ViewInject(R.id.travel_keyword_surround_gridview)
    ScrollViewForGridView gridview;
    @ViewInject(R.id.travel_keyword_left_listview)
    ListView left_listview;
    @ViewInject(R.id.travel_keyword_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travel_keyword_other_listview)
    PinnedHeaderListView other_listview;

    TravelKeywordHotSeperateAdapter hotSeperateAdapter;
    TravelDestinationRecommendAdapter otherCityAdapter;
    TravelKeywordSurroundCityAdapter surroundCityAdapter;

    /**
     * Holds the last parsed reply; refreshView and loadData read its mddfljh groups, so each new
     * reply replaces what they show.
     */
    TravelKeywordNewSearchResponse response;
    TravelKeywordNewSearchRequest request;

    ArrayList<TravelKeywordHotCityinfos> domesticDatas;
    ArrayList<HotDestinationData> hotDestinationDatas;
    /**
     * Maps each group name (flmc) to its cities; loadData builds it again from scratch on each
     * call.
     */
    HashMap<String, ArrayList<TravelKeywordHotCityinfos>> map = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_keyword_newsearch_city_fragment, container, false);
        // Binds the @ViewInject fields to this layout; onViewCreated sets adapters on them, so the
        // binding must happen before the view is returned.
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty CITYS list leaves whatever TravelCache already holds in place.
        ArrayList<TravelKeywordHotCityinfos> citys = (ArrayList<TravelKeywordHotCityinfos>) getArguments().getSerializable("CITYS");
        if(citys!=null&&!citys.isEmpty()){
            TravelCache.getInstance().list=citys;
        }

        // Adapters start with empty lists and are filled through refreshData once the reply
        // arrives.
        hotSeperateAdapter = new TravelKeywordHotSeperateAdapter(getActivity(), new ArrayList<TravelKeywordHotSeperateinfos>());
        left_listview.setAdapter(hotSeperateAdapter);

        surroundCityAdapter = new TravelKeywordSurroundCityAdapter(getActivity(), new ArrayList<TravelKeywordHotCityinfos>());
        gridview.setAdapter(surroundCityAdapter);

        otherCityAdapter = new TravelDestinationRecommendAdapter(getActivity());
        other_listview.setAdapter(otherCityAdapter);

        request = new TravelKeywordNewSearchRequest();
        request.setCfcs("10458");
        // Loads category "1" and selects position 0 of the filtered category list.
        getHotDestination(0, "1");
    }

    /**
     * i is the position to select in the category list after the 省内 entry is dropped, and it also
     * picks the mddfljh group for the surround grid, so it must be less than the filtered list's
     * size. rmflid is stored on the shared request, so later calls keep the cfcs set in
     * onViewCreated.
     */
    public void getHotDestination(final int i, String rmflid) {
        request.setRmflid(rmflid);
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).HotDestinations(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String data) {
                response = PraseUtils.parseJson(data, TravelKeywordNewSearchResponse.class);
                if (response.isSuccess()) {
                    if (response.getRmflList() != null && !response.getRmflList().isEmpty()) {

                        List<TravelKeywordHotSeperateinfos> rmflList = new ArrayList<>();
                        for (int j = 0; j < response.getRmflList().size(); j++) {
                            // Entries named 省内 are skipped, so positions shift: with 周边, 省内, 国外
                            // from the server, i = 1 selects 国外.
                            if (!"省内".equals(response.getRmflList().get(j).getMc())) {
                                rmflList.add(response.getRmflList().get(j));
                            }
                        }
                        // Only the picked entry gets its check flag set here; the other entries
                        // keep the flags they were parsed with.
                        rmflList.get(i).setCheck(true);
                        hotSeperateAdapter.refreshData(rmflList);
                        // The name 周边, not the position, decides which of the two layouts is
                        // shown.
                        refreshView("周边".equals(rmflList.get(i).getMc()), i);
                    } else {
                        // With no categories, an unsuccessful reply, or a network failure, both
                        // city layouts are hidden.
                        SetViewUtils.setVisible(other_layout, false);
                        SetViewUtils.setVisible(surround_layout, false);
                    }
                } else {
                    SetViewUtils.setVisible(other_layout, false);
                    SetViewUtils.setVisible(surround_layout, false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                SetViewUtils.setVisible(other_layout, false);
                SetViewUtils.setVisible(surround_layout, false);
            }
        });
    }


    /**
     * 加载国内城市数据
     */
    private void loadData() {
        // domesticDatas collects every city from all groups in reply order, while map groups the
        // same cities by flmc, so two groups with the same flmc merge into one list.
        domesticDatas = new ArrayList<>();
        map = new HashMap<>();
        for (int j = 0; j < response.getMddfljh().size(); j++) {

            /**API返回的所有城市数据*/
            List<TravelKeywordHotCityinfos> domesticDatas2 = response.getMddfljh().get(j).getRmmddjh();
            domesticDatas.addAll(domesticDatas2);
            String firstLetter = response.getMddfljh().get(j).getFlmc();

            /**按分类名称分组，用于生成界面*/
            for (int i = 0; i < domesticDatas2.size(); i++) {
                TravelKeywordHotCityinfos hotDestinationRecommend = domesticDatas2.get(i);
                ArrayList<TravelKeywordHotCityinfos> mapItemList = map.get(firstLetter);
                if (null == mapItemList) {
                    mapItemList = new ArrayList<>();
                    mapItemList.add(hotDestinationRecommend);
                } else {
                    mapItemList.add(hotDestinationRecommend);
                }
                // The put is only needed for a newly made list; for an existing one it stores the
                // same reference again.
                map.put(firstLetter, mapItemList);
            }

        }
        initOtherData();
    }

    private void initOtherData() {
        // Sections follow HashMap key order, not the order of the groups in the reply.
        Set<String> keySet = map.keySet();
        Iterator<String> iterator = keySet.iterator();
        ArrayList<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }

        hotDestinationDatas = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            String firstLetter = list.get(i);
            HotDestinationData hotDestinationData = new HotDestinationData(firstLetter, map.get(firstLetter));
            hotDestinationDatas.add(hotDestinationData);

        }
        // Each HotDestinationData pairs a group name with its city list for one pinned-header
        // section.
        otherCityAdapter.refreshData(hotDestinationDatas);

    }

    /**
     * Marks cached cities first, then shows one of the two layouts. The check flags are set on the
     * reply's own city objects, which both adapters then receive, and nothing here clears them.
     */
    public void refreshView(boolean isSurround, int i) {
        ArrayList<TravelKeywordHotCityinfos> citys=TravelCache.getInstance().list;
        if(citys!=null&&!citys.isEmpty()){
            for (int j = 0; j < response.getMddfljh().size(); j++) {
                List<TravelKeywordHotCityinfos> cityinfoses=response.getMddfljh().get(j).getRmmddjh();

                for (int k = 0; k < cityinfoses.size(); k++) {
                    for (int l = 0; l < citys.size(); l++) {
                        // Matching is by rmbh, comparing each reply city with every cached city;
                        // for example, 3 groups of 10 cities against 5 cached ones makes 150
                        // comparisons.
                        if(citys.get(l).getRmbh().equals(cityinfoses.get(k).getRmbh())){
                            cityinfoses.get(k).setCheck(true);
                        }
                    }
                }

            }
        }
        if (isSurround) {
            SetViewUtils.setVisible(surround_layout, true);
            SetViewUtils.setVisible(other_layout, false);
            // Only group i goes into the grid, so the category list and mddfljh must line up by
            // position.
            surroundCityAdapter.refreshData(response.getMddfljh().get(i).getRmmddjh());
        } else {
            SetViewUtils.setVisible(other_layout, true);
            SetViewUtils.setVisible(surround_layout, false);
            // Any other category rebuilds the grouped list from all mddfljh groups, not only group
            // i.
            loadData();
        }
    }


}
