package cn.fenritor.android.flight.inter;

/**
 * The two buttons of the flight notice dialogs.
 */
public interface FlightNoticeDialogInterface {
    /**
     * FlightCommonLogic dismisses the dialog before it calls either method.
     */
    void confirm();

    void cancel();
}
