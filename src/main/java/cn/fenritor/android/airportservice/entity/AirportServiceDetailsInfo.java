package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

public class AirportServiceDetailsInfo implements Serializable {
}
