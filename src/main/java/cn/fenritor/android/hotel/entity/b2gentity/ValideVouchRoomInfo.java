package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class ValideVouchRoomInfo implements Serializable {
}
