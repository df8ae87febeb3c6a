/*
 * Turns an image file into Base64 JPEG text for upload. It first reads only the image bounds, then
 * decodes at a power-of-two sample rate so the long side fits MAX_SIDE, and then lowers JPEG
 * quality in steps until the bytes fit the limit.
 */
package cn.fenritor.android.libary.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片转 Base64（上传用）。
 */
public class BitmapUtils {
    /** 解码时长边不超过的像素数 */
    static final int MAX_SIDE = 1280;

    /**
     * 读取 path 的图片，压缩为不超过 maxKb KB 的 JPEG（先缩小尺寸，再逐步降低质量，最低质量 10），返回其 Base64 文字（不换行）；
     * 图片无法读取时返回 null。
     */
    public static String Bitmap2StrByBase64(String path, int maxKb) {
        byte[] jpeg = compressToJpeg(path, maxKb);
        return jpeg == null ? null : Base64.encodeToString(jpeg, Base64.NO_WRAP);
    }

    static byte[] compressToJpeg(String path, int maxKb) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. A zero or
        // negative size means the file could not be read as an image.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, MAX_SIDE);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // A maxKb of zero or less is treated as 1 KB. Quality goes 90, 80 and so on down to 10; if
        // even quality 10 is over the limit, that result is still returned.
        long maxBytes = Math.max(1, maxKb) * 1024L;
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return out.toByteArray();
    }

    /** 长边缩到不超过 maxSide 所需的 2 的幂次采样率。 */
    static int sampleSize(int width, int height, int maxSide) {
        int size = 1;
        // Example: 4000x3000 with maxSide 1280 gives 4000/1 = 4000 and 4000/2 = 2000, both too
        // big, then 4000/4 = 1000, which fits, so the rate is 4.
        while (Math.max(width, height) / size > maxSide) {
            size *= 2;
        }
        return size;
    }
}
