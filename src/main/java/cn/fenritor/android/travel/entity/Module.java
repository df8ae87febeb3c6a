/*
 * Mutable Serializable pair of Strings, mklx and mkmc, with plain getters and setters;
 * MenuGridViewFragment shows mkmc and routes on it.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

/**
 * 旅游首页的产品分类：名称 mkmc 与类型 mklx
 */
public class Module implements Serializable {
    private String mklx;
    private String mkmc;

    public String getMklx() {
        return mklx;
    }

    public void setMklx(String mklx) {
        this.mklx = mklx;
    }

    public String getMkmc() {
        return mkmc;
    }

    public void setMkmc(String mkmc) {
        this.mkmc = mkmc;
    }
}
