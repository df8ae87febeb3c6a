package cn.fenritor.android.commonly.response;

import java.io.Serializable;

/**
 * Base of every response bean: success tells whether the server did what was asked, rtp is the
 * message to show when it did not, erm an error code and ywclts a business notice.
 */
public class BaseResponse implements Serializable {
    /**
     * Defaults to false, so an answer whose flag is never set reads as a failure.
     */
    private boolean success;
    /**
     * Any of the three message fields may be null when not filled, so test before showing one.
     */
    private String rtp;
    private String erm;
    private String ywclts;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getRtp() {
        return rtp;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }

    public String getErm() {
        return erm;
    }

    public void setErm(String erm) {
        this.erm = erm;
    }

    public String getYwclts() {
        return ywclts;
    }

    public void setYwclts(String ywclts) {
        this.ywclts = ywclts;
    }
}
