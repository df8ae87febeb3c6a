package cn.fenritor.android.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.TravelServer;

/**
 * What a Robolectric test of the app needs around it:
 * <ul>
 * <li>{@link #server()}: the travel service stand-in (stubs/server), started once on a free port
 * of 127.0.0.1 and kept for the JVM (one per Robolectric sandbox);</li>
 * <li>{@link #prepare()} (call it in @Before, after Robolectric has created VeApplication, whose
 * onCreate copies the settings asset into the preferences): points the app's NAMESPACE
 * preference at the stand-in and grants the permissions the app asks for;</li>
 * <li>{@link #idleUntil}: runs the main looper (PAUSED mode) until a condition holds; xUtils
 * delivers HTTP results through the main looper, so a test idles while the stand-in answers.</li>
 * </ul>
 * <pre>
 *   &#64;Before public void setUp() { AppHarness.prepare(); }
 *   ...
 *   ActivityController&lt;WelcomeActivity&gt; c = Robolectric.buildActivity(WelcomeActivity.class).setup();
 *   AppHarness.idleUntil(() -&gt; AppHarness.server().lastCall("COMM_B2C_getWebParams") != null, 5000);
 * </pre>
 */
public final class AppHarness {
    /**
     * Set only by server() under the class lock, and only after a start succeeded; null until
     * then.
     */
    private static TravelServer server;

    private AppHarness() {
    }

    /** The stand-in, started on first use (port 0 = a free port); stderr logging with -Dstandin.log=true. */
    public static synchronized TravelServer server() {
        // The check sits inside the synchronized method, so two first callers cannot start two
        // servers.
        if (server == null) {
            try {
                // Port 0 lets the OS pick a free port, so parallel JVMs do not clash;
                // Boolean.getBoolean is true only when the property is exactly "true" (any case).
                server = new TravelServer().quiet(!Boolean.getBoolean("standin.log")).start(0);
            } catch (IOException e) {
                // server is still null here, so the next call tries the start again.
                throw new IllegalStateException("travel service stand-in did not start: " + e, e);
            }
            // The hook holds this instance through a local, and it is added once because this
            // branch runs only while server is null.
            final TravelServer s = server;
            Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        }
        return server;
    }

    /** http://127.0.0.1:port of the stand-in. */
    public static String namespace() {
        return server().baseUrl();
    }

    /** Points NAMESPACE at the stand-in and grants the app's permissions. Call in @Before. */
    public static void prepare() {
        // Meant for @Before, after the application's onCreate has copied the settings asset, so
        // that copy does not overwrite NAMESPACE.
        useServer();
        grantPermissions();
    }

    /** Puts NAMESPACE = http://127.0.0.1:port into the app's preferences. */
    public static void useServer() {
        // The port is fixed for the JVM, so every test writes the same value.
        SharedPreferencesUtils.put(PropertiesUtil.NAMESPACE, namespace());
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Grants every permission the manifest requests (as a user would on the system dialog),
     * including the app's own JPush permission.
     */
    public static void grantPermissions() {
        Application app = app();
        List<String> perms = new ArrayList<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions, which is null when the manifest requests
            // none.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String p : info.requestedPermissions) {
                    perms.add(p);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the list below
        }
        // Added even when the lookup failed; the app's own permission name is built from the
        // package name, so it follows the application id.
        String[] always = {
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.CALL_PHONE",
                app.getPackageName() + ".permission.JPUSH_MESSAGE"};
        for (String p : always) {
            // Skips names the manifest already gave, so no permission is granted twice.
            if (!perms.contains(p)) {
                perms.add(p);
            }
        }
        // Granted on the shadow application, so the app's permission checks pass and no system
        // dialog is needed.
        shadowOf(app).grantPermissions(perms.toArray(new String[0]));
    }

    /**
     * Idles the main looper until cond holds or timeoutMs passes (real time); true when it held.
     * Each round: run what is due on the main looper, then sleep 10 ms so the network threads
     * can answer.
     */
    public static boolean idleUntil(BooleanSupplier cond, long timeoutMs) {
        // rounds of 10 ms sleep rather than the clock: Robolectric may stand in for the clock
        long rounds = Math.max(1, timeoutMs / 10);
        // For example, timeoutMs 5000 gives 500 rounds: 501 checks and 500 sleeps of 10 ms. Any
        // value below 20 still gets one sleep and two checks.
        for (long i = 0; ; i++) {
            // Idle before each check, so callbacks the network threads posted to the main looper
            // run and cond sees their effects.
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            // Tested after cond, so the last sleep is still followed by one more look.
            if (i >= rounds) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag for the caller; the wait ends as if it had timed out.
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Idles until cond holds; fails the test with message when timeoutMs passes first. */
    public static void await(String message, BooleanSupplier cond, long timeoutMs) {
        if (!idleUntil(cond, timeoutMs)) {
            throw new AssertionError("timed out (" + timeoutMs + " ms): " + message);
        }
    }

    /** Idles the main looper for ms of real time (lets pending network answers arrive). */
    public static void idleFor(long ms) {
        // The condition never holds, so this always waits the full time.
        idleUntil(() -> false, ms);
    }

    /**
     * Advances the main looper's clock by ms and runs what falls due (postDelayed runnables such
     * as WelcomeActivity's 2 s auto-login and its move to the next screen).
     */
    public static void advance(long ms) {
        // This moves the looper's own clock and never sleeps, so it does not wait for network
        // answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** True once the stand-in has answered op (since the JVM started or the last {@link #mark()}). */
    public static boolean answered(String op) {
        return lastAnswer(op) != null;
    }

    /** The stand-in's last answer to op since the last {@link #mark()}; null when none. */
    public static TravelServer.Logged lastAnswer(String op) {
        TravelServer.Logged l = server().lastCall(op);
        // A call logged at or before the mark counts as absent.
        return l != null && l.seq > markSeq ? l : null;
    }

    /**
     * prepare() does not reset it. Until mark() runs, calls from earlier tests on the shared
     * server still count.
     */
    private static long markSeq;

    /** From now on, {@link #answered} and {@link #lastAnswer} look only at later calls. */
    public static void mark() {
        // Takes the server's latest sequence now, so a call that is logged later counts as new.
        markSeq = server().lastSeq();
    }
}
