package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CompanySetResponse extends BaseResponse {
    private String isjjjs;
    private String isjjsp;
    private String istssp;

    public String getCxrysfbx(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIscbzx(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIsclsx(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIsjjjs() {
        return isjjjs;
    }

    public String getIsjjsp() {
        return isjjsp;
    }

    public String getIsspdh(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIstssp() {
        return istssp;
    }

    public String getIswbyy(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIsxm(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIsysyg(String p0) {
        // GEN-STUB
        return null;
    }

    public String getIsyzspdh(String p0) {
        // GEN-STUB
        return null;
    }
}
