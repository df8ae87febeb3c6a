package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainBillDetailsBem implements Serializable {
    private String cpj;
    private String fwp;
    private String npj;
    private String opj;

    public String getCpj() {
        return cpj;
    }

    public String getFwp() {
        return fwp;
    }

    public String getNpj() {
        return npj;
    }

    public String getOpj() {
        return opj;
    }
}
