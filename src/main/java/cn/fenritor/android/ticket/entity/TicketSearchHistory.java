/*
 * Maps one saved search to a row of the ticketSearchHistory table through xUtils annotations,
 * binding each field to the column named in its @Column. createDate, name and type are plain
 * Strings, and nothing here enforces a format on them.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ticketSearchHistory")
public class TicketSearchHistory implements Serializable {
    /**
     * Marked isId, so the xUtils database treats this column as the table's row key.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "createDate")
    private String createDate;
    @Column(name = "name")
    private String name;
    @Column(name = "type")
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
