package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Train search for getTrainList: from and to station or city codes, date, cxlx (0 search, 1
 * change), and for B2G the travel type and the travellers' ids. Passed to TrainListActivity as
 * the extra "TrainQueryRequst".
 */
public class TrainQueryRequst extends cn.fenritor.android.commonly.request.BaseRequest {
    private String cfzd;
    private String ddzd;
    private String ccrq;
    /**
     * cxlx tells getTrainList whether this is a plain search ("0") or a search made while changing
     * a ticket ("1").
     */
    private String cxlx;
    private String cllx;
    /**
     * cxryid carries the travellers' ids and is used for B2G searches.
     */
    private String cxryid;

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getCxlx() {
        return cxlx;
    }

    public void setCxlx(String cxlx) {
        this.cxlx = cxlx;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCxryid() {
        return cxryid;
    }

    public void setCxryid(String cxryid) {
        this.cxryid = cxryid;
    }
}
