/*
 * Query holder for a trip search. cfdmc, mddmc and ycsjzw are public fields with no accessors, the
 * rest go through getters and setters, and the four coordinate-style fields are doubles that read
 * 0.0 until set. checkTime is meant to run before a search. GetTripStandardResponse reads ycsj
 * from the instance held by SpecialCache when its type argument is 1.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/** 专车查询条件：出发/到达地（名称、地址、城市、经纬度）、用车时间（空为现在）、乘客客运 id、因公因私 cllx。 */
public class SearchSpecialProductListRequest extends BaseRequest {
    public String cfdmc;
    public String mddmc;
    public String ycsjzw;
    private String cfcs;
    private double cfjd;
    private double cfwd;
    private String cfxxdz;
    private String ckid;
    /** 因公 1 / 因私 2，开始为当前的差旅类型（订单填写页按它填写差旅信息） */
    private String cllx = String.valueOf(CacheB2GData.getSearchType());
    private String clsx;
    private String ddxxdz;
    private String mdcs;
    private double mdjd;
    private double mdwd;
    private String ycsj;

    /** 预约用车的时间不能已过；ycsj 为空表示现在用车 */
    public boolean checkTime() {
        // Blank covers null, empty and whitespace-only values, all of which count as "now" and
        // pass.
        if (StringUtils.isBlank(ycsj)) {
            return true;
        }
        Date time = VeDate.strToDateLong(ycsj);
        // A null result from strToDateLong is rejected with the same toast as a past time. A time
        // exactly equal to now passes, because before is strict.
        if (time == null || time.before(new Date())) {
            ToastUtils.Toast_default("用车时间已过，请重新选择用车时间");
            return false;
        }
        return true;
    }

    public String getCfcs() {
        return cfcs;
    }

    public double getCfjd() {
        return cfjd;
    }

    public double getCfwd() {
        return cfwd;
    }

    public String getCfxxdz() {
        return cfxxdz;
    }

    public String getCllx() {
        return cllx;
    }

    public String getClsx() {
        return clsx;
    }

    public String getDdxxdz() {
        return ddxxdz;
    }

    public double getMdjd() {
        return mdjd;
    }

    public double getMdwd() {
        return mdwd;
    }

    public String getYcsj() {
        return ycsj;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfjd(double cfjd) {
        this.cfjd = cfjd;
    }

    public void setCfwd(double cfwd) {
        this.cfwd = cfwd;
    }

    public void setCfxxdz(String cfxxdz) {
        this.cfxxdz = cfxxdz;
    }

    public void setCkid(String ckid) {
        this.ckid = ckid;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public void setClsx(String clsx) {
        this.clsx = clsx;
    }

    public void setDdxxdz(String ddxxdz) {
        this.ddxxdz = ddxxdz;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public void setMdjd(double mdjd) {
        this.mdjd = mdjd;
    }

    public void setMdwd(double mdwd) {
        this.mdwd = mdwd;
    }

    public void setYcsj(String ycsj) {
        this.ycsj = ycsj;
    }
}
