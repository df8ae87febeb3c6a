package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.ArrayList;

public class CommonContactsAdapter implements ListAdapter {
    public CommonContactsAdapter(FragmentActivity p0, int p1) {
    }

    public void refreshData(boolean p0, ArrayList<Contact> p1) {
        // GEN-STUB
    }
}
