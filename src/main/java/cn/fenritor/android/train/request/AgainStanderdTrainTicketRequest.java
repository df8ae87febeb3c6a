package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;
import com.thoughtworks.xstream.XStream;
import java.util.ArrayList;

/**
 * Asks againStanderdTrainTicket (B2G) whether the travellers may take the chosen train seat under
 * their travel standard; ywcs 1 when booking, 2 when changing.
 */
public class AgainStanderdTrainTicketRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    /**
     * XStream writes field names as element names, so renaming ywcs or cxrjh changes the XML sent.
     */
    private String ywcs;
    private ArrayList<AgainStanderdTrainTicket> cxrjh;

    public String getYwcs() {
        return ywcs;
    }

    public void setYwcs(String ywcs) {
        this.ywcs = ywcs;
    }

    public ArrayList<AgainStanderdTrainTicket> getCxrjh() {
        return cxrjh;
    }

    public void setCxrjh(ArrayList<AgainStanderdTrainTicket> cxrjh) {
        this.cxrjh = cxrjh;
    }

    /** Each traveller is written as a cxrdx element. */
    @Override
    public String toXML() {
        // Without these aliases XStream would use fully qualified class names as element names.
        XStream xstream = new XStream();
        xstream.alias("cxrdx", AgainStanderdTrainTicket.class);
        xstream.alias("request", AgainStanderdTrainTicketRequest.class);
        return xstream.toXML(this);
    }
}
