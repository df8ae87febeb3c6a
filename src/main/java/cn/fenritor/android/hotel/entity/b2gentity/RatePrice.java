/*
 * One day's sale price, which changeToPrice turns into a price-detail line.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.utils.FormatUtils;
import java.io.Serializable;

/**
 * 某一天的房价
 */
public class RatePrice implements Serializable {
    private static final long serialVersionUID = 1L;
    private String rq;// 日期
    private double xsj;// 销售价

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public double getXsj() {
        return xsj;
    }

    public void setXsj(double xsj) {
        this.xsj = xsj;
    }

    /**
     * 转为价格明细的一行：日期、当日单价和房间数
     *
     * @param number 房间数
     */
    public PriceItem changeToPrice(int number) {
        // The date becomes the line's name, the sale price goes through FormatUtils.formatPrice,
        // and number is copied unchanged. For example, 2 rooms at 300.0 give the formatted unit
        // 300.0 with count 2; no total is computed here.
        PriceItem item = new PriceItem();
        item.setName(rq);
        item.setUnitPrice(FormatUtils.formatPrice(xsj));
        item.setNumber(number);
        return item;
    }

}
