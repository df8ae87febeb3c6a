/*
 * Row type for the xUtils table travelContrastProductHistory, mapped through @Table and @Column,
 * and also Serializable. id is the key column; five String columns hold xlbh, xlmc, zdj, tpdz and
 * createDate, all with plain getters and setters.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 加入对比的线路（本地数据库）：线路编号、名称、最低价、图片、加入时间；check 为对比页是否选中
 */
@Table(name = "travelContrastProductHistory")
public class TravelContrastProductHistory implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "xlbh")
    private String xlbh;
    @Column(name = "xlmc")
    private String xlmc;
    @Column(name = "zdj")
    private String zdj;
    @Column(name = "tpdz")
    private String tpdz;
    /**
     * createDate is stored as a String, so any ordering by it in the table is text ordering.
     */
    @Column(name = "createDate")
    private String createDate;
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getXlbh() {
        return xlbh;
    }

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }

    public String getXlmc() {
        return xlmc;
    }

    public void setXlmc(String xlmc) {
        this.xlmc = xlmc;
    }

    public String getZdj() {
        return zdj;
    }

    public void setZdj(String zdj) {
        this.zdj = zdj;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
