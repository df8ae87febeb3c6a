/*
 * Three strings, cjrlx, cjrsl and crlx, in a Serializable bean with plain accessors. Each value is
 * kept as text, so any numeric use of one needs the caller to parse it first.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

public class InternationalbookVerifyPassengerInfo implements Serializable {
    private String cjrlx;
    private String cjrsl;
    private String crlx;

    public void setCjrlx(String cjrlx) {
        this.cjrlx = cjrlx;
    }

    public void setCjrsl(String cjrsl) {
        this.cjrsl = cjrsl;
    }

    public void setCrlx(String crlx) {
        this.crlx = crlx;
    }

    public String getCjrlx() {
        return cjrlx;
    }

    public String getCjrsl() {
        return cjrsl;
    }

    public String getCrlx() {
        return crlx;
    }
}
