/*
 * Makes sure the city and history SQLite files exist in the app's external cache directory,
 * copying each from the packaged assets when it is missing, and then test-opens the city database.
 * If a fenritor_b2g file exists under external storage, it is copied over the city database
 * instead and the asset copies are skipped. The callback receives true once both files are found
 * or copied. One lazily created instance is shared.
 */
package cn.fenritor.android.cache.dbcache;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.text.TextUtils;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.index.VeApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.xutils.common.util.LogUtil;

public class DBManager {
    /**
     * Evaluated when the class loads, so the application context and its external cache directory
     * must already be available.
     */
    public static final String DB_PATH = VeApplication.getAppContext()
            .getExternalCacheDir().getAbsolutePath();
    public static final String DB_NAME = "fenritor_travel_170714.db"; //保存的数据库文件名
    public static final String DB_HISTORY_NAME = "fenritor_travel_history170710.db"; //保存的数据库文件名
    public static final String DB_FILE = DB_PATH + "/" +DB_NAME;
    public static final String DB_HISTORY_FILE = DB_PATH + "/" +DB_HISTORY_NAME;

    private DBManager() {

    }

    public static DBManager dbManager = null;
    /**
     * The flags are instance state kept between calls. In the external-file branch they are not
     * updated, so the later open check relies on values from earlier calls.
     */
    private boolean localfileexists;
    private boolean historyfileexists;

    public static synchronized DBManager getInstence() {
        if (dbManager == null) {
            dbManager = new DBManager();
        }
        return dbManager;
    }

    public void checkDatabase(ResultImpl resultimpl){
        String db_Path = Environment.getExternalStorageDirectory().getPath() + "/fenritor_b2g";
        if(!TextUtils.isEmpty(db_Path) && new File(db_Path).exists()){
            try {
                boolean result = FileUtils.copyFile(new FileInputStream(db_Path), DB_FILE);
                LogUtil.e("cope:" + result);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }else{
            localfileexists = new File(DB_FILE).exists();
            if (!localfileexists)
            {
                LogUtils.e("vetech_travel_160919==================");
                // The asset is read through the class loader under "assets/". The copy result
                // becomes the flag, so a failed copy leaves the callback uncalled.
                InputStream is = VeApplication.getAppContext().getClass().getClassLoader().getResourceAsStream("assets/" + DB_NAME);  //获取城市数据库文件流
                localfileexists = FileUtils.copyFile(is, DB_FILE);
                // historyfileexists still holds its value from an earlier call here (false on the
                // first call), because the history check runs afterwards.
                if (localfileexists && historyfileexists) {
                    resultimpl.onResult(true);
                }
            }
            historyfileexists = new File(DB_HISTORY_FILE).exists();
            if (!historyfileexists)
            {
                LogUtils.e("vetech_travel_history====================");
                InputStream is = VeApplication.getAppContext().getClass().getClassLoader().getResourceAsStream("assets/" + DB_HISTORY_NAME);  //获取历史数据库文件流
                historyfileexists = FileUtils.copyFile(is, DB_HISTORY_FILE);
            }
            if (localfileexists && historyfileexists) {
                resultimpl.onResult(true);
            }
        }

        // Opening and closing the file checks that SQLite can use it. A failure is only logged,
        // and the callback result is unaffected.
        if (localfileexists) {
            SQLiteDatabase db = null;
            try {
                db = SQLiteDatabase.openOrCreateDatabase(DB_FILE, null);
                if (db == null || !db.isOpen()) {
                    LogUtil.e("城市数据库无法正常打开");
                }
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }
}
