/*
 * Hosts the itinerary pages of a travel application. onViewCreated takes the shared itinerary list
 * from ApprovalCache, places it in the arguments of a page-switcher fragment and a per-page travel
 * fragment, and adds both as children in one transaction. isEdit checks that the switcher's
 * current page has content. addView appends a new entry, and the switcher then jumps to it. The
 * switcher owns the current page number; this class copies it in isEdit and addView.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyDetailTravelFragment extends BaseFragment {

    @ViewInject(R.id.travelandapproval_applydetail_item_layout)
    LinearLayout item_layout;
    @ViewInject(R.id.travelandapproval_applydetail_travel_layout)
    LinearLayout travel_layout;
    TravelAndApprovalApplyDeatilResponse response;
    /**
     * 1-based copy of the page; the switcher's value is read back in isEdit.
     */
    int currentpager = 1;
    TravelAndApprovalApplyItemFragment itemFragment = new TravelAndApprovalApplyItemFragment();
    /**
     * Public because the switcher reaches it through the host activity's travelFragment to call
     * refreshView.
     */
    public TravelAndApprovalApplyTravelFragment applyTravelFragment = new TravelAndApprovalApplyTravelFragment();
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    int number;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travelandapproval_applydetail_travel_fragment, container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        response = ApprovalCache.getInstance().getResponse();
        // Without a cached list, a new empty one is used, so xcjh is non-null from here on and
        // addView can append to it.
        if (ApprovalCache.getInstance().newXcjh != null) {
            xcjh = ApprovalCache.getInstance().newXcjh;
        } else {
            xcjh = new ArrayList<>();
        }
        // The page count is at least 1, so an empty itinerary still yields one page.
        if (xcjh != null && !xcjh.isEmpty()) {
            number = xcjh.size();
        } else {
            number = 1;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("LIST", (Serializable) xcjh);
        applyTravelFragment.setArguments(bundle);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("NUM", number);
        bundle1.putSerializable("LIST", (Serializable) xcjh);
        itemFragment.setArguments(bundle1);
        // Arguments are set before the commit because the switcher reads NUM and LIST in its own
        // onViewCreated.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.travelandapproval_applydetail_item_layout, itemFragment)
                .replace(R.id.travelandapproval_applydetail_travel_layout, applyTravelFragment).commit();

    }


    public boolean isEdit() {
        currentpager = itemFragment.currentpager;
        // Checks the entry at currentpager - 1, e.g. page 2 is xcjh.get(1). The entry counts as
        // filled when its fydx has a non-null jtxcjh, zsxcjh or qtxcjh; every other case shows the
        // same toast and returns false.
        if (xcjh != null && !xcjh.isEmpty() && xcjh.get(currentpager - 1).getFydx() != null) {
            if (xcjh.get(currentpager - 1).getFydx().getJtxcjh() != null || xcjh.get(currentpager - 1).getFydx().getZsxcjh() != null ||xcjh.get(currentpager - 1).getFydx().getQtxcjh()!=null ) {
                return true;
            } else {
                ToastUtils.Toast_default("您本次行程尚未填写，请将此行程补充完以后进行填写下一段行程");
                return false;
            }
        } else {
            ToastUtils.Toast_default("您本次行程尚未填写，请将此行程补充完以后进行填写下一段行程");
        }
        return false;
    }

    public void addView() {
        TravelAndApprovalAddApplyTravelinfos xcdx = new TravelAndApprovalAddApplyTravelinfos();
        // The new entry's xcrq is the application's start date ccrqs, and its xcrqz is what
        // VeDate.getNextDay derives from that date; response must be non-null here.
        xcdx.setXcrq(response.getCcrqs());
        xcdx.setXcrqz(VeDate.getNextDay(response.getCcrqs(), "1"));
        xcjh.add(xcdx);
        number = xcjh.size();
        // The new last page becomes current. With two pages before, number and currentpager become
        // 3, the switcher shows its bar and hides the right arrow, and the travel fragment is
        // asked for index 2.
        currentpager = number;
        itemFragment.refreshItem(number);
        itemFragment.refreshBtns(currentpager);
        itemFragment.refreshFragment(currentpager);
    }
}
