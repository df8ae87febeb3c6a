/*
 * Holds one row of a train's stop list as four unchecked String properties; several of these make
 * up a route.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One stop of a train (TRAIN_B2C_getPassStation): station name, arrival and departure time, stop
 * length.
 */
public class PassStationBen implements Serializable {
    private String zdmc;
    private String ddsk;
    private String cfsk;
    /**
     * Stop length is text too. None of the four fields is checked, so any of them may be null or
     * empty.
     */
    private String tlsj;

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public String getDdsk() {
        return ddsk;
    }

    public void setDdsk(String ddsk) {
        this.ddsk = ddsk;
    }

    public String getCfsk() {
        return cfsk;
    }

    public void setCfsk(String cfsk) {
        this.cfsk = cfsk;
    }

    public String getTlsj() {
        return tlsj;
    }

    public void setTlsj(String tlsj) {
        this.tlsj = tlsj;
    }
}
