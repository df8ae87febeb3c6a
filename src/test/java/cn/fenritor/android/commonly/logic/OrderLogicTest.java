/*
 * Tests OrderLogic's lookup tables: document names against type codes, the conversions between
 * code forms, and which document is shown for a traveller. It also covers order-type names against
 * codes and positions within a code table. Each test builds its own ZJDX lists, and the only
 * shared state is the static tables the tested methods read.
 */
package cn.fenritor.android.commonly.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;

/** Certificate and order-type rules of OrderLogic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OrderLogicTest {

    /**
     * Builds a document with a type code and a number.
     */
    private static ZJDX zj(String type, String number) {
        ZJDX z = new ZJDX();
        z.setZjlx(type);
        z.setZjhm(number);
        return z;
    }

    @Test
    public void cardNamesAndCodes() {
        assertEquals("护照", OrderLogic.getCardNameByCode("1003402"));
        assertEquals("1003401", OrderLogic.getCardCodeByName("身份证"));
        assertEquals("", OrderLogic.getCardCodeByName("驾照"));
        // formatCardTypeByNew turns the long type code into the short form "1".
        // formatCardTypeByOld goes from the short form "B" back to the long code of the passport.
        assertEquals("1", OrderLogic.formatCardTypeByNew("1003401"));
        assertEquals("1003402", OrderLogic.formatCardTypeByOld("B"));
        assertEquals(4, OrderLogic.getTrainZjjh().size());
    }

    @Test
    public void showZjdx_prefersIdCardWithNumber() {
        ArrayList<ZJDX> list = new ArrayList<ZJDX>();
        ZJDX passport = zj("1003402", "E1234567");
        ZJDX emptyId = zj("1003401", "");
        ZJDX id = zj("1003401", "11010519491231002X");
        list.add(passport);
        list.add(emptyId);
        list.add(id);
        // The passport comes first and an ID card with an empty number second, yet the ID card
        // that has a number wins. The result is the same instance, not a copy. An empty list gives
        // null.
        assertSame(id, OrderLogic.getShowZjdx(list));
        assertNull(OrderLogic.getShowZjdx(new ArrayList<ZJDX>()));

        ArrayList<ZJDX> none = new ArrayList<ZJDX>();
        // When the flag is true and the list is empty, a new ID-card entry is created and added to
        // the caller's list, which grows to one.
        ZJDX created = OrderLogic.getShowZjdx(none, true);
        assertEquals("1003401", created.getZjlx());
        assertEquals(1, none.size());
    }

    @Test
    public void showZjdx_byUsefulCertificatesFollowsTheirOrder() {
        ArrayList<ZJDX> list = new ArrayList<ZJDX>();
        ZJDX id = zj("1003401", "11010519491231002X");
        ZJDX passport = zj("1003402", "E1234567");
        list.add(id);
        list.add(passport);
        ArrayList<GetUsefulCertificateInfo> useful = new ArrayList<GetUsefulCertificateInfo>();
        GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
        info.setZjlx("1003402");
        useful.add(info);
        // The traveller's document is picked by the useful-certificate types, not by list order,
        // so the passport is returned even though the ID card is listed first. A type that the
        // traveller lacks yields null.
        assertSame(passport, OrderLogic.getShowZjdxByUsefulCertificateInfos(list, useful));
        info.setZjlx("1003407");
        assertNull(OrderLogic.getShowZjdxByUsefulCertificateInfos(list, useful));
    }

    @Test
    public void orderTypeCodes() {
        assertEquals("06003", OrderLogic.getOrderDetailOrderTypeCode("火车票改签单"));
        assertEquals("08001", OrderLogic.getOrderDetailOrderTypeCode("门票正常单"));
        assertEquals("", OrderLogic.getOrderDetailOrderTypeCode("未知"));
        // The position lookup finds "103" at index 3 of the rent-car table. An unknown code falls
        // back to index 0, not -1.
        assertEquals(3, OrderLogic.getOrderTypPosByCode(OrderLogic.rentcarNomalOrderTypeCode, "103"));
        assertEquals(0, OrderLogic.getOrderTypPosByCode(OrderLogic.rentcarNomalOrderTypeCode, "999"));
        // The value and code arrays are parallel, and lookups by position depend on them having
        // equal length.
        assertEquals(OrderLogic.figltOrderTypeValue.length, OrderLogic.figltOrderTypeCode.length);
    }
}
