package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

public class HotelBaseDataListResponse extends BaseResponse {
    private List gjppjh;
    private List hhppjh;
    private List jgjh;
    private List jjppjh;
    private String ppjh;
    private List ssjh;
    private List xjjh;
    private List ztjh;

    public void cacelAllChoose() {
        // GEN-STUB
    }

    public void formatBand() {
        // GEN-STUB
    }

    public List getGjppjh() {
        return gjppjh;
    }

    public List getHhppjh() {
        return hhppjh;
    }

    public List getJgjh() {
        return jgjh;
    }

    public List getJjppjh() {
        return jjppjh;
    }

    public String getPpjh() {
        return ppjh;
    }

    public List getSsjh() {
        return ssjh;
    }

    public List getXjjh() {
        return xjjh;
    }

    public List getZtjh() {
        return ztjh;
    }
}
