package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import java.util.List;

public class UsualhotelResponse extends BaseResponse {
    private List<Usualhotelistinfo> csjh;
    private int total;

    public List<Usualhotelistinfo> getCsjh() {
        return csjh;
    }

    public int getTotal() {
        return total;
    }
}
