package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import java.io.Serializable;

public class MemberCentWalletListActivity extends BaseActivity {
    public void refreshScreenNotice(Serializable p0) {
        // GEN-STUB
    }
}
