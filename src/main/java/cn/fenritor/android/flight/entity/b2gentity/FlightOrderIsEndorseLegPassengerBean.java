package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightOrderIsEndorseLegPassengerBean implements Serializable {
}
