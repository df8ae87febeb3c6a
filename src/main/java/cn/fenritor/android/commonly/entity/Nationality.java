/*
 * Maps one row of the table named in @Table onto a Serializable bean through xUtils: each
 * annotated field is bound to the column named in its @Column, with id as the key, and the getters
 * and setters only pass values through.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 国籍/国家（城市数据库的 nationalitys 表）。
 */
@Table(name = "nationalitys")
public class Nationality implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * isId marks id as the key column for xUtils.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "gjezm")
    private String gjezm; // 国家二字码，如 CN
    @Column(name = "gjzw")
    private String gjzw; // 中文名称，如 中国
    @Column(name = "gjyw")
    private String gjyw; // 英文名称，如 CHINA
    /**
     * The column is spelled shotename and the field shoteName; the annotation's name, not the
     * field's, decides which column is bound.
     */
    @Column(name = "shotename")
    private String shoteName; // 中文名简拼，如 ZG

    /**
     * The public no-argument constructor lets the ORM build an instance before it fills the
     * fields.
     */
    public Nationality() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGjezm() {
        return gjezm;
    }

    public void setGjezm(String gjezm) {
        this.gjezm = gjezm;
    }

    public String getGjzw() {
        return gjzw;
    }

    public void setGjzw(String gjzw) {
        this.gjzw = gjzw;
    }

    public String getGjyw() {
        return gjyw;
    }

    public void setGjyw(String gjyw) {
        this.gjyw = gjyw;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }

}
