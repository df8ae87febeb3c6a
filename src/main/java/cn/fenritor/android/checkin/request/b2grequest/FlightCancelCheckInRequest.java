/*
 * A BaseRequest subclass carrying two strings, zjdh and lxsj, through plain accessors; zjdh is the
 * name FlightCheckInOrderInfo uses for a check-in record.
 */
package cn.fenritor.android.checkin.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.io.Serializable;

public class FlightCancelCheckInRequest extends BaseRequest {
    private String zjdh;
    private String lxsj;

    public String getZjdh() {
        return zjdh;
    }

    public void setZjdh(String zjdh) {
        this.zjdh = zjdh;
    }

    public String getLxsj() {
        return lxsj;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }
}
