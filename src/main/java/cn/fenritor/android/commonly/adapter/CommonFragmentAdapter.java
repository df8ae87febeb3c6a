package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import java.util.ArrayList;

public class CommonFragmentAdapter extends PagerAdapter {
    public CommonFragmentAdapter(FragmentManager p0, ArrayList<Fragment> p1) {
    }

    public CommonFragmentAdapter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
