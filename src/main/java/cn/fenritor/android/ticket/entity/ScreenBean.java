/*
 * Immutable pair of filter values set once through the constructor; with no setters, changing a
 * filter means building a new ScreenBean.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * 景点列表的筛选条件：主题编号和排序方式
 */
public class ScreenBean implements Serializable {
    private String ztbh;
    private String orderBy;

    public ScreenBean(String ztbh, String orderBy) {
        this.ztbh = ztbh;
        this.orderBy = orderBy;
    }

    public String getZtbh() {
        return ztbh;
    }

    public String getOrderBy() {
        return orderBy;
    }
}
