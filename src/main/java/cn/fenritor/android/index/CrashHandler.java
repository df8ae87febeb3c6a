/*
 * Catches uncaught exceptions for the whole process once init has installed it. On a crash it logs
 * the full stack and builds an AppCrashMessage from the deepest cause. It writes that message as
 * XML to files/crash, then deletes the oldest files beyond MAX_REPORTS. Finally it passes the
 * exception to the handler that was installed before it. context and defaultHandler are set only
 * by init, so init must run before any crash is handled.
 */
package cn.fenritor.android.index;

import android.app.Application;
import android.content.Context;

import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.entity.AppCrashMessage;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把崩溃信息记日志，并按 AppCrashMessage 的 XML 格式保存到应用私有目录的
 * crash/ 下（每次崩溃一个文件，只保留最近 MAX_REPORTS 个），然后交给系统原来的处理器（进程照常结束）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    /** 保留的崩溃报告个数 */
    static final int MAX_REPORTS = 10;
    private static CrashHandler instance;

    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    /**
     * Lazy singleton; synchronized so two threads cannot create two instances.
     */
    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /** 在 Application.onCreate 中调用：记下系统原来的处理器，把自己设为默认处理器 */
    public void init(Context context, Application application) {
        // Keeps the application context when there is one, so the handler does not hold on to the
        // context it was given.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second call to init would store this handler as its own default,
        // and uncaughtException would then call itself without end.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any failure while building or writing the report is only logged, so the previous handler
        // still gets the crash.
        try {
            saveReport(thread, ex);
        } catch (Throwable t) {
            LogUtils.e(TAG, "cannot keep crash report: " + t);
        }
        // When no handler was installed before, nothing else is done here after the report.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /** 崩溃报告所在目录 */
    public File getReportDir() {
        // Needs context, so it fails with a NullPointerException if init has not run.
        return new File(context.getFilesDir(), "crash");
    }

    /** 生成并保存崩溃报告，返回保存的文件（保存失败为 null） */
    File saveReport(Thread thread, Throwable ex) {
        StringWriter stack = new StringWriter();
        PrintWriter writer = new PrintWriter(stack);
        ex.printStackTrace(writer);
        writer.flush();
        LogUtils.e(TAG, "uncaught exception in thread " + (thread == null ? "?" : thread.getName()) + "\n" + stack);

        AppCrashMessage message = new AppCrashMessage();
        // Walks to the deepest cause. For A caused by B caused by C, root is C. The self-cause
        // check stops a cause that points to itself.
        Throwable root = ex;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        message.setCwlx(root.getClass().getName());
        message.setCwxx(String.valueOf(root.getMessage()));
        StackTraceElement[] trace = root.getStackTrace();
        // cwwj is set only when the top frame names its file, for example "Foo.java:42"; otherwise
        // it stays unset.
        if (trace != null && trace.length > 0 && trace[0].getFileName() != null) {
            message.setCwwj(trace[0].getFileName() + ":" + trace[0].getLineNumber());
        }
        // cwyy holds the trace of the outer exception, not only of the root.
        message.setCwyy(stack.toString());

        File dir = getReportDir();
        // Names share one prefix followed by a millisecond stamp. While the stamps have the same
        // number of digits, name order is also time order, which trimReports relies on.
        File file = new File(dir, "crash_" + System.currentTimeMillis() + ".xml");
        try {
            // Old reports are trimmed only after a successful write, so a failed write leaves the
            // directory as it was.
            FileUtils.write(file, message.toXml());
        } catch (IOException e) {
            LogUtils.e(TAG, "cannot write " + file + ": " + e);
            return null;
        }
        trimReports(dir);
        return file;
    }

    private void trimReports(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read; in that case
        // nothing is removed.
        if (files == null || files.length <= MAX_REPORTS) {
            return;
        }
        java.util.Arrays.sort(files, new java.util.Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareTo(b.getName());
            }
        });
        // Deletes the first files in name order, which are the oldest. With 12 files and
        // MAX_REPORTS 10, the first 2 are deleted. Delete failures are ignored.
        for (int i = 0; i < files.length - MAX_REPORTS; i++) {
            files[i].delete();
        }
    }
}
