/*
 * Slider page that shows one ImageView, optionally starting from the loading placeholder image.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.vip.ui.wzdh.R;

/**
 * 只有一张图片的轮播页。
 */
public class TextSliderView extends BaseSliderView {
    private final boolean showLoading;

    /** showLoading：加载中是否显示占位图。 */
    public TextSliderView(Context context, boolean showLoading) {
        super(context);
        this.showLoading = showLoading;
        if (showLoading) {
            empty(R.mipmap.loading_default);
        }
    }

    @Override
    public View getView() {
        // A new ImageView is built on each call, so every page instantiation gets its own view;
        // the placeholder is set before bindEventAndShow receives it.
        ImageView imageView = new ImageView(context);
        if (showLoading) {
            imageView.setImageResource(R.mipmap.loading_default);
        }
        bindEventAndShow(imageView, imageView);
        return imageView;
    }
}
