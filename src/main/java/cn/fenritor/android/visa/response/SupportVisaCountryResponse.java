/*
 * Response carrying two separate lists, HotVisaIsland entries under zjh and VisaCountryContent
 * entries under gjjh. Each getter returns the stored list itself rather than a copy, so a caller's
 * changes to it show up in this object, and a list that was never set comes back as null.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import java.util.List;

public class SupportVisaCountryResponse extends BaseResponse {
    private List<HotVisaIsland> zjh;  // 热门国家，按洲分组（getHotVisaCountry）
    private List<VisaCountryContent> gjjh;  // 可办理签证的全部国家（getVisaCountry）

    public List<HotVisaIsland> getZjh() {
        return zjh;
    }

    public void setZjh(List<HotVisaIsland> zjh) {
        this.zjh = zjh;
    }

    public List<VisaCountryContent> getGjjh() {
        return gjjh;
    }

    public void setGjjh(List<VisaCountryContent> gjjh) {
        this.gjjh = gjjh;
    }
}
