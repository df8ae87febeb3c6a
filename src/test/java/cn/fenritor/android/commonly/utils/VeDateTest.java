/*
 * Tests the date arithmetic and formatting in VeDate and DateUtils on yyyy-MM-dd strings, with or
 * without a time part. These helpers pass dates as strings and return "" or 0 when input cannot be
 * parsed. Tests for relative names such as today and tomorrow compute their inputs from the
 * current date, so they do not depend on when they run.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Calendar;

/** Date rules of VeDate and DateUtils. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VeDateTest {

    @Test
    public void nextDayCrossesMonthYearAndLeapDay() {
        // The day offset is a string and may be negative. A time part is dropped from the result,
        // and unparseable input gives "".
        assertEquals("2016-02-29", VeDate.getNextDay("2016-02-28", "1"));
        assertEquals("2018-01-01", VeDate.getNextDay("2017-12-31", "1"));
        assertEquals("2017-02-28", VeDate.getNextDay("2017-03-01", "-1"));
        assertEquals("2017-07-14", VeDate.getNextDay("2017-07-14 22:10", "0"));
        assertEquals("", VeDate.getNextDay("not a date", "1"));
    }

    @Test
    public void twoDayIsFirstMinusSecondInCalendarDays() {
        // The difference counts calendar days, first minus second, ignoring any time. So 14 July
        // against 16 July 23:00 is -2.
        assertEquals("2", VeDate.getTwoDay("2017-07-16", "2017-07-14"));
        assertEquals("-2", VeDate.getTwoDay("2017-07-14", "2017-07-16 23:00:00"));
        assertEquals("", VeDate.getTwoDay("", "2017-07-14"));
        // 2017-03-26 to 2018-03-26 spans no 29 February, so it is 365 days. A null date gives 0.
        assertEquals(365L, VeDate.getDays("2018-03-26", "2017-03-26"));
        assertEquals(0L, VeDate.getDays(null, "2017-03-26"));
    }

    @Test
    public void monthAndYearSteps_keepTheLastDayOfShortMonths() {
        // Moving back a month from 31 March lands on 28 February. Moving back a year from 29
        // February 2016 lands on 28 February 2015.
        assertEquals("2017-02-28", VeDate.getNextMonthShort("2017-03-31", -1));
        assertEquals("2017-04-14", VeDate.getNextMonthShort("2017-07-14", -3));
        assertEquals("2015-02-28", VeDate.getDayForPreYear("2016-02-29", -1));
        assertEquals("1987-07-14", VeDate.getDayForPreYear("2017-07-14", -30));
    }

    @Test
    public void preTimeAddsMinutesInTheInputFormat() {
        // Adding 10 minutes to 23:55 rolls over to the next day, and the output keeps the input's
        // precision, with or without seconds.
        assertEquals("2017-07-15 00:05", VeDate.getPreTime("2017-07-14 23:55", 10));
        assertEquals("2017-07-15 00:05:00", VeDate.getPreTime("2017-07-14 23:55:00", 10));
    }

    @Test
    public void timeDifferences() {
        // The results are in minutes: 08:30 − 06:00 = 150. When the first value carries a date,
        // only its time is compared, so 05:59 − 06:00 = -1.
        assertEquals(150, VeDate.getTwoHourDM("08:30", "06:00"));
        assertEquals(-1, VeDate.getTwoHourDM("2017-07-14 05:59", "06:00"));
        assertEquals(35L, VeDate.getTwoMil_long("2017-07-14 10:35:00", "2017-07-14 10:00:00"));
        // The result is in hours as text, first minus second: 16 July 10:00 − 14 July 09:30 =
        // 48.5. A negative span of one hour gives "-1".
        assertEquals("48.5", VeDate.getTwoDayTypeHour("2017-07-16 10:00:00", "2017-07-14 09:30:00"));
        assertEquals("-1", VeDate.getTwoDayTypeHour("2017-07-14 09:00:00", "2017-07-14 10:00:00"));
    }

    @Test
    public void weekdayAndRelativeNames() {
        assertEquals("周五", VeDate.getWeekz("2017-07-14"));
        assertEquals("星期日", VeDate.getWeekDay("2017-07-16"));
        String today = VeDate.getStringDateShort();
        assertEquals("今天", VeDate.getDay(today));
        assertEquals("明天", VeDate.getDay(VeDate.getNextDay(today, "1")));
        // Only today and tomorrow are named; five days ahead gives "". Looking back, yesterday is
        // named and seven days ago is not.
        assertEquals("", VeDate.getDay(VeDate.getNextDay(today, "5")));
        assertEquals("昨天", VeDate.getHistoryDate(VeDate.getNextDay(today, "-1")));
        assertEquals("", VeDate.getHistoryDate(VeDate.getNextDay(today, "-7")));
    }

    @Test
    public void displayFormats() {
        assertEquals("2017-07-14", VeDate.format("2017-07-14 08:30"));
        assertEquals("07月14日", VeDate.getHotelDate("2017-07-14", false, true, false));
        assertEquals("07月14日 周五", VeDate.getHotelDate("2017-07-14", true));
        assertEquals("2017年07月14日", VeDate.getFormateHotelDate("2017-07-14", true));
        assertEquals("07-14", VeDate.getFormatDate("MM-dd", "2017-07-14 10:00:00"));
        assertEquals("", VeDate.getHotelDate(null, true));
    }

    @Test
    public void parsing() {
        Calendar c = Calendar.getInstance();
        c.setTime(VeDate.strToDateLong("2017-07-14 08:30:15"));
        assertEquals(8, c.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, c.get(Calendar.SECOND));
        assertEquals("2017-07-14", VeDate.dateToStr(VeDate.strToDate("2017-07-14")));
        // Parsing is strict, so month 13 gives null instead of rolling into the next year.
        assertNull(VeDate.strToDate("2017-13-01"));
    }

    @Test
    public void checkDates_departureNotAfterReturn() {
        // The departure may equal the return date but not be later. An empty return date counts as
        // one-way and passes, while an empty departure fails.
        assertTrue(DateUtils.CheckDates("2017-07-14", "2017-07-14"));
        assertFalse(DateUtils.CheckDates("2017-07-15", "2017-07-14"));
        assertTrue(DateUtils.CheckDates("2017-07-15", ""));
        assertFalse(DateUtils.CheckDates("", ""));
        assertEquals("周五", DateUtils.getWeekz("2017-07-14"));
    }
}
