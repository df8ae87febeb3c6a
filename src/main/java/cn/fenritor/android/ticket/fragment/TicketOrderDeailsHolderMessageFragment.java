/*
 * Builds one row per ticket holder in a LinearLayout, either from fragment arguments in
 * onViewCreated or from a direct call to resrefhView. The TYPE argument picks both the Bundle key
 * that holds the list and the section title, and the SFXYZJ value decides whether ID numbers are
 * visible. Each call removes the earlier rows first, so repeated calls replace the rows instead of
 * adding to them.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.OrderDetailsTicketHolders;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 取票人（TYPE 0 订单）或退票人（TYPE 1 退票单）：姓名、手机，实名制（SFXYZJ 为 "1"）时显示证件号
 */
public class TicketOrderDeailsHolderMessageFragment extends BaseFragment {
    @ViewInject(R.id.ticket_order_deails_holder_title_tv)
    TextView title_tv;
    @ViewInject(R.id.ticket_order_deails_holder_list_lly)
    LinearLayout list_lly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_order_deails_holder_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            int type = args.getInt("TYPE", 0);
            // 退票单的退票人列表放在 "EditTicketResponse" 下
            String key = 1 == type ? "EditTicketResponse" : "OrderDetailsTicketHolders";
            // The cast is unchecked: the value under the chosen key must be an ArrayList whose
            // elements are OrderDetailsTicketHolders, and a wrong element type only fails when the
            // loop reads that element.
            resrefhView(type, (ArrayList<OrderDetailsTicketHolders>) args.getSerializable(key), args.getString("SFXYZJ"));
        }
    }

    public void resrefhView(int type, ArrayList<OrderDetailsTicketHolders> holders, String sfxyzj) {
        SetViewUtils.setView(title_tv, 1 == type ? "退票人" : "取票人");
        // Rows are cleared before the null check, so a null list empties the section but keeps the
        // title.
        list_lly.removeAllViews();
        if (holders == null) {
            return;
        }
        for (OrderDetailsTicketHolders holder : holders) {
            View row = LayoutInflater.from(getActivity()).inflate(R.layout.ticket_order_deails_holder_item, list_lly, false);
            SetViewUtils.setView((TextView) row.findViewById(R.id.ticket_order_deails_holder_item_name_tv),
                    holder.getYkxm() + (0 == type && "1".equals(holder.getTpzt()) ? " (已退票)" : ""));
            // Phone and ID numbers pass through CommonlyLogic's display formatters instead of
            // being shown as received.
            SetViewUtils.setView((TextView) row.findViewById(R.id.ticket_order_deails_holder_item_phone_tv), CommonlyLogic.formatPhonejiamiShow(holder.getSjhm()));
            TextView card = (TextView) row.findViewById(R.id.ticket_order_deails_holder_item_card_tv);
            // Every row has an ID line, visible only when sfxyzj is "1"; its text is set either
            // way.
            SetViewUtils.setVisible(card, "1".equals(sfxyzj));
            SetViewUtils.setView(card, "身份证 " + CommonlyLogic.formatIDjiamiShow(holder.getZjhm()));
            list_lly.addView(row);
        }
    }
}
