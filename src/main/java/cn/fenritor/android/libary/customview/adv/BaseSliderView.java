package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 轮播图中的一页：一张网络图片（image 设置地址），加载失败时显示 error 设置的图片，点击时通知监听。
 */
public abstract class BaseSliderView {

    /** 图片的缩放方式。 */
    public enum ScaleType {
        /** 拉伸填满 */
        Fit,
        /** 保持比例裁剪填满 */
        CenterCrop,
        /** 保持比例完整显示 */
        CenterInside
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected final Context context;
    private String url;
    private int errorResId;
    private int loadingResId;
    /**
     * Fit unless setScaleType is called.
     */
    private ScaleType scaleType = ScaleType.Fit;
    private OnSliderClickListener onSliderClickListener;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    /** 图片地址。 */
    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    /** 加载失败时显示的图片。 */
    public BaseSliderView error(int resId) {
        // 0 means no error image is set.
        this.errorResId = resId;
        return this;
    }

    /** 加载中显示的图片。 */
    protected BaseSliderView empty(int resId) {
        this.loadingResId = resId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
    }

    /** 本页的视图。 */
    public abstract View getView();

    /** 把图片绑定到 target，并让点击通知监听。 */
    protected void bindEventAndShow(View view, ImageView target) {
        // The listener is read at click time, so one set after binding still gets the click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSliderClickListener != null) {
                    onSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        target.setScaleType(toImageScaleType(scaleType));
        // With no address nothing is requested: the error image is shown if one is set, otherwise
        // the target keeps whatever it already shows.
        if (TextUtils.isEmpty(url)) {
            if (errorResId != 0) {
                target.setImageResource(errorResId);
            }
            return;
        }
        ImageOptions.Builder builder = new ImageOptions.Builder().setImageScaleType(toImageScaleType(scaleType));
        if (errorResId != 0) {
            builder.setFailureDrawableId(errorResId);
        }
        if (loadingResId != 0) {
            builder.setLoadingDrawableId(loadingResId);
        }
        x.image().bind(target, url, builder.build());
    }

    /**
     * CenterInside maps to FIT_CENTER, which scales the image up or down to show it whole.
     */
    static ImageView.ScaleType toImageScaleType(ScaleType type) {
        switch (type) {
            case CenterCrop:
                return ImageView.ScaleType.CENTER_CROP;
            case CenterInside:
                return ImageView.ScaleType.FIT_CENTER;
            case Fit:
            default:
                return ImageView.ScaleType.FIT_XY;
        }
    }
}
