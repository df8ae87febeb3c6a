/*
 * Acts as an invisible trampoline. onCreate reads the limits from the launching Intent and, on a
 * fresh start only, opens a system chooser for images with an optional camera entry.
 * onActivityResult gathers the returned content URIs and copies each one into an app cache folder.
 * If nothing was copied, it saves the camera's inline thumbnail instead, then merges the result
 * with earlier selections and finishes with the path list. A cancel, missing data or empty outcome
 * finishes with RESULT_CANCELED. maxCount, showGif and original are set in onCreate and read
 * during result handling.
 */
package cn.fenritor.android.libary.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * {@link PhotoPicker} 打开的界面（无内容）：启动系统的图片选择（可同时提供拍照），
 * 把选中的图片复制为本应用缓存目录下的文件，以文件路径列表返回。
 */
public class PhotoPickerActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    private int maxCount;
    private boolean showGif;
    private ArrayList<String> original;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        maxCount = in.getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
        showGif = in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_GIF, false);
        original = in.getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        // This is skipped when the activity is recreated, so a second chooser is not opened while
        // the first one's result is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(buildPickIntent(in.getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true)), REQUEST_PICK);
        }
    }

    Intent buildPickIntent(boolean showCamera) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Multi-select needs API 18 and is requested only when more than one photo is allowed.
        if (Build.VERSION.SDK_INT >= 18 && maxCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        Intent chooser = Intent.createChooser(pick, "选择图片");
        if (showCamera) {
            // The camera capture intent is added as an extra chooser entry. Without an output URI,
            // it returns only a small bitmap in the "data" extra, which the result handler saves.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        return chooser;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> picked = new ArrayList<String>();
        for (Uri uri : collectUris(data)) {
            String path = copyToCache(uri);
            if (path != null) {
                picked.add(path);
            }
        }
        Bundle extras = data.getExtras();
        // This is the camera fallback and is used only when no URI could be copied.
        Object thumbnail = extras == null ? null : extras.get("data");
        if (picked.isEmpty() && thumbnail instanceof Bitmap) {
            String path = saveBitmap((Bitmap) thumbnail);
            if (path != null) {
                picked.add(path);
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, mergeSelection(original, picked, maxCount));
        setResult(RESULT_OK, result);
        finish();
    }

    /** 原已选的在前、新选的在后，超过 maxCount 时去掉最早的。 */
    static ArrayList<String> mergeSelection(List<String> original, List<String> picked, int maxCount) {
        ArrayList<String> all = new ArrayList<String>();
        // Earlier entries are kept only when more than one photo is allowed. Example: original [a,
        // b], picked [c, d] and maxCount 3 give [a, b, c, d]; the oldest entry, a, is then
        // removed, leaving [b, c, d].
        if (maxCount > 1 && original != null) {
            all.addAll(original);
        }
        all.addAll(picked);
        while (all.size() > Math.max(1, maxCount)) {
            all.remove(0);
        }
        return all;
    }

    private List<Uri> collectUris(Intent data) {
        List<Uri> uris = new ArrayList<Uri>();
        // Multi-select results arrive in ClipData, read here only on API 16 and above; otherwise a
        // single URI comes from getData. Clip items without a URI are skipped.
        ClipData clip = Build.VERSION.SDK_INT >= 16 ? data.getClipData() : null;
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File cacheDir() {
        // Prefers the external cache and uses the internal one when the external one is
        // unavailable. If mkdirs fails, the problem shows up later as a write exception, which the
        // callers catch.
        File base = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File dir = new File(base, "photo_picker");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    private String copyToCache(Uri uri) {
        ContentResolver resolver = getContentResolver();
        String type = resolver.getType(uri);
        // GIFs are dropped unless they are allowed. The MIME type comes from the content provider
        // and may be null.
        if (!showGif && "image/gif".equals(type)) {
            return null;
        }
        // The extension is taken from the MIME subtype, for example image/png gives png and
        // image/jpeg gives jpg. A missing or non-image type defaults to jpg.
        String ext = type != null && type.startsWith("image/") ? type.substring(6) : "jpg";
        if ("jpeg".equals(ext)) {
            ext = "jpg";
        }
        // Combining the timestamp with the absolute URI hash makes name clashes unlikely when
        // several files are copied in the same millisecond.
        File out = new File(cacheDir(), System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + "." + ext);
        try {
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream os = new FileOutputStream(out);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read returns no more bytes.
                while ((n = in.read(buffer)) > 0) {
                    os.write(buffer, 0, n);
                }
            } finally {
                in.close();
                os.close();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // Any I/O or permission failure drops only this URI instead of failing the whole
            // result.
            return null;
        }
    }

    private String saveBitmap(Bitmap bitmap) {
        // The thumbnail goes to the same cache folder under a timestamped name, so it is returned
        // as a file path like the copied images.
        File out = new File(cacheDir(), System.currentTimeMillis() + "_camera.jpg");
        try {
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
            } finally {
                os.close();
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
