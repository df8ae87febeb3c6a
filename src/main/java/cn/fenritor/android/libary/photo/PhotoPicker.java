/*
 * Collects picker options through chained setters and packs them as extras into an Intent for
 * PhotoPickerActivity. The start methods launch that Intent for a result from an Activity or from
 * a support Fragment. The extra keys here are the same ones the activity reads back, so both sides
 * must stay in step. The only check on the options is that the photo count is clamped to at least
 * 1.
 */
package cn.fenritor.android.libary.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * 选择图片：builder() 设置后 start，打开系统的图片选择（可拍照），选好后以 resultCode RESULT_OK 返回，
 * Intent 中 {@link #KEY_SELECTED_PHOTOS} 为图片文件路径列表（原已选的图片在前，新选的在后，最多 photoCount 张）。
 */
public class PhotoPicker {
    /** 不指定 requestCode 时使用的请求码 */
    public static final int REQUEST_CODE = 233;
    /** 返回结果中图片路径列表的键 */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * Extra keys shared with PhotoPickerActivity. If one side is renamed alone, the activity
     * silently falls back to its defaults.
     */
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_GRID_COLUMN = "column";
    static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";

    private int photoCount = 9;
    private int gridColumnCount = 3;
    private boolean showCamera = true;
    private boolean showGif;
    private ArrayList<String> selected;

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    /** 最多几张。 */
    public PhotoPicker setPhotoCount(int photoCount) {
        // Values below 1 become 1. With a count of 1, the activity does not request multi-select
        // and does not keep earlier selections.
        this.photoCount = Math.max(1, photoCount);
        return this;
    }

    /** 图片网格的列数（交给选择界面）。 */
    public PhotoPicker setGridColumnCount(int gridColumnCount) {
        this.gridColumnCount = gridColumnCount;
        return this;
    }

    /** 是否可以拍照。 */
    public PhotoPicker setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    /** 是否可以选 GIF 动图。 */
    public PhotoPicker setShowGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    /** 已选的图片。 */
    public PhotoPicker setSelected(ArrayList<String> selected) {
        this.selected = selected;
        return this;
    }

    Intent getIntent(Context context) {
        Intent intent = new Intent(context, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, photoCount);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SHOW_GIF, showGif);
        intent.putExtra(EXTRA_GRID_COLUMN, gridColumnCount);
        // The original list is sent only when it was set. Otherwise the activity reads null and
        // returns just the new picks.
        if (selected != null) {
            intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, selected);
        }
        return intent;
    }

    /** 结果交给 activity.onActivityResult（请求码 requestCode）。 */
    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /** 结果交给 fragment.onActivityResult（请求码 {@link #REQUEST_CODE}）。 */
    public void start(Context context, Fragment fragment) {
        // Launching through the fragment routes the result to the fragment's onActivityResult. The
        // context is used only to build the Intent.
        fragment.startActivityForResult(getIntent(context), REQUEST_CODE);
    }
}
