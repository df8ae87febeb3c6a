/*
 * Holds one identity document offered for selection: a number and a type code with a display name,
 * a position index and a chosen flag, all set from outside, with no method relating them.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CertNumberInfo implements Serializable {
    private String certNumber;
    private String certType;
    private String certTypeName;
    /**
     * index and ischoosed are plain state, and nothing here keeps only one entry chosen.
     */
    private int index;
    private boolean ischoosed;

    public String getCertNumber() {
        return certNumber;
    }

    public String getCertType() {
        return certType;
    }

    public boolean isIschoosed() {
        return ischoosed;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertTypeName(String certTypeName) {
        this.certTypeName = certTypeName;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIschoosed(boolean ischoosed) {
        this.ischoosed = ischoosed;
    }

    public int getIndex() {
        return index;
    }
}
