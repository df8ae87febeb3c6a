package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PassStationBen implements Serializable {
    private CharSequence cfsk;
    private CharSequence ddsk;
    private String tlsj;
    private CharSequence zdmc;

    public CharSequence getCfsk() {
        return cfsk;
    }

    public CharSequence getDdsk() {
        return ddsk;
    }

    public String getTlsj() {
        return tlsj;
    }

    public CharSequence getZdmc() {
        return zdmc;
    }
}
