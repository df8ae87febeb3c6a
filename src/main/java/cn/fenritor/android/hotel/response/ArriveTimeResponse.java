package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import java.util.List;

public class ArriveTimeResponse extends BaseResponse {
    private List<ArriveTime> ddsjjh;

    public List<ArriveTime> getDdsjjh() {
        return ddsjjh;
    }
}
