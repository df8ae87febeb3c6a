/*
 * Serializable bean of twelve string fields. It can render itself as an SQL INSERT for a table
 * named hzl and can give a one-letter index key from zdpy. changeToSql lists the columns and the
 * values in the same order and quotes each value through q, so the two lists must be changed
 * together.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class HzlBen implements Serializable {
    private String ckdh;
    private String ckmc;
    private String csbh;
    private String zdbh;
    private String zdcs;
    private String zdgdjd;
    private String zdgdwd;
    private String zdid;
    private String zdjd;
    private String zdmc;
    private String zdpy;
    private String zdwd;

    /** One line of SQL that inserts this station into the station table of the offline data file. */
    public String changeToSql() {
        // E.g. zdid "7", zdmc "O'Hare" and all other fields null give "...VALUES
        // ('7',NULL,'O''Hare',NULL,...);" plus a newline, so several results can be joined into
        // one script.
        return "INSERT INTO hzl (zdid,zdbh,zdmc,zdpy,zdcs,csbh,ckdh,ckmc,zdjd,zdwd,zdgdjd,zdgdwd) VALUES ("
                + q(zdid) + "," + q(zdbh) + "," + q(zdmc) + "," + q(zdpy) + "," + q(zdcs) + "," + q(csbh) + ","
                + q(ckdh) + "," + q(ckmc) + "," + q(zdjd) + "," + q(zdwd) + "," + q(zdgdjd) + "," + q(zdgdwd) + ");\n";
    }

    private static String q(String value) {
        // A null value becomes the bare SQL NULL keyword; otherwise each single quote is doubled,
        // which is how SQL writes a quote inside a literal, so "O'Hare" stays one value.
        return value == null ? "NULL" : "'" + value.replace("'", "''") + "'";
    }

    public String getCkdh() {
        return ckdh;
    }

    public String getCkmc() {
        return ckmc;
    }

    public String getCsbh() {
        return csbh;
    }

    /** The index letter of this station or terminal (either type) in the picker: its pinyin's first letter. */
    public String getFirstLetter(String type) {
        // Trims first so leading spaces don't become the letter; null or blank pinyin yields "",
        // and " beijing" yields "B".
        String py = zdpy == null ? "" : zdpy.trim();
        // Locale.US keeps the upper-casing independent of the device locale, whose rules (such as
        // the Turkish dotted i) can differ.
        return py.isEmpty() ? "" : py.substring(0, 1).toUpperCase(java.util.Locale.US);
    }

    public String getZdbh() {
        return zdbh;
    }

    public String getZdcs() {
        return zdcs;
    }

    public String getZdgdjd() {
        return zdgdjd;
    }

    public String getZdgdwd() {
        return zdgdwd;
    }

    public String getZdjd() {
        return zdjd;
    }

    public String getZdmc() {
        return zdmc;
    }

    public String getZdpy() {
        return zdpy;
    }

    public String getZdwd() {
        return zdwd;
    }

    public void setCkdh(String ckdh) {
        this.ckdh = ckdh;
    }

    public void setCkmc(String ckmc) {
        this.ckmc = ckmc;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setZdbh(String zdbh) {
        this.zdbh = zdbh;
    }

    public void setZdcs(String zdcs) {
        this.zdcs = zdcs;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public void setZdjd(String zdjd) {
        this.zdjd = zdjd;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public void setZdwd(String zdwd) {
        this.zdwd = zdwd;
    }
}
