/*
 * Holds a text value and a double amount for one passenger type; pj reads 0.0 until set.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightTicketPatResponseInfo implements Serializable {
    private String cjrlx;
    private double pj;

    public String getCjrlx() {
        return cjrlx;
    }

    public double getPj() {
        return pj;
    }

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public void setPj(double pj) {
        this.pj = pj;
    }
}
