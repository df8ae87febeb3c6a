/*
 * Response with three HzlBen lists: hczjh and hzljh as ArrayList, and rmhzljh as List. Each getter
 * returns its stored list, null until filled.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.HzlBen;
import java.util.ArrayList;
import java.util.List;

public class HzlResponse extends BaseResponse {
    private ArrayList<HzlBen> hczjh;
    private ArrayList<HzlBen> hzljh;
    private List<HzlBen> rmhzljh;

    public ArrayList<HzlBen> getHczjh() {
        return hczjh;
    }

    public ArrayList<HzlBen> getHzljh() {
        return hzljh;
    }

    public List<HzlBen> getRmhzljh() {
        return rmhzljh;
    }
}
