package cn.fenritor.android.commonly.fragment;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.LinkInfo;

public class ContactFragment extends BaseFragment {
    public boolean checkInput(boolean p0) {
        // GEN-STUB
        return false;
    }

    public Contact getContact() {
        // GEN-STUB
        return null;
    }

    public LinkInfo getLinkInfo() {
        // GEN-STUB
        return null;
    }
}
