package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaGysAddressinfos implements Serializable {
    private boolean check;

    public boolean isCheck() {
        return check;
    }
}
