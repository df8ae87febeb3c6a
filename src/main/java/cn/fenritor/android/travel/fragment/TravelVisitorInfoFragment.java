package cn.fenritor.android.travel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TravelVisitorInfoFragment extends BaseFragment {
    public void changeToContacts(String p0) {
        // GEN-STUB
    }

    public String getContacts() {
        // GEN-STUB
        return null;
    }

    public void refreshView(boolean p0) {
        // GEN-STUB
    }
}
