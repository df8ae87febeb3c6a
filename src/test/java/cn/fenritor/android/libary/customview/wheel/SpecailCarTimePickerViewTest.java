/*
 * Tests the ride time picker in two parts. One is the static earliestTime, which gives the first
 * time that may be chosen. The other is a picker instance whose wheels are moved by
 * refreshChooseTime and read back both as a display value and as a full yyyy-MM-dd HH:mm code.
 */
package cn.fenritor.android.libary.customview.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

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
public class SpecailCarTimePickerViewTest {
    private String[] chosen;

    @Test
    public void earliestTimeIsRoundedUpToTheStep() {
        Calendar now = Calendar.getInstance();
        now.clear();
        // Both expected values fit adding the minutes and rounding up to a five-minute mark.
        // 13:51:30 plus 120 is 15:51:30, which becomes 15:55. 23:59 plus 1 is already 00:00 on the
        // next day.
        now.set(2024, Calendar.MAY, 1, 13, 51, 30);
        Calendar e = SpecailCarTimePickerView.earliestTime(now, 120);
        assertEquals("2024-05-01 15:55", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(e.getTime()));
        now.set(2024, Calendar.MAY, 1, 23, 59, 0);
        e = SpecailCarTimePickerView.earliestTime(now, 1);
        assertEquals("rolls into the next day", "2024-05-02 00:00",
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(e.getTime()));
    }

    @Test
    public void refreshSelectsTheGivenTimeAndSubmitReturnsTheFullCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SpecailCarTimePickerView view = new SpecailCarTimePickerView(activity, "用车时间选择", 120, 2, "提示", false,
                new SpecailCarTimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String value, String code) {
                        chosen = new String[]{value, code};
                    }
                });
        // Tomorrow comes from the real clock because refreshChooseTime takes no fixed current
        // time.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(tomorrow.getTime());
        view.refreshChooseTime(120, 2, day + " 09:30");
        assertEquals(day + " 09:30", view.getSelectedCode());
        // The display value names the day relatively as tomorrow, while the code keeps the full
        // date.
        assertEquals("明天 09:30", view.getSelectedValue());

        // 早于最早可选时间的取最早时间
        view.refreshChooseTime(120, 2, "2000-01-01 08:00");
        // The code is compared to the bound as text, which orders correctly because the format is
        // fixed width from year down to minute.
        Calendar earliest = SpecailCarTimePickerView.earliestTime(Calendar.getInstance(), 120);
        String code = view.getSelectedCode();
        assertFalse(code, code.startsWith("2000"));
        assertTrue(code.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(earliest.getTime())) >= 0);

        view.show();
        // Submitting reports the same code that getSelectedCode returned.
        view.findViewById(R.id.wheel_picker_submit).performClick();
        assertNotNull(chosen);
        assertEquals(code, chosen[1]);
    }
}
