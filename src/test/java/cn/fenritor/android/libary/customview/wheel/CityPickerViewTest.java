/*
 * Builds the city picker from stored province, city and area codes and reads back what its submit
 * listener receives. The listener packs its five arguments into result in order: province, city,
 * area, the joined address text, and the flag for whether the stored codes were looked up. Each
 * findDefaultAddress call is followed by idling the main looper, so the listener has run before
 * result is read.
 */
package cn.fenritor.android.libary.customview.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.vip.ui.wzdh.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityPickerViewTest {
    private Activity activity;
    private Object[] result;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reset so a test can tell when the listener never ran.
        result = null;
    }

    /**
     * Only the id of each entity is set; the assertions show that the picker fills in the names
     * from its own data.
     */
    private CityPickerView picker(String p, String c, String a) {
        AddressProvinceInfo province = new AddressProvinceInfo();
        province.setProvinceID(p);
        AddressCityInfo city = new AddressCityInfo();
        city.setCityID(c);
        AddressAreaInfo area = new AddressAreaInfo();
        area.setAreaID(a);
        return new CityPickerView(activity, "", province, city, area, new CityPickerView.OnCityChoosedDoSubmitListener() {
            @Override
            public void onCityChoose(AddressProvinceInfo province, AddressCityInfo city, AddressAreaInfo area,
                                     String chooseAddress, boolean isfinddefaultaddress) {
                result = new Object[]{province, city, area, chooseAddress, isfinddefaultaddress};
            }
        });
    }

    @Test
    public void findDefaultAddressResolvesStoredCodes() {
        picker("440000", "440300", "440305").findDefaultAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue((Boolean) result[4]);
        assertEquals("广东省", ((AddressProvinceInfo) result[0]).getProvince());
        assertEquals("深圳市", ((AddressCityInfo) result[1]).getCity());
        assertEquals("南山区", ((AddressAreaInfo) result[2]).getArea());
        assertEquals("广东省深圳市南山区", result[3]);
    }

    @Test
    public void municipalityNameIsNotRepeatedAndUnknownCodesAreNotFound() {
        // For a municipality the city name is not added after the province name, so the text has a
        // single city part, 北京市海淀区.
        picker("110000", "110100", "110108").findDefaultAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("北京市海淀区", result[3]);
        // Codes the picker's data does not know are reported as not found, with a null province.
        picker("999999", "1", "2").findDefaultAddress();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse((Boolean) result[4]);
        assertNull(result[0]);
    }

    @Test
    public void submitReturnsTheWheelSelection() {
        CityPickerView view = picker("330000", "330100", "330106");
        // The dialog is shown before its submit button is clicked; submitting returns the wheel
        // selection, which starts at the stored codes, with the flag false.
        view.show();
        view.findViewById(R.id.wheel_picker_submit).performClick();
        assertEquals("浙江省杭州市西湖区", result[3]);
        assertEquals("330106", ((AddressAreaInfo) result[2]).getAreaID());
        assertFalse((Boolean) result[4]);
    }
}
