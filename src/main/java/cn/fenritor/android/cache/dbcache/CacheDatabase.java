package cn.fenritor.android.cache.dbcache;

public class CacheDatabase {
    public void loadData() {
        // GEN-STUB
    }
}
