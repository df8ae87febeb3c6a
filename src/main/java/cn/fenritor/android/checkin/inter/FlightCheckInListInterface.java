package cn.fenritor.android.checkin.inter;

/** What the check-in record list does after a row's "取消值机" was answered. */
public interface FlightCheckInListInterface {
    /** The cancellation failed: ert is the message, cup the airline's website (may be empty). */
    void doCancleCheckInResponseFail(String cup, String ert);

    /** The check-in was cancelled. */
    void doCancleCheckInResponseSuccess();
}
