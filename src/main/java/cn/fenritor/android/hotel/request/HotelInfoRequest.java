/*
 * Carries one hotel ID to request that hotel's detail; paging and shared fields come from
 * BaseRequest.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询酒店详情
 */
public class HotelInfoRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;
    private String jdid;// 酒店ID

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

}
