/*
 * Shows frequently used hotels grouped by city in an expandable list. Each group is a
 * Usualhotelistinfo, and its getJdjh list supplies the children. The adapter keeps its own copy of
 * the group list, filled by the constructor and by updateData. Tapping a hotel row writes the
 * search type and the chosen hotel into the HotelCache singleton, then starts
 * HotelRoomListActivity with "MODLE" set to 2.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 常住酒店：按城市分组，组下是该城市的常住酒店；点击酒店以查询页的入住日期打开它的房型列表
 */
public class HotelPermanentFragmentAdapter extends BaseExpandableListAdapter {
    private FragmentActivity context;
    private List<Usualhotelistinfo> groups = new ArrayList<Usualhotelistinfo>();

    /**
     * Copies the given groups; null data leaves the adapter empty rather than failing.
     */
    public HotelPermanentFragmentAdapter(FragmentActivity context, List<Usualhotelistinfo> data) {
        this.context = context;
        if (data != null) {
            groups.addAll(data);
        }
    }

    /**
     * isRefresh 为 true 时替换，否则追加（加载更多）
     */
    public void updateData(List<Usualhotelistinfo> data, boolean isRefresh) {
        // The flag sense is the opposite of HotelOrderListAdapter.refresh: true here clears before
        // adding, false appends.
        if (isRefresh) {
            groups.clear();
        }
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose hotel list is null counts as having no children, so it still draws a
        // header and expands to nothing.
        ArrayList<Hotel> hotels = getGroup(groupPosition).getJdjh();
        return hotels != null ? hotels.size() : 0;
    }

    @Override
    public Usualhotelistinfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Hotel getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getJdjh().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, which change on every updateData, so they are reported as not
     * stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.hotelpermanentfragment_group_item);
        TextView city = holder.getView(R.id.hotelpermanentfragment_group_item_tv);
        ImageView arrow = holder.getView(R.id.hotelpermanentfragment_group_item_img);
        Usualhotelistinfo group = getGroup(groupPosition);
        // Header text is the city name plus the child count, e.g. csmc "杭州" with three hotels
        // gives "杭州（3家）".
        SetViewUtils.setView(city, group.getCsmc() + "（" + getChildrenCount(groupPosition) + "家）");
        // The arrow follows the expanded state passed in by the list and is set on every bind, so
        // reused headers show the right picture.
        arrow.setImageResource(isExpanded ? R.mipmap.ic_pull : R.mipmap.ic_right);
        return holder.convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.hotel_permanent_child_item);
        TextView name = holder.getView(R.id.hotel_permanent_child_item_name);
        TextView star = holder.getView(R.id.hotel_permanent_child_item_star);
        TextView address = holder.getView(R.id.hotel_permanent_child_item_address);
        TextView price = holder.getView(R.id.hotel_permanent_child_item_price);
        final Hotel hotel = getChild(groupPosition, childPosition);
        SetViewUtils.setView(name, hotel.getJdzwmc());
        SetViewUtils.setView(star, hotel.getXjmc());
        SetViewUtils.setView(address, hotel.getJddz());
        // The starting price gets "¥" before it and "起" after it, e.g. zdj "299" gives "¥299起"; a
        // blank price gives empty text.
        SetViewUtils.setView(price, StringUtils.isNotBlank(hotel.getZdj()) ? "¥" + hotel.getZdj() + "起" : "");
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both cache writes happen before startActivity, so the values are already stored
                // when HotelRoomListActivity is started.
                HotelCache.getInstance().setHotelSearchType(0);
                HotelCache.getInstance().setChooseHotelCache(hotel);
                Intent intent = new Intent(context, HotelRoomListActivity.class);
                intent.putExtra("MODLE", 2);
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }

    /**
     * Children are not selectable in the list itself, so taps on hotel rows are handled only by
     * the listener set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
