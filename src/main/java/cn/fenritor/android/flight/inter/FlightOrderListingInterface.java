package cn.fenritor.android.flight.inter;

public interface FlightOrderListingInterface {
    void refreshPagerCount(int p0, String p1);
    void restoreScreenViewShow(int p0);
}
