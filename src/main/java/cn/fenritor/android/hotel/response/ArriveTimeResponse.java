/*
 * Wraps the list of arrival time slots on top of the shared response fields.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import java.util.List;

/**
 * 到店时间段列表
 */
public class ArriveTimeResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Declared as List rather than ArrayList, unlike most list fields in these responses.
     */
    private List<ArriveTime> ddsjjh;// 到店时间段

    public List<ArriveTime> getDdsjjh() {
        return ddsjjh;
    }

    public void setDdsjjh(List<ArriveTime> ddsjjh) {
        this.ddsjjh = ddsjjh;
    }

}
