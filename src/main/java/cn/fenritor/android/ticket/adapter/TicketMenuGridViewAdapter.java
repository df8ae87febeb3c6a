/*
 * Grid adapter for theme menu cells. resreshView replaces the owned theme list, getView shows each
 * theme's name and icon, and a tap opens TicketNearSceneryActivity filtered by that theme. The
 * current city is read from TicketDataCache at tap time, not at bind time, so a city change since
 * the grid was drawn is still picked up.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 门票首页的主题菜单（一页 10 个）；点击查当前城市该主题的景点（type 1）
 */
public class TicketMenuGridViewAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<Theme> list = new ArrayList<Theme>();

    public TicketMenuGridViewAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void resreshView(ArrayList<Theme> data) {
        // Null data gives an empty grid; the adapter never holds the caller's list.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Theme getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.ticket_menu_grid_item);
        final Theme theme = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.ticket_menu_grid_item_name_tv, TextView.class), theme.getZtmc());
        // The icon is loaded asynchronously into the recycled ImageView, with a placeholder from
        // TravelLogic when loading fails.
        x.image().bind(holder.getView(R.id.ticket_menu_grid_item_img, ImageView.class), theme.getTpdz(), TravelLogic.getFailedImage(40, 40));
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TicketNearSceneryActivity.class);
                intent.putExtra("Title", theme.getZtmc());
                // Put as an int, so the receiver has to read it with getIntExtra; a String "1"
                // would not match.
                intent.putExtra("type", 1);
                intent.putExtra("ThemeId", theme.getZtbh());
                // Without a current city, the CityCode extra is left out instead of being sent as
                // null.
                if (TicketDataCache.getInstance().currentCity != null) {
                    intent.putExtra("CityCode", TicketDataCache.getInstance().currentCity.getCityCode());
                }
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }
}
