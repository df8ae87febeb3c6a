/*
 * Getter-only holder for the ddbh and version strings; nothing in the class sets them.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CreateSpecialOrderResponse extends BaseResponse {
    private String ddbh;
    private String version;

    public String getDdbh() {
        return ddbh;
    }

    public String getVersion() {
        return version;
    }
}
