package cn.fenritor.android.index.entity;

import java.io.Serializable;

/**
 * One product the member's company (B2G) or the site (B2C) has opened; cpbh is the product code
 * ("0100" domestic flights, "0300" hotels, "0600" trains ...).
 */
public class OpenProductInfo implements Serializable {
    /**
     * Compared as exact text codes such as "0100". The leading zeros matter, so it must not become
     * a number.
     */
    private String cpbh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }
}
