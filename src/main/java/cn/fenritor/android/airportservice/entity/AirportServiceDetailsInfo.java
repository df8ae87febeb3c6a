/*
 * Label-and-text pair for one detail row, set only in the constructor; it is Serializable so a
 * list of them can travel in a Bundle.
 */
package cn.fenritor.android.airportservice.entity;

import java.io.Serializable;

/** 订单详情中的一行：名称和内容 */
public class AirportServiceDetailsInfo implements Serializable {
    private String name;
    private String content;

    public AirportServiceDetailsInfo(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
