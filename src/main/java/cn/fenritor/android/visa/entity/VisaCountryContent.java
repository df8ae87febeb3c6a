/*
 * Maps one row of the visaCountrys table through xUtils annotations. Each field carries a @Column
 * name equal to its own name, and id is flagged as the primary key. All fields are plain values
 * with getters and setters, so a row loaded from the database can be passed between screens as a
 * Serializable object.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 签证国家（城市数据库的 visaCountrys 表），VeDbUtils.searchVisaCountryBylike 按名称、英文名、简拼、代码模糊查询。
 */
@Table(name = "visaCountrys")
public class VisaCountryContent implements Serializable {
    /**
     * A fixed serial version keeps serialized instances readable across compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 1L;

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "gjdm")
    private String gjdm; // 国家代码，如 JP
    @Column(name = "gjmc")
    private String gjmc; // 中文名称，如 日本
    @Column(name = "gjywmc")
    private String gjywmc; // 英文名称，如 JAPAN
    @Column(name = "jp")
    private String jp; // 中文名简拼，如 RB
    @Column(name = "zb")
    private String zb; // 所在洲，如 亚洲

    /**
     * The no-argument constructor lets a reflection-based mapper create an instance before filling
     * its columns.
     */
    public VisaCountryContent() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGjdm() {
        return gjdm;
    }

    public void setGjdm(String gjdm) {
        this.gjdm = gjdm;
    }

    public String getGjmc() {
        return gjmc;
    }

    public void setGjmc(String gjmc) {
        this.gjmc = gjmc;
    }

    public String getGjywmc() {
        return gjywmc;
    }

    public void setGjywmc(String gjywmc) {
        this.gjywmc = gjywmc;
    }

    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public String getZb() {
        return zb;
    }

    public void setZb(String zb) {
        this.zb = zb;
    }

}
