/*
 * Checks the flight helpers against fixed inputs, with no screens or server involved. It covers
 * price and discount text, seat counts and their labels, cabin names, flying-time and airline-code
 * parsing, the fare-check type of a ticket, and passenger counts per type. Each test calls a
 * static or singleton helper directly and compares exact strings or integers, so any change in
 * wording, rounding or mapping in those helpers fails here.
 */
package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The small rules the flight screens rest on: prices and discounts as shown, seats left, cabin
 * class names, which fare check a cabin needs, passengers counted by type.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightRulesTest {

    @Test
    public void pricesAndDiscountsAreShownWithoutNeedlessDecimals() {
        // Whole-number amounts drop the ".0" (1240.0 gives "1240"), and 99.50 keeps only the digit
        // it needs, giving "99.5".
        assertEquals("1240", FlightUtils.formatPrice(1240.0));
        assertEquals("99.5", FlightUtils.formatPrice(99.50));
        assertEquals("0", FlightUtils.formatPrice(0));
        // The discount is an integer percent: 75 is shown as 7.5 followed by 折. At 100 or above,
        // as with 250, it shows 全价 instead of a figure over ten.
        assertEquals("7.5折", FlightUtils.controrDiscountShow(75));
        assertEquals("全价", FlightUtils.controrDiscountShow(100));
        assertEquals("全价", FlightUtils.controrDiscountShow(250));
    }

    @Test
    public void seatsLeftAndCabinClasses() {
        // The letter A reads as 9 seats and a digit string passes through as it is. Empty text or
        // a non-digit such as x gives 0.
        assertEquals("9", FlightCommonLogic.getSeatNumC("A"));
        assertEquals("3", FlightCommonLogic.getSeatNumC("3"));
        assertEquals("0", FlightCommonLogic.getSeatNumC(""));
        assertEquals("0", FlightCommonLogic.getSeatNumC("x"));
        // Only the text of the formatted result is compared, through toString: A gives ≥9张, 2
        // gives 剩2张 and 0 gives 售完.
        assertEquals("≥9张", FlightUtils.getInstance().fromatSeatNum("A").toString());
        assertEquals("剩2张", FlightUtils.getInstance().fromatSeatNum("2").toString());
        assertEquals("售完", FlightUtils.getInstance().fromatSeatNum("0").toString());
        assertEquals("经济舱", FlightUtils.getInstance().getFlightCabName("3001"));
        assertEquals("特价经济舱", FlightUtils.getInstance().getFlightCabName("1002"));
        assertEquals("头等舱", FlightUtils.getInstance().getFlightCabName("6001"));
        assertEquals("2小时15分", FlightUtils.formatFlyTime("2:15"));
        // The leading * is skipped and the two letters after it are the airline code.
        assertEquals("CA", FlightUtils.getAirlineCode("*CA1501"));
    }

    @Test
    public void specialFaresAreAskedForAndPolicyFaresVerified() {
        // A 1002 ticket gives type 1. A 3001 ticket with a zcid gives 2, and one without gives 0.
        // A null ticket also gives 0 instead of throwing.
        FlightTicketDetailResInfo special = new FlightTicketDetailResInfo();
        special.setCwxsfl("1002");
        assertEquals(1, FlightCommonLogic.getVerificationPriceType(special));
        FlightTicketDetailResInfo policy = new FlightTicketDetailResInfo();
        policy.setCwxsfl("3001");
        policy.setZcid("ZCG");
        assertEquals(2, FlightCommonLogic.getVerificationPriceType(policy));
        FlightTicketDetailResInfo plain = new FlightTicketDetailResInfo();
        plain.setCwxsfl("3001");
        assertEquals(0, FlightCommonLogic.getVerificationPriceType(plain));
        assertEquals(0, FlightCommonLogic.getVerificationPriceType(null));
    }

    @Test
    public void passengersAreCountedByType() {
        ArrayList<Contact> people = new ArrayList<Contact>();
        for (String type : new String[]{"1", "2", null, "3", "2"}) {
            Contact c = new Contact();
            c.setPassengertype(type);
            people.add(c);
        }
        int[] count = FlightCommonLogic.getCklxCount(people);
        // The types are 1, 2, null, 3, 2. Slot 1 counts the two 2s and slot 2 the single 3, so
        // slot 0's count of 2 holds the 1 and the null together.
        assertEquals(2, count[0]);
        assertEquals(2, count[1]);
        assertEquals(1, count[2]);
    }
}
