/*
 * Counts the adults, children and infants of a search and keeps the counts inside the booking
 * limits. The plus and minus taps change three private counters and redraw the numbers; getters
 * hand the counts to the search. Visibility is kept in isshow, so a refreshViewShow call made
 * before the view exists still takes effect in onViewCreated.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Number of adults, children and infants of an international search. Domestic searches book
 * their passengers on the order form, so the fragment is shown only when a city of the route is
 * international ("0") or the trip has several legs.
 */
public class FlightPassengerCountChooseFragment extends BaseFragment implements View.OnClickListener {
    /** Adults and children together. */
    public static final int MAX_PASSENGER = 9;

    /**
     * Injected in onCreateView; refreshCountShow writes all three numbers.
     */
    @ViewInject(R.id.flightpassengercount_adult_count)
    TextView adult_count;
    @ViewInject(R.id.flightpassengercount_children_count)
    TextView children_count;
    @ViewInject(R.id.flightpassengercount_baby_count)
    TextView baby_count;
    private View allview;
    /**
     * The counts always keep three rules: at least one adult, infants no more than adults,
     * children no more than twice the adults, and adults plus children no more than MAX_PASSENGER.
     * Infants are not counted in MAX_PASSENGER.
     */
    private int adultcount = 1;
    private int childrencount = 0;
    private int babycount = 0;
    /**
     * Remembers the last visibility asked for, because refreshViewShow can run before allview
     * exists.
     */
    private boolean isshow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightpassengercountchoosefragment_layout, container, false);
        x.view().inject(this, allview);
        allview.findViewById(R.id.flightpassengercount_adult_minus).setOnClickListener(this);
        allview.findViewById(R.id.flightpassengercount_adult_plus).setOnClickListener(this);
        allview.findViewById(R.id.flightpassengercount_children_minus).setOnClickListener(this);
        allview.findViewById(R.id.flightpassengercount_children_plus).setOnClickListener(this);
        allview.findViewById(R.id.flightpassengercount_baby_minus).setOnClickListener(this);
        allview.findViewById(R.id.flightpassengercount_baby_plus).setOnClickListener(this);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshCountShow();
        // Applies any visibility set before the view was created.
        allview.setVisibility(isshow ? View.VISIBLE : View.GONE);
        super.onViewCreated(view, savedInstanceState);
    }

    /** Multi-leg trips are always international. */
    public void refreshViewShow() {
        // Depends only on the travel type, so it hides the fragment for any type other than 3.
        setShow(CacheFlightCommonData.flighttravle_type == 3);
    }

    /** Shown when either city is international. */
    public void refreshViewShow(CityContent startcity, CityContent arrivecity) {
        boolean international = CacheFlightCommonData.flighttravle_type == 3
                || (startcity != null && "0".equals(startcity.getGngj()))
                || (arrivecity != null && "0".equals(arrivecity.getGngj()));
        setShow(international);
    }

    private void setShow(boolean show) {
        isshow = show;
        // Before the view exists only the flag is stored.
        if (allview != null) {
            allview.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flightpassengercount_adult_minus:
                // At least one adult; an adult can take one infant, so infants follow adults down.
                if (adultcount > 1) {
                    adultcount--;
                    if (babycount > adultcount) {
                        babycount = adultcount;
                    }
                    if (childrencount > adultcount * 2) {
                        childrencount = adultcount * 2;
                    }
                }
                break;
            case R.id.flightpassengercount_adult_plus:
                // With 5 adults and 4 children the total is already 9, so the tap only shows the
                // toast.
                if (adultcount + childrencount < MAX_PASSENGER) {
                    adultcount++;
                } else {
                    ToastUtils.Toast_default("成人和儿童的不能超过" + MAX_PASSENGER + "位!");
                }
                break;
            case R.id.flightpassengercount_children_minus:
                if (childrencount > 0) {
                    childrencount--;
                }
                break;
            case R.id.flightpassengercount_children_plus:
                // The total limit is checked first, so at 9 passengers the toast names that limit
                // even when the per-adult limit is also reached.
                if (adultcount + childrencount >= MAX_PASSENGER) {
                    ToastUtils.Toast_default("成人和儿童的不能超过" + MAX_PASSENGER + "位!");
                } else if (childrencount >= adultcount * 2) {
                    ToastUtils.Toast_default("一位成人最多只能携带两个儿童!");
                } else {
                    childrencount++;
                }
                break;
            case R.id.flightpassengercount_baby_minus:
                if (babycount > 0) {
                    babycount--;
                }
                break;
            case R.id.flightpassengercount_baby_plus:
                // An infant is allowed only while infants are fewer than adults; with 2 adults the
                // third infant is refused.
                if (babycount >= adultcount) {
                    ToastUtils.Toast_default("一位成人只能携带一位婴儿!");
                } else {
                    babycount++;
                }
                break;
            default:
                break;
        }
        // Redraws after every tap, including refused ones, which leave the counts as they were.
        refreshCountShow();
    }

    private void refreshCountShow() {
        SetViewUtils.setView(adult_count, String.valueOf(adultcount));
        SetViewUtils.setView(children_count, String.valueOf(childrencount));
        SetViewUtils.setView(baby_count, String.valueOf(babycount));
    }

    public int getAdultCount() {
        return adultcount;
    }

    public int getChildrenCount() {
        return childrencount;
    }

    public int getBabyCount() {
        return babycount;
    }
}
