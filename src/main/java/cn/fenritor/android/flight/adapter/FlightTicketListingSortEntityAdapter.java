/*
 * Shows a list of sort entries, each with its name and a check icon drawn from the entry's own
 * flag. updateData replaces the list and redraws. There is no tap handling here: the owner sets
 * the flags and passes the list again or redraws.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The time orders of the flight lists, the chosen one checked.
 */
public class FlightTicketListingSortEntityAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so the list shows nothing before updateData.
     */
    private List<FlightTicketListingSortEntity> entities = new ArrayList<FlightTicketListingSortEntity>();

    public FlightTicketListingSortEntityAdapter(Context context) {
        this.context = context;
    }

    public void updateData(List<FlightTicketListingSortEntity> entities) {
        // Kept by reference. Null becomes an empty list, which gives zero rows.
        this.entities = entities == null ? new ArrayList<FlightTicketListingSortEntity>() : entities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public FlightTicketListingSortEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Uses the same row layout and ids as the passenger choice adapter.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_choose_item);
        TextView name = cvh.getView(R.id.flight_choose_item_name, TextView.class);
        ImageView check = cvh.getView(R.id.flight_choose_item_check, ImageView.class);
        FlightTicketListingSortEntity entity = entities.get(position);
        SetViewUtils.setView(name, entity.getPxname());
        // The icon is set for both states, so a recycled row never keeps a stale check.
        check.setImageResource(entity.isIscheckd() ? R.mipmap.checkone : R.mipmap.uncheck_one);
        return cvh.convertView;
    }
}
