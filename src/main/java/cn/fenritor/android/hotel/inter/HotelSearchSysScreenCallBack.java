package cn.fenritor.android.hotel.inter;

/**
 * 查询条件片段（日期、晚数、筛选）改变后通知所在的查询页面，以便同步到其他查询方式。
 */
public interface HotelSearchSysScreenCallBack {
    /** 入住日期或晚数改变 */
    void sysNight();

    /** 筛选条件改变 */
    void sysScreen();
}
