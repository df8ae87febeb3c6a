/*
 * Covers the date picker. computeBounds turns today plus a signed year range into the earliest and
 * latest selectable days; a negative range looks back from today, a positive one forward, and zero
 * means the current calendar year. Picker instances then check how an initial date string is
 * parsed, clamped into those bounds and reported on submit.
 */
package cn.fenritor.android.libary.customview.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import cn.fenritor.vip.ui.wzdh.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerViewTest {
    private Activity activity;
    private String[] selected;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        selected = null;
    }

    /**
     * Dates are compared as yyyy-MM-dd text, so a failure shows readable values.
     */
    private static String fmt(Calendar c) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }

    /**
     * Builds a picker whose listener stores the five submitted fields in order, from year to
     * minute.
     */
    private TimePickerView picker(TimePickerView.Type type, String date, int range) {
        return new TimePickerView(activity, type, "选择", date, range, false, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minute) {
                selected = new String[]{year, month, day, hour, minute};
            }
        });
    }

    @Test
    public void negativeRangeReachesBackToTodayAndPositiveRangeForward() {
        Calendar today = day(2024, 2, 29);
        // Eighteen years back from 29 February lands in 2006, which has no 29th, so Calendar's
        // year arithmetic gives 28 February. 2044 is a leap year and keeps the 29th.
        Calendar[] birth = TimePickerView.computeBounds(today, -18);
        assertEquals("2006-02-28", fmt(birth[0]));
        assertEquals("2024-02-29", fmt(birth[1]));
        Calendar[] validity = TimePickerView.computeBounds(today, 20);
        assertEquals("2024-02-29", fmt(validity[0]));
        assertEquals("2044-02-29", fmt(validity[1]));
        Calendar[] thisYear = TimePickerView.computeBounds(today, 0);
        assertEquals("2024-01-01", fmt(thisYear[0]));
        assertEquals("2024-12-31", fmt(thisYear[1]));
        // A range this large would run far past 1900, and the lower bound is held there.
        Calendar[] huge = TimePickerView.computeBounds(today, -10800);
        assertEquals("never before 1900", "1900-01-01", fmt(huge[0]));
    }

    @Test
    public void initialDateIsParsedAndClampedIntoTheRange() {
        // Expected values use the picker's own today(), so the test and the picker agree on the
        // current day.
        Calendar today = TimePickerView.today();
        TimePickerView inRange = picker(TimePickerView.Type.YEAR_MONTH_DAY, "1990-05-17", -80);
        assertEquals("1990-05-17", inRange.getSelectedDate());

        TimePickerView future = picker(TimePickerView.Type.YEAR_MONTH_DAY, "2999-01-01", -80);
        assertEquals("a birth date cannot be after today", fmt(today), future.getSelectedDate());

        TimePickerView past = picker(TimePickerView.Type.YEAR_MONTH_DAY, "2001-01-01", 20);
        assertEquals("a validity date cannot be before today", fmt(today), past.getSelectedDate());

        // An empty or unparsable string falls back to today, which lies inside both a backward and
        // a forward range.
        TimePickerView blank = picker(TimePickerView.Type.YEAR_MONTH_DAY, "", -18);
        assertEquals(fmt(today), blank.getSelectedDate());

        TimePickerView bad = picker(TimePickerView.Type.YEAR_MONTH_DAY, "not a date", 20);
        assertEquals(fmt(today), bad.getSelectedDate());
    }

    @Test
    public void submitReportsTwoDigitFieldsAndTheYearType() {
        TimePickerView view = picker(TimePickerView.Type.YEAR_MONTH_DAY, "1985-03-07", -80);
        view.show();
        // Month and day come back zero-padded, so March 7 is reported as 03 and 07.
        view.findViewById(R.id.wheel_picker_submit).performClick();
        assertNotNull(selected);
        assertEquals("1985", selected[0]);
        assertEquals("03", selected[1]);
        assertEquals("07", selected[2]);

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // In YEAR mode only the year field is checked; three years back lies inside a range of
        // -10.
        TimePickerView years = picker(TimePickerView.Type.YEAR, String.valueOf(year - 3), -10);
        years.show();
        years.findViewById(R.id.wheel_picker_submit).performClick();
        assertEquals(String.valueOf(year - 3), selected[0]);
    }

    @Test
    public void setSelectedDateStaysInsideTheBounds() {
        TimePickerView view = picker(TimePickerView.Type.YEAR_MONTH_DAY, "", 20);
        Calendar max = view.getMaxDate();
        // A date past the upper bound is pulled down to exactly getMaxDate rather than rejected.
        view.setSelectedDate("2999-12-31");
        assertEquals(fmt(max), view.getSelectedDate());
    }
}
