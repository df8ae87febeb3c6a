package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One traveller's breach of the travel standard in an againStanderdTrainTicket answer: cxrid is
 * the traveller, wbsxdh/wbsxsm the breached item's code and text.
 */
public class AgainStanderd implements Serializable {
    /**
     * cxrid holds the same traveller id that was sent as AgainStanderdTrainTicket.cxrid. That
     * shared id is what pairs each breach with its traveller.
     */
    private String cxrid;
    private String wbsxdh;
    private String wbsxsm;

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }

    public String getWbsxdh() {
        return wbsxdh;
    }

    public void setWbsxdh(String wbsxdh) {
        this.wbsxdh = wbsxdh;
    }

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }
}
