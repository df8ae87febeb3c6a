package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

/**
 * One ticket price sent to TRAIN_B2C_matchTrainBx: row number and price.
 */
public class TrainTicketPriceInfo implements Serializable {
    /**
     * The row number as text, sent together with its price.
     */
    private String sxh;
    /**
     * The price as text.
     */
    private String ckpj;

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getCkpj() {
        return ckpj;
    }

    public void setCkpj(String ckpj) {
        this.ckpj = ckpj;
    }
}
