/*
 * Builds a RadioGroup of reason texts with a free-text box and tracks the chosen text. refreshView
 * may be called before or after onCreateView: it stores the list, and showReasons rebuilds the
 * buttons once the group exists. The host checks isChooseReason and checkInput before reading
 * getReason or fromatRequestData.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Reasons to choose one of (cancel or refund), and a text for "其他" or a remark. With the
 * argument JUST_SHOW_REASON the text box only appears for "其他".
 */
public class CommonReasonFragment extends BaseFragment {
    private RadioGroup reasonGroup;
    private ClearEditText other;
    private List<String> reasons = new ArrayList<String>();
    private String chosen;
    /**
     * Read from the arguments; when false, the text box always shows, as a remark field.
     */
    private boolean justShowReason;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_reason_fragment, container, false);
        reasonGroup = (RadioGroup) view.findViewById(R.id.common_reason_fragment_group);
        other = (ClearEditText) view.findViewById(R.id.common_reason_fragment_other);
        justShowReason = getArguments() != null && getArguments().getBoolean("JUST_SHOW_REASON", false);
        showReasons();
        return view;
    }

    /** reasons: the texts to choose from; chosen: the one ticked at first (may be null). */
    public void refreshView(List<String> reasons, String chosen) {
        // A null list becomes an empty one, which gives no buttons.
        this.reasons = reasons == null ? new ArrayList<String>() : reasons;
        this.chosen = chosen;
        showReasons();
    }

    private void showReasons() {
        if (reasonGroup == null) {
            return;
        }
        // The listener is detached while buttons are rebuilt, so ticking the preset button doesn't
        // fire it, and it is attached again after the loop.
        reasonGroup.setOnCheckedChangeListener(null);
        reasonGroup.removeAllViews();
        for (int i = 0; i < reasons.size(); i++) {
            RadioButton button = new RadioButton(getActivity());
            // The id is index + 1 so the listener can map back with checkedId - 1, e.g. id 3 means
            // reasons.get(2).
            button.setId(i + 1);
            button.setText(reasons.get(i));
            button.setPadding(0, 16, 0, 16);
            reasonGroup.addView(button);
            // Ticks the button whose text equals chosen; with a null chosen, no button is ticked.
            button.setChecked(reasons.get(i).equals(chosen));
        }
        reasonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                chosen = reasons.get(checkedId - 1);
                showOther();
            }
        });
        showOther();
    }

    private void showOther() {
        SetViewUtils.setVisible(other, !justShowReason || isOther());
    }

    private boolean isOther() {
        // Any reason containing 其他 counts, e.g. "其他原因".
        return chosen != null && chosen.contains("其他");
    }

    public boolean isChooseReason() {
        return chosen != null;
    }

    /** "其他" needs a text. */
    public boolean checkInput() {
        if (isOther() && StringUtils.isBlank(other.getTextTrim())) {
            ToastUtils.Toast_default("请填写具体原因");
            return false;
        }
        return true;
    }

    /** The chosen reason, with the text typed for it. */
    public String getReason() {
        String text = other == null ? "" : other.getTextTrim();
        // The typed text follows a full-width colon, e.g. "其他：行程变更"; a blank box returns the
        // reason alone.
        return StringUtils.isBlank(text) ? chosen : chosen + "：" + text;
    }

    public void fromatRequestData(CARB2CCancelSpecialOrderRequest request) {
        request.setQxyy(getReason());
    }
}
