package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class CustomDialog extends Dialog {
    public CustomDialog(Context p0) {
        super(p0);
    }

    public View setCustomView(int p0) {
        // GEN-STUB
        return null;
    }

    public void setDialogHeight(int p0, int p1) {
        // GEN-STUB
    }

    public void setGravity(int p0) {
        // GEN-STUB
    }

    public void setLeftButton(View.OnClickListener p0) {
        // GEN-STUB
    }

    public void setLeftButton(String p0, View.OnClickListener p1) {
        // GEN-STUB
    }

    public void setMessage(String p0) {
        // GEN-STUB
    }

    public void setMessage(String p0, boolean p1) {
        // GEN-STUB
    }

    public void setRightButton(View.OnClickListener p0) {
        // GEN-STUB
    }

    public void setRightButton(String p0, View.OnClickListener p1) {
        // GEN-STUB
    }

    public void setSingleItems(String[] p0, int p1, AdapterView.OnItemClickListener p2) {
        // GEN-STUB
    }

    public void setSingleItems(String[] p0, int p1, boolean p2, AdapterView.OnItemClickListener p3) {
        // GEN-STUB
    }

    public void setTitleGone() {
        // GEN-STUB
    }

    public void setTitleGravity(int p0) {
        // GEN-STUB
    }

    public void setType(int p0) {
        // GEN-STUB
    }

    public void showCloseIcon() {
        // GEN-STUB
    }

    public void showDialog() {
        // GEN-STUB
    }

    public void showDialogBottom() {
        // GEN-STUB
    }
}
