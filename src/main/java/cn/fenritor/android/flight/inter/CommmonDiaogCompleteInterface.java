package cn.fenritor.android.flight.inter;

/**
 * Tells the caller that a dialog built from a request (refund/change rules) has finished
 * loading or was closed; iscomplete is false when the request failed.
 */
public interface CommmonDiaogCompleteInterface {
    /**
     * Called once the request ends; true only when the requested rules arrived.
     */
    void complete(boolean iscomplete);
}
