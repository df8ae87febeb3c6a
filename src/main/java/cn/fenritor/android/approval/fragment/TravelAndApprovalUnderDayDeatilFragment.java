/*
 * Hosts three child fragments for traffic, lodging and other items in one container and switches
 * between them with three image tabs. onViewCreated fills the fragments list, adds the children to
 * the child FragmentManager only when the host activity's isFirst flag is set, and then shows
 * index 0. refreshFragmentShow swaps the selected and unselected icons and shows one child while
 * hiding the other two; onClick maps each image id to index 0, 1 or 2. The host activity must be
 * TravelAndApprovalAddPriceDetailActivity because onViewCreated casts to it, and when a
 * ViewPagerForScrollView is given, the inflated root is registered with it under type.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddPriceDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalUnderDayDeatilFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_underdetail_layout)
    LinearLayout under_layout;
    @ViewInject(R.id.travelandapproval_underdetail_traffic_img)
    ImageView traffic_img;
    @ViewInject(R.id.travelandapproval_underdetail_hotel_img)
    ImageView hotel_img;
    @ViewInject(R.id.travelandapproval_underdetail_other_img)
    ImageView other_img;

    /**
     * These instances are created with this fragment, and their order in fragments (traffic, live,
     * other) gives the index used by refreshFragmentShow.
     */
    TravelAndApprovalUnderTrafficFragment trafficFragment = new TravelAndApprovalUnderTrafficFragment();
    TravelAndApprovalUnderLiveFragment liveFragment = new TravelAndApprovalUnderLiveFragment();
    TravelAndApprovalUnderOtherFragment otherFragment = new TravelAndApprovalUnderOtherFragment();
    List<Fragment> fragments = new ArrayList<>();
    private TravelAndApprovalAddApplyTrafficinfos jtxcdx;
    private TravelAndApprovalAddApplyLiveinfos zsxcdx;
    private TravelAndApprovalAddApplyOtherinfos qtxcdx;
    private int type;
    private ViewPagerForScrollView viewpager;

    /**
     * Delegates with type 0 and no pager, so onCreateView skips the pager registration.
     */
    public TravelAndApprovalUnderDayDeatilFragment() {
        this(0, null);
    }

    public TravelAndApprovalUnderDayDeatilFragment(int type, ViewPagerForScrollView viewpager) {
        this.type = type;
        this.viewpager = viewpager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.travelandapproval_underdetail_fragment, container, false);
        x.view().inject(this, inflate);
        if (viewpager != null) {
            // Registers this page's root view with the pager under its position.
            viewpager.setObjectForPosition(inflate, type);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragments is a field that outlives the view, so clearing it first keeps the list at
        // three entries when the view is created again.
        fragments.clear();
        fragments.add(trafficFragment);
        fragments.add(liveFragment);
        fragments.add(otherFragment);
        // When isFirst is false nothing is added here, and the later show/hide transaction acts on
        // the same three instances without adding them.
        if(((TravelAndApprovalAddPriceDetailActivity)getActivity()).isFirst){
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            for (Fragment fragmemt : fragments) {
                transaction.add(R.id.travelandapproval_underdetail_layout, fragmemt);
            }
            transaction.commit();
        }
        refreshFragmentShow(0);
        traffic_img.setOnClickListener(this);
        hotel_img.setOnClickListener(this);
        other_img.setOnClickListener(this);
    }

    /**
     * Ids 0 to 2 are the only ones handled; any other id leaves the icons unchanged and hides all
     * three children, since no index matches. For example, id 1 shows liveFragment and hides
     * trafficFragment and otherFragment.
     */
    private void refreshFragmentShow(int id) {
        if (id == 0) {
            traffic_img.setImageResource(R.mipmap.approval_select_traffic);
            hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
            other_img.setImageResource(R.mipmap.approval_unselect_other);
        } else if (id == 1) {
            traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
            hotel_img.setImageResource(R.mipmap.approval_select_hotel);
            other_img.setImageResource(R.mipmap.approval_unselect_other);
        } else if (id == 2) {
            traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
            hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
            other_img.setImageResource(R.mipmap.approval_select_other);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment item = fragments.get(i);
            if (i == id) {
                transaction.show(item);
            } else {
                transaction.hide(item);
            }
        }
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_underdetail_traffic_img:
                refreshFragmentShow(0);
                break;
            case R.id.travelandapproval_underdetail_hotel_img:
                refreshFragmentShow(1);
                break;
            case R.id.travelandapproval_underdetail_other_img:
                refreshFragmentShow(2);
                break;
            default:
                break;
        }
    }
}
