package cn.fenritor.android.travel.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.ArrayList;

public class TravelOrderEditActivity extends BaseActivity {
    public String chooseTravelDateFragment;

    public void refreshContacts(ArrayList<Contact> p0) {
        // GEN-STUB
    }

    public void refreshTotalOrderPriceView() {
        // GEN-STUB
    }
}
