/*
 * Request naming an order by ddbh and carrying the holder list tpjh, plus tpsl, tpyy and the order
 * version. Only setters are declared, so the values are read outside this class, and any field
 * left unset stays null.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import java.util.ArrayList;

public class EditTicketOrderRequest extends BaseRequest {
    private String ddbh;
    private ArrayList<OrderDetailsTicketHolders> tpjh;
    private String tpsl;
    private String tpyy;
    private String version;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setTpjh(ArrayList<OrderDetailsTicketHolders> tpjh) {
        this.tpjh = tpjh;
    }

    public void setTpsl(String tpsl) {
        this.tpsl = tpsl;
    }

    public void setTpyy(String tpyy) {
        this.tpyy = tpyy;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
