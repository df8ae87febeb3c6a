/*
 * Holds a name and two int resource ids, imgRes and listImgRes, set and read through plain
 * accessors with no validation. It implements Serializable, so it can travel in an Intent or
 * Bundle.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class IndexRecommend implements Serializable {
    /**
     * Both ids default to 0 until their setters run.
     */
    private int imgRes;
    private int listImgRes;
    private String name;

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setListImgRes(int listImgRes) {
        this.listImgRes = listImgRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public int getListImgRes() {
        return listImgRes;
    }

    public String getName() {
        return name;
    }
}
