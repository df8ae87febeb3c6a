package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class HotDestinationData implements Serializable {
    public HotDestinationData(String p0, ArrayList<TravelKeywordHotCityinfos> p1) {
    }
}
