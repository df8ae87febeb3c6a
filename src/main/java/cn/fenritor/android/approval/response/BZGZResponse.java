/*
 * A response holding clbzjh, a list of Subsidyatandardinfos. It has a getter only, which returns
 * the stored list itself, or null if nothing filled it.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.ArrayList;

public class BZGZResponse extends BaseResponse {
    private ArrayList<Subsidyatandardinfos> clbzjh;

    public ArrayList<Subsidyatandardinfos> getClbzjh() {
        return clbzjh;
    }
}
