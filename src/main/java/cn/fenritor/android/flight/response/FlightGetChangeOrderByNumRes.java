package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import java.util.List;

public class FlightGetChangeOrderByNumRes extends BaseResponse {
    private List<FlightChangeOrderPassengerInfo> cjrjh;

    public List<FlightChangeOrderPassengerInfo> getCjrjh() {
        return cjrjh;
    }

    public void setCjrjh(List<FlightChangeOrderPassengerInfo> cjrjh) {
        this.cjrjh = cjrjh;
    }
}
