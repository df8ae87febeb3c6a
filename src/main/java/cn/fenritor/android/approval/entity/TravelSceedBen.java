/*
 * Serializable holder of one name that can be set but has no getter here.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelSceedBen implements Serializable {
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
