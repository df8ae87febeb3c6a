/*
 * Pairs a name, an explanation and a double total with a list of PriceItem entries, each with a
 * plain getter and setter.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class PriceInfo implements Serializable {
    private String explain;
    /**
     * fjjh is stored by reference and may be null; totoalPrice is a separate field and is not
     * summed from these items here.
     */
    private ArrayList<PriceItem> fjjh;
    private String name;
    /**
     * The field and its accessors keep the spelling totoalPrice, so callers use getTotoalPrice and
     * setTotoalPrice.
     */
    private double totoalPrice;

    public String getExplain() {
        return explain;
    }

    public String getName() {
        return name;
    }

    public double getTotoalPrice() {
        return totoalPrice;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFjjh(ArrayList<PriceItem> fjjh) {
        this.fjjh = fjjh;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTotoalPrice(double totoalPrice) {
        this.totoalPrice = totoalPrice;
    }

    public ArrayList<PriceItem> getFjjh() {
        return fjjh;
    }
}
