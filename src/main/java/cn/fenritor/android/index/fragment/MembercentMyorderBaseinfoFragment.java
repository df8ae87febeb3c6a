package cn.fenritor.android.index.fragment;

import android.widget.TextView;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.edit.EmailEditText;
import cn.fenritor.android.visa.entity.VisaOrderListFilter;
import java.util.ArrayList;
import java.util.List;

public class MembercentMyorderBaseinfoFragment extends BaseFragment {
    public FlightCity arriveCity;
    public String arrive_date;
    public List<FlightCity> currentCity;
    public FlightCity departrueCity;
    public String departure_date;
    public String price_content_edit;
    public String selectDiscount;
    public String selectType;
    public EmailEditText traveltheme_tv;

    public void refreshTravelThemeText() {
        // GEN-STUB
    }

    public void showDialog(ArrayList<VisaOrderListFilter> p0, TextView p1, int p2) {
        // GEN-STUB
    }
}
