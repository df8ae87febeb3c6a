package cn.fenritor.android.train;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.AppHarness;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Rec;
import standin.server.Util;

/**
 * Drives the train screens in tests: starts the app from WelcomeActivity, follows the activities
 * the screens start, finds views by text or id and taps them, answers dialogs. The Robolectric
 * main looper is PAUSED, so every step idles it (AppHarness) until the stand-in has answered.
 */
final class TrainScreens {
    /** The seed's B2C member (stubs/server/data/members.json). */
    static final String MEMBER = "M100001";

    private TrainScreens() {
    }

    /** A travel day two days ahead: inside the sale period and far from the stop-sale time. */
    static String travelDate() {
        // Two days from today, as the server's dates count.
        return Util.addDays(Util.today(), 2);
    }

    /**
     * The state a returning B2C user leaves: auto-login with the saved account, the last train
     * search (to 上海, two days ahead).
     */
    static void returningUser() {
        cn.fenritor.android.index.AppFlow.returningB2C();
        trainSearchState();
    }

    /** A returning B2G employee (auto-login with the saved card and account). */
    static void returningEmployee() {
        cn.fenritor.android.index.AppFlow.returningB2G();
        trainSearchState();
    }

    /**
     * The last train search (to 上海, two days ahead; the departure follows the device's place,
     * 北京), and no booking or change going on (the train cache outlives a test in the sandbox).
     */
    private static void trainSearchState() {
        SharedPreferencesUtils.put("TRAIN_START_DATE", travelDate());
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYNAME", "上海");
        SharedPreferencesUtils.put("TRAIN_ARRIVE_CITYCODE", "SHH");
        CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
        // The cache is a singleton that outlives a test, so every field a booking or change sets
        // is reset.
        cache.setEndorse(false);
        cache.setSelect_int(0);
        cache.setTrainOrder(null);
        cache.setTrainCcdx(null);
        cache.setViolate(false);
        // no filter chosen on the list yet
        cache.setOnlyCanBuy(false);
        cache.clearChoose();
    }

    /** Starts the app at its launcher and follows it to the home screen (auto-login done). */
    static IndexActivity startApp() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final Activity[] home = new Activity[1];
        AppHarness.await("the app reaches IndexActivity", () -> {
            // Each poll moves the clock 500 ms so the launch delays can run.
            AppHarness.advance(500);
            Intent next = shadowOf(AppHarness.app()).peekNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && IndexActivity.class.getName().equals(next.getComponent().getClassName())) {
                home[0] = follow();
                return true;
            }
            if (next != null) {
                // Screens started on the way are dropped so that the next one comes to the head.
                shadowOf(AppHarness.app()).getNextStartedActivity();
            }
            return false;
        }, 20000);
        AppHarness.idleFor(300);
        return (IndexActivity) home[0];
    }

    /** Launches the activity last started by the app (as Android would) and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow() {
        Intent intent = shadowOf(AppHarness.app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            // The class the intent names must exist on the test classpath.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            T a = (T) Robolectric.buildActivity(cls, intent).setup().get();
            AppHarness.idleFor(200);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the app starts an activity of the class, launches it and returns it. */
    static <T extends Activity> T followTo(final Class<T> cls, long timeoutMs) {
        boolean opened = AppHarness.idleUntil(() -> {
            Intent next = shadowOf(AppHarness.app()).peekNextStartedActivity();
            if (next == null) {
                return false;
            }
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
            // An intent for another class is consumed, so later ones can be seen.
            shadowOf(AppHarness.app()).getNextStartedActivity();
            return false;
        }, timeoutMs);
        if (!opened) {
            // On timeout the last toast and dialog are added to the failure to show where the app
            // stopped.
            Dialog d = ShadowDialog.getLatestDialog();
            throw new AssertionError("the app did not open " + cls.getSimpleName() + "; last toast: "
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + (d != null && d.isShowing() ? "; dialog: " + texts(d.getWindow().getDecorView()) : ""));
        }
        return follow();
    }

    /** The intent the app started last without consuming it; null when none. */
    static Intent nextStarted() {
        return shadowOf(AppHarness.app()).peekNextStartedActivity();
    }

    static View root(Activity a) {
        View root = a.getWindow().getDecorView();
        layout(root);
        return root;
    }

    /** Measures and lays out a window's views (lists make their rows only when laid out). */
    static void layout(View root) {
        // A fixed 1080×1920 window, so lists have room to make their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Lets queued frames and short delays run (the looper's clock only moves when told). */
    static void settle() {
        // The clock is moved first so short delays are due, then the looper is run.
        AppHarness.advance(50);
        AppHarness.idleFor(100);
    }

    /** Every shown view under root whose text contains text. */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<View>();
        collect(root, text, out);
        return out;
    }

    private static void collect(View v, String text, List<View> out) {
        // An invisible view hides its whole subtree, children included.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText() != null && ((TextView) v).getText().toString().contains(text)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), text, out);
            }
        }
    }

    /** All visible texts under root, for failure messages. */
    static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        // An empty text matches every shown TextView, since every string contains "".
        for (View v : withText(root, "")) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() > 0) {
                sb.append('[').append(t).append(']');
            }
        }
        return sb.toString();
    }

    static boolean shows(View root, String text) {
        return !withText(root, text).isEmpty();
    }

    static boolean shows(Activity a, String text) {
        return shows(root(a), text);
    }

    /** True when a shown view's whole text is the text (a button's label, say). */
    static boolean showsExactly(Activity a, String text) {
        for (View v : withText(root(a), text)) {
            if (text.equals(((TextView) v).getText().toString().trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Taps the first shown view whose text is the text (else the first that contains it), or its
     * nearest clickable parent.
     */
    static void tap(View root, String text) {
        List<View> views = withText(root, text);
        if (views.isEmpty()) {
            fail("no view shows \"" + text + "\" among " + texts(root));
        }
        View target = views.get(0);
        // An exact label is preferred over the first view that merely contains the text.
        for (View v : views) {
            if (text.equals(((TextView) v).getText().toString().trim())) {
                target = v;
                break;
            }
        }
        click(target);
    }

    static void tap(Activity a, String text) {
        tap(root(a), text);
        AppHarness.idleFor(200);
    }

    /**
     * Clicks v, or the nearest parent that takes clicks; a row of a list or grid is tapped as an
     * item of it.
     */
    static void click(View v) {
        View c = v;
        while (c != null && !c.hasOnClickListeners()) {
            // A row inside a list is clicked as an item, since rows usually rely on the list's
            // item listener rather than their own.
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            c = c.getParent() instanceof View ? (View) c.getParent() : null;
        }
        (c != null ? c : v).performClick();
        settle();
    }

    /** Taps row position of an adapter view (as a finger would). */
    static void tapRow(AdapterView<?> list, int position) {
        // Makes the adapter's rows exist as children before one is looked up.
        shadowOf(list).populateItems();
        View row = null;
        int first = list.getFirstVisiblePosition();
        // Only visible rows are children; for any other position row stays null and the item click
        // gets a null view.
        if (position - first >= 0 && position - first < list.getChildCount()) {
            row = list.getChildAt(position - first);
        }
        if (row != null && row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        AppHarness.idleFor(200);
    }

    /** The first view of the type under root; null when none. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // An invisible view of the type is skipped, but its children are still searched.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Answers the dialog on screen by tapping the view with the text. */
    static void answerDialog(String text) {
        AppHarness.await("a dialog with \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
        }, 5000);
        // The dialog is read again once the wait succeeds, so the latest one is tapped.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        AppHarness.idleFor(200);
    }

    static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    // ------------------------------------------------------------------ stand-in fixtures

    /**
     * An order the member booked earlier (through the stand-in's own trainCreateOrder), for the
     * jobs that start from existing orders. Returns its number.
     */
    static String bookedOrder(String cch, String from, String to, String seat) {
        Rec m = AppHarness.server().store().member(MEMBER);
        // The member's first id document is used for the passenger.
        Rec id = m.list("zjjh").get(0);
        String xml = "<request><hyid>" + MEMBER + "</hyid><cch>" + cch + "</cch><cfzd>" + from + "</cfzd><ddzd>" + to
                + "</ddzd><cfrq>" + travelDate() + "</cfrq><lxr>" + m.s("xm") + "</lxr><lxsj>" + m.s("sjh") + "</lxsj>"
                + "<ckjh><ckdx><ckid>" + MEMBER + "</ckid><cplx>1</cplx><ckmc>" + m.s("xm") + "</ckmc><zjlx>NI</zjlx><zjhm>"
                + id.s("zjhm") + "</zjhm><zwlx>" + seat + "</zwlx></ckdx></ckjh></request>";
        JsonObject a = AppHarness.server().call("TRAIN_B2C_createOrder", "B2C", xml);
        // A refused booking fails the test right here, with the server's answer in the message.
        if (!a.get("success").getAsBoolean()) {
            throw new AssertionError("fixture order: " + a);
        }
        // The number of the first order in the answer.
        return a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
    }

    /** A booked order that has been paid (a test's own call marks it paid), so it is ticketed. */
    static String ticketedOrder(String cch, String from, String to, String seat) {
        String no = bookedOrder(cch, from, to, seat);
        // Marked paid in the server's store directly, without going through payment.
        AppHarness.server().store().markPaid(no);
        return no;
    }
}
