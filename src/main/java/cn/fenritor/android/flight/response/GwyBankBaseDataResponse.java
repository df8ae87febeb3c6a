/*
 * Holds one list of GwyBankBaseDataInfo entries, lbjh, which stays null until setLbjh is called.
 * The setter stores the given list, not a copy.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.GwyBankBaseDataInfo;
import java.util.List;

public class GwyBankBaseDataResponse extends BaseResponse {
    private List<GwyBankBaseDataInfo> lbjh;

    public List<GwyBankBaseDataInfo> getLbjh() {
        return lbjh;
    }

    public void setLbjh(List<GwyBankBaseDataInfo> lbjh) {
        this.lbjh = lbjh;
    }
}
