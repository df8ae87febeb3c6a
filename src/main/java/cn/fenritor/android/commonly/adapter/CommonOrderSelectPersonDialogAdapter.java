package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import java.util.List;

public class CommonOrderSelectPersonDialogAdapter implements ListAdapter {
    public CommonOrderSelectPersonDialogAdapter(FragmentActivity p0) {
    }

    public List getAllChooseData() {
        // GEN-STUB
        return null;
    }

    public void notifyDataSetChanged() {
        // GEN-STUB
    }
}
