package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class Usualhotelistinfo implements Serializable {
}
