package cn.fenritor.android.member.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.List;

public class AddChildAdapter implements ListAdapter {
    public AddChildAdapter(Context p0, List<Contact> p1) {
    }
}
