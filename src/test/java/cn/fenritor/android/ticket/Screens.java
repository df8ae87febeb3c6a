package cn.fenritor.android.ticket;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Drives the ticket and tour screens as a user does (shared by the ticket and travel tests): starts
 * the app from the launcher with a remembered login, follows the screens it opens, waits for texts
 * and taps them (list rows included), and hands screen results back.
 */
public final class Screens {
    private Screens() {
    }

    /** The home screen of a returning B2C member (zhangsan) or B2G employee (lisi). */
    public static IndexActivity home(boolean b2g) {
        if (b2g) {
            AppFlow.returningB2G();
        } else {
            AppFlow.returningB2C();
        }
        IndexActivity home = AppFlow.startHome();
        // The mark comes after start-up, so answers given while the home loaded, or in earlier
        // tests, do not count for later answered() checks.
        AppHarness.mark();
        return home;
    }

    /** The home screen of another B2G employee (e.g. the approver wangwu with card FT0002). */
    public static IndexActivity homeB2G(String user, String card) {
        AppFlow.returningB2G();
        // Written after returningB2G, so these values win over anything it stored.
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", user);
        SharedPreferencesUtils.put("CARDNO", card);
        IndexActivity home = AppFlow.startHome();
        AppHarness.mark();
        return home;
    }

    /**
     * The approver's way to a document waiting for them: the home screen (B2G login as user) →
     * 差旅审批 (差旅管理 on a B2G-only home) → 审批单据 → the row showing text → its detail screen.
     */
    public static <T extends Activity> T pending(String user, String card, String text, Class<T> cls) {
        IndexActivity home = homeB2G(user, card);
        tap(home, AppFlow.shows(home, "差旅审批") ? "差旅审批" : "差旅管理");
        TravelAndApprovalMainActivity hub = next(home, TravelAndApprovalMainActivity.class);
        tap(hub, "审批单据");
        TravelAndApprovalWaitApprovalActivity lists = next(hub, TravelAndApprovalWaitApprovalActivity.class);
        tap(lists, text);
        return next(lists, cls);
    }

    /** Opens a screen the way another module (a list, a notice) would, with the extras it sends. */
    public static <T extends Activity> T open(Class<T> cls, Intent extras) {
        // setup() creates, starts, resumes and shows the screen; settle then runs the work it
        // posted.
        T a = Robolectric.buildActivity(cls, new Intent(AppHarness.app(), cls).putExtras(extras)).setup().get();
        AppFlow.settle();
        return a;
    }

    private static Intent poll(Activity from, Class<?> cls) {
        Intent i;
        // Looks at the screen's own started intents first, then the application's. Intents of
        // other classes are consumed here and will not be seen by a later poll.
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents without a component are skipped, so an implicit intent never matches.
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        while ((i = shadowOf(AppHarness.app()).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        // null means nothing yet; next() polls again on the next round.
        return null;
    }

    /** The screen of class cls the app opened (from any screen), built and shown; waits up to 10 s. */
    public static <T extends Activity> T next(final Activity from, final Class<T> cls) {
        final Intent[] intent = new Intent[1];
        AppHarness.await(cls.getSimpleName() + " opens from " + from.getClass().getSimpleName(), () -> {
            intent[0] = poll(from, cls);
            return intent[0] != null;
        }, 10000);
        // Robolectric does not start the screen itself; this builds a new one from the captured
        // intent.
        T a = Robolectric.buildActivity(cls, intent[0]).setup().get();
        AppFlow.settle();
        return a;
    }

    /** A screen opened for a result: built, with its request kept to hand the result back. */
    public static final class ForResult<T extends Activity> {
        public final T screen;
        private final Activity from;
        private final Intent intent;

        ForResult(Activity from, Intent intent, T screen) {
            this.from = from;
            this.intent = intent;
            this.screen = screen;
        }

        /** Hands the result the screen set back to the screen that asked for it. */
        public void deliver() {
            ShadowActivity s = shadowOf(screen);
            // Returns the original request intent with the code and data the screen set, so the
            // asking screen can match the result to its request.
            shadowOf(from).receiveResult(intent, s.getResultCode(), s.getResultIntent());
            AppFlow.settle();
        }
    }

    public static <T extends Activity> ForResult<T> nextForResult(final Activity from, final Class<T> cls) {
        final ShadowActivity.IntentForResult[] out = new ShadowActivity.IntentForResult[1];
        AppHarness.await(cls.getSimpleName() + " opens for a result", () -> {
            ShadowActivity.IntentForResult r;
            // Only the asking screen's requests are read. Entries of other classes are consumed
            // and dropped.
            while ((r = shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (r.intent.getComponent() != null && cls.getName().equals(r.intent.getComponent().getClassName())) {
                    out[0] = r;
                    return true;
                }
            }
            return false;
        }, 10000);
        // out[0] is set here, because await throws on a timeout.
        T screen = Robolectric.buildActivity(cls, out[0].intent).setup().get();
        AppFlow.settle();
        return new ForResult<T>(from, out[0].intent, screen);
    }

    /** Waits until the screen shows a text holding part. */
    public static void await(final Activity a, final String part) {
        AppHarness.await("\"" + part + "\" on " + a.getClass().getSimpleName() + ": " + AppFlow.texts(a), () -> AppFlow.shows(a, part), 10000);
    }

    /** Waits for a text (exact, else the first holding it) and taps it or what holds it. */
    public static void tap(final Activity a, final String text) {
        await(a, text);
        List<View> exact = AppFlow.withText(AppFlow.root(a), text, true);
        // An exact match wins over a containing one, so tapping "支付" does not hit "待支付".
        click(exact.isEmpty() ? AppFlow.withText(AppFlow.root(a), text, false).get(0) : exact.get(0));
    }

    /** Taps the view with id in the row (or section) that shows text. */
    public static void tapIn(Activity a, String text, int id) {
        await(a, text);
        // Only exact matches are used here. Text that only partly matches leaves the list empty
        // and get(0) throws.
        View v = AppFlow.withText(AppFlow.root(a), text, true).get(0);
        // Climbs until an ancestor holds id. If none does, click gets null and fails its
        // assertion.
        while (v.findViewById(id) == null && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        click(v.findViewById(id));
    }

    /** Taps the view, its nearest clickable parent, or the list row holding it. */
    public static void click(View v) {
        View target = v;
        // Climbs to the first ancestor that takes clicks. A row inside an AdapterView is clicked
        // through the list, because rows take item clicks.
        while (target != null && !target.isClickable() && !target.hasOnClickListeners()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                AppFlow.settle();
                return;
            }
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        // Null means nothing up to the root takes clicks and no list row was found.
        assertNotNull("nothing takes a tap on " + v, target);
        target.performClick();
        AppFlow.settle();
    }
}
