/*
 * Keeps the cabin class choice of the flight search in a static list, so other screens can read it
 * through getChoosedCabin and getCabinCode without this fragment. The list is built lazily from
 * two parallel arrays, and the checked entry's name and code are shown on the bar button. A tap
 * opens a bottom dialog that edits a copy of the list. Confirming writes the copy back by index,
 * clears CacheFlightCommonData.screenCabinList and refreshes the button; cancelling drops the
 * copy.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.b2gentity.ScreenInfo;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Cabin class choice of the flight search. The choice is kept in
 * CacheFlightCommonData.initscreenCabinList (one ScreenInfo per class of
 * CacheFlightB2GData.cabinItems, the first meaning no limit), which the cabin list and the listing
 * filter read.
 */
@SuppressLint("ValidFragment")
public class FlightCabinChooseFragment extends BaseFragment implements View.OnClickListener {
    private BarButton cabin_barbutton;
    /** 0 flight search. */
    private int type;

    /**
     * Android recreates fragments through this constructor, so type is 0 after recreation.
     */
    public FlightCabinChooseFragment() {
    }

    public FlightCabinChooseFragment(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightcabinchoosefragment_layout, container, false);
        cabin_barbutton = (BarButton) view.findViewById(R.id.flightcabinchoose_barbutton);
        cabin_barbutton.setTitle("舱位等级");
        cabin_barbutton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshCabinNameViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /** The class list, created with "不限" chosen when there is none yet. */
    public static List<ScreenInfo> getCabinList() {
        // Rebuilt when null or empty; cabinItems[i] gives the name and cabinItems_key[i] the code,
        // so the key array must be at least as long, and only the first entry starts checked.
        if (CacheFlightCommonData.initscreenCabinList == null || CacheFlightCommonData.initscreenCabinList.isEmpty()) {
            List<ScreenInfo> list = new ArrayList<ScreenInfo>();
            for (int i = 0; i < CacheFlightB2GData.cabinItems.length; i++) {
                list.add(new ScreenInfo(CacheFlightB2GData.cabinItems[i], CacheFlightB2GData.cabinItems_key[i], i == 0));
            }
            CacheFlightCommonData.initscreenCabinList = list;
        }
        return CacheFlightCommonData.initscreenCabinList;
    }

    /** The chosen class, or the "不限" entry. */
    public static ScreenInfo getChoosedCabin() {
        List<ScreenInfo> list = getCabinList();
        // The first checked entry wins; if none is checked, entry 0 is returned, which requires at
        // least one cabin item.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIscheck()) {
                return list.get(i);
            }
        }
        return list.get(0);
    }

    /**
     * Shows the chosen class name; called on every return to the search screen, since the listing
     * filter may have changed the choice.
     */
    public void refreshCabinNameViewShow() {
        if (cabin_barbutton != null) {
            cabin_barbutton.setValue(getChoosedCabin().getName());
            cabin_barbutton.setCode(getChoosedCabin().getCode());
        }
    }

    @Override
    public void onClick(View v) {
        // The shared list itself, changed only when the choice is confirmed.
        final List<ScreenInfo> cabinList = getCabinList();
        final CustomDialog dialog = new CustomDialog(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
        ListView listView = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
        TextView titlename = (TextView) view.findViewById(R.id.dialog_titlename);
        TextView canclebutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
        TextView verifybutton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
        SetViewUtils.setView(titlename, "选择舱位等级");
        // The dialog works on a copy of the choice so that cancel leaves it unchanged.
        final List<ScreenInfo> choose = new ArrayList<ScreenInfo>();
        for (int i = 0; i < cabinList.size(); i++) {
            ScreenInfo info = cabinList.get(i);
            choose.add(new ScreenInfo(info.getName(), info.getCode(), info.isIscheck()));
        }
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return choose.size();
            }

            @Override
            public Object getItem(int position) {
                return choose.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // CommonViewHolder reuses convertView when given one, otherwise it inflates the
                // item layout.
                CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.flight_choose_item);
                TextView name = cvh.getView(R.id.flight_choose_item_name, TextView.class);
                ImageView check = cvh.getView(R.id.flight_choose_item_check, ImageView.class);
                ScreenInfo info = choose.get(position);
                SetViewUtils.setView(name, info.getName());
                check.setImageResource(info.isIscheck() ? R.mipmap.checkone : R.mipmap.uncheck_one);
                return cvh.convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single choice: the tapped row becomes the only checked one in the copy.
                for (int i = 0; i < choose.size(); i++) {
                    choose.get(i).setIscheck(i == position);
                }
                adapter.notifyDataSetChanged();
            }
        });
        canclebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        verifybutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies back by index, which works because the copy was built from cabinList in
                // the same size and order.
                for (int i = 0; i < cabinList.size(); i++) {
                    cabinList.get(i).setIscheck(choose.get(i).isIscheck());
                }
                // Cleared on every confirm; cancel leaves it as it is.
                CacheFlightCommonData.screenCabinList = null;
                refreshCabinNameViewShow();
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /** The code sent for the chosen class, "" for no limit. */
    public String getCabinCode() {
        // A null or empty code, such as that of a no-limit entry with an empty key, gives "".
        String code = getChoosedCabin().getCode();
        return TextUtils.isEmpty(code) ? "" : code;
    }
}
