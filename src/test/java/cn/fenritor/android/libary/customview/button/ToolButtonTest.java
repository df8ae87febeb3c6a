/*
 * Checks that ToolButton updates its selected tab before it calls the outside click listener,
 * ignores out-of-range selections, and can rename a tab's text.
 */
package cn.fenritor.android.libary.customview.button;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolButtonTest {

    @Test
    public void clickingATabSelectsItBeforeTheListenerRuns() {
        // Declared final because the listener reads its current position when a click happens.
        final ToolButton tool = new ToolButton(RuntimeEnvironment.getApplication(), null);
        tool.addTextTab("待审批");
        tool.addTextTab("已审批");
        // The third tab is added with the extra false argument and can still be clicked and
        // selected, as the recorded positions show.
        tool.addTextTab("已驳回", false);
        tool.setCurrentItem(0);
        final List<Integer> seen = new ArrayList<Integer>();
        // The listener records getCurrentPosition, so [2, 1] proves the selection had already
        // moved when the listener ran.
        tool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seen.add(tool.getCurrentPosition());
            }
        });
        assertEquals(3, tool.getTabCount());
        // Only ViewGroup children count as tabs here, and any other children of the tool are
        // skipped.
        List<View> tabs = new ArrayList<View>();
        for (int i = 0; i < tool.getChildCount(); i++) {
            View child = tool.getChildAt(i);
            if (child instanceof ViewGroup) {
                tabs.add(child);
            }
        }
        tabs.get(2).performClick();
        tabs.get(1).performClick();
        assertEquals("[2, 1]", seen.toString());
        assertEquals(1, tool.getCurrentPosition());
        // There is no tab 9 among the three, so the call is ignored and position 1 stays selected.
        tool.setCurrentItem(9);
        assertEquals("out of range ignored", 1, tool.getCurrentPosition());
        // setTabText rewrites the first child TextView inside that tab.
        tool.setTabText(0, "待审批(3)");
        assertEquals("待审批(3)", ((TextView) ((ViewGroup) tabs.get(0)).getChildAt(0)).getText().toString());
    }
}
