/*
 * A name and value pair. It has an empty constructor and one that sets both fields at once;
 * nothing is checked and both fields may be null.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

/**
 * 名称与值的一对，用作标签页标题等
 */
public class Item implements Serializable {
    private static final long serialVersionUID = 1L;
    private String name;// 名称
    private String value;// 值

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Item() {
    }

    public Item(String name, String value) {
        this.name = name;
        this.value = value;
    }

}
