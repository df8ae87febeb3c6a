package cn.fenritor.android.visa.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.visa.activity.VisaSelectAddressActivity;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import java.util.List;

public class VisaSelectAddressAdapter implements ListAdapter {
    public VisaSelectAddressAdapter(VisaSelectAddressActivity p0, List<VisaGysAddressinfos> p1) {
    }
}
