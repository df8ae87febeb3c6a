/*
 * Response with only a getter for the fcts list of WebParma; nothing in this class assigns it, so
 * it reads null until set.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.index.entity.WebParma;
import java.util.ArrayList;

public class B2CWebParamsResponse extends BaseResponse {
    private ArrayList<WebParma> fcts;

    public ArrayList<WebParma> getFcts() {
        return fcts;
    }
}
