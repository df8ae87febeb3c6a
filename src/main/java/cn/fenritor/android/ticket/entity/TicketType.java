/*
 * Groups one category: cplb is a list of SceneryDetailsProduct, and pxmc and pxtp are its String
 * attributes. They are exposed only through getters and stay null until filled from outside.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketType implements Serializable {
    private ArrayList<SceneryDetailsProduct> cplb;
    private String pxmc;
    private String pxtp;

    public ArrayList<SceneryDetailsProduct> getCplb() {
        return cplb;
    }

    public String getPxmc() {
        return pxmc;
    }

    public String getPxtp() {
        return pxtp;
    }
}
