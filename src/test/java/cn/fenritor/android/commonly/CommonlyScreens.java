package cn.fenritor.android.commonly;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.AppHarness;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app for the shared flows: starts it from the launcher logged in (remembered login of
 * a seed account), opens a shared screen the way its callers do, clicks views by their text and
 * reads the result a screen hands back.
 */
final class CommonlyScreens {
    private CommonlyScreens() {
    }

    /** Starts the app from WelcomeActivity logged in as user (B2C name, or B2G name with card); returns the home screen. */
    static IndexActivity startApp(String travelType, String user, String card) {
        AppHarness.prepare();
        SharedPreferencesUtils.put("APPTRAVELTYPE", travelType);
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        if ("B2C".equals(travelType)) {
            SharedPreferencesUtils.put("LOGINUSERNAME_B2C", user);
            SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5("abc123"));
        } else {
            SharedPreferencesUtils.put("CARDNO", card);
            SharedPreferencesUtils.put("LOGINUSERNAME_B2G", user);
            SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5("abc123"));
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Activity[] index = new Activity[1];
        AppHarness.await("the home screen opens", () -> {
            AppHarness.advance(500);
            Intent i = next(welcome, IndexActivity.class);
            index[0] = i == null ? null : Robolectric.buildActivity(IndexActivity.class, i).setup().get();
            return index[0] != null;
        }, 20000);
        AppHarness.idleFor(300);
        return (IndexActivity) index[0];
    }

    /** The next intent from (or the app) started for a screen of class cls, or null. */
    static Intent next(Activity from, Class<?> cls) {
        for (ShadowActivity.IntentForResult r; (r = shadowOf(from).getNextStartedActivityForResult()) != null; ) {
            if (r.intent.getComponent() != null && cls.getName().equals(r.intent.getComponent().getClassName())) {
                return r.intent;
            }
        }
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        for (Intent i; (i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    /** Opens the screen the way its callers do (startActivityForResult from the given screen) and shows it. */
    static <T extends Activity> T open(Activity from, Intent intent, Class<T> cls) {
        intent.setClass(from, cls);
        from.startActivityForResult(intent, 1);
        return await(from, cls);
    }

    /** Waits for from to start a screen of class cls, then builds and shows it. */
    static <T extends Activity> T await(Activity from, Class<T> cls) {
        final Intent[] out = new Intent[1];
        AppHarness.await(cls.getSimpleName() + " opens from " + from.getClass().getSimpleName(), () -> (out[0] = next(from, cls)) != null, 10000);
        T screen = Robolectric.buildActivity(cls, out[0]).setup().get();
        AppHarness.idleFor(200);
        return screen;
    }

    static int resultCode(Activity a) {
        return shadowOf(a).getResultCode();
    }

    static Intent result(Activity a) {
        return shadowOf(a).getResultIntent();
    }

    static List<View> views(View root) {
        List<View> out = new ArrayList<View>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static TextView find(View root, String part, boolean exact) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown()) {
                String t = String.valueOf(((TextView) v).getText()).trim();
                if (exact ? t.equals(part) : t.contains(part)) {
                    return (TextView) v;
                }
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until a text containing part is shown on the screen. */
    static TextView awaitText(final Activity a, final String part) {
        AppHarness.await("\"" + part + "\" on " + a.getClass().getSimpleName() + " " + texts(root(a)), () -> find(root(a), part, false) != null, 10000);
        return find(root(a), part, false);
    }

    /** Waits until exactly this text is shown, then clicks it (or what holds it). */
    static void clickText(final Activity a, final String text) {
        AppHarness.await("\"" + text + "\" on " + a.getClass().getSimpleName() + " " + texts(root(a)), () -> find(root(a), text, true) != null, 10000);
        click(find(root(a), text, true));
    }

    /** Clicks the view, or the nearest clickable parent, or the list row that holds it. */
    static void click(View v) {
        assertNotNull(v);
        for (View target = v; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isClickable() || target.hasOnClickListeners()) {
                target.performClick();
                AppHarness.idleFor(50);
                return;
            }
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                AppHarness.idleFor(50);
                return;
            }
        }
        fail("nothing clickable holds " + v);
    }

    /** Clicks the view of exactly this text in the dialog shown last. */
    static void clickInDialog(final String text) {
        AppHarness.await("a dialog shows \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), text, true) != null;
        }, 10000);
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true));
    }

    /** Types into the edit that shows this hint. */
    static void type(Activity a, String hint, String text) {
        for (View v : views(root(a))) {
            if (v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint()))) {
                ((EditText) v).setText(text);
                AppHarness.idleFor(20);
                return;
            }
        }
        fail("no edit with hint " + hint + " on " + texts(root(a)));
    }

    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown()) {
                sb.append('[').append(((TextView) v).getText()).append(']');
            }
        }
        return sb.toString();
    }
}
