package cn.fenritor.android.visa.fragment;

import android.view.View;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import java.util.List;

public class VisaSelectcountryNewTextFragment extends BaseFragment {
    public List<VisaCountryHistory> getCountryHistory() {
        // GEN-STUB
        return null;
    }

    public void refreshHistorylist() {
        // GEN-STUB
    }

    public void setOnButtonClick(VisaSelectcountryNewTextFragment.OnButtonClick p0) {
        // GEN-STUB
    }

    public static class OnButtonClick {
        public void onClick(View p0) {
            // GEN-STUB
        }
    }
}
