/*
 * Three strings that RentCarOrderDetailDriverFragment puts into its name, phone and plate views,
 * from either an order or a refund detail.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class MeetSendOrderDriv implements Serializable {
    private String cph;
    private String sjdh;
    private String sjxm;

    public String getCph() {
        return cph;
    }

    public String getSjdh() {
        return sjdh;
    }

    public String getSjxm() {
        return sjxm;
    }
}
