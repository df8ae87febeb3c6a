package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

public class VisaListTaocanInfos implements Serializable {
    private List qzjh;
    private CharSequence tcflmc;

    public List getQzjh() {
        return qzjh;
    }

    public CharSequence getTcflmc() {
        return tcflmc;
    }
}
