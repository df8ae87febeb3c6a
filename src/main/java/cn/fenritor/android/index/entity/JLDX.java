package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One reward of the member (rewardList): jlsj the time, jlje the amount, cpmc the shared product
 * it came from, jlzt the state ("1" paid out, "0" pending, "2" void).
 */
public class JLDX implements Serializable {
    private String jlsj;
    private String jlje;
    private String cpmc;
    /**
     * The state is compared as exact text, so "1" matches but " 1" or "1.0" does not.
     */
    private String jlzt;

    public String getJlsj() {
        return jlsj;
    }

    public String getJlje() {
        return jlje;
    }

    public String getCpmc() {
        return cpmc;
    }

    public String getJlzt() {
        return jlzt;
    }

    /**
     * The state's text: "已发放", "待发放", "已失效"; empty for an unknown state.
     */
    public String formatZt() {
        // Calling equals on the literal means a null jlzt falls through to "" instead of throwing.
        if ("1".equals(jlzt)) {
            return "已发放";
        } else if ("0".equals(jlzt)) {
            return "待发放";
        } else if ("2".equals(jlzt)) {
            return "已失效";
        }
        return "";
    }
}
