/*
 * Each test starts from freshly copied databases and then does one of two things. It writes
 * histories through VeDbUtils or CityContent and reads them back with the history DbManager from
 * getXDbManager(2), or it runs VeDbUtils look-ups against the city database. The checks are:
 * saving the same key again updates instead of inserting, deletion works by position and in full,
 * car places filter on both model and csbh, and nationality and visa-country searches match by
 * code, Chinese name or English word.
 */
package cn.fenritor.android.cache.dbcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xutils.ex.DbException;

import java.util.List;

import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;

/** Histories in the history database and look-ups in the city database (VeDbUtils). */
@RunWith(RobolectricTestRunner.class)
public class VeDbUtilsTest {

    @Before
    public void setUp() throws Exception {
        CacheDatabaseLoaderTest.freshDatabases();
        // The files were just removed, so they are copied again before the first VeDbUtils call
        // touches either database.
        CacheDatabase.ensureDatabase();
    }

    /**
     * Type is fixed to "0". Tests order entries through createDate, so "3000" is newer than
     * "1000".
     */
    private static TicketSearchHistory ticket(String name, String createDate) {
        TicketSearchHistory h = new TicketSearchHistory();
        h.setName(name);
        h.setType("0");
        h.setCreateDate(createDate);
        return h;
    }

    @Test
    public void searchHistoryKeepsOneRowPerKeywordAndDeletesByPosition() throws DbException {
        VeDbUtils.saveTicketSearchHistory(ticket("故宫", "1000"));
        VeDbUtils.saveTicketSearchHistory(ticket("长城", "2000"));
        // Saving 故宫 a second time with a later createDate still leaves two rows, so a save with an
        // existing name replaces that row.
        VeDbUtils.saveTicketSearchHistory(ticket("故宫", "3000"));
        List<TicketSearchHistory> all = VeApplication.getXDbManager(2).selector(TicketSearchHistory.class).findAll();
        assertEquals(2, all.size());

        // Position 0 is the newest entry, 故宫 at "3000", which leaves only 长城. Positions therefore
        // count from the newest createDate.
        VeDbUtils.deleteCityHisory(TicketSearchHistory.class, 0); // the newest: 故宫
        all = VeApplication.getXDbManager(2).selector(TicketSearchHistory.class).findAll();
        assertEquals(1, all.size());
        assertEquals("长城", all.get(0).getName());
        VeDbUtils.deleteAll(TicketSearchHistory.class);
        assertEquals(0, VeApplication.getXDbManager(2).selector(TicketSearchHistory.class).count());
    }

    @Test
    public void cityHistoryIsUpdatedNotDuplicated() throws DbException {
        CityContent city = new CityContent();
        city.setCityCode("SHA");
        city.setCityName("上海");
        city.setGngj("1");
        city.saveHistory(0);
        // Saving the same city twice leaves one flight-city history row.
        city.saveHistory(0);
        assertEquals(1, VeApplication.getXDbManager(2).selector(FlightCityHisory.class).count());
    }

    @Test
    public void carPlacesAreFilteredByUseAndCity() {
        RentCarSearchHistory a = new RentCarSearchHistory();
        a.setName("首都机场T3");
        a.setCsbh("0101");
        a.setModel("1");
        VeDbUtils.saveOrUpdateRentCar(a);
        RentCarSearchHistory b = new RentCarSearchHistory();
        b.setName("虹桥机场");
        b.setCsbh("0201");
        b.setModel("1");
        VeDbUtils.saveOrUpdateRentCar(b);

        // The filter needs both fields to match. With model "1" and csbh "0101" only the first
        // place qualifies, and model "2" matches nothing, giving an empty list rather than null.
        RentCarSearchHistory filter = new RentCarSearchHistory();
        filter.setModel("1");
        filter.setCsbh("0101");
        List<RentCarSearchHistory> found = VeDbUtils.getCarPoiHistory(filter);
        assertEquals(1, found.size());
        assertEquals("首都机场T3", found.get(0).getName());
        filter.setModel("2");
        assertTrue(VeDbUtils.getCarPoiHistory(filter).isEmpty());
    }

    @Test
    public void nationalityAndVisaCountryLookups() {
        // Lower-case "cn" finds exactly one nationality.
        List<Nationality> cn = VeDbUtils.searchNationalByCode("cn");
        assertEquals(1, cn.size());
        assertEquals("中国", cn.get(0).getGjzw());
        // Visa countries match a Chinese character or an English word in lower case. An unknown
        // name gives an empty list.
        assertEquals("JP", VeDbUtils.searchVisaCountryBylike("日").get(0).getGjdm());
        assertEquals("GB", VeDbUtils.searchVisaCountryBylike("kingdom").get(0).getGjdm());
        assertTrue(VeDbUtils.searchVisaCountryBylike("火星").isEmpty());
    }
}
