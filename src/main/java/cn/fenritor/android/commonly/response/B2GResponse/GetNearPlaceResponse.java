package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import java.util.ArrayList;
import java.util.List;

public class GetNearPlaceResponse extends BaseResponse {
    private List<Dzdx> dzjh;

    public ArrayList<RentCarSearchHistory> changeGet() {
        // GEN-STUB
        return null;
    }

    public List<Dzdx> getDzjh() {
        return dzjh;
    }
}
