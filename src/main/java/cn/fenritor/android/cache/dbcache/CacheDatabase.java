package cn.fenritor.android.cache.dbcache;

/**
 * 从城市数据库读数据到 CacheTool 的缓存类的基类
 */
public abstract class CacheDatabase {
    /** 从数据库读出本类的数据放入缓存 */
    public abstract void loadData();
}
