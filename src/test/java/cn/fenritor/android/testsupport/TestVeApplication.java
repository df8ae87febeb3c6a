package cn.fenritor.android.testsupport;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.fenritor.android.index.VeApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's application under Robolectric. Robolectric ends every test by calling onTerminate,
 * which a device never does, and VeApplication's ends the JVM (System.exit); here it only closes
 * the activities. Everything else is VeApplication's own.
 */
public class TestVeApplication extends VeApplication {
    @Override
    public void onCreate() {
        // With native graphics, a first image decode on one of xUtils' threads while the main
        // thread draws can hang the JVM (Robolectric's native runtime): decode once here first.
        File png = new File(getCacheDir(), "first.png");
        // A 1×1 PNG is enough to make the first decode happen here, on the main thread.
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // If the write fails, startup stops instead of skipping the warm-up.
            throw new IllegalStateException(e);
        }
        BitmapFactory.decodeFile(png.getPath());
        // The warm-up runs before super.onCreate, so it comes before any xUtils work started from
        // there.
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // super.onTerminate is left out on purpose, because it is the call that ends the JVM.
        removeAllActivity();
    }
}
