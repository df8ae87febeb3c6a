package cn.fenritor.android.index.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;

public class IndexHotellRecommendFragmnet extends BaseFragment {
    public IndexHotellRecommendFragmnet(int p0, ViewPagerForScrollView p1) {
    }

    public void clanData() {
        // GEN-STUB
    }

    public void refreshView(boolean p0, int p1) {
        // GEN-STUB
    }
}
