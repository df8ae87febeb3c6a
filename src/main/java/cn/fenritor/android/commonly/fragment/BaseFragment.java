package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.fenritor.android.index.VeApplication;

/**
 * Base of the app's fragments. Subclasses inflate and inject their own views
 * (x.view().inject(this, view)); apptraveltype holds B2C or B2G.
 */
public class BaseFragment extends Fragment {
    public String apptraveltype;
    /** The height a subclass last measured of its view (the visa detail tabs). */
    protected int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fills in a value nobody set, so a travel type assigned before onCreate is kept.
        if (apptraveltype == null) {
            apptraveltype = VeApplication.getAppTravelType();
        }
    }
}
