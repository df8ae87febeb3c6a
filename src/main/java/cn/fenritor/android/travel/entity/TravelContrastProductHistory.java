package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelContrastProductHistory implements Serializable {
}
