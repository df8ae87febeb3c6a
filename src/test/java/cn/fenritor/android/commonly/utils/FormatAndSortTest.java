/*
 * Tests the display formatting in FormatUtils, list sorting in SortUtils, name-to-pinyin
 * conversion and the DES-plus-Base64 password encoding. The sort tests reorder one list through
 * several calls, so each later assertion depends on the order left by the call before it. In
 * SortUtils calls, the int argument chooses direction, 1 for ascending and 2 for descending, and
 * the string argument names the field to sort on.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

/** Display formats (FormatUtils), sorting (SortUtils), pinyin and the 12306 password encoding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FormatAndSortTest {

    @Test
    public void priceRoundsToCentsWithoutTrailingZeros() {
        assertEquals("1200", FormatUtils.formatPrice(1200.0));
        assertEquals("12.5", FormatUtils.formatPrice(12.50));
        // Prices round to cents, so 0.125 becomes "0.13", and trailing zeros are dropped. An empty
        // string formats as "0", and a non-numeric text is returned unchanged.
        assertEquals("0.13", FormatUtils.formatPrice(0.125));
        assertEquals("980", FormatUtils.formatPrice("980.00"));
        assertEquals("0", FormatUtils.formatPrice(""));
        assertEquals("面议", FormatUtils.formatPrice("面议"));
    }

    @Test
    public void cardAndPhoneAreGrouped() {
        // An 18-character ID is grouped 6-8-4, an 8-character number 4-4, and an 11-digit phone
        // 3-4-4.
        assertEquals("110105 19491231 002X", FormatUtils.formatCardShow("11010519491231002X"));
        assertEquals("E123 4567", FormatUtils.formatCardShow("E1234567"));
        assertEquals("138 0013 8000", FormatUtils.formatPhoneShow("13800138000"));
    }

    @Test
    public void dateDisplay() {
        // The flags add the year, weekday and time to the month-day form, so 14 July 2017 shows as
        // a Friday with 08:30.
        assertEquals("2017年07月14日 周五 08:30",
                FormatUtils.formatDateShwo("2017-07-14 08:30", "yyyy-MM-dd HH:mm", true, true, true, false));
        assertEquals("07月14日", FormatUtils.formatDateShwo("2017-07-14", false, false, false));
        String tomorrow = VeDate.getNextDay(VeDate.getStringDateShort(), "1");
        // Relative days are appended after a space, so tomorrow's date ends in " 明天".
        assertEquals(VeDate.getFormateHotelDate(tomorrow, false) + " 明天", FormatUtils.formatDateShwo(tomorrow, false, true, true));
        assertEquals("今天", FormatUtils.formatMessagerDateShwo(VeDate.getStringDate()));
    }

    private static TrainCcdx train(String cfsj, String pxjg, String yxsj) {
        TrainCcdx t = new TrainCcdx();
        t.setCfsj(cfsj);
        t.setPxjg(pxjg);
        t.setYxsj(yxsj);
        return t;
    }

    private static String times(List<TrainCcdx> list) {
        StringBuilder sb = new StringBuilder();
        for (TrainCcdx t : list) {
            sb.append(t.getCfsj()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void trainsSortByTimePriceAndDuration() {
        ArrayList<TrainCcdx> list = new ArrayList<TrainCcdx>(Arrays.asList(
                train("09:00", "553", "298"), train("07:05", "", "325"), train("18:30", "309.5", "120")));
        // The departure times are 09:00, 07:05 and 18:30, with prices "553", "" and "309.5" and
        // durations 298, 325 and 120.
        SortUtils.sortTrainList(list, 1, "cfsj");
        assertEquals("07:05 09:00 18:30", times(list));
        SortUtils.sortTrainList(list, 2, "cfsj");
        assertEquals("18:30 09:00 07:05", times(list));
        SortUtils.sortTrainList(list, 1, "pxjg");
        // Ascending by price gives 309.5, then 553, and the train with an empty price goes last.
        assertEquals("18:30 09:00 07:05", times(list)); // a train without a price goes last
        SortUtils.sortTrainList(list, 1, "yxsj");
        // Ascending by duration gives 120, 298, 325, which happens to be the same order.
        assertEquals("18:30 09:00 07:05", times(list));
    }

    @Test
    public void seatsSortByFare() {
        List<TrainZwdx> seats = new ArrayList<TrainZwdx>();
        for (String fare : new String[]{"933", "553.5", "1748"}) {
            TrainZwdx seat = new TrainZwdx();
            seat.setCpjg(fare);
            seats.add(seat);
        }
        SortUtils.sortTrainByList(seats, 1);
        assertEquals("553.5", seats.get(0).getCpjg());
        assertEquals("1748", seats.get(2).getCpjg());
    }

    /**
     * Builds a flight with one price entry of type "1", which the tests treat as the adult fare,
     * and one outbound leg with its transfer count and departure time.
     */
    private static FlightTicketListingInternationalInfo flight(double adult, String zzcs, String cfsj) {
        FlightTicketListingInternationalInfo info = new FlightTicketListingInternationalInfo();
        FlightTicketInternationalXsjCabinInfo price = new FlightTicketInternationalXsjCabinInfo();
        price.setJglx("1");
        price.setHszj(adult);
        info.setJgjh(new ArrayList<FlightTicketInternationalXsjCabinInfo>(Arrays.asList(price)));
        FlightTicketListingInternationalDCabinInfo go = new FlightTicketListingInternationalDCabinInfo();
        go.setZzcs(zzcs);
        go.setCfsj(cfsj);
        info.setWfhcjh(new ArrayList<FlightTicketListingInternationalDCabinInfo>(Arrays.asList(go)));
        return info;
    }

    @Test
    public void internationalFlightsSortByAdultPriceAndOutboundLeg() {
        List<FlightTicketListingInternationalInfo> list = new ArrayList<FlightTicketListingInternationalInfo>(Arrays.asList(
                flight(3200, "1", "2017-07-14 13:00"), flight(2800, "0", "2017-07-14 21:00"), flight(4100, "0", "2017-07-14 08:00")));
        // Descending by adult fare puts 4100 first, ahead of 3200 and 2800.
        SortUtils.sortFlightInternationalDataByPrice(list, 2);
        assertEquals(4100, list.get(0).getJgjh().get(0).getHszj(), 0.001);
        // Ascending by departure time gives 08:00, 13:00, 21:00. Sorting by transfer count then
        // moves the one-stop flight (13:00) to the end.
        SortUtils.sortFlightInternationalDataByTime(list, 1, "cfsj");
        assertEquals("2017-07-14 08:00", list.get(0).getWfhcjh().get(0).getCfsj());
        SortUtils.sortFlightInternationalDataByTime(list, 1, "zzcs");
        assertEquals("0", list.get(0).getWfhcjh().get(0).getZzcs());
        assertEquals("1", list.get(2).getWfhcjh().get(0).getZzcs());
    }

    @Test
    public void pinyinForEnglishNames() {
        // Pinyin is upper case with no separators. For 单 and 曾 the first character takes the
        // reading expected for a surname.
        assertEquals("ZHANG", PinYinUtil.getPinYin("张"));
        assertEquals("SANFENG", PinYinUtil.getPinYin("三丰"));
        assertEquals("SHAN", PinYinUtil.getPinYin("单"));
        assertEquals("ZENGZHIWEI", PinYinUtil.getPinYin("曾志伟"));
    }

    @Test
    public void password12306IsDesBase64() throws Exception {
        // The encoded value is decrypted with DES in ECB mode with PKCS5 padding, using the key
        // string built below, after Base64 decoding without line wraps. The result must be the
        // original text.
        String encoded = DesEncode.encryptBase64("abc123");
        assertNotEquals("abc123", encoded);
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec("FRT12306".getBytes("UTF-8"))));
        assertEquals("abc123", new String(cipher.doFinal(Base64.decode(encoded, Base64.NO_WRAP)), "UTF-8"));
    }
}
