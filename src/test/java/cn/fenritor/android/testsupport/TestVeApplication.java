package cn.fenritor.android.testsupport;

import cn.fenritor.android.index.VeApplication;

/**
 * The app's application under Robolectric. Robolectric ends every test by calling onTerminate,
 * which a device never does, and VeApplication's ends the JVM (System.exit); here it only closes
 * the activities. Everything else is VeApplication's own.
 */
public class TestVeApplication extends VeApplication {
    @Override
    public void onTerminate() {
        removeAllActivity();
    }
}
