package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class HotelOrder implements Serializable {
}
