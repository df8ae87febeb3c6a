/*
 * Stores and reads history records and lookup data through xUtils DbManager. Each save method
 * builds a WhereBuilder that matches the same logical entry and hands it to replace, which deletes
 * those rows in the history database and then saves the new one; most of them first fill an empty
 * createDate with the current epoch milliseconds. Reads use newestFirst or a direct selector, and
 * each read checks tableIsExists first, so a table that was never created reads as empty.
 * Nationality and visa-country lookups query the city database instead.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.commonly.entity.FlightCityHisory;
import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.entity.TrainCityHistory;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.visa.entity.VisaCountryContent;

/**
 * 本地数据库读写。历史记录（搜索历史、城市选择历史、浏览足迹）存在历史库
 * （VeApplication.getXDbManager(2)），国籍和签证国家从城市库（getXDbManager(1)）读。
 * 历史记录按 createDate（毫秒时间字符串）从新到旧排列；没有 createDate 列的表按 id 从新到旧。
 * 数据库出错时记日志，读返回空列表，写不做任何事。所有 SQL 条件都用 WhereBuilder 参数。
 */
public class VeDbUtils {
    /**
     * The column name that newestFirst looks for in the table's column map before ordering by it.
     */
    private static final String CREATE_DATE = "createDate";

    private static DbManager historyDb() {
        return VeApplication.getXDbManager(2);
    }

    private static DbManager cityDb() {
        return VeApplication.getXDbManager(1);
    }

    /** 只有带 @Table 的类才是数据库实体 */
    private static boolean isEntity(Class<?> cls) {
        // Null or unannotated classes are logged and rejected here, so the public methods return
        // before touching the database.
        if (cls != null && cls.isAnnotationPresent(Table.class)) {
            return true;
        }
        LogUtils.e("VeDbUtils", (cls == null ? "null" : cls.getName()) + " is not a database entity");
        return false;
    }

    private static String now() {
        // Epoch milliseconds as a decimal string, e.g. "1500000000000".
        return String.valueOf(System.currentTimeMillis());
    }

    /** 表的记录从新到旧 */
    private static <T> List<T> newestFirst(DbManager db, Class<T> cls) throws DbException {
        TableEntity<T> table = db.getTable(cls);
        Selector<T> selector = db.selector(cls);
        // Only tables that have a createDate column are ordered by it.
        if (table.getColumnMap().containsKey(CREATE_DATE)) {
            selector.orderBy(CREATE_DATE, true);
        }
        // Descending id is the only order when createDate is missing, and breaks ties when it is
        // present.
        selector.orderBy(table.getId().getName(), true);
        List<T> list = selector.findAll();
        // A null from findAll becomes an empty list, so callers can index and iterate without a
        // check.
        return list == null ? new ArrayList<T>() : list;
    }

    /** 先删除与新记录相同的旧记录（where 为相同的条件），再保存新记录 */
    private static void replace(Class<?> cls, WhereBuilder same, Object entity) {
        if (!isEntity(cls)) {
            return;
        }
        try {
            DbManager db = historyDb();
            // A null condition or a table that does not exist yet skips the delete, and the entity
            // is simply saved.
            if (same != null && db.getTable(cls).tableIsExists()) {
                db.delete(cls, same);
            }
            db.save(entity);
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "save " + cls.getSimpleName() + " failed: " + e);
        }
    }

    private static WhereBuilder eq(String column, String value) {
        return value == null ? WhereBuilder.b(column, "=", null) : WhereBuilder.b(column, "=", value);
    }

    // ----------------------------------------------------------------- 删除

    /** 清空浏览足迹（或其它历史表）的全部记录 */
    public static void cleanHistory(Class<?> cls) {
        // Same as deleteAll: it removes every row of the table in the history database.
        deleteAll(cls);
    }

    /** 删除历史库中某个表的全部记录 */
    public static void deleteAll(Class<?> cls) {
        if (!isEntity(cls)) {
            return;
        }
        try {
            DbManager db = historyDb();
            if (db.getTable(cls).tableIsExists()) {
                db.delete(cls);
            }
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "delete " + cls.getSimpleName() + " failed: " + e);
        }
    }

    /**
     * 删除从新到旧排列中第 position 条记录（0 为最新一条）；没有这一条时不做任何事。
     * 调用方循环 N 次删除位置 0 即清空 N 条。
     */
    public static void deleteCityHisory(Class<?> cls, int position) {
        if (!isEntity(cls)) {
            return;
        }
        try {
            DbManager db = historyDb();
            if (!db.getTable(cls).tableIsExists()) {
                return;
            }
            // The whole table is loaded in newest-first order so that position refers to the same
            // order the read methods return.
            List<?> list = newestFirst(db, cls);
            // Negative or too-large positions are ignored and nothing is deleted.
            if (position >= 0 && position < list.size()) {
                db.delete(list.get(position));
            }
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "delete " + cls.getSimpleName() + " failed: " + e);
        }
    }

    // ----------------------------------------------------------------- 城市选择历史

    /** 保存机票城市选择历史：同一城市（城市代码、国内/国际相同）只保留最新一条 */
    public static void saveOrUpdateHistoryCity(FlightCityHisory city) {
        // Entries without a city code are dropped silently.
        if (city == null || TextUtils.isEmpty(city.getCityCode())) {
            return;
        }
        // A createDate already set on the object is kept, so its place in newest-first order
        // follows that value rather than the time of this save.
        if (TextUtils.isEmpty(city.getCreateDate())) {
            city.setCreateDate(now());
        }
        replace(FlightCityHisory.class, eq("cityCode", city.getCityCode()).and("gngj", "=", city.getGngj()), city);
    }

    /** 保存火车站选择历史：同一出发站（及到达站）只保留最新一条 */
    public static void saveOrUpdateHistoryCity(TrainCityHistory city) {
        if (city == null || TextUtils.isEmpty(city.getCityCode())) {
            return;
        }
        if (TextUtils.isEmpty(city.getCreateDate())) {
            city.setCreateDate(now());
        }
        replace(TrainCityHistory.class, eq("cityCode", city.getCityCode()).and("ddCityCode", "=", city.getDdCityCode()), city);
    }

    /** 保存酒店城市选择历史：同一城市（城市代码、国内/国际相同）只保留最新一条 */
    public static void saveOrUpdateHistoryCity(HotelCityHistory city) {
        if (city == null || TextUtils.isEmpty(city.getCityCode())) {
            return;
        }
        if (TextUtils.isEmpty(city.getCreateDate())) {
            city.setCreateDate(now());
        }
        replace(HotelCityHistory.class, eq("cityCode", city.getCityCode()).and("gngj", "=", city.getGngj()), city);
    }

    // ----------------------------------------------------------------- 搜索历史

    /** 保存火车票查询历史：同一出发站、到达站只保留最新一条（出发日期取最新一次） */
    public static void saveTrainCityHistory(TrainSearchHistory history) {
        // Only a null history is rejected; empty station codes still go into the match condition
        // and are saved.
        if (history == null) {
            return;
        }
        if (TextUtils.isEmpty(history.getCreateDate())) {
            history.setCreateDate(now());
        }
        replace(TrainSearchHistory.class,
                eq("cityCode", history.getCityCode()).and("ddCityCode", "=", history.getDdCityCode()), history);
    }

    /** 保存门票搜索历史：同一关键字（及类型）只保留最新一条 */
    public static void saveTicketSearchHistory(TicketSearchHistory history) {
        if (history == null || TextUtils.isEmpty(history.getName())) {
            return;
        }
        if (TextUtils.isEmpty(history.getCreateDate())) {
            history.setCreateDate(now());
        }
        replace(TicketSearchHistory.class, eq("name", history.getName()).and("type", "=", history.getType()), history);
    }

    /** 保存用车地点历史：同一城市、同一用途（model）、同名地点只保留最新一条 */
    public static void saveOrUpdateRentCar(RentCarSearchHistory history) {
        // Unlike the other saves, no createDate is filled here, so newestFirst orders these rows
        // by whatever the object carries, or by id if the table has no such column.
        if (history == null || TextUtils.isEmpty(history.getName())) {
            return;
        }
        replace(RentCarSearchHistory.class, eq("name", history.getName()).and("csbh", "=", history.getCsbh())
                .and("model", "=", history.getModel()), history);
    }

    /**
     * 用车地点历史，从新到旧。按 filter 的 model（用途，必填）和 csbh（城市，空则不限）筛选
     */
    public static ArrayList<RentCarSearchHistory> getCarPoiHistory(RentCarSearchHistory filter) {
        ArrayList<RentCarSearchHistory> result = new ArrayList<RentCarSearchHistory>();
        try {
            DbManager db = historyDb();
            if (!db.getTable(RentCarSearchHistory.class).tableIsExists()) {
                return result;
            }
            for (RentCarSearchHistory item : newestFirst(db, RentCarSearchHistory.class)) {
                // A null filter keeps every row; in the code an empty model, like an empty csbh,
                // applies no test for that field.
                if (filter != null) {
                    if (!TextUtils.isEmpty(filter.getModel()) && !filter.getModel().equals(item.getModel())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(filter.getCsbh()) && !filter.getCsbh().equals(item.getCsbh())) {
                        continue;
                    }
                }
                result.add(item);
            }
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "read car history failed: " + e);
        }
        return result;
    }

    /** 机票查询历史，从新到旧 */
    public static ArrayList<FlightBtnSearchHistory> getFlightBtnSearchHistoryData() {
        ArrayList<FlightBtnSearchHistory> result = new ArrayList<FlightBtnSearchHistory>();
        try {
            DbManager db = historyDb();
            if (db.getTable(FlightBtnSearchHistory.class).tableIsExists()) {
                result.addAll(newestFirst(db, FlightBtnSearchHistory.class));
            }
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "read flight history failed: " + e);
        }
        return result;
    }

    /** 保存浏览足迹：同一产品（类型、编号相同）只保留最新一条 */
    public static void saveOrUpdateAllProducts(MemberCentSearchHistoryListinfos product) {
        if (product == null || TextUtils.isEmpty(product.getProductCode())) {
            return;
        }
        if (TextUtils.isEmpty(product.getCreateDate())) {
            product.setCreateDate(now());
        }
        replace(MemberCentSearchHistoryListinfos.class,
                eq("typeCode", product.getTypeCode()).and("productCode", "=", product.getProductCode()), product);
    }

    // ----------------------------------------------------------------- 城市库查询

    /** 按国家二字码（不分大小写）查国籍；没有时为空列表 */
    public static List<Nationality> searchNationalByCode(String code) {
        List<Nationality> result = new ArrayList<Nationality>();
        if (TextUtils.isEmpty(code)) {
            return result;
        }
        try {
            DbManager db = cityDb();
            if (!db.getTable(Nationality.class).tableIsExists()) {
                return result;
            }
            List<Nationality> list = db.selector(Nationality.class)
                    .where("gjezm", "=", code.trim().toUpperCase(java.util.Locale.US)).findAll();
            if (list != null) {
                result.addAll(list);
            }
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "read nationality failed: " + e);
        }
        return result;
    }

    /** 模糊查签证国家：中文名、英文名、简拼或国家代码包含 keyword；没有时为空列表 */
    public static List<VisaCountryContent> searchVisaCountryBylike(String keyword) {
        List<VisaCountryContent> result = new ArrayList<VisaCountryContent>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        // The keyword is wrapped in % for a contains match; any % or _ it holds also acts as a
        // LIKE wildcard.
        String like = "%" + keyword.trim() + "%";
        try {
            DbManager db = cityDb();
            if (!db.getTable(VisaCountryContent.class).tableIsExists()) {
                return result;
            }
            // The four conditions are joined with OR, so a row matches when any one of the columns
            // contains the keyword.
            List<VisaCountryContent> list = db.selector(VisaCountryContent.class)
                    .where("gjmc", "like", like)
                    .or("gjywmc", "like", like)
                    .or("jp", "like", like)
                    .or("gjdm", "like", like)
                    .findAll();
            if (list != null) {
                result.addAll(list);
            }
        } catch (DbException e) {
            LogUtils.e("VeDbUtils", "search visa country failed: " + e);
        }
        return result;
    }
}
