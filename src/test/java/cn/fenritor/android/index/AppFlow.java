package cn.fenritor.android.index;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.testsupport.AppHarness;

import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app from its launcher in Robolectric: starts WelcomeActivity, follows the activities
 * the screens start (as Android would), finds views by id or text, types, taps, reads toasts and
 * dialogs, and records each screen (class, visible texts, a PNG under target/screens/). The main
 * looper is PAUSED, so every step idles it until the stand-in has answered (AppHarness).
 */
public final class AppFlow {
    /** The seed's B2C member (stubs/server/data/members.json). */
    public static final String B2C_ID = "M100001";
    public static final String B2C_USER = "zhangsan";
    public static final String B2C_PASSWORD = "abc123";
    /** The seed's B2G employee of 凤栖科技 (stubs/server/data/companies.json). */
    public static final String B2G_ID = "E200001";
    public static final String B2G_USER = "lisi";
    public static final String B2G_PASSWORD = "abc123";
    public static final String B2G_CARD = "FT0001";

    /** Screens recorded by {@link #show}, in order: "Class: texts". */
    public static final List<String> SHOWN = new ArrayList<String>();
    private static int shot;

    private AppFlow() {
    }

    // ------------------------------------------------------------------------- start

    /** A first start of the default build (both travel types offered): no saved login. */
    public static void freshInstall() {
        // statics outlive a test in the same Robolectric sandbox
        CacheLoginMemberInfo.setVipMember(null);
        CacheLoginMemberInfo.updateInfolist.clear();
        CacheB2GData.loginMemberCard = null;
        CacheData.cpbh = null;
        IndexCache.setIsOpenHotel(true);
        IndexCache.setIsOpenTrain(true);
        AppHarness.prepare();
        SharedPreferencesUtils.put("UPDATE_SERVER", AppHarness.namespace());
    }

    /** A returning B2C member: auto-login with the saved account. */
    public static void returningB2C() {
        freshInstall();
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2C");
        SharedPreferencesUtils.put("LOGINUSERNAME_B2C", B2C_USER);
        SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5(B2C_PASSWORD));
    }

    /** A returning B2G employee: auto-login with the saved account and travel card. */
    public static void returningB2G() {
        freshInstall();
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        SharedPreferencesUtils.put("CARDNO", B2G_CARD);
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", B2G_USER);
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5(B2G_PASSWORD));
    }

    /** The 18-digit ID number with its ISO 7064 check digit. */
    public static String withCheckDigit(String id) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String c = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return id.substring(0, 17) + c.charAt(sum % 11);
    }

    /** Makes this run a B2G-only build (the company id names B2G). */
    public static void b2gOnlyBuild() {
        SharedPreferencesUtils.put("VDMS_COMPID", "FENRITOR_B2G");
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
    }

    /** Starts the launcher (WelcomeActivity) and returns it. */
    public static WelcomeActivity launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppHarness.idleFor(100);
        return welcome;
    }

    /**
     * Starts the launcher and follows the app to the first screen after it (IndexActivity, or
     * WXEntryActivity for a B2G-only build without login); returns that screen.
     */
    public static Activity startApp() {
        launch();
        return followTo(20000, IndexActivity.class, WXEntryActivity.class);
    }

    /** Starts the app and follows it to the home screen. */
    public static IndexActivity startHome() {
        Activity a = startApp();
        assertTrue("the app opens the home screen, not " + a.getClass().getSimpleName(), a instanceof IndexActivity);
        settle();
        return (IndexActivity) a;
    }

    // ------------------------------------------------------------------------- following

    /** The intent the app started last, not consumed; null when none. */
    public static Intent peekNext() {
        return shadowOf(AppHarness.app()).peekNextStartedActivity();
    }

    /** Forgets the activities the app has started so far (they were not followed). */
    public static void clearStarted() {
        while (shadowOf(AppHarness.app()).getNextStartedActivity() != null) {
            // drop
        }
    }

    /** Launches the activity the app started last (as Android would) and returns it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() {
        Intent intent = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return (T) start(intent);
    }

    /** Launches the activity of intent. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            settle();
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The class name of the activity the app started last (not consumed); null when none. */
    public static String nextClass() {
        Intent next = peekNext();
        return next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
    }

    /**
     * Waits (advancing the looper's clock, so postDelayed moves happen) until the app starts one
     * of the classes, launches it and returns it; other activities started meanwhile are dropped.
     */
    public static Activity followTo(long timeoutMs, final Class<?>... classes) {
        final StringBuilder seen = new StringBuilder();
        boolean ok = AppHarness.idleUntil(() -> {
            AppHarness.advance(200);
            String next = nextClass();
            while (next != null) {
                for (Class<?> c : classes) {
                    if (c.getName().equals(next)) {
                        return true;
                    }
                }
                seen.append(next).append(' ');
                shadowOf(AppHarness.app()).getNextStartedActivity();
                next = nextClass();
            }
            return false;
        }, timeoutMs);
        assertTrue("the app opens " + names(classes) + " (started: " + seen + ")", ok);
        return follow();
    }

    private static String names(Class<?>... classes) {
        StringBuilder sb = new StringBuilder();
        for (Class<?> c : classes) {
            sb.append(sb.length() > 0 ? " or " : "").append(c.getSimpleName());
        }
        return sb.toString();
    }

    /** Waits until the app starts an activity of cls (not consumed); true when it did. */
    public static boolean awaitStarted(final Class<?> cls, long timeoutMs) {
        return AppHarness.idleUntil(() -> {
            String next = nextClass();
            return next != null && next.equals(cls.getName());
        }, timeoutMs);
    }

    /** Lets queued frames, short delays and answers already on their way run. */
    public static void settle() {
        AppHarness.advance(50);
        AppHarness.idleFor(150);
    }

    /** Waits until op has been answered (since the last AppHarness.mark()), then settles. */
    public static void awaitOp(String op) {
        AppHarness.await(op + " answered", () -> AppHarness.answered(op), 8000);
        settle();
    }

    // ------------------------------------------------------------------------- views

    /** The activity's window, measured and laid out (lists make their rows only when laid out). */
    public static View root(Activity a) {
        View root = a.getWindow().getDecorView();
        layout(root);
        return root;
    }

    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity a, int id) {
        View v = root(a).findViewById(id);
        assertNotNull("view " + id + " on " + a.getClass().getSimpleName(), v);
        return (V) v;
    }

    /** Every shown view under root whose text equals text (or contains it, when exact is false). */
    public static List<View> withText(View root, String text, boolean exact) {
        List<View> out = new ArrayList<View>();
        collect(root, text, exact, out);
        return out;
    }

    private static void collect(View v, String text, boolean exact, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText());
            if (exact ? t.trim().equals(text) : t.contains(text)) {
                out.add(v);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, exact, out);
            }
        }
    }

    /** The first shown view of a with exactly this text. */
    public static View text(Activity a, String text) {
        List<View> found = withText(root(a), text, true);
        assertTrue("\"" + text + "\" on " + a.getClass().getSimpleName() + ": " + texts(a), !found.isEmpty());
        return found.get(0);
    }

    public static boolean shows(Activity a, String text) {
        return !withText(root(a), text, false).isEmpty();
    }

    /**
     * Taps the view, or the first ancestor that takes taps (rows are clickable, their texts not);
     * a row of a list or grid is tapped as the list's item.
     */
    public static void tap(View v) {
        View target = v;
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            // a row of a list or grid: the list takes the tap
            for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
                if (row.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                    int pos = list.getPositionForView(row);
                    list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
                    settle();
                    return;
                }
            }
        }
        assertNotNull("nothing takes a tap on " + v, target);
        target.performClick();
        settle();
    }

    public static void tapText(Activity a, String text) {
        tap(text(a, text));
    }

    public static void tap(Activity a, int id) {
        tap(view(a, id));
    }

    /** Types into the EditText id (replacing its text). */
    public static void type(Activity a, int id, String text) {
        EditText e = view(a, id);
        e.setText(text);
    }

    /** The visible texts of the window, in view order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<String>();
        addTexts(root(a), out);
        return out;
    }

    static void addTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (!t.isEmpty()) {
                out.add(t.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                addTexts(g.getChildAt(i), out);
            }
        }
    }

    /** The (first) added fragment of the class in the activity; fails when none. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F fragment(FragmentActivity a, Class<F> cls) {
        root(a);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f != null && cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " is not on " + a.getClass().getSimpleName());
    }

    /** The view id inside fragment f (its own view tree, not its neighbours'). */
    @SuppressWarnings("unchecked")
    public static <V extends View> V in(Fragment f, int id) {
        View v = f.getView() == null ? null : f.getView().findViewById(id);
        assertNotNull("view " + id + " in " + f.getClass().getSimpleName(), v);
        return (V) v;
    }

    /** Taps the view with exactly this text inside fragment f. */
    public static void tapText(Fragment f, String text) {
        List<View> found = withText(f.getView(), text, true);
        assertTrue("\"" + text + "\" in " + f.getClass().getSimpleName(), !found.isEmpty());
        tap(found.get(0));
    }

    /** The visible texts inside fragment f. */
    public static List<String> texts(Fragment f) {
        List<String> out = new ArrayList<String>();
        if (f.getView() != null) {
            addTexts(f.getView(), out);
        }
        return out;
    }

    // ------------------------------------------------------------------------- toasts, dialogs

    /** The text of the latest toast; null when none. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until a toast with this text (or containing it) shows. */
    public static void awaitToast(final String text) {
        AppHarness.await("toast \"" + text + "\" (last: " + toast() + ")", () -> {
            String t = toast();
            return t != null && t.contains(text);
        }, 8000);
    }

    /** The dialog shown last; null when none. */
    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog shown last. */
    public static List<String> dialogTexts() {
        Dialog d = dialog();
        List<String> out = new ArrayList<String>();
        if (d != null && d.getWindow() != null) {
            View root = d.getWindow().getDecorView();
            layout(root);
            addTexts(root, out);
        }
        return out;
    }

    /** Taps the view with this text in the dialog shown last. */
    public static void tapInDialog(String text) {
        Dialog d = dialog();
        assertNotNull("no dialog", d);
        View root = d.getWindow().getDecorView();
        layout(root);
        List<View> found = withText(root, text, true);
        assertTrue("\"" + text + "\" in the dialog: " + dialogTexts(), !found.isEmpty());
        tap(found.get(0));
    }

    /** Pulls the list up past its end: its pull-up listener is told, as by a drag at the end. */
    @SuppressWarnings("unchecked")
    public static void pullUp(PullToRefreshBase<ListView> list) {
        try {
            Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            listener.setAccessible(true);
            ((PullToRefreshBase.OnRefreshListener2<ListView>) listener.get(list)).onPullUpToRefresh(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------------- screens

    /**
     * Records a screen: prints its class and visible texts and, when the test draws with the
     * native graphics (@GraphicsMode(NATIVE)), writes a PNG of its window to
     * target/screens/NN_name.png. Returns the texts.
     */
    public static List<String> show(Activity a, String name) {
        List<String> texts = texts(a);
        String line = a.getClass().getSimpleName() + ": " + texts;
        SHOWN.add(line);
        System.out.println("[screen] " + line);
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            return texts;
        }
        File dir = new File("target/screens");
        String[] done = dir.list();
        shot = Math.max(shot, done == null ? 0 : done.length) + 1;
        File png = png(root(a), String.format("%02d_%s", shot, name));
        if (png != null) {
            System.out.println("[screen] " + a.getClass().getSimpleName() + " -> " + png.getPath());
        }
        return texts;
    }

    /** Draws the view into a PNG under target/screens/; null when it cannot be written. */
    public static File png(View root, String name) {
        int w = Math.max(1, root.getWidth());
        int h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            return out;
        } catch (IOException e) {
            System.out.println("[screen] cannot write " + out + ": " + e);
            return null;
        }
    }
}
