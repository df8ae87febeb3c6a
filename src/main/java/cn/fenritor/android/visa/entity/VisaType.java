package cn.fenritor.android.visa.entity;

import android.os.Bundle;
import java.io.Serializable;

public class VisaType implements Serializable {
    private Bundle qzlx;
    private String qzlxmc;

    public Bundle getQzlx() {
        return qzlx;
    }

    public String getQzlxmc() {
        return qzlxmc;
    }

    public void setQzlxmc(String qzlxmc) {
        this.qzlxmc = qzlxmc;
    }
}
