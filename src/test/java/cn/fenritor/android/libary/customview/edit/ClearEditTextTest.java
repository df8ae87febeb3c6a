/*
 * Checks ClearEditText's behaviour: trimmed text, when the clear icon shows, the listener that
 * combines focus and text events, the password toggle, and sourceData kept apart from the shown
 * text. setUp attaches a fresh field to an activity's content before each test, so focus and
 * visibility behave as they would on screen.
 */
package cn.fenritor.android.libary.customview.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.text.InputType;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClearEditTextTest {
    /**
     * A new instance is made by setUp before each test, so no state carries over between tests.
     */
    private ClearEditText edit;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        edit = new ClearEditText(activity, null);
        // The field is placed in a layout that becomes the activity's content, so requestFocus can
        // actually give it focus.
        root.addView(edit);
        activity.setContentView(root);
    }

    @Test
    public void getTextTrimDropsSurroundingBlanks() {
        // Trimming removes spaces and the trailing newline, and text made only of blanks trims to
        // an empty string rather than null.
        edit.setText("  CA1234 \n");
        assertEquals("CA1234", edit.getTextTrim());
        edit.setText("");
        assertEquals("", edit.getTextTrim());
        edit.setText("   ");
        assertEquals("", edit.getTextTrim());
    }

    @Test
    public void clearIconOnlyWhileFocusedWithTextAndAllowed() {
        // The icon needs all four conditions at once: focus, non-empty text, setShowClean(true)
        // and enabled. This test switches each one off in turn while the others still hold.
        edit.setText("abc");
        assertFalse("not focused yet", edit.isClearIconVisible());
        edit.requestFocus();
        assertTrue(edit.isClearIconVisible());
        edit.setShowClean(false);
        assertFalse(edit.isClearIconVisible());
        edit.setShowClean(true);
        assertTrue(edit.isClearIconVisible());
        edit.setText("");
        assertFalse("no text, no icon", edit.isClearIconVisible());
        edit.setText("x");
        edit.setEnabled(false);
        assertFalse("disabled, no icon", edit.isClearIconVisible());
    }

    @Test
    public void focusAndTextEventsReachTheCombinedListener() {
        final List<String> events = new ArrayList<String>();
        // One object receives both kinds of callback, so a caller registers a single listener for
        // focus and text.
        edit.setOnFocusChangeListenerAndTextWatcher(new ClearEditText.OnFocusChangeListenerAndTextWatcher() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                events.add("focus:" + hasFocus);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                events.add("before");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                events.add("on:" + s);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                events.add("after:" + s);
            }
        });
        // The checks use contains rather than an exact list, so they do not depend on how many
        // callbacks fire or in what order.
        edit.requestFocus();
        edit.setText("5");
        assertTrue(events.toString(), events.contains("focus:true"));
        assertTrue(events.toString(), events.contains("on:5"));
        assertTrue(events.toString(), events.contains("after:5"));
    }

    @Test
    public void passwordModelSwitchesBetweenHiddenAndVisible() {
        edit.setText("secret");
        // Switching on password mode sets the password variation and moves the cursor to the end:
        // 6 is the length of "secret".
        edit.setPasswordModel(true);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, edit.getInputType() & InputType.TYPE_MASK_VARIATION);
        assertEquals("cursor at end", 6, edit.getSelectionStart());
        // Switching off gives the visible-password variation rather than plain text.
        edit.setPasswordModel(false);
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, edit.getInputType() & InputType.TYPE_MASK_VARIATION);
    }

    @Test
    public void sourceDataIsKeptApartFromTheShownText() {
        assertNull(edit.getSourceData());
        // setText does not overwrite the stored sourceData, so the masked shown text and the full
        // value stay separate.
        edit.setSourceData("110101199001011234");
        edit.setText("1101**********1234");
        assertEquals("110101199001011234", edit.getSourceData());
    }
}
