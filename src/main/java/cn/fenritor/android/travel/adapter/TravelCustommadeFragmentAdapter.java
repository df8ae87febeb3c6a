package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import java.util.List;

public class TravelCustommadeFragmentAdapter extends PagerAdapter {
    public TravelCustommadeFragmentAdapter(FragmentManager p0, List<Fragment> p1) {
    }

    public TravelCustommadeFragmentAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
