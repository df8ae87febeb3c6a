package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.HotelPoi;

public class NearLocationResponse extends BaseResponse {
    private String arn;

    public HotelPoi changToPOI(double p0, double p1) {
        // GEN-STUB
        return null;
    }

    public void setArn(String arn) {
        this.arn = arn;
    }
}
