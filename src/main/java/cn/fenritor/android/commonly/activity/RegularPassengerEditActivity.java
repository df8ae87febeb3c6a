package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;

public class RegularPassengerEditActivity extends BaseActivity {
    public int type;

    public Bundle formatContact(FrequentPassengerAddOrModifyRequest p0) {
        // GEN-STUB
        return null;
    }
}
