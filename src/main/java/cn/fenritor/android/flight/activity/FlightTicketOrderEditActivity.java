package cn.fenritor.android.flight.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditYdxzFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;

public class FlightTicketOrderEditActivity extends BaseActivity {
    public ContactFragment contactFragment;
    public CommonOrderEditYdxzFragment editYdxzFragment;
    public String passengerinfoFragment;
    public CommonOrderEditServiceInfoFragment serviceFragment;
    public CommonOrderEditTravelinfoFragment travelInfoFragment;
    public String writeHbareaFragment;
}
