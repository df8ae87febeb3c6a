package cn.fenritor.android.rentcar.entity;

import android.os.Bundle;
import android.widget.TextView;
import java.io.Serializable;

public class RentCarSearchHistory implements Serializable {
    private String csbh;
    private String dz;
    private String model;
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
}
