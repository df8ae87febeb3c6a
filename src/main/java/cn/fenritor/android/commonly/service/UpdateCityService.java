/*
 * Started service that runs one refresh on an xUtils background task and then stops itself. The
 * refresh asks DBManager to check the database, has CacheDatabaseLoader reload all data and logs
 * the outcome. A start that arrives while a refresh runs starts no second one, and
 * START_NOT_STICKY keeps the system from restarting a killed service.
 */
package cn.fenritor.android.commonly.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.xutils.x;

import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;

/**
 * 刷新城市数据（首页启动时开始）：在后台线程确认城市库和历史库已就位（缺少时从 assets 复制），
 * 然后把机票、火车、酒店城市重新读入内存缓存，完成后自行停止。
 */
public class UpdateCityService extends Service {
    /**
     * The flag is volatile because the worker thread clears it and onStartCommand reads it on the
     * main thread.
     */
    private volatile boolean running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (!running) {
            running = true;
            x.task().run(new Runnable() {
                @Override
                public void run() {
                    try {
                        refresh();
                    } finally {
                        running = false;
                        stopSelf(startId);
                    }
                }
            });
        }
        return START_NOT_STICKY;
    }

    /** 检查数据库并重新读入城市缓存 */
    void refresh() {
        // A one-element array lets the anonymous callback write the flag. It becomes true once any
        // onResult reports true.
        final boolean[] ready = {false};
        DBManager.getInstence().checkDatabase(new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                ready[0] = ready[0] || result;
            }
        });
        CacheDatabaseLoader.getInstence().loadAllData();
        LogUtils.e("UpdateCityService", "city data refreshed, database " + (ready[0] ? "ready" : "checked"));
    }
}
