package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainInsuranceInfo implements Serializable {
    private String bxfs;
    private String bxmc;
    private String zbxf;

    public String getBxfs() {
        return bxfs;
    }

    public String getBxmc() {
        return bxmc;
    }

    public String getZbxf() {
        return zbxf;
    }
}
