/*
 * Stores one chosen country in the visaCountryHistory table through xUtils column annotations,
 * together with when it was chosen. The two-argument constructor fills the code and name and
 * stamps the current time. The empty constructor leaves every field unset.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 选过的签证国家（历史库），选国家页按 createDate 从新到旧列出。
 */
@Table(name = "visaCountryHistory")
public class VisaCountryHistory implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "gjdm")
    private String gjdm;
    @Column(name = "gjmc")
    private String gjmc;
    /**
     * Holds epoch milliseconds as text. Current values have 13 digits, so comparing two of them as
     * strings follows time order.
     */
    @Column(name = "createDate")
    private String createDate;

    public VisaCountryHistory() {
    }

    public VisaCountryHistory(String gjdm, String gjmc) {
        this.gjdm = gjdm;
        this.gjmc = gjmc;
        // The id stays at its default of 0 here; only the code, name and timestamp are filled.
        this.createDate = String.valueOf(System.currentTimeMillis());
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
