/*
 * Reply to a pay request holding three strings, dsflsh, hddz and zfzt, exposed through getters
 * with no setters.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class PayResponse extends BaseResponse {
    private String dsflsh;
    private String hddz;
    private String zfzt;

    public String getDsflsh() {
        return dsflsh;
    }

    public String getHddz() {
        return hddz;
    }

    public String getZfzt() {
        return zfzt;
    }
}
