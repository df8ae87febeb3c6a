package cn.fenritor.android.libary.entity;

import java.io.Serializable;

public class PriceDetailedBen implements Serializable {
    private String tfwf;

    public void setTfwf(String tfwf) {
        this.tfwf = tfwf;
    }
}
