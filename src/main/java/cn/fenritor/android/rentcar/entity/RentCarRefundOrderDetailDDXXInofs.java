package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarRefundOrderDetailDDXXInofs implements Serializable {
    private String cllx;
    private CharSequence ddbh;
    private CharSequence ddztzw;
    private String sqrq;

    public String getCllx() {
        return cllx;
    }

    public CharSequence getDdbh() {
        return ddbh;
    }

    public void getDdzt() {
        // GEN-STUB
    }

    public CharSequence getDdztzw() {
        return ddztzw;
    }

    public String getSqrq() {
        return sqrq;
    }
}
