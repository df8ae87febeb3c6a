/*
 * Has getters and no setters, so its four String fields stay null unless something writes the
 * private fields directly, as reflection-based deserializers do.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravalAndApprovalBorrowReimbursementInfos implements Serializable {
    private String djlx;
    private String fkzt;
    private String jine;
    private String rq;

    public String getDjlx() {
        return djlx;
    }

    public String getFkzt() {
        return fkzt;
    }

    public String getJine() {
        return jine;
    }

    public String getRq() {
        return rq;
    }
}
