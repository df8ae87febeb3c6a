/*
 * Checks that GroupButton builds one TextView child per ButtonConfig and reports clicks with the
 * config that produced the clicked view. Configs only become views when notifyChangeData runs, and
 * each run replaces the previous children.
 */
package cn.fenritor.android.libary.customview.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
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
public class GroupButtonTest {

    @Test
    public void buildsOneButtonPerConfigAndDispatchesTheClickedConfig() {
        // A null AttributeSet is enough, because the group is built in code and never inflated or
        // attached to a window.
        GroupButton group = new GroupButton(RuntimeEnvironment.getApplication(), null);
        ArrayList<GroupButton.ButtonConfig> configs = new ArrayList<GroupButton.ButtonConfig>();
        // A config can take its title in the constructor or through setTitle, and the test uses
        // both forms.
        configs.add(new GroupButton.ButtonConfig("取消订单"));
        GroupButton.ButtonConfig pay = new GroupButton.ButtonConfig();
        pay.setTitle("去支付");
        configs.add(pay);
        // setButtonConfigs only stores the list, and the children are built by the
        // notifyChangeData call that follows, in list order.
        group.setButtonConfigs(configs);
        group.notifyChangeData();

        assertEquals(2, group.getChildCount());
        assertEquals("取消订单", ((TextView) group.getChildAt(0)).getText().toString());
        assertEquals("去支付", ((TextView) group.getChildAt(1)).getText().toString());
        // Each config records the id of the view made for it, and the two ids differ, which lets a
        // caller find a config's button.
        assertEquals(group.getChildAt(1).getId(), pay.getViewId());
        assertNotEquals(configs.get(0).getViewId(), pay.getViewId());

        final List<Object[]> clicks = new ArrayList<Object[]>();
        group.setOnItemsClickListener(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig config) {
                clicks.add(new Object[]{view, config});
            }
        });
        // The listener gets the exact view that was clicked and the same config instance that was
        // added, not a copy.
        group.getChildAt(1).performClick();
        assertEquals(1, clicks.size());
        assertSame(pay, clicks.get(0)[1]);
        assertSame(group.getChildAt(1), clicks.get(0)[0]);
        group.getChildAt(0).performClick();
        assertEquals("取消订单", ((GroupButton.ButtonConfig) clicks.get(1)[1]).getTitle());
    }

    @Test
    public void notifyChangeDataReplacesTheButtons() {
        GroupButton group = new GroupButton(RuntimeEnvironment.getApplication(), null);
        ArrayList<GroupButton.ButtonConfig> configs = new ArrayList<GroupButton.ButtonConfig>();
        configs.add(new GroupButton.ButtonConfig("送审"));
        configs.add(new GroupButton.ButtonConfig("中止审批"));
        group.setButtonConfigs(configs);
        group.notifyChangeData();
        ArrayList<GroupButton.ButtonConfig> next = new ArrayList<GroupButton.ButtonConfig>();
        next.add(new GroupButton.ButtonConfig("通过"));
        group.setButtonConfigs(next);
        group.notifyChangeData();
        assertEquals(1, group.getChildCount());
        assertEquals("通过", ((TextView) group.getChildAt(0)).getText().toString());
        // 没有监听时点击不出错
        assertTrue(group.getChildAt(0).performClick());
    }
}
