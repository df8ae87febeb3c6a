package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.request.BaseRequest;

import java.io.Serializable;

/**
 * One tab of the flight order list: its title, the request its pager pages with (clzaa) and
 * whether the tab still has to load (isfirst).
 */
public class FlightOrderListTabStripData implements Serializable {
    private String title;
    private BaseRequest clzaa;
    /**
     * isfirst starts false, so a new tab counts as already loaded until setIsfirst(true) is
     * called.
     */
    private boolean isfirst;

    public BaseRequest getClzaa() {
        return clzaa;
    }

    public void setIsfirst(boolean isfirst) {
        this.isfirst = isfirst;
    }

    public void setClzaa(BaseRequest clzaa) {
        this.clzaa = clzaa;
    }

    public boolean isIsfirst() {
        return isfirst;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
