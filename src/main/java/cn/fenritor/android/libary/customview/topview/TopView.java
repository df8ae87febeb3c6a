package cn.fenritor.android.libary.customview.topview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class TopView extends LinearLayout {
    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTitleView(View p0) {
        // GEN-STUB
    }

    public String getTopview_content_layout() {
        // GEN-STUB
        return null;
    }

    public void setDoTitleButton(TopView.Dobutton p0) {
        // GEN-STUB
    }

    public void setDobutton(TopView.Dobutton p0) {
        // GEN-STUB
    }

    public void setGoBackbutton(TopView.Dobutton p0) {
        // GEN-STUB
    }

    public void setRightButton(int p0) {
        // GEN-STUB
    }

    public void setRightButtonBg(int p0) {
        // GEN-STUB
    }

    public void setRightButtontext(String p0) {
        // GEN-STUB
    }

    public void setRightStoreButtonBg(int p0) {
        // GEN-STUB
    }

    public void setRightVisible(boolean p0) {
        // GEN-STUB
    }

    public void setRighttext(String p0) {
        // GEN-STUB
    }

    public void setRighttextNoticeShow(boolean p0) {
        // GEN-STUB
    }

    public void setRigthTextSize(float p0) {
        // GEN-STUB
    }

    public void setStoreButton(TopView.Dobutton p0) {
        // GEN-STUB
    }

    public void setTiltleLeftImgGone() {
        // GEN-STUB
    }

    public void setTitle(String p0) {
        // GEN-STUB
    }

    public void setTitleBelowText(String p0) {
        // GEN-STUB
    }

    public void setTitleBelowTextGone() {
        // GEN-STUB
    }

    public void setTitleImageVisible(boolean p0) {
        // GEN-STUB
    }

    public void setTitleLeftBtnListener(TopView.TitleCheckBtnClickListener p0) {
        // GEN-STUB
    }

    public void setTitleLeftBtnText(String p0) {
        // GEN-STUB
    }

    public void setTitleRightBtnListener(TopView.TitleCheckBtnClickListener p0) {
        // GEN-STUB
    }

    public void setTitleRightBtnText(String p0) {
        // GEN-STUB
    }

    public void showTitleCheckLayout() {
        // GEN-STUB
    }

    public interface Dobutton {
        void execute();
    }

    public interface TitleCheckBtnClickListener {
        void onClick();
    }
}
