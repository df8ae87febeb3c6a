/*
 * Shows the international trip picked for the order form and answers the form's questions about
 * it. Every read goes through getHolder, which copies the trip and cabin references from
 * FlightTicketInternationalOrderEditActivity at the moment of the call; under any other host both
 * stay null. onCreateView builds the price line from the cabin's price list, wires the
 * refund/change rules link and places the legs child fragment, which receives the trip in
 * onResume.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightInternationalCabinListHbDetailFragment;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The chosen international trip of the order form: its legs, the fare with taxes per passenger
 * type, and the refund/change rules. It tells the form the seats the cabin has and the insurance
 * the fare binds or gives.
 */
public class FlightOrderEditInternationalHbareaFragment extends BaseFragment {
    @ViewInject(R.id.flightorderedithbareainternational_legs)
    LinearLayout legs_lineral;
    @ViewInject(R.id.flightorderedithbareainternational_price_tv)
    TextView price_tv;
    @ViewInject(R.id.flightorderedithbareainternational_tgq_tv)
    TextView tgq_tv;

    /**
     * Created once with this fragment and reused, so each onResume refreshes the same child
     * instance that onCreateView placed in the legs container.
     */
    private final FlightInternationalCabinListHbDetailFragment legsFragment = new FlightInternationalCabinListHbDetailFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderedithbareainternationalfragment_layout, container, false);
        x.view().inject(this, view);
        getChildFragmentManager().beginTransaction().replace(R.id.flightorderedithbareainternational_legs, legsFragment).commit();
        // Read once here and captured by the click listener below, so the listener sees the trip
        // and cabin the activity held when the view was built, not later reassignments of those
        // fields.
        final FlightTicketOrderEditHolder holder = getHolder();
        StringBuilder prices = new StringBuilder();
        if (holder.cabininfo != null && holder.cabininfo.getJgjh() != null) {
            List<FlightTicketInternationalXsjCabinInfo> jgjh = holder.cabininfo.getJgjh();
            // Each price adds one "type ¥total(含税)" part, with two spaces between parts; an adult
            // and a child fare give "成人 ¥…(含税)  儿童 ¥…(含税)". A jglx other than "2" or "3" counts as
            // adult. With no cabin or no price list the text is empty.
            for (int i = 0; i < jgjh.size(); i++) {
                FlightTicketInternationalXsjCabinInfo price = jgjh.get(i);
                String type = "2".equals(price.getJglx()) ? "儿童" : "3".equals(price.getJglx()) ? "婴儿" : "成人";
                if (prices.length() > 0) {
                    prices.append("  ");
                }
                prices.append(type).append(" ¥").append(FlightUtils.formatPrice(price.getHszj())).append("(含税)");
            }
        }
        SetViewUtils.setView(price_tv, prices.toString());
        tgq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cabininfo != null) {
                    // The completion callback is empty, so nothing on this screen changes when the
                    // rules flow ends.
                    FlightCommonLogic.initInternationalTgqRequestData(getActivity(), holder.cabininfo, holder.listinfo, new CommmonDiaogCompleteInterface() {
                        @Override
                        public void complete(boolean iscomplete) {
                        }
                    });
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the child transaction committed in onCreateView has had its
        // chance to execute, so the legs are redrawn each time the screen comes back.
        legsFragment.refreshHbDetailViewShow(getHolder().listinfo);
    }

    /** The trip and cabin the host activity was opened with. */
    private FlightTicketOrderEditHolder getHolder() {
        FlightTicketOrderEditHolder holder = new FlightTicketOrderEditHolder();
        if (getActivity() instanceof FlightTicketInternationalOrderEditActivity) {
            holder.listinfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).internationallistInfo;
            holder.cabininfo = ((FlightTicketInternationalOrderEditActivity) getActivity()).cabininfo;
        }
        return holder;
    }

    private static class FlightTicketOrderEditHolder {
        FlightTicketListingInternationalInfo listinfo;
        FlightTicketInternationalCabinInfo cabininfo;
    }

    /**
     * The insurance the fare comes with: sale mode "1" binds it (type 1), "2" gives it (type 2),
     * each with its number of copies; none otherwise.
     */
    public ArrayList<ForceOrGivenInsuranceInfo> getInsuranceinfos() {
        // Never null and at most one entry. All four checks must pass: for example bxlx set, bxfs
        // 2 and bxcxfs "1" give one entry of type 1 with count 2, while bxfs 0 gives an empty
        // list.
        ArrayList<ForceOrGivenInsuranceInfo> infos = new ArrayList<ForceOrGivenInsuranceInfo>();
        FlightTicketInternationalCabinInfo cabininfo = getHolder().cabininfo;
        if (cabininfo != null && !TextUtils.isEmpty(cabininfo.getBxlx()) && cabininfo.getBxfs() > 0
                && ("1".equals(cabininfo.getBxcxfs()) || "2".equals(cabininfo.getBxcxfs()))) {
            ForceOrGivenInsuranceInfo info = new ForceOrGivenInsuranceInfo();
            info.setBxlx(cabininfo.getBxlx());
            info.setType("1".equals(cabininfo.getBxcxfs()) ? 1 : 2);
            info.setForceinsurancecount(cabininfo.getBxfs());
            infos.add(info);
        }
        return infos;
    }

    /** The seats of the cabin ("A" nine or more), nine at most. */
    public int getMaxPassengerCountint() {
        FlightTicketInternationalCabinInfo cabininfo = getHolder().cabininfo;
        if (cabininfo == null) {
            return 9;
        }
        try {
            // If the converted count is "5" the result is 5, and "12" is capped to 9. "0", a
            // negative number or text that does not parse all fall back to 9.
            int seats = Integer.parseInt(FlightCommonLogic.getSeatNumC(cabininfo.getMaxPassengerCount()));
            return seats <= 0 ? 9 : Math.min(seats, 9);
        } catch (NumberFormatException e) {
            return 9;
        }
    }
}
