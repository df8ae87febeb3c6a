/*
 * Shows the passengers handed over for the chosen flights as tappable rows, with ticks kept in
 * each bean's ischeck flag. The flight fragment pushes the list in through
 * refreshChoosedPassengerData. Each new list and each tap redraws every row and calls ResultImpl,
 * and getChoosedPassengers reads the ticks back. An empty-state text replaces the rows when there
 * are no passengers.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The passengers of the chosen flights; tapping one chooses them for the refund (or change).
 * A lone passenger starts chosen. Every change is reported so the price is worked out again.
 */
public class FlightOrderRefundChoosePassengerInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightorderrefundchoosepassenger_lineral)
    LinearLayout passenger_lineral;
    @ViewInject(R.id.flightorderrefundchoosepassenger_empty_tv)
    TextView empty_tv;

    /**
     * Starts empty, so getChoosedPassengers and refreshView work before any data is pushed.
     */
    private List<FlightRefundLegPassengerBean> passengers = new ArrayList<FlightRefundLegPassengerBean>();
    private ResultImpl resultImpl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderrefundchoosepassengerinfofragment_layout, container, false);
        x.view().inject(this, view);
        // Draws here too, so a list pushed before the view existed shows once the view is created.
        refreshView();
        return view;
    }

    public void setResultImpl(ResultImpl resultImpl) {
        this.resultImpl = resultImpl;
    }

    /** The passengers who can be chosen now, from the flights chosen above. */
    public void refreshChoosedPassengerData(List<FlightRefundLegPassengerBean> passengers) {
        // Keeps the list it is given, so ticks are written into those beans; a null list becomes
        // an empty one.
        this.passengers = passengers == null ? new ArrayList<FlightRefundLegPassengerBean>() : passengers;
        // A lone passenger starts ticked, so the price can be worked out without a tap.
        if (this.passengers.size() == 1) {
            this.passengers.get(0).setIscheck(true);
        }
        refreshView();
        // Reported on every new list, even one that only removes passengers.
        if (resultImpl != null) {
            resultImpl.onResult(true);
        }
    }

    /**
     * Returns ticked passengers in list order. An empty list means nobody is chosen yet.
     */
    public List<FlightRefundLegPassengerBean> getChoosedPassengers() {
        List<FlightRefundLegPassengerBean> choosed = new ArrayList<FlightRefundLegPassengerBean>();
        for (int i = 0; i < passengers.size(); i++) {
            if (passengers.get(i).isIscheck()) {
                choosed.add(passengers.get(i));
            }
        }
        return choosed;
    }

    private void refreshView() {
        // Returns until the views are injected.
        if (passenger_lineral == null) {
            return;
        }
        passenger_lineral.removeAllViews();
        // The empty text is shown when there is no passenger and hidden otherwise.
        empty_tv.setVisibility(passengers.isEmpty() ? View.VISIBLE : View.GONE);
        for (int i = 0; i < passengers.size(); i++) {
            final FlightRefundLegPassengerBean passenger = passengers.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.flightorderrefundchoose_item, null);
            TextView title = (TextView) item.findViewById(R.id.flightorderrefundchoose_item_title);
            TextView content = (TextView) item.findViewById(R.id.flightorderrefundchoose_item_content);
            ImageView check = (ImageView) item.findViewById(R.id.flightorderrefundchoose_item_check);
            // cjrlx "2" is a child and "3" an infant; any other value, null included, is shown as
            // an adult.
            String type = "2".equals(passenger.getCjrlx()) ? "儿童" : "3".equals(passenger.getCjrlx()) ? "婴儿" : "成人";
            SetViewUtils.setView(title, (passenger.getCjrxm() == null ? "" : passenger.getCjrxm()) + " (" + type + ")");
            SetViewUtils.setView(content, "票号:" + (passenger.getPh() == null ? "" : passenger.getPh()));
            check.setImageResource(passenger.isIscheck() ? R.mipmap.checkone : R.mipmap.uncheck_one);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the bean's own flag, so getChoosedPassengers sees the tap at once. The
                    // list is then redrawn and the change reported.
                    passenger.setIscheck(!passenger.isIscheck());
                    refreshView();
                    if (resultImpl != null) {
                        resultImpl.onResult(true);
                    }
                }
            });
            passenger_lineral.addView(item);
        }
    }
}
