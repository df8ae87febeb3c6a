/*
 * Holds the member's usual hotels grouped by city (csjh) along with their count (total). Both
 * values are stored as set.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import java.util.List;

/**
 * 常住酒店
 */
public class UsualhotelResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    private List<Usualhotelistinfo> csjh;// 按城市分组的常住酒店
    /**
     * total is taken as received and is never recomputed from csjh, so the two can differ.
     */
    private int total;// 常住酒店总数

    public List<Usualhotelistinfo> getCsjh() {
        return csjh;
    }

    public void setCsjh(List<Usualhotelistinfo> csjh) {
        this.csjh = csjh;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
