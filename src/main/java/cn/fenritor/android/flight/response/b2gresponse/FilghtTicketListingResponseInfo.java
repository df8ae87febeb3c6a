package cn.fenritor.android.flight.response.b2gresponse;

public class FilghtTicketListingResponseInfo {
    private String rtp;
    private boolean success;

    public String getRtp() {
        return rtp;
    }

    public boolean isSuccess() {
        return success;
    }
}
