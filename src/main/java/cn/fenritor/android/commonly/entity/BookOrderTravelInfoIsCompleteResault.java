/*
 * Serializable result bean pairing a Contact with two ints, index and type, each with a plain
 * getter and setter; both ints are 0 until set, and nothing checks their values.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class BookOrderTravelInfoIsCompleteResault implements Serializable {
    private Contact contact;
    private int index;
    private int type;

    public Contact getContact() {
        return contact;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }
}
