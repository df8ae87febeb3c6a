/*
 * One reason entry: the yybh and yysm strings plus the ischeck flag. TicketRefundReasonAdapter
 * reads ischeck to choose the checked or unchecked image and shows yysm as the row text.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class FlightRefundOrEndorseReasonInfo implements Serializable {
    /**
     * Starts false, so a freshly built list shows every row unchecked.
     */
    private boolean ischeck;
    private String yybh;
    private String yysm;

    public String getYybh() {
        return yybh;
    }

    public String getYysm() {
        return yysm;
    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public void setYybh(String yybh) {
        this.yybh = yybh;
    }

    public void setYysm(String yysm) {
        this.yysm = yysm;
    }
}
