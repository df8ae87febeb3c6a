package cn.fenritor.android.commonly.fragment;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import java.util.ArrayList;

public class CityInfoListFragment extends BaseFragment {
    public int gngj;

    public ArrayList<CityContent> getChoosedCityList() {
        // GEN-STUB
        return null;
    }

    public void initData() {
        // GEN-STUB
    }
}
