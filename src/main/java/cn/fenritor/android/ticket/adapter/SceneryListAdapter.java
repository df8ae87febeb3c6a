package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import java.util.ArrayList;

public class SceneryListAdapter {
    public SceneryListAdapter(FragmentActivity p0) {
    }

    public void refreshSceneryListAdapter(ArrayList<NearScenery> p0, boolean p1) {
        // GEN-STUB
    }

    public void setType(String p0) {
        // GEN-STUB
    }
}
