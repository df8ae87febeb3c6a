package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import java.io.Serializable;

public class RentCarSpecialListResponse extends BaseResponse {
    private String cxjh;
    private Serializable xcsm;

    public String getCxjh() {
        return cxjh;
    }

    public Serializable getXcsm() {
        return xcsm;
    }
}
