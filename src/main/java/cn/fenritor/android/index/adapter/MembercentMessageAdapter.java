package cn.fenritor.android.index.adapter;

import android.widget.ListAdapter;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.entity.MembercentMessageTypeinfos;
import java.util.List;

public class MembercentMessageAdapter implements ListAdapter {
    public MembercentMessageAdapter(MemberCentMessageActivity p0) {
    }

    public void upDate(List<MembercentMessageTypeinfos> p0) {
        // GEN-STUB
    }
}
