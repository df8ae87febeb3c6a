/*
 * Serializable pair of strings for one day's date and price. Both start null and are stored
 * exactly as given, with no check of their format or number.
 */
package cn.fenritor.android.libary.calender;

import java.io.Serializable;

/**
 * 价格日历中的一天：日期（yyyy-MM-dd）和当天的价格。
 */
public class PriceData implements Serializable {
    private String date;
    private String price;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
