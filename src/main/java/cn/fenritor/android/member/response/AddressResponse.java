/*
 * Response holding a list of Addrs in dzjh and a total count, both read-only. total is a primitive
 * and stays 0 unless it is set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.Addrs;
import java.util.List;

public class AddressResponse extends BaseResponse {
    private List<Addrs> dzjh;
    private int total;

    public List<Addrs> getDzjh() {
        return dzjh;
    }

    public int getTotal() {
        return total;
    }
}
