package cn.fenritor.android.index.entity;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * One message category of messageType: lbbh its number (what messageSearch filters by), lbmc its
 * name, wdsl how many of its messages are unread, zxxx the newest message's text and zxsj its time.
 */
public class MembercentMessageTypeinfos implements Serializable {
    private String lbbh;
    private String lbmc;
    private String wdsl;
    private String zxxx;
    private String zxsj;

    public String getLbbh() {
        return lbbh;
    }

    public String getLbmc() {
        return lbmc;
    }

    public String getWdsl() {
        return wdsl;
    }

    /**
     * The only setter. Changing wdsl changes what hasNoRead reports.
     */
    public void setWdsl(String wdsl) {
        this.wdsl = wdsl;
    }

    public String getZxxx() {
        return zxxx;
    }

    public String getZxsj() {
        return zxsj;
    }

    /** True when wdsl is a number above 0. */
    public boolean hasNoRead() {
        // In commons-lang, isNumeric("") is true, so isNotBlank is needed before parseInt. A null
        // fails isNumeric. Examples: "3" gives true; "0", "", "-1" and null give false.
        return StringUtils.isNumeric(wdsl) && StringUtils.isNotBlank(wdsl) && Integer.parseInt(wdsl) > 0;
    }
}
