package cn.fenritor.android.commonly.fragment;

public class Train12306CotactListFragment extends BaseFragment {
    public void doSearch(String p0) {
        // GEN-STUB
    }

    public void refreshDataChoose() {
        // GEN-STUB
    }
}
