package cn.fenritor.android.index;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler getInstance() {
        // GEN-STUB
        return null;
    }

    public void init(VeApplication p0, VeApplication p1) {
        // GEN-STUB
    }
}
