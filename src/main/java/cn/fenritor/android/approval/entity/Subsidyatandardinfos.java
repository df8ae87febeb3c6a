package cn.fenritor.android.approval.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Subsidyatandardinfos implements Serializable {
    private ArrayList<BZDX> bzjh;
    private String cllx;

    public ArrayList<BZDX> getBzjh() {
        return bzjh;
    }

    public String getCllx() {
        return cllx;
    }
}
