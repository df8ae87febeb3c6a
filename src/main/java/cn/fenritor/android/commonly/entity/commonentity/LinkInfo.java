/*
 * Holds an order's contact (linker, linkTel and email) as plain strings, stored and returned
 * unchanged with no format check or default.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class LinkInfo implements Serializable {
    private String email;
    private String linkTel;
    private String linker;

    public String getEmail() {
        return email;
    }

    public String getLinkTel() {
        return linkTel;
    }

    public String getLinker() {
        return linker;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLinkTel(String linkTel) {
        this.linkTel = linkTel;
    }

    public void setLinker(String linker) {
        this.linker = linker;
    }
}
