package cn.fenritor.android.flight.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.Collection;

public class FlightQueryTicketChangeOrderResponse extends BaseResponse {
    private Collection<Object> ddjh;

    public Collection<Object> getDdjh() {
        return ddjh;
    }

    public void setDdjh(Collection<Object> ddjh) {
        this.ddjh = ddjh;
    }
}
