package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import java.util.List;

public class CityContentGroupData implements Serializable {
    private String letter;

    public CityContentGroupData(String p0, List p1) {
    }

    public String getLetter() {
        return letter;
    }
}
