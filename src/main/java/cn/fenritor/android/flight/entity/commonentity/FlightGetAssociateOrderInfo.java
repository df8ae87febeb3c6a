package cn.fenritor.android.flight.entity.commonentity;

import java.io.Serializable;

public class FlightGetAssociateOrderInfo implements Serializable {
}
