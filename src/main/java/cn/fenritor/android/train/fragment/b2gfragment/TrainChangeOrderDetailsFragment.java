package cn.fenritor.android.train.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;

public class TrainChangeOrderDetailsFragment extends BaseFragment {
    public void refreshFragmentData(SearchTrainGqDetailResponse p0) {
        // GEN-STUB
    }
}
