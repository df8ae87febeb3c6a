/*
 * A filter option whose name is fixed by the constructor. The selected flag is also given there at
 * first, and setSelect can change it later.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * 签证筛选组中的一个选项。
 */
public class VisaScreenInfo implements Serializable {
    private String name;
    private boolean select;

    public VisaScreenInfo(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
