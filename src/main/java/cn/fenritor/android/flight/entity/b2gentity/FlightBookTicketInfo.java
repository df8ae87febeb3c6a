/*
 * Two strings, ddbh and jebhtx, held in a Serializable bean with plain accessors; unset values
 * read null.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

public class FlightBookTicketInfo implements Serializable {
    private String ddbh;
    private String jebhtx;

    public String getDdbh() {
        return ddbh;
    }

    public String getJebhtx() {
        return jebhtx;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setJebhtx(String jebhtx) {
        this.jebhtx = jebhtx;
    }
}
