package cn.fenritor.android.flight;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.AppHarness;

import com.google.gson.JsonObject;

import standin.server.Util;

/**
 * Steps the flight job tests share: start the app with the seed's member, a search set up for
 * 北京 → 上海 a few days ahead, finding lists on a screen, booking through the stand-in.
 */
final class FlightScreens {
    /**
     * Sent as hyid in every request bookAtServer makes.
     */
    static final String ZS = AppFlow.B2C_ID;

    private FlightScreens() {
    }

    static String day(int n) {
        return Util.addDays(Util.today(), n);
    }

    /** A returning B2C member whose last flight search was 北京 → 上海, n days ahead. */
    static void returningMember(int n) {
        AppFlow.returningB2C();
        route("BJS", "北京", "SHA", "上海", day(n));
    }

    static void route(String from, String fromName, String to, String toName, String date) {
        // The caches and isEndorse are static, so they are reset here. Otherwise a search or
        // endorse flow from an earlier test would carry over into this one.
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        CacheFlightCommonData.isEndorse = false;
        SharedPreferencesUtils.put("flight_fromCode", from);
        SharedPreferencesUtils.put("flight_fromCity", fromName);
        SharedPreferencesUtils.put("flight_fromCityflag", "1");
        SharedPreferencesUtils.put("flight_toCode", to);
        SharedPreferencesUtils.put("flight_toCity", toName);
        SharedPreferencesUtils.put("flight_toCityflag", "1");
        SharedPreferencesUtils.put("FLIGHT_START_DATE", date);
    }

    /** Launcher → home (auto-login) → 机票. */
    static Activity openSearch() {
        IndexActivity home = AppFlow.startHome();
        // Tapping before the menu is built would find no 机票 text, so this waits up to 10 s first.
        AppHarness.await("the home menu shows 机票", () -> AppFlow.shows(home, "机票"), 10000);
        AppFlow.tapText(home, "机票");
        return AppFlow.followTo(5000, cn.fenritor.android.flight.activity.FlightTicketSearchActivity.class);
    }

    /** The first view of type under root (depth first); null when none. */
    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        // A hidden view is never returned, but a hidden group's children are still searched. A
        // visible view inside a hidden parent can therefore be found.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The adapter of the first shown list of the screen (without pull-to-refresh headers). */
    static Adapter listAdapter(Activity a) {
        ListView list = find(AppFlow.root(a), ListView.class);
        if (list == null || list.getAdapter() == null) {
            return null;
        }
        Adapter adapter = list.getAdapter();
        // A ListView with headers or footers wraps its adapter in HeaderViewListAdapter.
        // Unwrapping makes counts and positions cover data rows only.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static int rows(Activity a) {
        Adapter adapter = listAdapter(a);
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Taps row position of the first list of the screen. */
    static void tapRow(Activity a, int position) {
        ListView list = find(AppFlow.root(a), ListView.class);
        assertNotNull("a list on " + a.getClass().getSimpleName(), list);
        // The row is built fresh from the adapter with no convertView, so this works even for rows
        // not laid out on screen.
        View row = listAdapter(a).getView(position, null, list);
        // A row with its own listener gets the click directly. Otherwise the list's item click
        // runs, and the header count is added because list positions include headers while adapter
        // positions do not.
        if (row.hasOnClickListeners()) {
            row.performClick();
        } else {
            list.performItemClick(row, position + list.getHeaderViewsCount(), position);
        }
        AppFlow.settle();
    }

    /** The row position of the first list whose bound texts contain text; -1 when none. */
    static int rowWith(Activity a, String text) {
        ListView list = find(AppFlow.root(a), ListView.class);
        Adapter adapter = listAdapter(a);
        // A screen with no list or no adapter ends the loop at once, giving -1.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (!AppFlow.withText(row, text, false).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    static ExpandableListView expandable(Activity a) {
        return find(AppFlow.root(a), ExpandableListView.class);
    }

    /** Waits until the screen shows text (the clock moves on, so delayed refreshes happen). */
    static void awaitText(final Activity a, final String text) {
        boolean ok = AppHarness.idleUntil(() -> {
            // Each poll moves the clock 100 ms so handlers posted with a delay get to run. The
            // wait gives up after 10000 ms.
            AppHarness.advance(100);
            return AppFlow.shows(a, text);
        }, 10000);
        assertTrue("\"" + text + "\" on " + a.getClass().getSimpleName() + ": " + AppFlow.texts(a), ok);
    }

    static void ok(JsonObject answer) {
        // A missing "success" field makes get return null, so the call throws and the test fails
        // as well.
        assertTrue(answer.toString(), answer.get("success").getAsBoolean());
    }

    /** Books CA1501 (北京 → 上海, n days ahead, cabin) for 张三 straight at the stand-in. */
    static String bookAtServer(int n, String cabin) {
        // The sid of this search is passed on to the booking, so the search must succeed before
        // booking.
        JsonObject s = AppHarness.server().call("DTICK_B2C_searchTicket", "B2C", xml("hyid", ZS, "cfcs", "BJS", "ddcs", "SHA", "cfrq", day(n)));
        ok(s);
        JsonObject a = AppHarness.server().call("DTICK_B2C_bookTicket", "B2C", xml("hyid", ZS,
                "hcjh", item("item", "hdxh", "1", "sid", s.get("sid").getAsString(), "hbh", "CA1501", "cwdm", cabin),
                "cjrjh", item("item", "xm", "张三", "zjlx", "1003401", "zjhm", "110101199005010012", "cjrlx", "1")));
        ok(a);
        // The order number comes from the first entry of ddjh in the answer.
        return a.getAsJsonArray("ddjh").get(0).getAsJsonObject().get("ddbh").getAsString();
    }

    /** A request body: <request> with the given element name / value pairs. */
    static String xml(String... kv) {
        StringBuilder sb = new StringBuilder("<request>");
        // Arguments are name, value pairs; an odd count throws on the last name. Values go in
        // unescaped, so item() output can be nested as a value: xml("a", "1") gives
        // "<request><a>1</a></request>".
        for (int i = 0; i < kv.length; i += 2) {
            sb.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
        }
        return sb.append("</request>").toString();
    }

    /** One list element named cls with the given element name / value pairs. */
    static String item(String cls, String... kv) {
        StringBuilder sb = new StringBuilder("<" + cls + ">");
        // Built the same way as xml(): item("item", "hbh", "CA1501") gives
        // "<item><hbh>CA1501</hbh></item>".
        for (int i = 0; i < kv.length; i += 2) {
            sb.append('<').append(kv[i]).append('>').append(kv[i + 1]).append("</").append(kv[i]).append('>');
        }
        return sb.append("</").append(cls).append(">").toString();
    }
}
