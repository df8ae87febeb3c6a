package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import java.util.List;

public class SendApproveChoosePeopleGroupAdapter implements ListAdapter {
    public SendApproveChoosePeopleGroupAdapter(Context p0) {
    }

    public List<SendApproveChoosePeopleGroupInfo> getGetsendapprovegroupdata() {
        // GEN-STUB
        return null;
    }

    public void updateData(List<SendApproveChoosePeopleGroupInfo> p0, CommonlyLogic.RefreshadapterInterface p1, boolean p2, boolean p3) {
        // GEN-STUB
    }
}
