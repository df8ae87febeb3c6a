/*
 * Reply holding one list, ztjh, of Theme entries; it stays null when not filled.
 */
package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.ticket.entity.Theme;
import java.util.ArrayList;

public class ScenicThemeResponse extends BaseResponse {
    private ArrayList<Theme> ztjh;

    public ArrayList<Theme> getZtjh() {
        return ztjh;
    }
}
