/*
 * Carries one string, clkh, readable only through its getter.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class MemberCard implements Serializable {
    private String clkh;

    public String getClkh() {
        return clkh;
    }
}
