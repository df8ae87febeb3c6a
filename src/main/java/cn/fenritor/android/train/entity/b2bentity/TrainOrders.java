package cn.fenritor.android.train.entity.b2bentity;

import android.os.Bundle;
import java.io.Serializable;

public class TrainOrders implements Serializable {
    private String cch;
    private String cfrq;
    private String cfsj;
    private String cfzw;
    private String ckmc;
    private Bundle ddbh;
    private String ddhj;
    private String ddzmc;
    private String ddzw;
    private String ydsj;

    public String getCch() {
        return cch;
    }

    public String getCfrq() {
        return cfrq;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getCfzw() {
        return cfzw;
    }

    public String getCkmc() {
        return ckmc;
    }

    public Bundle getDdbh() {
        return ddbh;
    }

    public String getDdhj() {
        return ddhj;
    }

    public String getDdzmc() {
        return ddzmc;
    }

    public String getDdzw() {
        return ddzw;
    }

    public String getYdsj() {
        return ydsj;
    }
}
