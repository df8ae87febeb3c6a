package cn.fenritor.android.libary.entity;

import java.io.Serializable;

/**
 * 费用明细的数据（火车票）：tfwf 为退票服务费。
 */
public class PriceDetailedBen implements Serializable {
    private String tfwf;

    public String getTfwf() {
        return tfwf;
    }

    public void setTfwf(String tfwf) {
        this.tfwf = tfwf;
    }
}
