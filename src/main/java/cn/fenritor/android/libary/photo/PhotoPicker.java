package cn.fenritor.android.libary.photo;

import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.approval.fragment.TravelApprovalReimbursementDetailFragment;
import java.util.ArrayList;

public class PhotoPicker {
    public static PhotoPicker builder() {
        // GEN-STUB
        return null;
    }

    public PhotoPicker setGridColumnCount(int p0) {
        // GEN-STUB
        return null;
    }

    public PhotoPicker setPhotoCount(int p0) {
        // GEN-STUB
        return null;
    }

    public PhotoPicker setSelected(ArrayList<String> p0) {
        // GEN-STUB
        return null;
    }

    public PhotoPicker setShowCamera(boolean p0) {
        // GEN-STUB
        return null;
    }

    public PhotoPicker setShowGif(boolean p0) {
        // GEN-STUB
        return null;
    }

    public void start(FragmentActivity p0, TravelApprovalReimbursementDetailFragment p1) {
        // GEN-STUB
    }
}
