package cn.fenritor.android.commonly.fragment;

import android.support.v4.app.Fragment;

public class OrderDetailContactInfoFrament extends Fragment {
    public void refreshContactInfoFragmentData(String p0, String p1, String p2) {
        // GEN-STUB
    }
}
