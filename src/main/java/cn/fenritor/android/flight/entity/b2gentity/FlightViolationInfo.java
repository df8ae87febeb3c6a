package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightViolationInfo implements Serializable {
    private CharSequence wbsxdm;
    private CharSequence wbsxsm;

    public CharSequence getWbsxdm() {
        return wbsxdm;
    }

    public CharSequence getWbsxsm() {
        return wbsxsm;
    }
}
