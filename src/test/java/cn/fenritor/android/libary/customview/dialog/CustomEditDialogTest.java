/*
 * Checks that CustomEditDialog rejects blank input and returns the trimmed text. Its edit field is
 * reached through findViewById without showing the dialog.
 */
package cn.fenritor.android.libary.customview.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.vip.ui.wzdh.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomEditDialogTest {

    @Test
    public void editDialogReturnsTrimmedInputAndRejectsBlank() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomEditDialog dialog = new CustomEditDialog(activity);
        dialog.setPormot("请填写取消原因");
        TextView edit = (TextView) dialog.findViewById(R.id.custom_edit_dialog_edit);
        // Spaces alone count as blank, so checkInput fails.
        edit.setText("   ");
        assertEquals(false, dialog.checkInput());
        // Surrounding spaces are allowed and are stripped from what getEidtContent returns.
        edit.setText(" 行程改变 ");
        assertTrue(dialog.checkInput());
        assertEquals("行程改变", dialog.getEidtContent());
    }
}
