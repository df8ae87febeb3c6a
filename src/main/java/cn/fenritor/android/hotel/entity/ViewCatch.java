/*
 * Holds one Android View for reuse. Because the field is transient, serialization drops it and a
 * deserialized copy reads it as null.
 */
package cn.fenritor.android.hotel.entity;

import android.view.View;

import java.io.Serializable;

/**
 * 地图页面复用的覆盖物视图
 */
public class ViewCatch implements Serializable {
    private static final long serialVersionUID = 1L;
    private transient View detailview;

    public View getDetailview() {
        return detailview;
    }

    public void setDetailview(View detailview) {
        this.detailview = detailview;
    }
}
