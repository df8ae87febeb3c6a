/*
 * Checks the static sentence parser of the voice dialog, which turns one spoken sentence into
 * departure, arrival and travel date. The current day is passed in, so relative and partial dates
 * have fixed answers. parse runs over a list and keeps only the sentences that yield a route.
 */
package cn.fenritor.android.libary.customview.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;

import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;

public class VoiceDialogTest {

    /**
     * clear() drops the time of day and other leftover fields; the month is lowered by one because
     * Calendar months start at zero.
     */
    private static Calendar day(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }

    @Test
    public void routeAndRelativeDateAreRecognised() {
        // Tomorrow from 2024-12-31 crosses the year end to 2025-01-01; for a plain city name the
        // code equals the name.
        VoiceData data = VoiceDialog.parseOne("明天从北京到上海的高铁", day(2024, 12, 31));
        assertEquals("北京", data.getDepName());
        assertEquals("北京", data.getDepCode());
        assertEquals("上海", data.getArrName());
        assertEquals("2025-01-01", data.getDate());
    }

    @Test
    public void monthDayInThePastMeansNextYear() {
        // March 5 is already past on June 1, so it resolves to 2025.
        VoiceData data = VoiceDialog.parseOne("北京南到上海虹桥3月5号", day(2024, 6, 1));
        assertEquals("北京南", data.getDepName());
        assertEquals("上海虹桥", data.getArrName());
        assertEquals("2025-03-05", data.getDate());
        assertEquals("no date means today", "2024-06-01", VoiceDialog.parseOne("广州到深圳", day(2024, 6, 1)).getDate());
    }

    @Test
    public void sentencesWithoutARouteAreSkipped() {
        assertNull(VoiceDialog.parseOne("你好", day(2024, 6, 1)));
        VoiceResult result = VoiceDialog.parse(Arrays.asList("你好", "杭州到南京"), day(2024, 6, 1));
        assertEquals(1, result.getVoiceDatas().size());
        assertEquals("杭州", result.getVoiceDatas().get(0).getDepName());
    }
}
