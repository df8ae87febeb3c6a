/*
 * Tests run under Robolectric against the city database shipped in the app's assets. Each test
 * starts with no copied database files and empty caches. It then either checks the copy step
 * through DBManager.checkDatabase, or loads every cache with CacheDatabaseLoader.loadAllData and
 * reads flight, train and hotel cities back by code, first letter and search. The last test skips
 * loading to show that a look-up copies and reads the database on its own. VeDbUtilsTest reuses
 * freshDatabases.
 */
package cn.fenritor.android.cache.dbcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.DbManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.index.VeApplication;

/**
 * The shipped city database (src/main/assets/fenritor_travel_170714.db): DBManager copies it, CacheDatabaseLoader
 * reads flights, trains and hotels into the caches.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheDatabaseLoaderTest {

    /** Starts from a fresh copy: closes the app's open databases and removes the copied files. */
    static void freshDatabases() throws Exception {
        // Both static DbManager fields of VeApplication are reached by reflection with
        // setAccessible. Any open one is closed and set to null before its file is deleted, so no
        // handle is left on a removed file.
        for (String name : new String[]{"loacaldbmanger", "loacalhistorydbmanger"}) {
            Field f = VeApplication.class.getDeclaredField(name);
            f.setAccessible(true);
            DbManager db = (DbManager) f.get(null);
            if (db != null) {
                db.close();
                f.set(null, null);
            }
        }
        // Removing both copies makes the next check copy them from assets again. File.delete
        // returns false rather than throwing when a file is absent, so a first run works too.
        new File(DBManager.DB_FILE).delete();
        new File(DBManager.DB_HISTORY_FILE).delete();
        // Caches are emptied as well, so a test sees only what it loads itself.
        CacheTool.clear();
    }

    @Before
    public void setUp() throws Exception {
        freshDatabases();
    }

    @Test
    public void checkDatabaseCopiesBothShippedFiles() {
        // A one-element array lets the anonymous callback write the flag. The assertion right
        // after checkDatabase holds only if onResult has already run by the time the call returns.
        final boolean[] ready = {false};
        DBManager.getInstence().checkDatabase(new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                ready[0] = result;
            }
        });
        assertTrue(ready[0]);
        assertTrue(new File(DBManager.DB_FILE).length() > 0);
        assertTrue(new File(DBManager.DB_HISTORY_FILE).exists());
    }

    @Test
    public void loadAllDataReadsFlightCitiesAirportsAndAirlines() {
        CacheDatabaseLoader.getInstence().loadAllData();
        CacheFlightCityCompose flights = CacheFlightCityCompose.getInstance();

        // Airport code PEK resolves to city code BJS. The next lines show that city code BJS
        // resolves back to airport PEK, and that lower-case "xiy" is found, so look-ups ignore
        // case.
        FlightCity pek = flights.getFlightCity("PEK");
        assertEquals("BJS", pek.getCityCode());
        assertEquals("北京", pek.getCityName());
        assertEquals("PEK", flights.getFlightCity("BJS").getAirportCode());
        assertEquals("SIA", flights.getFlightCity("xiy").getCityCode());
        assertEquals("浦东机场", flights.getAirport("PVG"));
        assertEquals("国航", flights.getAirComp("CA"));
        assertNull(flights.getFlightCity("ZZZ"));

        CityContent beijing = pek.changeTo();
        assertEquals("BJS", beijing.getCityCode());
        assertEquals("B", beijing.getFirstLetter());
        // "1" asks for domestic cities, grouped by first letter. C holds two cities, and D is
        // absent because 东京 is left out.
        HashMap<String, List<CityContent>> domestic = flights.getAllFlightCity("1");
        assertEquals(2, domestic.get("C").size()); // 成都, 重庆
        assertFalse(domestic.containsKey("D")); // 东京 is international
        // The lower-case airport code pvg finds Shanghai, whose city code is SHA.
        assertEquals("SHA", flights.searchCityByLike("pvg", "1").get(0).getCityCode());
    }

    @Test
    public void trainStationsAndHotelCities() {
        CacheDatabaseLoader.getInstence().loadAllData();
        TrainCity south = CacheTrainCityCompose.getInstance().getTrainCity("VNP");
        assertEquals("北京南", south.getTrainName());
        assertEquals("北京", south.getCityName());
        // A separately constructed instance finds the same station, so the loaded data is not held
        // only by getInstance's object.
        assertEquals("北京", new CacheTrainCityCompose().getTrainCity("BJP").getTrainName());
        assertEquals(3, CacheTrainCityCompose.getInstance().getStationsOfCity("北京").size());

        HotelCity hotel = CacheHotelCityCompose.getInstance().getHotelCityByCode("0101");
        assertNotNull(hotel);
        assertEquals("北京", hotel.getHotelName());
        HashMap<String, List<CityContent>> byLetter = CacheHotelCityCompose.getInstance()
                .getAllHotelCity("1", CacheTool.KindState.HOTEL_CITY, "03001");
        assertEquals(2, byLetter.get("S").size()); // 上海, 深圳
        assertEquals(6, CacheHotelCityCompose.getInstance().getHotHotelCity("1", CacheTool.KindState.HOTEL_CITY_HOT).size());
    }

    @Test
    public void lookupBeforeLoadingCopiesAndReadsTheDatabase() {
        // No loadAllData here, and setUp deleted the copied file. The station can only be found if
        // this look-up copies and reads the database itself, which the file length then confirms.
        assertEquals("上海虹桥", CacheTrainCityCompose.getInstance().getTrainCity("AOH").getTrainName());
        assertTrue(new File(DBManager.DB_FILE).length() > 0);
    }
}
