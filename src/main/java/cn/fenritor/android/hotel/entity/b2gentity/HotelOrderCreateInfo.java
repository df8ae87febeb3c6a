package cn.fenritor.android.hotel.entity.b2gentity;

import android.os.Bundle;
import java.io.Serializable;

public class HotelOrderCreateInfo implements Serializable {
    private Bundle ddbh;

    public Bundle getDdbh() {
        return ddbh;
    }
}
