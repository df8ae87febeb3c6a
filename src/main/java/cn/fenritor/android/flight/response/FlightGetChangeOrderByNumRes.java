package cn.fenritor.android.flight.response;

import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import java.util.List;

public class FlightGetChangeOrderByNumRes {
    private List<FlightChangeOrderPassengerInfo> cjrjh;

    public List<FlightChangeOrderPassengerInfo> getCjrjh() {
        return cjrjh;
    }
}
