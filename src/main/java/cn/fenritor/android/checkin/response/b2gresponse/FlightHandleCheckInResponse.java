/*
 * Adds four strings to BaseResponse: zjdh, zwh and djk, which FlightCheckInOrderInfo also carries
 * under the same names, and djsj, which no other bean here has. The accessors are plain and unset
 * fields stay null.
 */
package cn.fenritor.android.checkin.response.b2gresponse;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;

public class FlightHandleCheckInResponse extends BaseResponse {
    private String zjdh;
    private String zwh;
    private String djk;
    private String djsj;

    public String getZjdh() {
        return zjdh;
    }

    public void setZjdh(String zjdh) {
        this.zjdh = zjdh;
    }

    public String getZwh() {
        return zwh;
    }

    public void setZwh(String zwh) {
        this.zwh = zwh;
    }

    public String getDjk() {
        return djk;
    }

    public void setDjk(String djk) {
        this.djk = djk;
    }

    public String getDjsj() {
        return djsj;
    }

    public void setDjsj(String djsj) {
        this.djsj = djsj;
    }
}
