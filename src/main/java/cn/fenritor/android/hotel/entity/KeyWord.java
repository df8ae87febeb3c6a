package cn.fenritor.android.hotel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KeyWord implements Serializable {
    private String fllx;
    private ArrayList<TradingArea> syqjh;
    private String xlmc;
    private String xzmc;
    private ArrayList<MetroStation> zdjh;

    public String getFllx() {
        return fllx;
    }

    public ArrayList<TradingArea> getSyqjh() {
        return syqjh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getXzmc() {
        return xzmc;
    }

    public ArrayList<MetroStation> getZdjh() {
        return zdjh;
    }
}
