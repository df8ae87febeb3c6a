package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.List;

public class QuerySprContactDialogAdapter implements ListAdapter {
    public QuerySprContactDialogAdapter(Context p0, List<Contact> p1, int p2) {
    }

    public List<Contact> getChoosedSprContacts() {
        // GEN-STUB
        return null;
    }
}
