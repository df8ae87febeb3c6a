package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import java.util.List;

public class HotelPermanentFragmentAdapter {
    public HotelPermanentFragmentAdapter(FragmentActivity p0, Object p1) {
    }

    public int getGroupCount() {
        // GEN-STUB
        return 0;
    }

    public void updateData(List<Usualhotelistinfo> p0, boolean p1) {
        // GEN-STUB
    }
}
