package cn.fenritor.android.train.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.train.fragment.b2gfragment.TrainListFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainSortFragment;

public class TrainListActivity extends BaseActivity {
    public String apptraveltype;
    public TrainListFragment trainListFragment;
    public TrainSortFragment trainSortFragment;

    public void setTitleCount(String p0) {
        // GEN-STUB
    }
}
