/*
 * Getter-only list reply. ddjh holds the returned entries, and zts is an int that reads 0 when
 * absent; zts is not derived from the list size.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import java.util.List;

public class RentCarOrderListResponse extends BaseResponse {
    private List<RentCarOrderListDdjhInfos> ddjh;
    private int zts;

    public List<RentCarOrderListDdjhInfos> getDdjh() {
        return ddjh;
    }

    public int getZts() {
        return zts;
    }
}
