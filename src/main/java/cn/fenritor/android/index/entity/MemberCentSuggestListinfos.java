/*
 * One complaint or suggestion record with six string fields exposed by getters only. No method in
 * the class assigns them, so they stay null unless set from outside its own code.
 * MembercentSuggestDateListAdapter groups lists of these by day.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MemberCentSuggestListinfos implements Serializable {
    private String lx;
    private String lxdh;
    private String lxr;
    private String tsbt;
    private String tsnr;
    private String tssj;

    public String getLx() {
        return lx;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getLxr() {
        return lxr;
    }

    public String getTsbt() {
        return tsbt;
    }

    public String getTsnr() {
        return tsnr;
    }

    public String getTssj() {
        return tssj;
    }
}
