package cn.fenritor.android.rentcar.entity;

import android.os.Bundle;
import android.widget.TextView;
import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "rentCarSearchHistory")
public class RentCarSearchHistory implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "csbh")
    private String csbh;
    @Column(name = "dz")
    private String dz;
    @Column(name = "model")
    private String model;
    @Column(name = "name")
    private String name;

    public Bundle changePoi() {
        // GEN-STUB
        return null;
    }

    public void formatShow(String p0, TextView p1, String p2, int p3) {
        // GEN-STUB
    }

    public String getDz() {
        return dz;
    }

    public String getName() {
        return name;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCsbh() {
        return csbh;
    }

    public String getModel() {
        return model;
    }

    public void setName(String name) {
        this.name = name;
    }
}
