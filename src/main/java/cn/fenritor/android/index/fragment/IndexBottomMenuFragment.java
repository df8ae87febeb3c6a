/*
 * Drives the home screen's four-tab bottom bar. A click on one of the four layouts maps to an
 * index from 1 to 4 and goes through choose. choose stores the index and, when the host is a
 * running IndexActivity, hands it to refreshShow; otherwise the bar only marks the tab itself
 * through refreshChooseShow. currentIndex is the state these paths share: it can be set before the
 * views exist, is applied to the views in onViewCreated, and is sent to the activity once after
 * the first resume.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The home screen's bottom bar: 首页 (1), 行程 (2), 订单 (3), 我的 (4). A tap asks IndexActivity
 * to show that tab's fragment; IndexActivity calls refreshChooseShow back to mark the chosen tab.
 */
public class IndexBottomMenuFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by xUtils in onCreateView; the twelve injected views stay null until then, and
     * refreshChooseShow checks home_tv to tell whether injection has happened.
     */
    @ViewInject(R.id.index_bottom_menu_home_layout)
    LinearLayout home_layout;
    @ViewInject(R.id.index_bottom_menu_travel_layout)
    LinearLayout travel_layout;
    @ViewInject(R.id.index_bottom_menu_order_layout)
    LinearLayout order_layout;
    @ViewInject(R.id.index_bottom_menu_member_layout)
    LinearLayout member_layout;
    @ViewInject(R.id.index_bottom_menu_home_img)
    ImageView home_img;
    @ViewInject(R.id.index_bottom_menu_travel_img)
    ImageView travel_img;
    @ViewInject(R.id.index_bottom_menu_order_img)
    ImageView order_img;
    @ViewInject(R.id.index_bottom_menu_member_img)
    ImageView member_img;
    @ViewInject(R.id.index_bottom_menu_home_tv)
    TextView home_tv;
    @ViewInject(R.id.index_bottom_menu_travel_tv)
    TextView travel_tv;
    @ViewInject(R.id.index_bottom_menu_order_tv)
    TextView order_tv;
    @ViewInject(R.id.index_bottom_menu_member_tv)
    TextView member_tv;

    /** The tab shown: 1 home, 2 itinerary, 3 orders, 4 member centre. */
    private int currentIndex = 1;
    /**
     * Guards the one-time posted choose in onResume, so later resumes leave the chosen tab as it
     * is.
     */
    private boolean isFirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_bottom_menu_fragment, container, false);
        // Fills every @ViewInject field from the inflated view; onViewCreated and mark both
        // dereference these fields.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        home_layout.setOnClickListener(this);
        travel_layout.setOnClickListener(this);
        order_layout.setOnClickListener(this);
        member_layout.setOnClickListener(this);
        // Marks the stored tab, which is 1 on a fresh fragment, without asking the activity; the
        // request to the activity waits for onResume.
        refreshChooseShow(currentIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // The tab fragments are added by transactions IndexActivity and the home fragment
            // commit while starting; posting lets them run first, then only the home tab stays
            // visible.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    choose(currentIndex);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Each layout's id picks its tab number; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.index_bottom_menu_home_layout:
                choose(1);
                break;
            case R.id.index_bottom_menu_travel_layout:
                choose(2);
                break;
            case R.id.index_bottom_menu_order_layout:
                choose(3);
                break;
            case R.id.index_bottom_menu_member_layout:
                choose(4);
                break;
            default:
                break;
        }
    }

    /**
     * The activity path lets IndexActivity switch the shown fragment, after which it calls
     * refreshChooseShow back. When the host is another activity, or is finishing, only the bar's
     * own look changes. Either way currentIndex already holds index, so getCurrentIndex reflects
     * the tap at once.
     */
    private void choose(int index) {
        currentIndex = index;
        if (getActivity() instanceof IndexActivity && !getActivity().isFinishing()) {
            ((IndexActivity) getActivity()).refreshShow(index);
        } else {
            refreshChooseShow(index);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Marks tab index (1..4) as chosen: its icon and text in the theme colour, the others grey.
     */
    public void refreshChooseShow(int index) {
        currentIndex = index;
        // Before the views are injected this only records the index; onViewCreated applies it
        // later.
        if (home_tv == null) {
            return;
        }
        // For an index from 1 to 4 exactly one comparison is true; any other value leaves all four
        // tabs grey and unselected.
        mark(home_img, home_tv, 1 == index);
        mark(travel_img, travel_tv, 2 == index);
        mark(order_img, order_tv, 3 == index);
        mark(member_img, member_tv, 4 == index);
    }

    private void mark(ImageView img, TextView tv, boolean chosen) {
        img.setSelected(chosen);
        tv.setSelected(chosen);
        // The chosen tab's icon and text get the selected state and the colour R.color.topview_bg;
        // the other tabs get R.color.text_dark_gray.
        tv.setTextColor(getResources().getColor(chosen ? R.color.topview_bg : R.color.text_dark_gray));
    }
}
