/*
 * Application subclass that sets up process-wide services on start (xUtils, JPush with its
 * registration id saved to preferences, crash handler, properties, travel type, skin) and holds
 * static state shared by the whole app. A static stack records each activity passed to
 * addActivity, and the clean and remove methods finish and drop entries by matching keywords in
 * class simple names, always walking from top to bottom. Two lazily built xUtils database managers
 * are cached, one per connection type. Once init_baiduMap has run, Baidu location feeds
 * coordinates to refreshPlace, which asks the server for the nearby city, stores it in the ticket
 * and travel caches and reports through the callbacks saved by doLocation.
 */
package cn.fenritor.android.index;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;
import cn.fenritor.android.cache.dbcache.CacheDatabaseLoader;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.QuantityString;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.utils.AppUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;

import java.io.File;
import java.util.List;
import java.util.Stack;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.x;

public class VeApplication extends MultiDexApplication {
    /**
     * Cached manager for connection type 1, built on first use by getXDbManager; it stays null if
     * opening failed.
     */
    private static DbManager loacaldbmanger;
    /**
     * Cached manager for every other connection type, built the same way as loacaldbmanger.
     */
    private static DbManager loacalhistorydbmanger;
    /**
     * Set first thing in onCreate, so getAppContext and every static helper below that uses
     * mContext only work after the application has been created.
     */
    private static Context mContext;
    /**
     * Created on the first addActivity call and null until then; index size()-1 is the most
     * recently added activity.
     */
    private static Stack<Activity> activityStack;

    @Override
    public void onCreate() {
        super.onCreate();
        // mContext must be set before AppUtils.init, loadSkin and the location helpers read it.
        mContext = this;
        x.Ext.init(this);
        // 初始化jpush
        JPushInterface.setDebugMode(true); // 设置开启日志，发布时请关闭日志
        JPushInterface.init(this);
        String rid = JPushInterface.getRegistrationID(getApplicationContext());
        LogUtils.e("rid===========" + rid);
        // The id is stored even when JPush has not produced one yet, so readers of JPUSH_RID may
        // get an empty value on a first launch.
        SharedPreferencesUtils.put(QuantityString.JPUSH_RID, rid);
        CrashHandler.getInstance().init(this, this);
        AppUtils.init(mContext);
        initLocalUtils();
        x.Ext.setDebug(false);
        // A B2G-only build always overwrites the stored type with B2G; otherwise a type is written
        // only when the stored one is empty, which in this branch means B2C.
        if (CommonlyLogic.isJustB2G())
            SharedPreferencesUtils.put("APPTRAVELTYPE", "B2G");
        else {
            String type = getAppTravelType();
            if (TextUtils.isEmpty(type))
                SharedPreferencesUtils.put("APPTRAVELTYPE", CommonlyLogic.isJustB2G() ? "B2G" : "B2C");
        }
        loadSkin();
    }

    public static Context getAppContext() {
        return mContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Installs the secondary dex files before the base context is attached, so classes kept in
        // them can load during startup.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    /**
     * Loads both property files through PropertiesUtil; it is public static so it can be re-run
     * outside onCreate.
     */
    public static void initLocalUtils() {
        PropertiesUtil.getinstance().read_system_properties("system.properties");
        PropertiesUtil.getinstance().read_system_properties_no_encry("system_no_encryption.properties");

    }


    private void loadSkin() {
        // Runs on an xUtils background task because copying the skin APK out of assets touches
        // disk; SkinManager.init runs only after the copy in the same task.
        x.task().run(new Runnable() {
            @Override
            public void run() {
                SkinManager.getInstance().copyApkFromAssets(mContext, "skin_vip.apk", mContext.getFilesDir().getPath());
                SkinManager.getInstance().init(mContext);
            }
        });
    }

    /**
     * Runs off the main thread; once checkDatabase reports back, every cached table is loaded
     * whatever boolean it passes.
     */
    public static void loadDbData() {
        x.task().run(new Runnable() {
            public void run() {
                // 检查数据库是否存在/或检查数据库表是否全部存在
                DBManager.getInstence().checkDatabase(new ResultImpl() {
                    @Override
                    public void onResult(boolean value) {
                        CacheDatabaseLoader.getInstence().loadAllData();
                        LogUtils.e("------------", "数据库读取完毕");
                    }
                });
            }
        });
    }

    /**
     * Type 1 selects the city database and any other value selects the history database. Each
     * manager is opened once with write-ahead logging and then reused; if x.getDb throws, the
     * error is logged, null is returned and the next call tries again.
     */
    public static DbManager getXDbManager(int connecttype) {
        if (connecttype == 1) {
            if (loacaldbmanger == null) {
                DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                        .setDbName("fenritor_travel_170714.db")
                        .setDbDir(new File(DBManager.DB_PATH))
                        .setDbOpenListener(new DbManager.DbOpenListener() {
                            @Override
                            public void onDbOpened(DbManager db) {
                                db.getDatabase().enableWriteAheadLogging();
                            }
                        })
                        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                            // Version changes are accepted without migrating any data.
                            @Override
                            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                            }
                        });
                try {
                    loacaldbmanger = x.getDb(daoConfig);
                } catch (DbException e) {
                    LogUtils.e("城市数据库无法打开: " + e);
                }
                return loacaldbmanger;
            } else {
                return loacaldbmanger;
            }
        } else {
            if (loacalhistorydbmanger == null) {
                DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                        .setDbName("fenritor_travel_history170710.db")
                        .setDbDir(new File(DBManager.DB_PATH))
                        .setDbOpenListener(new DbManager.DbOpenListener() {
                            @Override
                            public void onDbOpened(DbManager db) {
                                db.getDatabase().enableWriteAheadLogging();
                            }
                        })
                        .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                            @Override
                            public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                            }
                        });
                try {
                    loacalhistorydbmanger = x.getDb(daoConfig);
                } catch (DbException e) {
                    LogUtils.e("历史数据库无法打开: " + e);
                }
                return loacalhistorydbmanger;
            } else {
                return loacalhistorydbmanger;
            }
        }
    }

    /**
     * The activity is pushed before its skin is applied; the apply is posted to the content view
     * so it runs on the UI thread after the current layout work, which means the activity's
     * content view must already exist.
     */
    public static void addActivity(final Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
        //添加皮肤的代码
        View decorView = activity.findViewById(android.R.id.content);
        decorView.post(new Runnable() {
            @Override
            public void run() {
                SkinManager.getInstance().apply(activity);
            }
        });
    }

    /**
     * Finishes the activity and then drops it from the stack; an activity that was never added is
     * still finished.
     */
    public static void removeActivity(Activity activity) {
        if (activityStack != null) {
            finishActivity(activity);
            activityStack.remove(activity);
        }
    }

    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * The keyword comes from the given activity's class simple name, checked in order Flight then
     * Train; every stacked activity whose name contains it is finished and removed, including the
     * given one. For example, passing a FlightOrderActivity finishes every stacked activity with
     * Flight in its name. A null argument finishes and clears everything.
     */
    public static void cleanAcitivitysFromStack(Activity activity) {
        if (activity != null) {
            // Walking from the top down keeps the indices still to visit valid when an entry is
            // removed.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity stackedActivity = activityStack.get(i);
                if (activity.getClass().getSimpleName().indexOf("Flight") >= 0) {
                    removeActivity(stackedActivity, "Flight");
                } else if (activity.getClass().getSimpleName().indexOf("Train") >= 0) {
                    removeActivity(stackedActivity, "Train");
                } else if (activity.getClass().getSimpleName().indexOf("FlightCheckIn") >= 0) {
                    removeActivity(stackedActivity, "FlightCheckIn");
                }
            }
        } else {
            removeAllActivity();
            activityStack.clear();
        }
    }


    /**
     * Same sweep keyed on a class: the first keyword found in its simple name, in the order Train,
     * Hotel, Flight, Visa, RentCar, Travel, Ticket, picks which stacked activities are finished. A
     * class named TrainHotelActivity therefore clears Train screens only.
     */
    public static <T> void clean_acitivitysFromStack(Class<T> clsName) {
        if (clsName != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity stackedActivity = activityStack.get(i);
                if (clsName.getSimpleName().indexOf("Train") >= 0) {
                    removeActivity(stackedActivity, "Train");
                } else if (clsName.getSimpleName().indexOf("Hotel") >= 0) {
                    removeActivity(stackedActivity, "Hotel");
                } else if (clsName.getSimpleName().indexOf("Flight") >= 0) {
                    removeActivity(stackedActivity, "Flight");
                } else if (clsName.getSimpleName().indexOf("Visa") >= 0) {
                    removeActivity(stackedActivity, "Visa");
                } else if (clsName.getSimpleName().indexOf("RentCar") >= 0) {
                    removeActivity(stackedActivity, "RentCar");
                } else if (clsName.getSimpleName().indexOf("Travel") >= 0) {
                    removeActivity(stackedActivity, "Travel");
                } else if (clsName.getSimpleName().indexOf("Ticket") >= 0) {
                    removeActivity(stackedActivity, "Ticket");
                }
            }
        } else {
            removeAllActivity();
            activityStack.clear();
        }
    }

    /**
     * Like clean_acitivitysFromStack but it also handles Pay and AirportService, and it keeps any
     * stacked activity whose simple name equals clsName's. Passing HotelDetailActivity finishes
     * HotelListActivity and leaves HotelDetailActivity on the stack.
     */
    public static <T> void clean_acitivitys(Class<T> clsName) {
        if (clsName != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity stackedActivity = activityStack.get(i);
                // When the names are equal, every branch is false, so that activity is skipped.
                if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Train") >= 0) {
                    removeActivity(stackedActivity, "Train");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Hotel") >= 0) {
                    removeActivity(stackedActivity, "Hotel");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Flight") >= 0) {
                    removeActivity(stackedActivity, "Flight");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Visa") >= 0) {
                    removeActivity(stackedActivity, "Visa");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("RentCar") >= 0) {
                    removeActivity(stackedActivity, "RentCar");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Travel") >= 0) {
                    removeActivity(stackedActivity, "Travel");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Ticket") >= 0) {
                    removeActivity(stackedActivity, "Ticket");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("Pay") >= 0) {
                    removeActivity(stackedActivity, "Pay");
                } else if (!stackedActivity.getClass().getSimpleName().equals(clsName.getSimpleName()) && clsName.getSimpleName().indexOf("AirportService") >= 0) {
                    removeActivity(stackedActivity, "AirportService");
                }
            }
        } else {
            removeAllActivity();
            activityStack.clear();
        }
    }


    /**
     * Finishes and removes each activity from newest to oldest; it does nothing if no activity was
     * ever added.
     */
    public static void removeAllActivity() {
        if (activityStack != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                removeActivity(activityStack.get(i));
            }
        }
    }

    /**
     * Matches the exact simple name, not a substring, and removes every match; name must be
     * non-null because equals is called on it.
     */
    public static void removeActivityByName(String name) {
        if (activityStack != null) {
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity item = activityStack.get(i);
                if (name.equals(item.getClass().getSimpleName())) {
                    removeActivity(item);
                }
            }
        }
    }



    /**
     * b2c or b2g
     */
    public static String getAppTravelType() {
        // Returns the stored value, or the build default (B2G for B2G-only builds, otherwise B2C)
        // when nothing is stored.
        return SharedPreferencesUtils.get("APPTRAVELTYPE", CommonlyLogic.isJustB2G() ? "B2G" : "B2C");
    }

    /**
     * 结束Activity
     */
    private static void finishActivity(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Only activities whose simple name contains index are touched; one that is already finishing
     * is not finished again but is still removed from the stack.
     */
    private static void removeActivity(Activity activity, String index) {
        if (activity.getClass().getSimpleName().indexOf(index) >= 0) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activityStack.remove(activity);
        }
    }

    //百度定位重新获取经纬度
    public static LocationClient mLocationClient = null;
    /**
     * Registered once by init_baiduMap and receives each fix from mLocationClient.
     */
    public static BaiduMapLocationListener mMyLocationListener = null;
    /**
     * Zero means no usable fix yet; refreshPlace sends these values as the request coordinates.
     */
    public static double mlatitude = 0d, mlontitude = 0d;
    /**
     * Last address text reported by the location client, stored even when the coordinates are
     * rejected.
     */
    public static String address = "";

    /**
     * Must run before doLocation; until it does, mLocationClient is null and doLocation only
     * records its callbacks. The client asks for high-accuracy fixes in bd09ll coordinates with an
     * address, polling every 5000 ms until the listener stops it.
     */
    public static void init_baiduMap() {
        // -----------location config ------------
        SDKInitializer.initialize(mContext);
        mLocationClient = new LocationClient(mContext);     //声明LocationClient类
        mMyLocationListener = new BaiduMapLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);    //注册监听函数
        //get location
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系
        option.setScanSpan(5000);//设置发起定位请求的间隔
        option.setIsNeedAddress(true);//设置需要地址信息
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    private static class BaiduMapLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Stops after one fix so each doLocation call delivers a single result; a null
            // location is ignored and the client keeps polling.
            if (location != null) {
                mLocationClient.stop();
            } else {
                return;
            }
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            sb.append("\naddr : ");
            sb.append(location.getAddrStr());

            // The address is kept before the coordinates are checked, so it may describe a fix
            // that is then rejected.
            address = location.getAddrStr();

            LogUtils.e(sb.toString());


            // Compares the text of each coordinate with 4.9E-324, the string Java produces for
            // Double.MIN_VALUE; a fix carrying that value falls back to the cached city.
            if (!"4.9E-324".equals("" + location.getLatitude()) && !"4.9E-324".equals("" + location.getLongitude())) {
                mlatitude = location.getLatitude();
                mlontitude = location.getLongitude();

                // A zero coordinate also counts as failure, which keeps the stored 0 meaning no
                // fix.
                if (0d != mlatitude && 0d != mlontitude) {
                    // The map callback hears success before the city lookup starts;
                    // requestCallBack1 is answered later by refreshPlace.
                    if (mbaiduCallBack != null) {
                        mbaiduCallBack.onResult(true);
                    }
                    refreshPlace();
                } else {
                    cacheCtityByPro();
                    if (null != requestCallBack1)
                        requestCallBack1.onResult(false);
                    if (null != mbaiduCallBack)
                        mbaiduCallBack.onResult(false);
                }
            } else {
                cacheCtityByPro();
                if (null != requestCallBack1)
                    requestCallBack1.onResult(false);
                if (null != mbaiduCallBack)
                    mbaiduCallBack.onResult(false);
            }
        }
    }

    /**
     * Builds the current city from the last hotel city saved in preferences and gives the same
     * instance to both the ticket and the travel cache.
     */
    public static void cacheCtityByPro() {
        CityContent currentCity = new CityContent();
        currentCity.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
        currentCity.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
        currentCity.setCityCode(SharedPreferencesUtils.get("DEFAULT_CITYCODE"));
        TicketDataCache.getInstance().cityContent = currentCity;
        TravelCache.getInstance().cityContent = currentCity;
    }

    /**
     * Answered with the final location result, either false on failure or the outcome of the
     * nearby-place request; it is overwritten by every doLocation call.
     */
    private static ResultImpl requestCallBack1 = null;
    /**
     * Set only by the two-argument doLocation, so a callback saved earlier still fires after later
     * one-argument calls.
     */
    private static ResultImpl mbaiduCallBack = null;

    /**
     * Saves the callback and restarts the client, which the listener stopped after its previous
     * fix; the callback receives the result of the next fix.
     */
    public static void doLocation(ResultImpl requestCallBack) {
        requestCallBack1 = requestCallBack;
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.start();
    }

    public static void doLocation(ResultImpl baiduCallBack, ResultImpl requestCallBack) {
        mbaiduCallBack = baiduCallBack;
        requestCallBack1 = requestCallBack;
        if (mLocationClient == null) {
            return;
        }
        mLocationClient.start();
    }


    /**
     * Last parsed nearby-place response, replaced on each successful request.
     */
    public static GetNearPlaceResponse nearPlaceResponse;

    /**
     * Seeds the city from preferences, then sends the current coordinates (jd is longitude, wd is
     * latitude) with ywlx 1 under the current travel type. On success the first Dzdx supplies the
     * name and csbh, which is used as both id and code, and the city goes into both caches and
     * SpecialCache. If the list is empty or its first entry is null, requestCallBack1 is not
     * called at all.
     */
    public static void refreshPlace() {
        final CityContent currentCity = new CityContent();
        if (StringUtils.isBlank(currentCity.getCityName()) || StringUtils.isBlank(currentCity.getCityId())) {
            currentCity.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
            currentCity.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
            currentCity.setCityCode(SharedPreferencesUtils.get("DEFAULT_CITYCODE"));
        }
        GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
        nearPlaceRequest.setJd(String.valueOf(mlontitude));
        nearPlaceRequest.setWd(String.valueOf(mlatitude));
        nearPlaceRequest.setYwlx("1");
        RequestLogic.startNetWork(new RequestForJson(getAppTravelType()).getNearPlace(nearPlaceRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                nearPlaceResponse = PraseUtils.parseJson(result, GetNearPlaceResponse.class);
                List<Dzdx> dzdxList = nearPlaceResponse.getDzjh();
                if (dzdxList != null && !dzdxList.isEmpty()) {
                    Dzdx dzdx = dzdxList.get(0);
                    if (dzdx != null) {
                        currentCity.setCityName(dzdx.getCsmc());
                        currentCity.setCityId(dzdx.getCsbh());
                        currentCity.setCityCode(dzdx.getCsbh());
                        TicketDataCache.getInstance().cityContent = currentCity;
                        TravelCache.getInstance().cityContent = currentCity;
                        SpecialCache.getInstance().setLoactionResponse(dzdx);
                        if (null != requestCallBack1)
                            requestCallBack1.onResult(0d != mlatitude && 0d != mlontitude);
                    }
                }
                // The return value is unused here; the result is delivered only through the caches
                // and requestCallBack1.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                if (null != requestCallBack1)
                    requestCallBack1.onResult(false);
            }
        });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Finishes every tracked activity before the process is ended by System.exit.
        removeAllActivity();
        System.exit(0);
    }
}
