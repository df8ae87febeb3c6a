package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import com.thoughtworks.xstream.XStream;
import java.util.ArrayList;

/**
 * Asks TRAIN_B2C_matchTrainBx for the fees and the compulsory insurance of a business (ywlx 1
 * booking, 2 refund, 3 change) on a train leaving at cfsj, with the tickets' prices.
 */
public class MatchTrainBxRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    /**
     * XStream writes these field names as element names, so renaming one changes the XML sent.
     */
    private String ywlx;
    private String cfsj;
    private String cllx;
    private ArrayList<TrainTicketPriceInfo> pjjh;

    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public ArrayList<TrainTicketPriceInfo> getPjjh() {
        return pjjh;
    }

    public void setPjjh(ArrayList<TrainTicketPriceInfo> pjjh) {
        this.pjjh = pjjh;
    }

    /** Each ticket price is written as a pjdx element. */
    @Override
    public String toXML() {
        // The aliases give the root element the name request and each price entry the name pjdx,
        // instead of class names.
        XStream xstream = new XStream();
        xstream.alias("pjdx", TrainTicketPriceInfo.class);
        xstream.alias("request", MatchTrainBxRequest.class);
        return xstream.toXML(this);
    }
}
