package cn.fenritor.android.flight.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class FlightChangeOrderPassengerInfo implements Serializable {
    public Contact changeToContact() {
        // GEN-STUB
        return null;
    }
}
