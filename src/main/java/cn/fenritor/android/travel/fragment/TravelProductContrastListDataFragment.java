package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import java.util.ArrayList;

public class TravelProductContrastListDataFragment extends BaseFragment {
    public ArrayList<TravelContrastProductHistory> getHistoryDatas() {
        // GEN-STUB
        return null;
    }

    public int hasChoosedNumber() {
        // GEN-STUB
        return 0;
    }

    public void refreshNoProductImg() {
        // GEN-STUB
    }

    public void refreshView() {
        // GEN-STUB
    }
}
