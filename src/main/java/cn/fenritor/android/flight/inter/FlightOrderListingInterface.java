package cn.fenritor.android.flight.inter;

/**
 * Callbacks from the flight order list pagers to the order list screen.
 */
public interface FlightOrderListingInterface {
    /** The pager at position now shows count orders. */
    void refreshPagerCount(int position, int count);

    /** The pager at position was refreshed from the start: the screen filter is reset. */
    void restoreScreenViewShow(int position);
}
