/*
 * Lazily created singleton holding two strings, orderID and vesion, with plain getters and
 * setters. getInstance is synchronized but the accessors are not, and nothing here clears the
 * values, so they persist until a caller overwrites them.
 */
package cn.fenritor.android.cache.rentcatcache;

/**
 * 租车：当前订单的订单号和版本号（订单状态变化时服务端返回新版本号，后续操作带上最新版本）。
 */
public class CacheRentCat {
    private static CacheRentCat instance;
    private String orderID;
    private String vesion;

    private CacheRentCat() {
    }

    public static synchronized CacheRentCat getInstance() {
        if (instance == null) {
            instance = new CacheRentCat();
        }
        return instance;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getVesion() {
        return vesion;
    }

    public void setVesion(String vesion) {
        this.vesion = vesion;
    }
}
