/*
 * Login request holder with four string fields; clkh is the only one with a getter, and the others
 * can only be set.
 */
package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MemberLoginRequest extends BaseRequest {
    private String clkh;
    private String yhm;
    private String yhmm;
    private String zdbb;

    public String getClkh() {
        return clkh;
    }

    public void setClkh(String clkh) {
        this.clkh = clkh;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public void setYhmm(String yhmm) {
        this.yhmm = yhmm;
    }

    public void setZdbb(String zdbb) {
        this.zdbb = zdbb;
    }
}
