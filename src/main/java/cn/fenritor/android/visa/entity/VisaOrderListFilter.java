/*
 * One selectable filter option that pairs a code with a display name and a chosen flag. The flag
 * starts false, and the getters return null until the setters run.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

public class VisaOrderListFilter implements Serializable {
    private String code;
    private boolean ischoosed;
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public void setIschoosed(boolean ischoosed) {
        this.ischoosed = ischoosed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isIschoosed() {
        return ischoosed;
    }
}
