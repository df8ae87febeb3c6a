/*
 * Response giving an int total, zts, next to a list, fzjh, of VisaListTopiteminfos groups. The
 * total is stored as given and is not derived from the list's size; an absent zts reads 0 while an
 * absent fzjh is null.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import java.util.List;

public class VisaListProductResponse extends BaseResponse {
    private int zts;  // 总条数
    private List<VisaListTopiteminfos> fzjh;  // 分组

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    public List<VisaListTopiteminfos> getFzjh() {
        return fzjh;
    }

    public void setFzjh(List<VisaListTopiteminfos> fzjh) {
        this.fzjh = fzjh;
    }
}
