/*
 * Singleton whose synchronized loadAllData rebuilds the city cache: it checks the database file,
 * wipes CacheTool, then runs the flight, train and hotel loaders in turn.
 */
package cn.fenritor.android.cache.dbcache;

/**
 * 城市数据库复制完成后把机票、火车、酒店城市数据一次读入内存缓存（VeApplication.loadDbData 调用）。
 */
public class CacheDatabaseLoader {
    private static CacheDatabaseLoader instance;

    private CacheDatabaseLoader() {
    }

    public static synchronized CacheDatabaseLoader getInstence() {
        if (instance == null) {
            instance = new CacheDatabaseLoader();
        }
        return instance;
    }

    /** 读入全部城市数据（重新读取时先清空旧缓存） */
    public synchronized void loadAllData() {
        CacheDatabase.ensureDatabase();
        // Clearing first means a loader that fails leaves its kinds absent rather than stale, so
        // the flight and train lookups retry the read on their next use.
        CacheTool.clear();
        CacheDatabase[] loaders = {
                CacheFlightCityCompose.getInstance(),
                CacheTrainCityCompose.getInstance(),
                CacheHotelCityCompose.getInstance()
        };
        for (CacheDatabase loader : loaders) {
            loader.loadData();
        }
    }
}
