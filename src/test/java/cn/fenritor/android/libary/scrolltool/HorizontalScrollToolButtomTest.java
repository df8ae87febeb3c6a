/*
 * Exercises the tab strip in its two modes. With tabs alone, a tab click reaches a click listener
 * and a page change callback. With tabs bound to a pager, tab clicks and page swipes stay in step
 * and both report through OnClickItem. Tabs are found by walking the strip's view tree rather than
 * by id.
 */
package cn.fenritor.android.libary.scrolltool;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HorizontalScrollToolButtomTest {

    /**
     * The strip's first child is the scroll view, whose first child holds one group per tab; each
     * tab's text view is the first child of its group.
     */
    private static TextView tab(HorizontalScrollToolButtom tool, int index) {
        ViewGroup scroll = (ViewGroup) tool.getChildAt(0);
        ViewGroup container = (ViewGroup) scroll.getChildAt(0);
        return (TextView) ((ViewGroup) container.getChildAt(index)).getChildAt(0);
    }

    @Test
    public void tabOnlyModeSelectsTheTabAndPassesItsIndexAsViewId() {
        HorizontalScrollToolButtom tool = new HorizontalScrollToolButtom(RuntimeEnvironment.getApplication(), null);
        final List<Integer> clicked = new ArrayList<Integer>();
        final List<String> changes = new ArrayList<String>();
        // The listener receives the tab index as the clicked view's id, so clicking tab 2 and then
        // tab 0 logs [2, 0].
        tool.initToolButton(Arrays.asList("单程", "往返", "多程"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked.add(v.getId());
            }
        });
        tool.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPos, int newPos) {
                changes.add(oldPos + ">" + newPos);
            }
        });
        // With no pager set, the bottom pager view is hidden.
        assertEquals(View.GONE, tool.getBottomView().getVisibility());
        assertEquals("往返", tab(tool, 1).getText().toString());
        tab(tool, 2).performClick();
        assertEquals(2, tool.getCurrentPosition());
        tab(tool, 0).performClick();
        assertEquals("[2, 0]", clicked.toString());
        // Changes are logged as old>new; the first starts from 0, the initial position.
        assertEquals("[0>2, 2>0]", changes.toString());
        tool.setTitelShowByIndex(1, "往返(2)");
        assertEquals("往返(2)", tab(tool, 1).getText().toString());
    }

    @Test
    public void pagerModeTabClickTurnsThePageAndReportsTheChange() {
        HorizontalScrollToolButtom tool = new HorizontalScrollToolButtom(RuntimeEnvironment.getApplication(), null);
        // A minimal two-page adapter: each page is a TextView added to the container and used as
        // its own key, which is why isViewFromObject compares identity.
        PagerAdapter pages = new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView v = new TextView(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        final List<String> changes = new ArrayList<String>();
        // The last argument makes page 1 the starting tab and page.
        tool.setNoScrollAdapger(new ArrayList<String>(Arrays.asList("普通订单", "退票订单")), pages, 1);
        tool.setOnClickItem(new HorizontalScrollToolButtom.OnClickItem() {
            @Override
            public void onClick(int oldPos, int newPos) {
                changes.add(oldPos + ">" + newPos);
            }
        });
        assertEquals(1, tool.getCurrentPosition());
        assertEquals(1, tool.getBottomView().getCurrentItem());
        tab(tool, 0).performClick();
        assertEquals(0, tool.getBottomView().getCurrentItem());
        assertEquals(0, tool.getCurrentPosition());
        // Moving the pager directly also moves the selected tab and fires OnClickItem, which gives
        // the second log entry 0>1.
        tool.getBottomView().setCurrentItem(1);
        assertEquals("swiping selects the tab too", 1, tool.getCurrentPosition());
        assertEquals("[1>0, 0>1]", changes.toString());
    }
}
