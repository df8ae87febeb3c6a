package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import java.util.List;

public class CountryList_adapter implements ListAdapter {
    public CountryList_adapter(FragmentActivity p0, List<VisaCountryContent> p1) {
    }
}
