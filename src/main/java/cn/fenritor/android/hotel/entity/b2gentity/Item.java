package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class Item implements Serializable {
    public Item(String p0, String p1) {
    }
}
