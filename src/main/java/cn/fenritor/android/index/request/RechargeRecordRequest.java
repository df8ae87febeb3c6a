package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.VeDate;

/**
 * 充值记录 query: the date window ksrq..jsrq, by default the last 30 days up to today (like
 * ProDepositBillRequest).
 */
public class RechargeRecordRequest extends BaseRequest {
    /**
     * Defaults are computed per instance at construction, giving the 30 days ending on the day the
     * request was made.
     */
    private String ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
    private String jsrq = VeDate.getStringDateShort();

    public String getKsrq() {
        return ksrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    /**
     * 筛选 是否存在条件: true once the window differs from the default one.
     */
    public boolean existScreen() {
        // True if either end differs. Today's default is recomputed on each call, so a request
        // kept past midnight reports true, and so does a null field.
        return !(VeDate.getNextDay(VeDate.getStringDateShort(), "-30").equals(ksrq) && VeDate.getStringDateShort().equals(jsrq));
    }

    /**
     * 清理筛选条件
     */
    public void clean_seccing() {
        // Mirrors the field initializers; if these drift apart, existScreen stays true after
        // clearing.
        ksrq = VeDate.getNextDay(VeDate.getStringDateShort(), "-30");
        jsrq = VeDate.getStringDateShort();
    }
}
