package cn.fenritor.android.hotel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Md5Encrypt;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.AppHarness;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app the way a user does for the hotel jobs: starts it from the launcher
 * (WelcomeActivity, with a remembered login when asked), follows every screen it opens, finds
 * views by their text and clicks them, and hands screen results back to the screen that asked.
 */
final class HotelTestSupport {
    static final String B2C_USER = "zhangsan";
    static final String B2G_CARD = "FT0001";
    static final String B2G_USER = "lisi";
    static final String PASSWORD = "abc123";

    private HotelTestSupport() {
    }

    /**
     * Starts the app from its launcher screen and returns the home screen. With a user, the app
     * remembers that login (as after "自动登录") and logs in at start.
     */
    static IndexActivity startApp(String travelType, boolean login) {
        AppHarness.prepare();
        SharedPreferencesUtils.put("APPTRAVELTYPE", travelType);
        SharedPreferencesUtils.put("ISAUTOLOGIN", login);
        if (login && "B2C".equals(travelType)) {
            SharedPreferencesUtils.put("LOGINUSERNAME_B2C", B2C_USER);
            SharedPreferencesUtils.put("LOGINPASSWORD_B2C", Md5Encrypt.md5(PASSWORD));
        } else if (login) {
            SharedPreferencesUtils.put("CARDNO", B2G_CARD);
            SharedPreferencesUtils.put("LOGINUSERNAME_B2G", B2G_USER);
            SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5(PASSWORD));
        }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final Activity[] index = new Activity[1];
        AppHarness.await("the home screen opens", () -> {
            AppHarness.advance(500);
            index[0] = tryNext(welcome, IndexActivity.class);
            return index[0] != null;
        }, 20000);
        return (IndexActivity) index[0];
    }

    /** The next screen the activity opened, built and shown; waits for it up to 10 s. */
    static <T extends Activity> T next(final Activity from, final Class<T> cls) {
        final Activity[] out = new Activity[1];
        AppHarness.await(cls.getSimpleName() + " opens from " + from.getClass().getSimpleName(), () -> {
            out[0] = tryNext(from, cls);
            return out[0] != null;
        }, 10000);
        return cls.cast(out[0]);
    }

    /** Builds the next started screen of class cls (skipping others), or null when none is waiting. */
    static <T extends Activity> Activity tryNext(Activity from, Class<T> cls) {
        Intent intent = pollIntent(from, cls);
        if (intent == null) {
            return null;
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static Intent pollIntent(Activity from, Class<?> cls) {
        ShadowActivity shadow = shadowOf(from);
        Intent intent;
        while ((intent = shadow.getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        while ((intent = shadowOf(AppHarness.app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && cls.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * The screen the activity opened for a result, built and shown; the intent is kept so
     * {@link #finishWithResult} can hand the answer back.
     */
    static <T extends Activity> ForResult<T> nextForResult(final Activity from, final Class<T> cls) {
        final ShadowActivity.IntentForResult[] out = new ShadowActivity.IntentForResult[1];
        AppHarness.await(cls.getSimpleName() + " opens for a result from " + from.getClass().getSimpleName(), () -> {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (r.intent.getComponent() != null && cls.getName().equals(r.intent.getComponent().getClassName())) {
                    out[0] = r;
                    return true;
                }
            }
            return false;
        }, 10000);
        T screen = Robolectric.buildActivity(cls, out[0].intent).setup().get();
        return new ForResult<T>(from, out[0].intent, screen);
    }

    static final class ForResult<T extends Activity> {
        final Activity from;
        final Intent intent;
        final T screen;

        ForResult(Activity from, Intent intent, T screen) {
            this.from = from;
            this.intent = intent;
            this.screen = screen;
        }

        /** Hands the result the screen set (when it finished) back to the screen that asked. */
        void deliver() {
            ShadowActivity s = shadowOf(screen);
            shadowOf(from).receiveResult(intent, s.getResultCode(), s.getResultIntent());
            AppHarness.idleFor(50);
        }
    }

    /** All views under root (root included). */
    static List<View> views(View root) {
        List<View> out = new ArrayList<View>();
        out.add(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(views(g.getChildAt(i)));
            }
        }
        return out;
    }

    /** The shown TextView whose text is exactly text (first one), or null. */
    static TextView findText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The shown TextView whose text contains part (first one), or null. */
    static TextView findTextContaining(View root, String part) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && String.valueOf(((TextView) v).getText()).contains(part)) {
                return (TextView) v;
            }
        }
        return null;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Waits until a view with exactly this text is shown on the screen, then clicks it (or its clickable parent). */
    static void clickText(final Activity a, final String text) {
        AppHarness.await("\"" + text + "\" shown on " + a.getClass().getSimpleName(), () -> findText(root(a), text) != null, 10000);
        click(findText(root(a), text));
    }

    /** Clicks the view, or the nearest clickable parent, or the list row that holds it. */
    static void click(View v) {
        assertNotNull(v);
        View target = v;
        while (target != null && !target.isClickable() && !target.hasOnClickListeners()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                AppHarness.idleFor(20);
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            fail("nothing clickable holds " + v);
        }
        target.performClick();
        AppHarness.idleFor(20);
    }

    /** Lays out the adapter's rows so their views exist (list views under Robolectric draw lazily). */
    static View row(ListAdapter adapter, int position, ViewGroup parent) {
        return adapter.getView(position, null, parent);
    }

    /** The texts shown on the screen, for failure messages. */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(root(a))) {
            if (v instanceof TextView && v.isShown()) {
                sb.append('[').append(((TextView) v).getText()).append(']');
            }
        }
        return sb.toString();
    }
}
