package cn.fenritor.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.fenritor.android.index.AppFlow;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the travel service stand-in, launches the app at its
 * launcher (WelcomeActivity) and follows it to the home screen and its four tabs, printing each
 * screen that opens (class and visible texts) and writing a PNG of it under target/screens/.
 * <pre>
 *   mvn -B -Pall test -Dtest=StartAppTest
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    /** A first start of the default build: device registration, then the B2C home. */
    @Test
    public void start() {
        // Prepares a first start, so the launch below goes through device registration before it
        // reaches the home.
        AppFlow.freshInstall();
        WelcomeActivity welcome = AppFlow.launch();
        AppFlow.show(welcome, "welcome");
        // The welcome screen moves on by itself; followTo waits, with a limit of 20000, for
        // IndexActivity to start.
        Activity next = AppFlow.followTo(20000, IndexActivity.class);
        IndexActivity home = (IndexActivity) next;
        // Lets pending work run before the first PNG of the home is written.
        AppFlow.settle();
        AppFlow.show(home, "home");
        AppFlow.tap(home, R.id.index_bottom_menu_travel_layout);
        AppFlow.show(home, "itinerary");
        AppFlow.tap(home, R.id.index_bottom_menu_order_layout);
        AppFlow.show(home, "orders");
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        AppFlow.show(home, "member_centre");
        AppFlow.tap(home, R.id.index_bottom_menu_home_layout);
        // The only assertion: coming back from the other tabs, the home tab shows 首页 again.
        assertTrue(AppFlow.shows(home, "首页"));
    }

    /** A returning B2G employee: auto-login (ranks, checkLogin), then the B2G dashboard. */
    @Test
    public void startB2G() {
        // Prepares a returning employee, so the launch logs in by itself instead of registering.
        AppFlow.returningB2G();
        WelcomeActivity welcome = AppFlow.launch();
        AppFlow.show(welcome, "welcome_b2g");
        IndexActivity home = (IndexActivity) AppFlow.followTo(20000, IndexActivity.class);
        AppFlow.settle();
        AppFlow.show(home, "home_b2g");
        AppFlow.tap(home, R.id.index_bottom_menu_member_layout);
        AppFlow.show(home, "member_centre_b2g");
    }
}
