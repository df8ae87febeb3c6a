/*
 * Wraps a list of FlightTicketDetailResInfo with a text value and a success flag.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;
import java.util.List;

public class FlightTicketDetailRes implements Serializable {
    /**
     * Stays null until set, so callers must check for null before iterating.
     */
    private List<FlightTicketDetailResInfo> cwjh;
    private String rtp;
    /**
     * Defaults to false when the field is absent or never set.
     */
    private boolean success;

    public List<FlightTicketDetailResInfo> getCwjh() {
        return cwjh;
    }

    public String getRtp() {
        return rtp;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCwjh(List<FlightTicketDetailResInfo> cwjh) {
        this.cwjh = cwjh;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
