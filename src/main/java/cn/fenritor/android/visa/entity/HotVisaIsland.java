package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class HotVisaIsland implements Serializable {
    private CharSequence sszm;

    public CharSequence getSszm() {
        return sszm;
    }
}
