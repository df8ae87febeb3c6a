package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;
import cn.fenritor.android.index.entity.Cpdx;
import java.util.List;

public class GetOrderDetailResponse extends BaseResponse {
    private String clspdh;
    private String clsx;
    private Cpdx cpdx;
    private String dj;
    private List syrjh;
    private String xmmc;
    private FlightInternationalbookVerifyPriceInfo zfdx;

    public void getCllx() {
        // GEN-STUB
    }

    public String getClspdh() {
        return clspdh;
    }

    public String getClsx() {
        return clsx;
    }

    public Cpdx getCpdx() {
        return cpdx;
    }

    public String getDj() {
        return dj;
    }

    public List getSyrjh() {
        return syrjh;
    }

    public String getXmmc() {
        return xmmc;
    }

    public FlightInternationalbookVerifyPriceInfo getZfdx() {
        return zfdx;
    }
}
