/*
 * Shows a CustomDialog with a title, a message, two buttons and a single-choice list, then clicks
 * each part. The check is that every click reaches its own listener once, in the order clicked,
 * and that none of the clicks closes the dialog.
 */
package cn.fenritor.android.libary.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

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
public class CustomDialogTest {

    @Test
    public void buttonsCallTheirListenersAndSingleItemsReportThePosition() {
        // The dialog is built on a real Robolectric activity, which gives it a window to show in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<String>();
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle("提示");
        dialog.setMessage("确定取消订单？");
        dialog.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("left");
            }
        });
        dialog.setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calls.add("right");
            }
        });
        // The items, the preset checked index 1 and the listener are passed together, and the list
        // built from them is reached later through getListView.
        dialog.setSingleItems(new String[]{"不限", "标准间"}, 1, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                calls.add("item" + position);
            }
        });
        // isShowing only turns true after showDialog, so the clicks below act on a visible dialog.
        dialog.showDialog();
        assertTrue(dialog.isShowing());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.custom_dialog_left)).getText().toString());
        assertEquals("确认", ((TextView) dialog.findViewById(R.id.custom_dialog_right)).getText().toString());
        dialog.findViewById(R.id.custom_dialog_left).performClick();
        dialog.findViewById(R.id.custom_dialog_right).performClick();
        ListView list = dialog.getListView();
        // The view argument is null and position 1 passes straight through to the listener, which
        // records it as "item1".
        list.performItemClick(null, 1, 1);
        assertEquals("[left, right, item1]", calls.toString());
        assertTrue("buttons do not close the dialog themselves", dialog.isShowing());
    }
}
