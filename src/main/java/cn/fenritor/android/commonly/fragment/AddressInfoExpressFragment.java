package cn.fenritor.android.commonly.fragment;

public class AddressInfoExpressFragment extends BaseFragment {
    public String expressinfolist;

    public boolean booleanExpressHasChoosed() {
        // GEN-STUB
        return false;
    }
}
