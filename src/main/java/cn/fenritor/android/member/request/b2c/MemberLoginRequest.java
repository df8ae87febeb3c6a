package cn.fenritor.android.member.request.b2c;

import cn.fenritor.android.commonly.request.BaseRequest;
import java.io.Serializable;

public class MemberLoginRequest extends BaseRequest {
    private Serializable clkh;
    private String yhm;
    private String yhmm;
    private String zdbb;

    public Serializable getClkh() {
        return clkh;
    }

    public void setClkh(Serializable clkh) {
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
