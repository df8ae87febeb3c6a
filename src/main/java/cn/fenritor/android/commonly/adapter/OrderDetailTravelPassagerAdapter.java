/*
 * Shows the travellers of an order, one Contact per row, as a name line plus an optional extra
 * line from getWbsxmc. getView builds the name text, toggles that extra line, and caches the row's
 * views in a HolderView tag for reuse. refreshView replaces the list and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class OrderDetailTravelPassagerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Contact> datas;

    public OrderDetailTravelPassagerAdapter(Context context, ArrayList<Contact> ccrList) {
        this.context = context;
        // Null input becomes an empty list, so the other methods can read datas without a null
        // check.
        this.datas = ccrList == null ? new ArrayList<Contact>() : ccrList;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Contact getItem(int position) {
        // Returns null past the end rather than throwing, and getView then skips binding for that
        // row.
        return getCount() > position ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hold = null;
        if (convertView == null) {
            hold = new HolderView();
            convertView = View.inflate(context, R.layout.order_detail_travel_fragment_list_item, null);
            hold.order_detail_travel_fragment_listview_item_name = (TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_name);
            hold.order_detail_travel_fragment_listview_item_violation_layout = (LinearLayout) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_violation_layout);
            hold.order_detail_travel_fragment_listview_item_violation = (TextView) convertView.findViewById(R.id.order_detail_travel_fragment_listview_item_violation);
            convertView.setTag(hold);
        } else {
            hold = (HolderView) convertView.getTag();
        }
        final Contact item = getItem(position);
        if (item != null) {
            // The name text is getName followed by getCmc in parentheses when getCmc is non-blank.
            // Name X with getCmc Y reads X(Y), and a blank getCmc gives just X.
            StringBuilder sb = new StringBuilder();
            sb.append(item.getName());
            if (StringUtils.isNotBlank(item.getCmc())) {
                sb.append("(");
                sb.append(item.getCmc());
                sb.append(")");
            }
            SetViewUtils.setView(hold.order_detail_travel_fragment_listview_item_name, sb.toString());
            // The extra layout is shown only for a non-blank getWbsxmc and hidden otherwise, so a
            // recycled row never keeps a previous traveller's line.
            if (StringUtils.isNotBlank(item.getWbsxmc())) {
                SetViewUtils.setVisible(hold.order_detail_travel_fragment_listview_item_violation_layout, true);
                SetViewUtils.setView(hold.order_detail_travel_fragment_listview_item_violation, item.getWbsxmc());
            } else {
                SetViewUtils.setVisible(hold.order_detail_travel_fragment_listview_item_violation_layout,false);
            }
        }
        return convertView;
    }

    /**
     * A null argument is ignored: the current list stays and no redraw happens.
     */
    public void refreshView(ArrayList<Contact> ccrList) {
        if (ccrList != null) {
            this.datas = ccrList;
            notifyDataSetChanged();
        }
    }

    private static class HolderView {
        private TextView order_detail_travel_fragment_listview_item_name;
        private LinearLayout order_detail_travel_fragment_listview_item_violation_layout;
        private TextView order_detail_travel_fragment_listview_item_violation;
    }

}
