package cn.fenritor.android.cache.dbcache;

public class CacheDatabaseLoader {
    public static String getInstence() {
        // GEN-STUB
        return null;
    }
}
