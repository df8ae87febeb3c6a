/*
 * Wraps the stop list of the pass-station answer; jtjh holds whatever list reference is set and
 * stays null until the setter or the parser fills it.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.train.entity.b2bentity.PassStationBen;
import java.util.List;

/**
 * Answer of TRAIN_B2C_getPassStation: the stops of a train in order.
 */
public class GetPassStationResponse extends cn.fenritor.android.commonly.response.BaseResponse {
    private List<PassStationBen> jtjh;

    public List<PassStationBen> getJtjh() {
        return jtjh;
    }

    public void setJtjh(List<PassStationBen> jtjh) {
        this.jtjh = jtjh;
    }
}
