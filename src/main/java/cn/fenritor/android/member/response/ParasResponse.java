/*
 * Response body that holds a list of Pme entries in the field pms, read back only through getPms.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.Pme;
import java.util.List;

public class ParasResponse extends BaseResponse {
    private List<Pme> pms;

    public List<Pme> getPms() {
        return pms;
    }
}
