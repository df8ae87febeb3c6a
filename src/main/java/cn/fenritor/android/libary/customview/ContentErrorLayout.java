/*
 * Switches between a caller-supplied content view and an inflated error view that can show a
 * message, an image or an animated GIF, and up to three buttons. The no-argument init inflates the
 * error layout, hides the left and right buttons and adds the layout hidden at full size.
 * init(View, int) then registers the content view. Most show methods toggle that view, so it must
 * be called before any of them. setFailViewShow is the base error state, and showGif and
 * showErrorRightImg start from it before hiding parts of it, while the button setters wire clicks
 * to a ContentErrorLayoutInterface.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

/**
 *         自定义控件：成功或失败界面
 */
public class ContentErrorLayout extends RelativeLayout {

    /**
     * Caller's content view, assigned only by init(View, int) and null until then.
     */
    private View successLayout;
    private LinearLayout errorLayout;
    private LinearLayout left_button_lineral, right_button_lineral;
    private TextView layout_errormessagetv;
    private ImageView error_view_layout_errorimg;
    private LinearLayout error_view_button_layout;
    private LinearLayout error_view_layout_errorllt;
    private TextView rightbuttontext_tv;
    private TextView error_view_img_right_tv;
    private ImageView rightbuttonimg;
    private TextView leftbuttontext_tv;
    private ImageView leftbuttonimg;
    private SubmitButton otherbutton;
    private View error_view_layout_error_xian;
    /**
     * Paused whenever it is hidden and unpaused only in showGif.
     */
    private GifMovieView gifview;

    public ContentErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContentErrorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent, so layout params are set explicitly below before it is added
        // as a child.
        errorLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.error_view_layout, null);
        gifview = (GifMovieView) errorLayout.findViewById(R.id.error_view_gifview);
        error_view_layout_errorllt = (LinearLayout) errorLayout.findViewById(R.id.error_view_layout_errorllt);
        error_view_layout_errorimg = (ImageView) errorLayout.findViewById(R.id.error_view_layout_errorimg);
        error_view_img_right_tv = (TextView) errorLayout.findViewById(R.id.error_view_img_right_tv);
        error_view_layout_error_xian = errorLayout.findViewById(R.id.error_view_layout_error_xian);
        error_view_button_layout = (LinearLayout) errorLayout.findViewById(R.id.error_view_button_layout);
        layout_errormessagetv = (TextView) errorLayout.findViewById(R.id.error_view_layout_errortv);
        left_button_lineral = (LinearLayout) errorLayout.findViewById(R.id.left_button_lineral);
        right_button_lineral = (LinearLayout) errorLayout.findViewById(R.id.right_button_lineral);
        leftbuttonimg = (ImageView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttonimg);
        leftbuttontext_tv = (TextView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttontext);
        rightbuttonimg = (ImageView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttonimg);
        rightbuttontext_tv = (TextView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttontext);
        otherbutton = (SubmitButton) errorLayout.findViewById(R.id.errorviewlayout_otherbutton);
        // The left and right buttons stay hidden until their setters are called; the other button
        // keeps whatever state the layout declares.
        left_button_lineral.setVisibility(GONE);
        right_button_lineral.setVisibility(GONE);

        ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        errorLayout.setLayoutParams(params);
        addView(errorLayout);
        errorLayout.setVisibility(GONE);
    }

    /**
     * Model 0 makes view a full-size child of this layout, replacing the content view added
     * before. Any other model only records a view that lives elsewhere, so the show methods toggle
     * it without adding it here.
     */
    public void init(View view, int model) {
        if (model == 0) {
            if (successLayout != null){
                removeView(successLayout);
            }

            ViewGroup.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            view.setLayoutParams(params);
            successLayout = view;
            addView(view);
        } else {
            successLayout = view;
        }
    }

    public void showGif(int gifImg){
        // Resets to the base error state with an empty message, then replaces the image and
        // buttons with the GIF, which is unpaused before its resource is set.
        setFailViewShow("");
        SetViewUtils.setVisible(error_view_button_layout, false);
        SetViewUtils.setVisible(error_view_layout_errorimg, false);
        SetViewUtils.setVisible(gifview, true);
        gifview.setPaused(false);
        gifview.setMovieResource(gifImg);
    }
    /**
     * @param img
     * @param mesage
     *            文字前置图片
     */
    public void showErrorRightImg(int img, String mesage, int topmar) {
        // Starting from the base state leaves the centred message empty but visible. A non-blank
        // message moves the text beside the image and hides the centred one, while a blank message
        // keeps the empty centred text.
        setFailViewShow("");
        SetViewUtils.setVisible(error_view_button_layout, false);
        SetViewUtils.setVisible(gifview, false);
        gifview.setPaused(true);
        error_view_layout_errorimg.setImageResource(img);
        if (StringUtils.isNotBlank(mesage)) {
            SetViewUtils.setVisible(error_view_img_right_tv, true);
            SetViewUtils.setView(error_view_img_right_tv, mesage);
            SetViewUtils.setVisible(layout_errormessagetv, false);
        }
        // Replaces the block's layout params: topmar is a top margin in pixels, and the width
        // becomes WRAP_CONTENT even if setFailViewShowMesage(String) had set MATCH_PARENT.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.topMargin = topmar;
        error_view_layout_errorllt.setLayoutParams(layout);
    }

    /**
     * The error view's inner parts keep whatever visibility the last error call gave them, so each
     * error call must set what it needs.
     */
    public void setSuccessViewShow() {
        errorLayout.setVisibility(GONE);
        successLayout.setVisibility(VISIBLE);
        SetViewUtils.setVisible(gifview, false);
        gifview.setPaused(true);
    }

    /**
     * 界面切换到ERROR
     * @param errortext
     *            错误提示文字
     */
    public void setFailViewShow(String errortext) {
        // Restores the image, buttons and centred message that showGif and showErrorRightImg hide,
        // so any error state can follow another.
        errorLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
        SetViewUtils.setVisible(gifview, false);
        gifview.setPaused(true);
        SetViewUtils.setVisible(error_view_layout_errorimg, true);
        SetViewUtils.setVisible(error_view_button_layout, true);
        SetViewUtils.setVisible(error_view_img_right_tv, false);
        SetViewUtils.setVisible(layout_errormessagetv, true);
        SetViewUtils.setView(layout_errormessagetv, errortext);
    }

    /**
     * @param leftbuttontext
     * @param leftbuttondraw 左边图标
     * @param errorlayoutinterface
     */
    public void setLeftButtonOnclickListener(String leftbuttontext, Drawable leftbuttondraw, final ContentErrorLayoutInterface errorlayoutinterface) {
        // A background of -1 keeps the one declared in the layout, and the icon is shown.
        setLeftButtonOnclickListener(leftbuttontext, -1, true, leftbuttondraw, errorlayoutinterface);
    }
    /**
     * @param leftbuttontext
     * @param buttonBack 按钮背景
     * @param showLeftImg 是否显示图标
     * @param leftbuttondraw 左边图标
     * @param errorlayoutinterface
     */
    public void setLeftButtonOnclickListener(String leftbuttontext, int buttonBack, boolean showLeftImg, Drawable leftbuttondraw, final ContentErrorLayoutInterface errorlayoutinterface) {
        // Empty text keeps the current label and also skips the background, so a custom background
        // needs non-empty text.
        if (!TextUtils.isEmpty(leftbuttontext)) {
            SetViewUtils.setView(leftbuttontext_tv, leftbuttontext);
            if(-1 != buttonBack){
                leftbuttontext_tv.setBackgroundResource(buttonBack);
            }
        }
        // Icon visibility is applied even without a drawable; a null drawable keeps the existing
        // icon.
        SetViewUtils.setVisible(leftbuttonimg, showLeftImg);
        if (null != leftbuttondraw) {
            leftbuttonimg.setImageDrawable(leftbuttondraw);
        }
        left_button_lineral.setVisibility(VISIBLE);
        left_button_lineral.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so errorlayoutinterface must be non-null.
                errorlayoutinterface.doButtonOnclick();
            }
        });
    }

    /**
     * @param rightbuttontext
     * @param rightbuttondraw
     *            右边图标
     * @param errorlayoutinterface
     */
    public void setRightButtonOnclickListener(String rightbuttontext, Drawable rightbuttondraw, final ContentErrorLayoutInterface errorlayoutinterface) {
        // Same as the left button but without background or icon visibility options; empty text or
        // a null drawable keeps the current one.
        if (!TextUtils.isEmpty(rightbuttontext)) {
            SetViewUtils.setView(rightbuttontext_tv, rightbuttontext);
        }
        if (null != rightbuttondraw) {
            rightbuttonimg.setImageDrawable(rightbuttondraw);
        }
        right_button_lineral.setVisibility(VISIBLE);
        right_button_lineral.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                errorlayoutinterface.doButtonOnclick();
            }
        });
    }

    public void setOtherButtonOnclickListener(String othertextbuttontext, final ContentErrorLayoutInterface errorlayoutinterface) {
        // Unlike the left and right setters, this also switches to the error view. Empty text
        // hides the button, but the click listener is still replaced, and a null callback makes
        // clicks do nothing.
        errorLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
        if (!TextUtils.isEmpty(othertextbuttontext)) {
            SetViewUtils.setView(otherbutton, othertextbuttontext);
            otherbutton.setVisibility(VISIBLE);
        } else {
            SetViewUtils.setVisible(otherbutton, false);
        }
        otherbutton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (null != errorlayoutinterface) {
                    errorlayoutinterface.doButtonOnclick();
                }
            }
        });
    }

    /**
     * @param errortext 错误提示文字
     */
    public void setFailViewShowMesage(String errortext) {
        errorLayout.setVisibility(VISIBLE);
        // Full width with no top margin, unlike the WRAP_CONTENT params that the margin variants
        // set.
        error_view_layout_errorllt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Hides the buttons, image and divider, and these are not restored by setFailViewShow,
        // apart from the image and the buttons.
        SetViewUtils.setVisible(error_view_button_layout, false);
        SetViewUtils.setVisible(error_view_layout_errorimg, false);
        SetViewUtils.setVisible(error_view_layout_error_xian, false);
        SetViewUtils.setVisible(gifview, false);
        gifview.setPaused(true);
        successLayout.setVisibility(GONE);
        // The visibility of the message view is not touched here, so it stays as the previous
        // state left it; only setFailViewShow makes it visible.
        SetViewUtils.setView(layout_errormessagetv, errortext);
    }

    /**
     * @param isShow
     *            是否显示中间那个灰色的线条
     */
    public void setErrorXianShow(boolean isShow) {
        SetViewUtils.setVisible(error_view_layout_error_xian, isShow);
        // Hiding the divider also clears the padding of both button containers, and showing it
        // again does not restore that padding.
        if (!isShow) {
            left_button_lineral.setPadding(0, 0, 0, 0);
            right_button_lineral.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 切换失败界面，自定义提示图片
     *
     * @param errorImg
     * @param errortext
     */
    public void setFailViewShowMesage(int errorImg, String errortext) {
        setFailViewShow(errortext);
        error_view_layout_errorimg.setImageResource(errorImg);
    }

    /**
     * @param errorImg
     * @param layoutMar 提示图片与文字距离上方的距离
     * @param errortext
     */
    public void setFailViewShowMesage(int errorImg, int layoutMar, String errortext) {
        // Combines a custom image with the top margin applied by setFailViewShowMesageMar.
        setFailViewShowMesageMar(layoutMar, errortext);
        error_view_layout_errorimg.setImageResource(errorImg);
    }

    /**
     * @param layoutMar 提示图片与文字距离上方的距离
     * @param errortext
     */
    public void setFailViewShowMesageMar(int layoutMar, String errortext) {
        setFailViewShow(errortext);
        // layoutMar is in pixels; for example 0 places the image-and-message block at the top of
        // its parent.
        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.topMargin = layoutMar;
        error_view_layout_errorllt.setLayoutParams(layout);
    }
}
