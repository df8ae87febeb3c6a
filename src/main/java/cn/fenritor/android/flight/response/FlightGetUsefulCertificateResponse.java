/*
 * Holds the answer's list of GetUsefulCertificateInfo entries, zjjh. It stays null until setZjjh
 * is called, and the setter keeps the given list itself.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import java.util.List;

public class FlightGetUsefulCertificateResponse extends BaseResponse {
    private List<GetUsefulCertificateInfo> zjjh;

    public List<GetUsefulCertificateInfo> getZjjh() {
        return zjjh;
    }

    public void setZjjh(List<GetUsefulCertificateInfo> zjjh) {
        this.zjjh = zjjh;
    }
}
