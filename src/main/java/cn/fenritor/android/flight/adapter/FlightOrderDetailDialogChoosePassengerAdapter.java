package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.widget.ListAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.ArrayList;

public class FlightOrderDetailDialogChoosePassengerAdapter implements ListAdapter {
    public FlightOrderDetailDialogChoosePassengerAdapter(Context p0, ArrayList<Contact> p1) {
    }

    public void notifyDataSetChanged() {
        // GEN-STUB
    }
}
