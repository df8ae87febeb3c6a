package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataKeyWord implements Serializable {
}
