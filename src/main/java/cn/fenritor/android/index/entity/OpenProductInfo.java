package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class OpenProductInfo implements Serializable {
    private boolean cpbh;

    public boolean getCpbh() {
        return cpbh;
    }
}
