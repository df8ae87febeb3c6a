/*
 * Tests SharedPreferencesUtils, which stores plain strings and booleans as well as whole objects
 * under string keys, plus SetViewUtils, which reads stored objects back to fill views. putObject
 * and getObject round-trip a bean by key. Storing null clears the key, and reading with the wrong
 * class gives null. The employee-rank test shows a view helper depending on an object another part
 * of the app must have stored under "EMP_BRANKS" first.
 */
package cn.fenritor.android.commonly.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;

/** Settings and objects kept in the app's preferences (VeApplication is the application). */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void objectRoundTrip() {
        CityContent city = new CityContent();
        city.setCityCode("BJS");
        city.setCityName("北京");
        city.setGngj("1");
        SharedPreferencesUtils.putObject("CURRENT_CITY_TEST", city);

        // All three fields set before storing come back, so the stored form keeps the bean's
        // properties.
        CityContent back = SharedPreferencesUtils.getObject("CURRENT_CITY_TEST", CityContent.class);
        assertEquals("BJS", back.getCityCode());
        assertEquals("北京", back.getCityName());
        assertEquals("1", back.getGngj());

        SharedPreferencesUtils.putObject("CURRENT_CITY_TEST", null);
        assertNull(SharedPreferencesUtils.getObject("CURRENT_CITY_TEST", CityContent.class));
    }

    @Test
    public void wrongTypeReadsAsNull() {
        SharedPreferencesUtils.putObject("CITY_AS_RANKS", new CityContent());
        // Reading an entry as an unrelated class yields null instead of throwing.
        assertNull(SharedPreferencesUtils.getObject("CITY_AS_RANKS", GetMemberRanksResponse.class));
    }

    @Test
    public void stringsAndBooleans() {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        assertTrue(SharedPreferencesUtils.getBoolean("ISAUTOLOGIN"));
        SharedPreferencesUtils.put("CARDNO", "F0001");
        assertEquals("F0001", SharedPreferencesUtils.get("CARDNO"));
        // A missing string reads as "" unless a default is passed, and a missing boolean reads as
        // false.
        assertEquals("", SharedPreferencesUtils.get("NO_SUCH_KEY"));
        assertEquals("x", SharedPreferencesUtils.get("NO_SUCH_KEY", "x"));
        assertFalse(SharedPreferencesUtils.getBoolean("NO_SUCH_KEY"));
    }

    @Test
    public void employeeRankNameComesFromTheStoredRanks() {
        GetMemberRanksResponse ranks = new GetMemberRanksResponse();
        ArrayList<Rank> list = new ArrayList<Rank>();
        Rank rank = new Rank();
        rank.setZjbh("2");
        rank.setZjmc("经理");
        list.add(rank);
        ranks.setZjjh(list);
        SharedPreferencesUtils.putObject("EMP_BRANKS", ranks);

        android.widget.TextView view = new android.widget.TextView(org.robolectric.RuntimeEnvironment.getApplication());
        // The rank code "2" is looked up in the stored rank list and shown by its name. An unknown
        // code such as "9" is shown as the code itself.
        SetViewUtils.setEmpBrankShow(view, view.getContext(), "2");
        assertEquals("经理", view.getText().toString());
        SetViewUtils.setEmpBrankShow(view, view.getContext(), "9");
        assertEquals("9", view.getText().toString());
    }
}
