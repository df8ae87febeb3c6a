/*
 * Holds four strings, tpgz, gqgz, qzgz and tgqsm, each with a plain getter and setter. None is
 * parsed or checked here, so each text is returned exactly as set and stays null until set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Refund (tpgz), change (gqgz) and endorsement (qzgz) rules of a cabin, and their summary
 * (tgqsm).
 */
public class FlightGetRemarkResponse extends BaseResponse {
    private String tpgz;
    private String gqgz;
    private String qzgz;
    /**
     * tgqsm is set on its own and is not built from the other three fields here.
     */
    private String tgqsm;

    public String getTpgz() {
        return tpgz;
    }

    public void setTpgz(String tpgz) {
        this.tpgz = tpgz;
    }

    public String getGqgz() {
        return gqgz;
    }

    public void setGqgz(String gqgz) {
        this.gqgz = gqgz;
    }

    public String getQzgz() {
        return qzgz;
    }

    public void setQzgz(String qzgz) {
        this.qzgz = qzgz;
    }

    public String getTgqsm() {
        return tgqsm;
    }

    public void setTgqsm(String tgqsm) {
        this.tgqsm = tgqsm;
    }
}
