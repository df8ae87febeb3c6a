package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Bottom bar of the approval documents: one row of buttons built from the BottomPriceInfo's
 * button list, each click handed to its listener. Info given before the view exists is kept and
 * shown once the view is created.
 */
public class CommonBottomButtonsFragment extends BaseFragment {
    @ViewInject(R.id.approval_bottom_buttons_groupbutton)
    GroupButton groupButton;

    private BottomPriceInfo bottomPriceInfo;
    private boolean iscreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.approval_bottom_buttons_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the refresh, so info stored while there was no view gets drawn now instead of
        // being returned early.
        iscreated = true;
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    @Override
    public void onDestroyView() {
        // Cleared first, so calls that come before the next onCreateView only store the info and
        // do not touch the old view.
        iscreated = false;
        super.onDestroyView();
    }

    /**
     * Keeps the info; it is shown when the view exists (now or once it is created).
     */
    public void setBottomPriceInfo(BottomPriceInfo info) {
        refreshBootomPriceViewShow(info);
    }

    /**
     * Rebuilds the buttons from the info. No info, or one without buttons, hides the bar.
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo info) {
        // Stored before the checks, so the latest info, even null, is what onViewCreated shows
        // later.
        this.bottomPriceInfo = info;
        if (!iscreated || groupButton == null) {
            return;
        }
        if (info != null && info.getButtons() != null && !info.getButtons().isEmpty()) {
            SetViewUtils.setVisible(groupButton, true);
            groupButton.setButtonConfigs(info.getButtons());
            groupButton.notifyChangeData();
            // The listener comes from the same info as the buttons, so both change together.
            groupButton.setOnItemsClickListener(info.getOscl());
        } else {
            // The old buttons are cleared as well as hidden; the click listener is left as it was.
            groupButton.setButtonConfigs(null);
            groupButton.notifyChangeData();
            SetViewUtils.setVisible(groupButton, false);
        }
    }
}
