/*
 * Drives CalendarActivity through Robolectric to check which days can be picked, what result it
 * returns, and the two-click range mode. Each test builds the activity from an intent that carries
 * the initial date, the allowed range, the title and the mode. Day cells are found by a content
 * description equal to their yyyy-MM-dd date, and the activity finishes with its result once a
 * valid choice is complete.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import cn.fenritor.android.libary.calender.DayData;

/** The date picker screen: range limits, the chosen date and the two-date mode. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * IS_CON_END is always true here, which limits the months shown to the month of maxDate. Model
     * 0 is single-date mode.
     */
    private static Intent intent(String date, String min, String max, int model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarActivity.class);
        intent.putExtra("DATE", date);
        intent.putExtra("minDate", min);
        intent.putExtra("maxDate", max);
        intent.putExtra("IS_CON_END", true);
        intent.putExtra("TITEL_VALUE", "选择出发日期");
        intent.putExtra("MODEL", model);
        return intent;
    }

    private static View day(Activity activity, String date) {
        // The main looper is idled first so any posted layout or adapter work has created the day
        // cells before the search.
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getWindow().getDecorView(), date);
    }

    /**
     * Depth-first search of the view tree that returns the first view whose content description
     * equals the date. A null description is treated as empty, and the result is null when no view
     * matches.
     */
    private static View find(View view, String date) {
        if (date.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), date);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void choosingADayReturnsIt() {
        Activity activity = Robolectric.buildActivity(CalendarActivity.class,
                intent("2030-05-12", "2030-05-10", "2030-05-20", 0)).setup().get();
        View cell = day(activity, "2030-05-15");
        assertNotNull(cell);
        cell.performClick();
        // A click on an enabled day ends the screen at once with RESULT_OK and the date under
        // "CHOOSE_DATE".
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("2030-05-15", shadowOf(activity).getResultIntent().getStringExtra("CHOOSE_DATE"));
    }

    @Test
    public void daysOutsideTheRangeCannotBeChosen() {
        Activity activity = Robolectric.buildActivity(CalendarActivity.class,
                intent("2030-05-12", "2030-05-10", "2030-05-20", 0)).setup().get();
        View before = day(activity, "2030-05-05");
        // Days before minDate and after maxDate are disabled, and clicking one does not finish the
        // activity.
        assertFalse(before.isEnabled());
        before.performClick();
        View after = day(activity, "2030-05-21");
        assertFalse(after.isEnabled());
        assertFalse(activity.isFinishing());
        assertNull(day(activity, "2030-06-01")); // IS_CON_END: nothing after maxDate's month
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rangeModeReturnsStartAndEnd() {
        Activity activity = Robolectric.buildActivity(CalendarActivity.class,
                intent(null, "2030-05-01", "2030-05-31", CalendarActivity.MODEL_RANGE)).setup().get();
        // The first click only marks a start date, so the activity stays open.
        day(activity, "2030-05-08").performClick();
        assertFalse(activity.isFinishing());
        day(activity, "2030-05-03").performClick(); // earlier than the start: starts again
        assertFalse(activity.isFinishing());
        // A later day completes the range. CHOOSE_DATES then holds the start and the end in that
        // order: 03 (from the restart) and 09. The first pick, 08, is discarded.
        day(activity, "2030-05-09").performClick();
        assertTrue(activity.isFinishing());
        ArrayList<DayData> dates = (ArrayList<DayData>) shadowOf(activity).getResultIntent().getSerializableExtra("CHOOSE_DATES");
        assertEquals(2, dates.size());
        assertEquals("2030-05-03", VeDate.dateToStr(dates.get(0).getDate()));
        assertEquals("2030-05-09", VeDate.dateToStr(dates.get(1).getDate()));
    }
}
