/*
 * Drives the app through Robolectric as a user would for the approval tests. startApp writes the
 * remembered-login preferences, builds the welcome screen and waits until it starts the home
 * screen. Each later screen is found by draining the started intents of the activity and of the
 * application until one targets the wanted class, then building it with that intent. Views are
 * found by walking the window's view tree and matching shown TextView text. Clicks climb to a
 * clickable ancestor or list row. Dialogs are reached through the latest shown dialog. Two
 * builders assemble fixed application and reimbursement requests, dated from today.
 */
package cn.fenritor.android.approval;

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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest;
import cn.fenritor.android.approval.activity.TravelAndApprovalMainActivity;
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

import standin.server.Util;

/**
 * Drives the app the way a user does for the approval jobs: starts it from the launcher logged in
 * as a B2G employee of the seed (李四, or the approver 王五), opens the travel-and-approval hub,
 * follows the screens it opens, clicks views by their text and hands screen results back.
 */
final class ApprovalScreens {
    /**
     * User names for startApp and the matching employee IDs. EMPLOYEE_ID is also the traveller ID
     * put into application(). APPROVER decides which card number startApp stores.
     */
    static final String EMPLOYEE = "lisi";
    static final String EMPLOYEE_ID = "E200001";
    static final String APPROVER = "wangwu";
    static final String APPROVER_ID = "E200002";
    static final String PASSWORD = "abc123";

    private ApprovalScreens() {
    }

    /** Starts the app from its launcher logged in (remembered login) as user; returns the home screen. */
    static IndexActivity startApp(String user) {
        AppHarness.prepare();
        SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        // each employee logs in with his own travel card number
        SharedPreferencesUtils.put("CARDNO", APPROVER.equals(user) ? "FT0002" : "FT0001");
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", user);
        // The password is stored as its MD5 digest, not as the plain PASSWORD.
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", Md5Encrypt.md5(PASSWORD));
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A one-element array lets the polling lambda hand the built screen out, since a lambda
        // may only capture effectively final locals.
        final Activity[] index = new Activity[1];
        AppHarness.await("the home screen opens", () -> {
            // Each poll moves the clock on 500 ms, so work the welcome screen schedules with a
            // delay can run. The 20000 limit allows about 40 such polls.
            AppHarness.advance(500);
            index[0] = tryNext(welcome, IndexActivity.class);
            return index[0] != null;
        }, 20000);
        AppHarness.idleFor(300);
        return (IndexActivity) index[0];
    }

    /** Labels the home screen's travel-and-approval entry may carry. */
    static final String[] HUB_ENTRIES = {"差旅审批", "差旅管理"};

    /**
     * Opens the travel-and-approval hub from the home screen's entry (its tile or menu row).
     */
    static TravelAndApprovalMainActivity openHub(IndexActivity index) {
        // Labels are tried in order, and the first one shown is clicked. If none is found, the
        // test fails and the message lists every text shown on the home screen.
        for (String label : HUB_ENTRIES) {
            TextView entry = findText(root(index), label);
            if (entry != null) {
                click(entry);
                return next(index, TravelAndApprovalMainActivity.class);
            }
        }
        fail("the home screen shows no travel-and-approval entry: " + texts(index));
        // This line is never reached at run time, because fail throws. It only satisfies the
        // compiler.
        return null;
    }

    /** The next screen the activity opened, built and shown; waits for it up to 10 s. */
    static <T extends Activity> T next(final Activity from, final Class<T> cls) {
        final Activity[] out = new Activity[1];
        AppHarness.await(cls.getSimpleName() + " opens from " + from.getClass().getSimpleName(), () -> {
            out[0] = tryNext(from, cls);
            return out[0] != null;
        }, 10000);
        // After the screen is found and built, a short idle lets the work it queued during setup
        // run before the caller touches it.
        AppHarness.idleFor(100);
        return cls.cast(out[0]);
    }

    /** Builds the next started screen of class cls (skipping others), or null when none is waiting. */
    static <T extends Activity> Activity tryNext(Activity from, Class<T> cls) {
        // Returns null until a matching intent has been started, which lets next() poll it
        // repeatedly.
        Intent intent = pollIntent(from, cls);
        if (intent == null) {
            return null;
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The activity's own started intents are searched first, then the application's, which hold
     * starts made through the application context. Both loops consume every intent they read, so
     * skipped intents for other classes are gone. A later call for those classes will not find
     * them. Intents without a component are passed over.
     */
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

    /** The screen the activity opened for a result (not built): its intent. */
    static ShadowActivity.IntentForResult startedForResult(final Activity from, final Class<?> cls) {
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
        return out[0];
    }

    /** Hands a picker's answer back to the screen that asked (as the picker would on finishing). */
    static void answer(Activity from, ShadowActivity.IntentForResult asked, int resultCode, Intent data) {
        // Robolectric matches asked.intent to the request code it was started with and delivers
        // resultCode and data to onActivityResult.
        shadowOf(from).receiveResult(asked.intent, resultCode, data);
        AppHarness.idleFor(50);
    }

    /**
     * Depth-first, in pre-order: the root comes first, then each child's whole subtree in child
     * order. Hidden views are included. The finders apply isShown themselves.
     */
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

    /**
     * Returns the first shown TextView, in tree order, whose text equals the given text after
     * trimming. For example, "  确定 " matches "确定". EditText is a TextView, so typed field text
     * matches too.
     */
    static TextView findText(View root, String text) {
        for (View v : views(root)) {
            if (v instanceof TextView && v.isShown() && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /**
     * Unlike findText, the text is not trimmed and any substring matches. The first shown match in
     * tree order wins.
     */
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

    /** Waits until a view with exactly this text is shown, then clicks it (or its clickable parent). */
    static void clickText(final Activity a, final String text) {
        // The view is looked up again after waiting, because the lambda only reports whether it
        // exists.
        AppHarness.await("\"" + text + "\" shown on " + a.getClass().getSimpleName(), () -> findText(root(a), text) != null, 10000);
        click(findText(root(a), text));
    }

    /** Waits until a text containing part is shown. */
    static TextView awaitText(final Activity a, final String part) {
        // texts(a) is evaluated when the message string is built, before waiting. The failure
        // message therefore shows the texts on screen when the wait began.
        AppHarness.await("\"" + part + "\" shown on " + a.getClass().getSimpleName() + " " + texts(a), () -> findTextContaining(root(a), part) != null, 10000);
        return findTextContaining(root(a), part);
    }

    /** Clicks the view, or the nearest clickable parent, or the list row that holds it. */
    static void click(View v) {
        assertNotNull(v);
        View target = v;
        // The loop climbs while the view is neither clickable nor has a listener. A row of an
        // AdapterView gets an item click at its position instead. For example, a plain TextView
        // inside a ListView row climbs to the row layout, whose parent is the list, so the list's
        // item listener fires.
        while (target != null && !target.isClickable() && !target.hasOnClickListeners()) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                AppHarness.idleFor(20);
                return;
            }
            // When the parent is not a View, the top of the tree has been passed and target
            // becomes null, which fails below.
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            fail("nothing clickable holds " + v);
        }
        target.performClick();
        AppHarness.idleFor(20);
    }

    /** The dialog shown last, with a view of exactly this text clicked. */
    static void clickInDialog(String text) {
        // Only the most recent dialog is searched. An older dialog that is still showing is
        // ignored.
        AppHarness.await("a dialog shows \"" + text + "\"", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && findText(d.getWindow().getDecorView(), text) != null;
        }, 5000);
        click(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Picks item position of the single-choice list of the dialog shown last. */
    static void chooseInDialog(int position) {
        AppHarness.await("a dialog with a list", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && firstList(d.getWindow().getDecorView()) != null;
        }, 5000);
        ListView list = firstList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // A fresh row is built from the adapter, because performItemClick needs a view. The row is
        // not attached to the list. The position is not checked against the adapter's count.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppHarness.idleFor(20);
    }

    static ListView firstList(View root) {
        for (View v : views(root)) {
            if (v instanceof ListView) {
                return (ListView) v;
            }
        }
        return null;
    }

    static void type(EditText edit, String text) {
        // Focus is moved to the field before the text is set. A 10 ms idle then lets work queued
        // by the change run.
        edit.requestFocus();
        edit.setText(text);
        AppHarness.idleFor(10);
    }

    /** A row of a list adapter, laid out so its views exist. */
    static View row(ListAdapter adapter, int position, ViewGroup parent) {
        // No convertView is passed, so each call inflates a new row under parent.
        return adapter.getView(position, null, parent);
    }

    /**
     * Joins every shown text in brackets, in tree order, for example "[确定][取消]". Used in failure
     * messages.
     */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View v : views(root(a))) {
            if (v instanceof TextView && v.isShown()) {
                sb.append('[').append(((TextView) v).getText()).append(']');
            }
        }
        return sb.toString();
    }

    /** A new application of the employee, starting in 10 days, with one flight and one hotel plan. */
    static TravelAndApprovalAddApplyRequest application(String reason, String budget) {
        // The trip starts 10 days after today and ends 2 days after that, so it spans 12 days from
        // today to end. Util does the date arithmetic.
        String from = Util.addDays(Util.today(), 10);
        String to = Util.addDays(from, 2);
        TravelAndApprovalAddApplyRequest r = new TravelAndApprovalAddApplyRequest();
        r.setCzlx("I");
        r.setCcrqs(from);
        r.setCcrqz(to);
        r.setCfd("武汉");
        r.setCfdid("10458");
        r.setMdd("北京");
        r.setMddid("10119");
        r.setCllx("01");
        // The reason fills two request fields. The budget is passed through as given. It is not
        // tied to the plan amounts below, which total 1200 + 800 = 2000.
        r.setClsx(reason);
        r.setCcsqdbt(reason);
        r.setFyyshj(budget);
        List<TravelAndApprovalAddApplyPeopleinfos> people = new ArrayList<TravelAndApprovalAddApplyPeopleinfos>();
        TravelAndApprovalAddApplyPeopleinfos p = new TravelAndApprovalAddApplyPeopleinfos();
        p.setCxrid(EMPLOYEE_ID);
        p.setCxrxm("李四");
        people.add(p);
        r.setCxrjh(people);
        // A single trip holds one flight plan and one hotel plan. Both lists hang off the fydx
        // object, which is set on the trip.
        TravelAndApprovalAddApplyTravelinfos trip = new TravelAndApprovalAddApplyTravelinfos();
        trip.setXcrq(from);
        trip.setXcrqz(to);
        trip.setCzlx("1");
        TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
        List<TravelAndApprovalAddApplyTrafficinfos> jt = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
        TravelAndApprovalAddApplyTrafficinfos flight = new TravelAndApprovalAddApplyTrafficinfos();
        flight.setJtcplx("1");
        flight.setJtcplxmc("国内机票");
        flight.setCfrq(from);
        flight.setXccfd("武汉");
        flight.setXcddd("北京");
        flight.setXxfyhj("1200");
        jt.add(flight);
        fydx.setJtxcjh(jt);
        List<TravelAndApprovalAddApplyLiveinfos> zs = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
        TravelAndApprovalAddApplyLiveinfos hotel = new TravelAndApprovalAddApplyLiveinfos();
        hotel.setXccfd("北京");
        hotel.setCfrq(from);
        hotel.setLdrq(to);
        hotel.setJdmc("北京饭店");
        hotel.setFjs("1");
        hotel.setXxfyhj("800");
        zs.add(hotel);
        fydx.setZsxcjh(zs);
        trip.setFydx(fydx);
        List<TravelAndApprovalAddApplyTravelinfos> trips = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
        trips.add(trip);
        r.setXcjh(trips);
        return r;
    }

    /**
     * Builds one detail line and one head line, each carrying cost and asked. sqdh ties the line
     * to an application number. The expense date, 10 days from today, matches the start date
     * application() uses.
     */
    static TravelAndApprovalAddReimburseRequest reimbursement(String sqdh, String cost, String asked) {
        TravelAndApprovalAddReimburseRequest r = new TravelAndApprovalAddReimburseRequest();
        r.setCzlx("I");
        List<TravelAndApprovalReimburseDetailBodyinfos> lines = new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        TravelAndApprovalReimburseDetailBodyinfos line = new TravelAndApprovalReimburseDetailBodyinfos();
        line.setYwdh(sqdh);
        line.setYelx("01001");
        line.setXcxx("武汉-北京");
        line.setFyje(cost);
        line.setBxje(asked);
        line.setFyfsrq(Util.addDays(Util.today(), 10));
        lines.add(line);
        r.setBxmxjh(lines);
        List<TravelAndApprovalReimburseDeatilHeadinfos> heads = new ArrayList<TravelAndApprovalReimburseDeatilHeadinfos>();
        TravelAndApprovalReimburseDeatilHeadinfos head = new TravelAndApprovalReimburseDeatilHeadinfos();
        head.setBxxm("1");
        head.setFpfy(cost);
        head.setSqbxfy(asked);
        heads.add(head);
        r.setBxbtjh(heads);
        return r;
    }
}
