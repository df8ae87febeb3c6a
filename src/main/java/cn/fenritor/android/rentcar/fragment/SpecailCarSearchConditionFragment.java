/*
 * Holds the departure, arrival and pick-up time choices for a special-car search and writes them
 * into the request kept in SpecialCache. onCreateView wires four clickable rows. onViewCreated
 * seeds the places from the host activity's intent, and refreshLocationShow fills the departure
 * from a location fix only while no departure is set. The map and search activities return chosen
 * places through onActivityResult. checkChoose validates the stored departure and the displayed
 * texts, and setRequestParameter copies coordinates, names, addresses and city codes of both
 * places into request; the swap icon updates only the departure fields of request itself.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

/**
 * 条件选择fragment
 */
public class SpecailCarSearchConditionFragment extends BaseFragment implements View.OnClickListener {

    //出发点 默认为定位信息
    private Dzdx locationResponse;
    //记录手动修改或直接在查询首页填充过来的出发点信息
    public HotelPoi departurePoi;
    /**
     * Arrival place, set from the intent (model 2 or 3), from the search activity's result or by a
     * swap; it is cleared when a newly chosen departure lies in another city.
     */
    private HotelPoi arrivePoi;

    /**
     * The departure and arrival labels double as state: checkChoose reads their texts, so the
     * placeholder strings written into them matter.
     */
    private TextView special_car_search_condition_departure;
    private TextView special_car_search_condition_arrive;
    private TextView special_car_search_condition_time;
    ImageView change_img;

    View rootView;

    //用车时间选择器
    private SpecailCarTimePickerView pickerView;
    /**
     * Last time string from the picker; blank means "现在用车" (use the car now), and it is passed
     * back to the picker to restore the previous choice.
     */
    private String timeCode;

    //界面跳转请求code
    private final int JUMP_DEPART_CODE = 200;
    /**
     * Arrival requests are started through the parent fragment, so the result reaches the parent
     * first; the JUMP_ARRIVE_CODE branch below only runs if the parent passes that result on to
     * this fragment.
     */
    private final int JUMP_ARRIVE_CODE = 300;

    //获取请求参数缓存
    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.specail_car_search_condition_fragment, container, false);
        BarButton time_layout = (BarButton) rootView.findViewById(R.id.special_car_search_condition_time_layout);
        special_car_search_condition_time = time_layout.getTextView();
        // Matches the blank-timeCode case of the picker callback, so the label and the stored time
        // agree before any choice is made.
        special_car_search_condition_time.setText("现在用车");
        BarButton departure_layout = (BarButton) rootView.findViewById(R.id.special_car_search_condition_departure_layout);
        special_car_search_condition_departure = departure_layout.getTextView();
        // This placeholder is rejected by checkChoose until a location fix, an intent place or a
        // picked place replaces it.
        special_car_search_condition_departure.setText("定位中...");
        special_car_search_condition_departure.setHint("请选择出发地点");
        BarButton arrive_layout = (BarButton) rootView.findViewById(R.id.special_car_search_condition_arrive_layout);
        special_car_search_condition_arrive = arrive_layout.getTextView();
        special_car_search_condition_arrive.setHint("请选择到达地点");
        // The arrival label shows two lines and cuts long place names at the end.
        special_car_search_condition_arrive.setLines(2);
        special_car_search_condition_arrive.setGravity(Gravity.CENTER_VERTICAL);
        special_car_search_condition_arrive.setEllipsize(TextUtils.TruncateAt.END);
        change_img = (ImageView) rootView.findViewById(R.id.special_car_search_condition_change_img);
        time_layout.setOnClickListener(this);
        departure_layout.setOnClickListener(this);
        arrive_layout.setOnClickListener(this);
        change_img.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //首页查询界面会传到此界面，默认查询或者随车地点默认值
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            initShow(intent);
        }
    }

    //初始化服务类型界面赋值
    private void initShow(Intent intent) {
        // Model 3 supplies both places, model 2 only the arrival under "HotelPoi"; any other
        // value, including the default 0, leaves both null so the departure waits for a location
        // fix.
        int model = intent.getIntExtra("model", 0);
        if (3 == model) {
            departurePoi = (HotelPoi) intent.getSerializableExtra("departPoi");
            arrivePoi = (HotelPoi) intent.getSerializableExtra("arrivePoi");
            // If departPoi is absent, departurePoi stays null and the label keeps "定位中...", so a
            // later location fix can still fill it.
            refreshDepartuerAddress();
            refreshArriveAddress();
        } else if (2 == model) {
            // Reads the same activity intent that initShow received, under a different key than
            // model 3.
            arrivePoi = ((HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi"));
            refreshArriveAddress();
        }
    }

    /**
     * 定位后处理需要展示的数据
     *
     */
    public void refreshLocationShow(Dzdx response, String msg) {
        // A non-blank msg is shown in place of an address, so the departure row holds an error
        // text, which checkChoose rejects while no departure is set.
        if (StringUtils.isNotBlank(msg)) {
            SetViewUtils.setView(special_car_search_condition_departure, msg);
        } else if (response != null) {
            //没有选择和设定固定出发地点才会更新出发点信息
            if (departurePoi == null) {
                // The fix is kept only when it becomes the departure; it later serves as the
                // fallback place for both activities and as the city to compare with in
                // onActivityResult.
                this.locationResponse = response;
                departurePoi = locationResponse.changeTo();
                // The label gets getDbm only when getDz is non-blank; with a blank getDz the label
                // becomes "", which checkChoose rejects even though departurePoi is now set.
                StringBuilder sb_add = new StringBuilder();
                if (StringUtils.isNotBlank(response.getDz())) {
                    sb_add.append(response.getDbm());
                }
                SetViewUtils.setView(special_car_search_condition_departure, sb_add.toString());
            }
        } else {
            // Reached when msg is blank and response is null; checkChoose recognises this exact
            // text as a failed fix.
            SetViewUtils.setView(special_car_search_condition_departure, "定位失败,请重试!");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //时间选择
            case R.id.special_car_search_condition_time_layout:
                // The picker is built once and reused; later opens call refreshChooseTime with the
                // last timeCode so the previous selection is shown again.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 3, 1, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String desc, String time) {
                            timeCode = time;
                            // A blank time means now: the shared standard request gets today's
                            // short date, while a chosen time is formatted into that date field
                            // instead. Both cases store timeCode (blank included) and the picker's
                            // description in request.
                            if (StringUtils.isBlank(timeCode)) {
                                SetViewUtils.setView(special_car_search_condition_time, "现在用车");
                                CacheB2GData.standardRequest.setYcrq(VeDate.getStringDateShort());
                            } else {
                                CacheB2GData.standardRequest.setYcrq(VeDate.format(timeCode));
                                // The chosen time string is passed to formatDateShwo with the
                                // pattern "yyyy-MM-dd HH:mm".
                                SetViewUtils.setView(special_car_search_condition_time, FormatUtils.formatDateShwo(time, "yyyy-MM-dd HH:mm", false, true, true, true));
                            }
                            request.setYcsj(timeCode);
                            request.ycsjzw = desc;
                        }
                    });
                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(3, 1, timeCode);
                    pickerView.show();
                }
                break;
            //出发交通
            case R.id.special_car_search_condition_departure_layout:
                Intent intent_depart = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
                // The map activity opens at the current departure converted to Dzdx, or at the
                // location fix, which is still null if no fix has been stored.
                if (departurePoi == null) {
                    intent_depart.putExtra("NearLocationResponse", locationResponse);
                } else {
                    intent_depart.putExtra("NearLocationResponse", departurePoi.changeToDzdx());
                }
                startActivityForResult(intent_depart, JUMP_DEPART_CODE);
                break;

            //到达交通
            case R.id.special_car_search_condition_arrive_layout:
                Intent intent_arrive = new Intent(getActivity(), RentCarSearchActivity.class);
                // With no arrival yet, the search activity is given the location fix as its
                // reference place.
                if (arrivePoi == null) {
                    intent_arrive.putExtra("ZDDX", locationResponse);
                } else {
                    intent_arrive.putExtra("ZDDX", arrivePoi.changeToDzdx());
                }
                getParentFragment().startActivityForResult(intent_arrive, JUMP_ARRIVE_CODE);
                break;
            //交换出发地点和到达地点
            case R.id.special_car_search_condition_change_img:
                HotelPoi chagenAddressTemp = new HotelPoi();
                chagenAddressTemp = departurePoi;
                departurePoi = arrivePoi;
                arrivePoi = chagenAddressTemp;
                // After the swap only the departure fields of request are rewritten here; the
                // arrival fields wait for setRequestParameter. A null new departure blanks the
                // label, which makes checkChoose fail, while the old departure values stay in
                // request.
                if (departurePoi != null) {
                    SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
                    request.setCfcs(departurePoi.getCsbh());
                    // Bad coordinates are only logged, as in setRequestParameter.
                    try {
                        request.setCfjd(Double.parseDouble(departurePoi.getLon()));
                        request.setCfwd(Double.parseDouble(departurePoi.getLat()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    request.cfdmc = departurePoi.getPnm();
                    request.setCfxxdz(departurePoi.getDz());
                } else {
                    SetViewUtils.setView(special_car_search_condition_departure, "");
                }
                // Also blanks the arrival label when the swapped-in arrival is null.
                refreshArriveAddress();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, such as a cancelled pick, is ignored; resultCode is not checked.
        if (data != null) {
            if (JUMP_DEPART_CODE == requestCode) {
                HotelPoi result = (HotelPoi) data.getSerializableExtra("POI");
                if (result != null) {
                    //出发城市变化时清空到达地点
                    if (departurePoi == null) {
                        if (locationResponse != null && !locationResponse.getCsbh().equals(result.getCsbh())) {
                            SetViewUtils.setView(special_car_search_condition_arrive, "");
                            arrivePoi = null;
                        }
                    } else {
                        if (!departurePoi.getCsbh().equals(result.getCsbh())) {
                            SetViewUtils.setView(special_car_search_condition_arrive, "");
                            arrivePoi = null;
                        }
                    }
                    // Once set, departurePoi blocks refreshLocationShow from overwriting the
                    // departure with later fixes.
                    departurePoi = result;
                    SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
                }
            } else if (JUMP_ARRIVE_CODE == requestCode) {
                HotelPoi result = (HotelPoi) data.getSerializableExtra("POI");
                if (result != null) {
                    arrivePoi = result;
                    refreshArriveAddress();
                }
            }
        }

    }

    //更新出发地点显示
    private void refreshDepartuerAddress() {
        // A null departure leaves whatever text the label already shows.
        if (departurePoi != null) {
            SetViewUtils.setView(special_car_search_condition_departure, departurePoi.getPnm());
        }
    }

    //更新到达地点显示
    private void refreshArriveAddress() {
        if (arrivePoi != null) {
            SetViewUtils.setView(special_car_search_condition_arrive, arrivePoi.getPnm());
        } else {
            SetViewUtils.setView(special_car_search_condition_arrive, "");
        }
    }

    /**
     * 对当前条件进行选择检验
     */
    public boolean checkChoose() {
        //定位失败、定位中或未选择出发地点
        if (departurePoi == null || "定位失败,请重试!".equals(special_car_search_condition_departure.getText().toString()) || "定位中...".equals(special_car_search_condition_departure.getText().toString()) || "".equals(special_car_search_condition_departure.getText().toString())) {
            // The label is compared with the exact placeholders written in onCreateView and
            // refreshLocationShow, so those strings must change together with these checks.
            ToastUtils.Toast_default("请选择出发地点");
            return false;
        }
        //到达交通
        if (StringUtils.isBlank(special_car_search_condition_arrive.getText().toString())) {
            // The arrival is judged only by its label, which is blank after a city change, a swap
            // that leaves no arrival, or before any choice.
            ToastUtils.Toast_default("请选择下车地点");
            return false;
        }
        // True means a departure with a real label and a non-blank arrival label; the pick-up time
        // is not checked.
        return true;
    }

    //分离时通过反射清空子FragmentManager
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Nulls the support Fragment's private child manager field by reflection; a missing
            // field or denied access is rethrown unchecked from onDetach.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 数据赋值给请求参数
     */
    public void setRequestParameter() {
        // A null place leaves its request fields untouched, so values from earlier calls or swaps
        // remain.
        if (departurePoi != null) {
            try {
                // A null or non-numeric coordinate string throws, is only logged, and skips the
                // remaining coordinate; for example, a parsable lon with a bad lat updates cfjd
                // alone.
                request.setCfjd(Double.parseDouble(departurePoi.getLon()));
                request.setCfwd(Double.parseDouble(departurePoi.getLat()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Name, address and city code are written even when coordinate parsing failed.
            request.cfdmc = departurePoi.getPnm();
            request.setCfxxdz(departurePoi.getDz());
            request.setCfcs(departurePoi.getCsbh());
        }
        // The arrival is copied the same way into the mddmc, mdcs and ddxxdz fields and the
        // arrival coordinates.
        if (arrivePoi != null) {
            try {
                request.setMdjd(Double.parseDouble(arrivePoi.getLon()));
                request.setMdwd(Double.parseDouble(arrivePoi.getLat()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            request.mddmc = arrivePoi.getPnm();
            request.setMdcs(arrivePoi.getCsbh());
            request.setDdxxdz(arrivePoi.getDz());
        }
    }
}
