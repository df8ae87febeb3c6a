package cn.fenritor.android.flight.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import java.util.List;

public class CommonOrderEditTravelinfoFragment extends BaseFragment {
    public CommonTravelInfo getCurrentTravelInfo() {
        // GEN-STUB
        return null;
    }

    public int getSearchType() {
        // GEN-STUB
        return 0;
    }

    public void refreshContactsSize(List<Contact> p0) {
        // GEN-STUB
    }

    public void refreshViewShow() {
        // GEN-STUB
    }

    public void setIswebei(boolean p0) {
        // GEN-STUB
    }

    public void setSearchType(int p0) {
        // GEN-STUB
    }

    public void setWeibeishixiang(String p0) {
        // GEN-STUB
    }

    public void toTravelInfoSupplementActivity() {
        // GEN-STUB
    }
}
