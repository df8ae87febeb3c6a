package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;

public class CustomTicketSceneryDetailsDialog extends Dialog {
    public CustomTicketSceneryDetailsDialog(Context p0, SceneryDetailsProduct p1, int p2) {
        super(p0);
    }

    public void showDialog() {
        // GEN-STUB
    }
}
