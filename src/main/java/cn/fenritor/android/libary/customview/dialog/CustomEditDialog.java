package cn.fenritor.android.libary.customview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 带输入框的对话框（如填写取消原因）：标题、提示文字、多行输入框和左右按钮。
 */
public class CustomEditDialog extends CustomDialog {
    private final TextView promotTv;
    private final ClearEditText editText;

    public CustomEditDialog(Context context) {
        super(context);
        // This layout fills the content area. A later setCustomView would replace it while
        // promotTv and editText still point at the old views.
        View view = setCustomView(R.layout.custom_edit_dialog_layout);
        promotTv = (TextView) view.findViewById(R.id.custom_edit_dialog_promot);
        editText = (ClearEditText) view.findViewById(R.id.custom_edit_dialog_edit);
    }

    /** 输入框上方的提示文字，为空时不显示。 */
    public void setPormot(String promot) {
        promotTv.setText(promot);
        promotTv.setVisibility(TextUtils.isEmpty(promot) ? View.GONE : View.VISIBLE);
    }

    /** 输入的内容（去掉首尾空白）。 */
    public String getEidtContent() {
        return editText.getTextTrim();
    }

    /** 已输入内容时返回 true；没有输入时提示并返回 false。 */
    public boolean checkInput() {
        // Input is trimmed, so whitespace-only text counts as empty and shows the toast.
        if (TextUtils.isEmpty(getEidtContent())) {
            ToastUtils.Toast_default("请输入内容");
            return false;
        }
        return true;
    }
}
