package cn.fenritor.android.ticket.fragment;

import android.support.v4.app.Fragment;

public class TicketOrderBuyNumFrament extends Fragment {
    public double buyNum;

    public String getPrice() {
        // GEN-STUB
        return null;
    }

    public double orderAllPrice() {
        // GEN-STUB
        return 0;
    }

    public void refreshButtonView(int p0) {
        // GEN-STUB
    }

    public void refreshViewByBuyNum(int p0) {
        // GEN-STUB
    }

    public void refreshViewByPrice(String p0) {
        // GEN-STUB
    }
}
