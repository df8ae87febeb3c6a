/*
 * Lets the user pick passengers for a train ticket operation chosen by the integer TYPE argument.
 * For TYPE 1 it also lets the user pick a new travel date and, in some cases, a new arrival city.
 * onViewCreated calls initData, which reads the arguments and builds the RecyclerView adapter, and
 * then refreshView, which fills the tip, the adapter and the pickers for that type. The picker
 * rows launch CityListActivity or CalendarActivity, and onActivityResult stores what they return
 * in cityContent and chooseData. The host activity reads the result through getAllChooseList,
 * getChooseDate and getCityCode; a city pick also updates that activity's isChangeArrive flag and
 * bottom price info.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainReturnAndEndorseAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainOrder;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Handles clicks itself, but only the date and city rows are registered with it, and only in the
 * TYPE 1 branch of refreshView.
 */
public class TrainReturnAndEndorseFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them, so they
     * must stay distinct from each other.
     */
    public static final int SELECTCITY = 100;
    public static final int SELECTDATE = 10;
    /**
     * Extras key under which the calendar result carries the picked date string.
     */
    private static final String CHOOSE_DATE = "CHOOSE_DATE";

    @ViewInject(R.id.train_return_and_endorse_fragment_tip)
    TextView tip;

    @ViewInject(R.id.train_return_and_endorse_fragment_rlv)
    RecyclerView rlv;

    @ViewInject(R.id.train_return_and_endorse_fragment_gq_layout)
    RelativeLayout gq_layout;

    @ViewInject(R.id.train_return_and_endorse_fragment_gq_content_tv)
    TextView gq_content_tv;

    @ViewInject(R.id.train_return_and_endorse_fragment_gq_city_layout)
    RelativeLayout city_layout;

    @ViewInject(R.id.train_return_and_endorse_fragment_gq_city_content_tv)
    TextView city_content_tv;

    /**
     * Created in initData; refreshView and getAllChooseList both depend on initData having run
     * first.
     */
    TrainReturnAndEndorseAdapter adapter;

    /**
     * Selected travel date as a string; for TYPE 1 it starts as the order's Cfrq and is
     * overwritten by each calendar result.
     */
    String chooseData;

    /**
     * Selected arrival city; it stays null unless TYPE 1 prefilled it or a city was picked, and
     * while null getCityCode falls back to the order's Ddzd.
     */
    CityContent cityContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_return_and_endorse_fragment,container,false);
        // Fills the @ViewInject fields from the inflated view; initData and refreshView use them,
        // so this must happen before onViewCreated.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        refreshView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker can return no Intent, and then nothing is changed.
        if (data == null)
            return;
        final Bundle bundle = data.getExtras();
        switch (requestCode) {
            case SELECTCITY:
                // A city without a non-blank code is still stored, but it leaves the label and the
                // activity's flag unchanged.
                cityContent = (CityContent) bundle.getSerializable("cityContent");
                if(cityContent!=null&& StringUtils.isNotBlank(cityContent.getCityCode())) {
                    SetViewUtils.setView(city_content_tv, cityContent.getCityName());

                    // Marks the arrival as changed only when the picked code differs from the
                    // order's Ddzd, so picking the original city again clears the flag; the bottom
                    // price info is then reset with null.
                    if(!cityContent.getCityCode().equals(trainOrder.getCcxx().getDdzd())){
                        ((TrainReturnAndEndorseActivity)getActivity()).isChangeArrive=true;
                    }else{
                        ((TrainReturnAndEndorseActivity)getActivity()).isChangeArrive=false;
                    }
                    ((TrainReturnAndEndorseActivity)getActivity()).setBottomPriceInfoAttribute(null);
                }
                break;
            case SELECTDATE:
                // A blank date leaves the label unchanged but still overwrites chooseData.
                chooseData = bundle.getString(CHOOSE_DATE);
                if (StringUtils.isNotBlank(chooseData)) {
                    SetViewUtils.setView(gq_content_tv, VeDate.getHotelDate(chooseData,true));
                }
                break;
            default:
                break;
        }
    }

    // 0: return ticket, 1: change ticket, 2: return ticket of a changed order
    int type;
    TrainOrder trainOrder;
    SearchTrainGqDetailResponse response;
    /**
     * Needs the arguments to be present. TYPE 0 and 1 take a TrainOrder and TYPE 2 a
     * SearchTrainGqDetailResponse; any other value leaves both null, so refreshView fills no data.
     */
    private void initData(){
        type = getArguments().getInt("TYPE");
        if(1==type||0==type){
            trainOrder = (TrainOrder) getArguments().getSerializable("TrainOrder");
        }else if(2==type){
            response = (SearchTrainGqDetailResponse) getArguments().getSerializable("SearchTrainGqDetailResponse");
        }
        // Prefills the selection with the order's own date and arrival (Ddzw as name, Ddzd as
        // code), so getChooseDate and getCityCode return the original values until the user picks
        // new ones.
        if(1==type&&trainOrder!=null&&trainOrder.getCcxx()!=null){
            chooseData = trainOrder.getCcxx().getCfrq();
            cityContent = new CityContent();
            cityContent.setCityName(trainOrder.getCcxx().getDdzw());
            cityContent.setCityCode(trainOrder.getCcxx().getDdzd());
        }

        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        rlv.setLayoutManager(layout);

        adapter = new TrainReturnAndEndorseAdapter(getActivity());
        rlv.setAdapter(adapter);
    }

    private void refreshView(){
        // The type is passed to the adapter in every case, even when no data is loaded afterwards.
        adapter.setType(type);
        if(type == 0){
            SetViewUtils.setView(tip,"温馨提示：\n1.已取票、已退票的车票无法退票\n2.已改签的车票请到改签单上操作退票");
            if(trainOrder!=null){
                if(trainOrder.getCcxx()!=null){
                    // The start time is the date and the time joined by one space; for example, a
                    // Cfrq of D and a Cfsj of T give "D T".
                    adapter.setStartTime(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
                }
                if(trainOrder.getClxx()!=null){
                    adapter.setCllx(trainOrder.getClxx().getCllx());
                }
                adapter.refreshView(trainOrder.getCkjh());
            }
        } else if(1==type){
            if(trainOrder!=null) {
                SetViewUtils.setView(tip, "温馨提示：\n1、已取票、已退票或已改签的车票无法改签\n2、距离原票发车时间48小时以上,支持变更到站");
                if(trainOrder.getCcxx()!=null){
                    // When TrainLogic.isContain48Hour returns true, the city row stays hidden and
                    // gets no listener; otherwise it shows the order's Ddzw and opens the city
                    // picker.
                    if(TrainLogic.isContain48Hour(getActivity(),trainOrder.getCcxx().getCfrq(),trainOrder.getCcxx().getCfsj())){
                        SetViewUtils.setVisible(city_layout,false);
                    }else{
                        SetViewUtils.setVisible(city_layout,true);
                        SetViewUtils.setView(city_content_tv,trainOrder.getCcxx().getDdzw());
                        city_layout.setOnClickListener(this);
                    }
                }
                // The date row is shown in TYPE 1 whether or not Ccxx is present, and its label is
                // chooseData as formatted by VeDate.getHotelDate.
                SetViewUtils.setVisible(gq_layout,true);
                SetViewUtils.setView(gq_content_tv, VeDate.getHotelDate(chooseData,true));
                gq_layout.setOnClickListener(this);
                if(trainOrder.getCcxx()!=null){
                    adapter.setStartTime(trainOrder.getCcxx().getCfrq()+" "+trainOrder.getCcxx().getCfsj());
                }
                if(trainOrder.getClxx()!=null){
                    adapter.setCllx(trainOrder.getClxx().getCllx());
                }
                adapter.refreshView(trainOrder.getCkjh());
            }
        }else if(2==type){
            if(response!=null){
                SetViewUtils.setView(tip,"温馨提示：已取票、已退票的车票无法退票");
                if(response.getClxx()!=null){
                    adapter.setCllx(response.getClxx().getCllx());
                }
                if(response.getXccxx()!=null){
                    adapter.setStartTime(response.getXccxx().getXcfrq()+" "+response.getXccxx().getXcfsj());
                }
                // TYPE 2 takes its passengers from formateTrainPassengerInfo and its start time
                // from Xccxx rather than Ccxx.
                adapter.refreshView(response.formateTrainPassengerInfo());
            }
        }
    }


    public ArrayList<TrainPassengerInfo> getAllChooseList(){
        return adapter.getAllChooseList();
    }

    public String getChooseDate(){
        return chooseData;
    }

    public String getCityCode(){
        // Prefers the picked or prefilled city; otherwise it reads the order's Ddzd, which needs
        // trainOrder and its Ccxx to be non-null.
        return cityContent!=null?cityContent.getCityCode():trainOrder.getCcxx().getDdzd();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.train_return_and_endorse_fragment_gq_city_layout:
                Intent intent = new Intent(v.getContext(),CityListActivity.class);
                Bundle cityBundle = new Bundle();
                // Passes the current selection as CURRENT_CITY; the result comes back under the
                // key cityContent with request code SELECTCITY.
                cityBundle.putInt("MODEL", 1);
                cityBundle.putInt("flag", 1);
                cityBundle.putSerializable("CURRENT_CITY", cityContent);
                intent.putExtras(cityBundle);
                startActivityForResult(intent, SELECTCITY);
                break;
            case R.id.train_return_and_endorse_fragment_gq_layout:
                Intent i = new Intent(getActivity(),CalendarActivity.class);
                Bundle dateBundle = new Bundle();
                dateBundle.putString("DATE", chooseData);
                dateBundle.putBoolean("IS_CON_END", true);

                // The allowed range uses the same isContain48Hour check as the city row. When it
                // is true, the range runs from today's date up to the order's Cfrq; otherwise it
                // runs from VeDate.getNextDay(today, "0") up to getNextDay(today,
                // TrainLogic.getYdrq()).
                if(TrainLogic.isContain48Hour(getActivity(),trainOrder.getCcxx().getCfrq(),trainOrder.getCcxx().getCfsj())){
                    dateBundle.putString("minDate", VeDate.getStringDateShort());
                    dateBundle.putString("maxDate",trainOrder.getCcxx().getCfrq());
                }else{
                    dateBundle.putString("minDate",VeDate.getNextDay(VeDate.getStringDateShort(),"0"));
                    dateBundle.putString("maxDate",VeDate.getNextDay(VeDate.getStringDateShort(),TrainLogic.getYdrq()));
                }
                i.putExtras(dateBundle);
                startActivityForResult(i, SELECTDATE);
                break;
        }
    }
}
