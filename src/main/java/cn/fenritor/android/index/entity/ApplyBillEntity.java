/*
 * A serializable pair of a display name and an int resource id, set and read through plain
 * accessors with no checks.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class ApplyBillEntity implements Serializable {
    private String name;
    /**
     * Defaults to 0 until setResId is called.
     */
    private int resId;

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }
}
