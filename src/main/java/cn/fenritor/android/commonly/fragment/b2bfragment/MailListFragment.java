package cn.fenritor.android.commonly.fragment.b2bfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class MailListFragment extends BaseFragment {
    public void doSearch(String p0) {
        // GEN-STUB
    }

    public void initPhoneContactData() {
        // GEN-STUB
    }

    public void refreshDataChoose() {
        // GEN-STUB
    }
}
