package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class GwyBankInfo implements Serializable {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
