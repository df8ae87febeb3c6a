package cn.fenritor.android.commonly.fragment;

public class CommonOrderEditServiceInfoFragment extends BaseFragment {
    public void isVisibleNotice(boolean p0) {
        // GEN-STUB
    }

    public void refreshServiceInfoViewShow(String p0, String p1) {
        // GEN-STUB
    }
}
