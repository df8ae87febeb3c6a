package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

public class TicketSearchHistory implements Serializable {
    private String createDate;
    private String name;
    private String type;

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
