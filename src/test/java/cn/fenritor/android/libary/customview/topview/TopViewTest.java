/*
 * Drives the top bar view inside a Robolectric activity by clicking its child views by id, then
 * checks visibility, text and which callbacks ran. Every Dobutton or listener handed to the bar
 * only appends a name to the calls list, so the order of entries in that list is the order in
 * which clicks reached the callbacks. A fresh activity and bar are built before each test, and
 * JUnit gives each test its own instance, so calls starts empty every time.
 */
package cn.fenritor.android.libary.customview.topview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.vip.ui.wzdh.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopViewTest {
    private Activity activity;
    private TopView topView;
    /**
     * Log of callback names; assertions compare its toString form, for example [right, title,
     * store].
     */
    private final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the bar sits in a live
        // window before any click is made.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        topView = new TopView(activity, null);
        activity.setContentView(topView);
    }

    /**
     * Builds a Dobutton that records the given name, so one assertion checks both that a button
     * fired and in what order.
     */
    private TopView.Dobutton record(final String name) {
        return new TopView.Dobutton() {
            @Override
            public void execute() {
                calls.add(name);
            }
        };
    }

    @Test
    public void backFinishesTheActivityUnlessReplaced() {
        // With no replacement set, the back area's default click finishes the host activity.
        topView.findViewById(R.id.topview_layout_back).performClick();
        assertTrue(activity.isFinishing());

        // A second activity is needed because the first one is already finishing; its bar gets a
        // replacement back action, which runs instead of finishing.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        TopView second = new TopView(other, null);
        second.setGoBackbutton(record("back"));
        second.findViewById(R.id.topview_layout_back).performClick();
        assertFalse(other.isFinishing());
        assertEquals("[back]", calls.toString());
    }

    @Test
    public void rightTextTitleAndStoreRunTheirActions() {
        topView.setTitle("订单详情");
        assertEquals("订单详情", ((TextView) topView.findViewById(R.id.topview_layout_title)).getText().toString());
        topView.setRighttext("筛选");
        View rightText = topView.findViewById(R.id.topview_layout_right_text);
        assertEquals(View.VISIBLE, rightText.getVisibility());
        topView.setDobutton(record("right"));
        topView.setDoTitleButton(record("title"));
        topView.setStoreButton(record("store"));
        topView.findViewById(R.id.topview_layout_right_layout).performClick();
        topView.findViewById(R.id.topview_layout_title_layout).performClick();
        topView.findViewById(R.id.topview_layout_store_img).performClick();
        assertEquals("[right, title, store]", calls.toString());

        topView.setRighttextNoticeShow(true);
        assertEquals(View.VISIBLE, topView.findViewById(R.id.topview_layout_right_notice).getVisibility());
        // The same view is checked after both calls, so setRightButtonBg turns visibility back on
        // even though the text is now empty.
        topView.setRighttext("");
        assertEquals("empty right text hides it", View.GONE, rightText.getVisibility());
        topView.setRightButtonBg(R.drawable.view_placeholder);
        assertEquals("background alone shows the right button", View.VISIBLE, rightText.getVisibility());
    }

    @Test
    public void titleCheckButtonsSelectAndNotify() {
        // Switching to the two-button check layout hides the plain title layout, and the left
        // button starts out checked.
        topView.showTitleCheckLayout();
        topView.setTitleLeftBtnText("个人单据");
        topView.setTitleRightBtnText("全部单据");
        topView.setTitleLeftBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                calls.add("left");
            }
        });
        topView.setTitleRightBtnListener(new TopView.TitleCheckBtnClickListener() {
            @Override
            public void onClick() {
                calls.add("right");
            }
        });
        assertEquals(View.VISIBLE, topView.findViewById(R.id.topview_layout_title_check_layout).getVisibility());
        assertEquals(View.GONE, topView.findViewById(R.id.topview_layout_title_layout).getVisibility());
        assertTrue(topView.isTitleLeftChecked());
        // Clicking the right button moves the check to it and marks it selected; each click also
        // runs that side's listener, giving [right, left].
        topView.findViewById(R.id.topview_layout_title_check_right).performClick();
        assertFalse(topView.isTitleLeftChecked());
        assertTrue(topView.findViewById(R.id.topview_layout_title_check_right).isSelected());
        topView.findViewById(R.id.topview_layout_title_check_left).performClick();
        assertEquals("[right, left]", calls.toString());
    }

    @Test
    public void addTitleViewReplacesTheTitle() {
        TextView search = new TextView(activity);
        // The custom view goes into the custom title container while the plain title is hidden;
        // the content layout getter returns the view with the content id.
        topView.addTitleView(search);
        assertEquals(View.GONE, topView.findViewById(R.id.topview_layout_title_layout).getVisibility());
        assertEquals(topView.findViewById(R.id.topview_layout_custom_title), search.getParent());
        assertEquals(topView.findViewById(R.id.topview_layout_content), topView.getTopview_content_layout());
    }
}
