/*
 * Adapts a list of HzlBen entries to rows of the shared choose-list layout and turns a row tap
 * into the activity's result. resreshData swaps the backing list and redraws, and getView hands
 * each row to the static bindStation. bindStation takes the context and type as arguments rather
 * than reading the fields. The tap sets RESULT_OK with the tapped entry as an extra and finishes,
 * so the Activity passed in must be one started for a result.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * Terminals or stations matching the picker's search text; a tap returns the entry as "hzldx".
 */
public class HzlSearshAdapter extends BaseAdapter {
    private final Activity context;
    /**
     * Compared with "1" in bindStation; any other value, null included, leaves the ckmc part off
     * the name.
     */
    private final String type;
    /**
     * Starts empty, so getCount is 0 before the first refresh.
     */
    private ArrayList<HzlBen> datas = new ArrayList<HzlBen>();

    public HzlSearshAdapter(Activity context, String type) {
        this.context = context;
        this.type = type;
    }

    public void resreshData(ArrayList<HzlBen> datas) {
        // A null list becomes an empty one so getCount and getItem never dereference null; a
        // non-null list is kept by reference, not copied.
        this.datas = datas == null ? new ArrayList<HzlBen>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public HzlBen getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindStation(context, type, getItem(position), convertView);
    }

    /**
     * A row of a terminal ("首都国际机场 T3", its city) or a station ("北京南", its city); tapping it
     * chooses it.
     */
    static View bindStation(final Activity context, String type, final HzlBen item, View convertView) {
        // Reuses convertView's holder when the list recycles a row, otherwise inflates the shared
        // choose-list layout.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_choose_list_item);
        // A null zdmc becomes "" so the join below never prints "null"; e.g. zdmc "A", ckmc "B"
        // and type "1" give "A B", while type "0" gives "A".
        String name = item.getZdmc() == null ? "" : item.getZdmc();
        if ("1".equals(type) && item.getCkmc() != null) {
            name = name + " " + item.getCkmc();
        }
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_name), name);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_sub), item.getZdcs());
        // The tick is always hidden because a tap picks and leaves at once, so there is no
        // selection to show.
        SetViewUtils.setVisible(holder.getView(R.id.common_choose_list_item_check), false);
        // A new listener on every bind replaces the recycled row's old one, so a tap always
        // carries this position's item.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HzlBen is Serializable, which is what lets it travel as an Intent extra.
                context.setResult(Activity.RESULT_OK, new Intent().putExtra("hzldx", item));
                context.finish();
            }
        });
        return holder.convertView;
    }
}
