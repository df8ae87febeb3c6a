package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.NearScenery;
import java.util.ArrayList;

/**
 * Reply with sceneries in jqjh and a totalCount; the recommend fragment reads only jqjh, after
 * isSuccess, and treats a null jqjh as empty.
 */
public class NearSceneryResponse extends BaseResponse {
    private ArrayList<NearScenery> jqjh;
    private int totalCount;

    public ArrayList<NearScenery> getJqjh() {
        return jqjh;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
