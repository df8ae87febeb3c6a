package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.YC_GKFS;
import java.util.List;

public class GetTripStandardResponse extends BaseResponse {
    private List<YC_GKFS> gkjh;

    public boolean currentCityCanUser(boolean p0) {
        // GEN-STUB
        return false;
    }

    public boolean currentProductTypeCanUser(boolean p0, String p1) {
        // GEN-STUB
        return false;
    }

    public List<YC_GKFS> getGkjh() {
        return gkjh;
    }

    public void getSfqm() {
        // GEN-STUB
    }

    public boolean timeIsCanUser(boolean p0, int p1) {
        // GEN-STUB
        return false;
    }
}
