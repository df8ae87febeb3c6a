/*
 * Runs the sort and filter bar above a train list. Three header buttons each toggle between two
 * sort directions, for departure time, price and duration, and a fourth opens TrainScreenActivity
 * to pick filters. Both sorting and filtering read the train list from the CacheTrainB2GData
 * singleton and keep the list being shown in trainCcdxes. They push the result to the host's list
 * fragment and title count, so the host activity must be a TrainListActivity, because every result
 * path casts to it. After refreshDefaultView resets the sort state, sortList sorts nothing until a
 * header is tapped again.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainScreenActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainSortFragment extends BaseFragment implements View.OnClickListener {

    private TextView iVpriceIcn;
    private TextView iVconsumingTime;
    private TextView iVstartTimeIco;
    private ImageView showchik;
    private View view;
    /**
     * Each ranking holds the direction the next tap will use: 1 sorts with flag 1 and then becomes
     * 2, and 2 sorts with flag 2 and goes back to 1. Tapping one header resets the other two to 1,
     * so switching headers always starts with flag 1.
     */
    private int priceRanking = 1;
    private int timeRanking = 1;
    private int consumingRanking = 1;
    /**
     * Request code for the filter screen; onActivityResult compares this value with resultCode, so
     * the filter screen has to return 89 as its result code for its selection to be applied.
     */
    private static final int TRAINSCREECODE = 89;

    /**
     * Direction handed to SortUtils, 1 or 2; 0 means no sort is active, and sortList then skips
     * sorting.
     */
    int trainFlag;
    /**
     * Sort key handed to SortUtils, set by the start-time, price and duration headers; a blank
     * value disables sorting just like trainFlag 0.
     */
    String keyWord;
    /**
     * True when the last filter selection had any chosen criteria, or when only-can-buy is on; it
     * decides both the indicator icon and whether screenList filters.
     */
    public boolean isScreen;
    /**
     * Last selection returned by the filter screen, kept so screenList can apply it.
     */
    ArrayList<SCreenGroupItem> items;


    /**
     * List currently shown; sortList sorts it in place and may swap in the have-ticket subset,
     * while screenList replaces it with the filtered or full list.
     */
    private ArrayList<TrainCcdx> trainCcdxes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.act_train_sort_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, using the root stored there.
        view.findViewById(R.id.ll_trainStartTime).setOnClickListener(this);
        iVstartTimeIco = (TextView) view.findViewById(R.id.iVstartTimeIco);
        view.findViewById(R.id.ll_trainPrice).setOnClickListener(this);
        iVpriceIcn = (TextView) view.findViewById(R.id.iVpriceIcn);
        view.findViewById(R.id.ll_trainTime).setOnClickListener(this);
        iVconsumingTime = (TextView) view.findViewById(R.id.iVconsumingTime);
        view.findViewById(R.id.ll_trainSelect).setOnClickListener(this);
        showchik = (ImageView) view.findViewById(R.id.showchik);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_trainStartTime:
                SetViewUtils.setView(iVpriceIcn, "价格");
                SetViewUtils.setView(iVconsumingTime, "耗时");
                priceRanking = 1;
                consumingRanking = 1;
                keyWord = "cfsj";
                // Example: the first tap with timeRanking 1 sets the label, sorts with flag 1 and
                // leaves timeRanking 2, so the second tap sorts with flag 2 and resets it to 1.
                if (1 == timeRanking) {
                    iVstartTimeIco.setText(R.string.congzaodaowan);
                    // trainFlag and keyWord must be set before sortList, which reads both fields.
                    trainFlag = timeRanking;
                    sortList();
                    timeRanking = 2;
                } else if (2 == timeRanking) {
                    iVstartTimeIco.setText(R.string.congwandaozao);
                    trainFlag = timeRanking;
                    sortList();
                    timeRanking = 1;
                }
                // The active header gets the highlight colour and the other two go back to white.
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
                break;
            case R.id.ll_trainPrice:
                SetViewUtils.setView(iVstartTimeIco, "出发");
                SetViewUtils.setView(iVconsumingTime, "耗时");
                timeRanking = 1;
                consumingRanking = 1;
                keyWord = "pxjg";
                if (1 == priceRanking) {
                    iVpriceIcn.setText(R.string.congdidaogao);
                    trainFlag = priceRanking;
                    sortList();
                    priceRanking = 2;
                } else if (2 == priceRanking) {
                    iVpriceIcn.setText(R.string.conggaodaodi);
                    trainFlag = priceRanking;
                    sortList();
                    priceRanking = 1;
                }
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
                break;
            case R.id.ll_trainTime:
                SetViewUtils.setView(iVpriceIcn, "价格");
                SetViewUtils.setView(iVstartTimeIco, "出发");
                timeRanking = 1;
                priceRanking = 1;
                keyWord = "yxsj";
                if (1 == consumingRanking) {
                    iVconsumingTime.setText(R.string.congduandaochang);
                    trainFlag = consumingRanking;
                    sortList();
                    consumingRanking = 2;
                } else if (2 == consumingRanking) {
                    iVconsumingTime.setText(R.string.congchangdaoduan);
                    trainFlag = consumingRanking;
                    sortList();
                    consumingRanking = 1;
                }
                SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
                SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
                break;
            case R.id.ll_trainSelect:
                // The filter screen only opens when a cached response with a train list exists;
                // otherwise the tap does nothing.
                if (CacheTrainB2GData.getInstance().getResponse() != null && CacheTrainB2GData.getInstance().getResponse().getCcjh()
                        != null) {
                    Intent intent = new Intent(getActivity(), TrainScreenActivity.class);
                    startActivityForResult(intent, TRAINSCREECODE);
                }
                break;
        }
    }

    /**
     * 是否显示图标
     */
    public void isShowChket(boolean s) {
        SetViewUtils.setVisible(showchik, s);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent skips everything, leaving the previous filter, icon and list
        // unchanged.
        if (data != null) {
            switch (resultCode) {
                case TRAINSCREECODE:
                    items = (ArrayList<SCreenGroupItem>) data.getSerializableExtra("selectedList");
                    isScreen = isHaveSceen(items);
                    isShowChket(isScreen);
                    screenList();
                    break;

            }
        }
    }

    //排序数据源
    public void sortList() {
        // On the first call, trainCcdxes is seeded from the cached list; later calls sort whatever
        // screenList or an earlier sort left there, so sorting applies to the filtered list.
        TrainListResponse response = CacheTrainB2GData.getInstance().getResponse();
        if (response != null && response.getCcjh() != null) {
            if (trainCcdxes == null) {
                trainCcdxes = response.getCcjh();
            }
            if (trainCcdxes != null && trainFlag != 0 && StringUtils.isNotBlank(keyWord)) {
                SortUtils.sortTrainList(trainCcdxes, trainFlag, keyWord);
                // The have-ticket subset is taken after sorting and replaces trainCcdxes, so the
                // next sort works on the subset only.
                if (CacheTrainB2GData.getInstance().isOnlyCanBuy()) {
                    trainCcdxes = new TrainAssembleListData().getHaveTicket(trainCcdxes);
                }
                ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
                ((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
            }
        }
    }

    //筛选数据源

    public void screenList() {
        TrainListResponse response = CacheTrainB2GData.getInstance().getResponse();
        // With no cached list or an empty one, nothing changes on screen, not even the icon.
        if (response != null && response.getCcjh() != null && !response.getCcjh().isEmpty()) {

            if (isScreen) { //true是有筛选false是没有筛选
                // doScreen gets the chosen criteria together with the only-can-buy flag.
                ArrayList<TrainCcdx> arrayList = response.doScreen(items, CacheTrainB2GData.getInstance().isOnlyCanBuy());
                if (arrayList != null && !arrayList.isEmpty()) {
                    ((TrainListActivity) getActivity()).trainListFragment.setSuccessViewShow();
                    // A non-empty filter result becomes the working list, so later header taps
                    // sort within it.
                    trainCcdxes = arrayList;
                    ((TrainListActivity) getActivity()).trainListFragment.refreshDate(arrayList);
                    ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(arrayList.size()));

                } else {
                    ((TrainListActivity) getActivity()).trainListFragment.setFailContentView();
                    // For an empty filter result, the fail view is shown and the count is "0", but
                    // trainCcdxes keeps its previous contents.
                    isShowChket(true);
                    ((TrainListActivity) getActivity()).setTitleCount("0");
                }

            } else {
                if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
                    // Without a filter, the full cached list, or its have-ticket subset when
                    // only-can-buy is on, becomes the working list again.
                    if (CacheTrainB2GData.getInstance().isOnlyCanBuy()) {
                        trainCcdxes = new TrainAssembleListData().getHaveTicket(response.getCcjh());
                    } else {
                        trainCcdxes = response.getCcjh();
                    }
                    ((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
                    ((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
                }
            }

            isShowChket(isScreen);
        }
    }

    /**
     * 看是否有被筛选
     */
    private boolean isHaveSceen(ArrayList<SCreenGroupItem> arrayList) {

        // When only-can-buy is on, the result is true whatever the groups hold. Otherwise the
        // first group with a non-empty choice list returns true; for example, groups [empty, null,
        // [x]] return true at the third group, and a list with no such group returns false.
        if (!CacheTrainB2GData.getInstance().isOnlyCanBuy()) {
            //true是有筛选false是没有筛选
            for (int i = 0; i < arrayList.size(); i++) {
                ArrayList<ScreenChildBase> item = arrayList.get(i).getChooseData();
                if (item == null || item.isEmpty()) {
                    continue;
                } else {
                    return true;
                }
            }
            return false;
        }

        return true;
    }

    /**
     * Restores the default header labels and white colours and resets all three rankings to 1. It
     * also clears trainFlag and keyWord, which stops sortList from sorting until a header sets
     * them again.
     */
    public void refreshDefaultView() {
        SetViewUtils.setView(iVpriceIcn, "价格");
        SetViewUtils.setView(iVconsumingTime, "耗时");
        SetViewUtils.setView(iVstartTimeIco, "出发");
        SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
        SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
        SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
        timeRanking = 1;
        priceRanking = 1;
        consumingRanking = 1;
        trainFlag = 0;
        keyWord = "";
    }
}
