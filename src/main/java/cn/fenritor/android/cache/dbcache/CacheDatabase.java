/*
 * Abstract base for classes that fill CacheTool from the city database. Subclasses implement
 * loadData and call ensureDatabase before reading, which hands off to DBManager only while DB_FILE
 * is missing.
 */
package cn.fenritor.android.cache.dbcache;

import java.io.File;

import cn.fenritor.android.commonly.inter.ResultImpl;

/**
 * 从城市数据库读数据到 CacheTool 的缓存类的基类
 */
public abstract class CacheDatabase {
    /** 从数据库读出本类的数据放入缓存 */
    public abstract void loadData();

    /**
     * 城市库文件还不在时先从 assets 复制（DBManager.checkDatabase）。打开一个不存在的库会建出空库，
     * 之后就不会再复制，所以读库前先确认。
     */
    protected static void ensureDatabase() {
        if (!new File(DBManager.DB_FILE).exists()) {
            DBManager.getInstence().checkDatabase(new ResultImpl() {
                @Override
                public void onResult(boolean result) {
                }
            });
        }
    }
}
