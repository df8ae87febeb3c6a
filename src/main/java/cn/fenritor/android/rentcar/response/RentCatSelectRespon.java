package cn.fenritor.android.rentcar.response;

public class RentCatSelectRespon {
    private String rtp;
    private boolean success;

    public java.util.List<String> formatDatas() {
        // GEN-STUB
        return null;
    }

    public String getRtp() {
        return rtp;
    }

    public boolean isSuccess() {
        return success;
    }
}
