/*
 * Lays out one tappable text item per TeamInfo and tracks which one is chosen. setTeams may run
 * before or after the view exists: showTeams returns while list_lly is unset, and onCreateView
 * draws later. A tap stores the team, rebuilds every item to move the highlight, and asks
 * TravelOrderEditActivity to recompute the total price.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 下单页的出发日期：线路的团期（日期、星期、成人价、余位），点选一个；已满的团期不能选
 */
public class TravelChooseDateFragment extends BaseFragment {
    @ViewInject(R.id.travel_choose_date_list_lly)
    LinearLayout list_lly;

    private ArrayList<TeamInfo> teams = new ArrayList<TeamInfo>();
    /**
     * Compared by reference. setTeams does not clear it, so after a new list no item is
     * highlighted while getTravelDate still returns the old team.
     */
    private TeamInfo chosen;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_choose_date_fragment, container, false);
        x.view().inject(this, view);
        showTeams();
        return view;
    }

    public void setTeams(ArrayList<TeamInfo> teams) {
        this.teams = teams == null ? new ArrayList<TeamInfo>() : teams;
        showTeams();
    }

    private void showTeams() {
        if (list_lly == null) {
            return;
        }
        list_lly.removeAllViews();
        for (final TeamInfo team : teams) {
            // Full when kdsl is null, blank, not all digits or at most 0. For example, "5" shows
            // 余5, while "0", "" and "-1" count as full; a digit string beyond int range makes
            // parseInt throw.
            final boolean full = !StringUtils.isNumeric(team.getKdsl()) || StringUtils.isBlank(team.getKdsl()) || Integer.parseInt(team.getKdsl()) <= 0;
            TextView item = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.travel_choose_date_item, list_lly, false);
            // substring(5) drops the first five characters, so a yyyy-MM-dd cfrq shows as MM-dd; a
            // cfrq shorter than five characters throws.
            SetViewUtils.setView(item, team.getCfrq().substring(5) + " " + VeDate.getWeekz(team.getCfrq()) + "\n¥" + team.getCrjg()
                    + "\n" + (full ? "已满" : "余" + team.getKdsl()));
            item.setBackgroundResource(team == chosen ? R.drawable.ticket_blue_frame : R.drawable.ticket_gray_frame);
            // A disabled view gets no clicks, so a full date cannot be chosen.
            item.setEnabled(!full);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chosen = team;
                    // The host must be TravelOrderEditActivity, or the cast on the next line
                    // throws.
                    showTeams();
                    ((TravelOrderEditActivity) getActivity()).refreshTotalOrderPriceView();
                }
            });
            list_lly.addView(item);
        }
    }

    /** 选中的团期；未选时为 null */
    public TeamInfo getTravelDate() {
        return chosen;
    }

    /** 是否已选团期；isToast 为 true 时未选给出提示 */
    public boolean checkTravelDate(boolean isToast) {
        if (chosen == null && isToast) {
            ToastUtils.Toast_default("请选择出发日期");
        }
        return chosen != null;
    }
}
