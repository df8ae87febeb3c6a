package cn.fenritor.android.travel.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import java.util.ArrayList;

public class TravelHotProductAdapter {
    public TravelHotProductAdapter(FragmentActivity p0) {
    }

    public void refresh(ArrayList<ProductInfo> p0) {
        // GEN-STUB
    }
}
