/*
 * Fills a sectioned list with pinned headers from a list of lettered groups. Each group is one
 * section: its header shows the group's letter, and its rows are the entries in its datas list.
 * resreshData swaps in a new group list and redraws. Row views come from
 * HzlSearshAdapter.bindStation, which is passed the activity, the type, the entry and the recycled
 * view.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.CityContentGroupData;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Terminals (type "1") or railway stations in lettered groups. A tap returns the entry to the
 * caller as "hzldx" and closes the picker.
 */
public class CityHzlAdapter extends SectionedBaseAdapter {
    private final Activity context;
    private final String type;
    /**
     * Starts empty, not null, so getSectionCount works before the first resreshData call.
     */
    private List<CityContentGroupData> groups = new ArrayList<CityContentGroupData>();

    public CityHzlAdapter(Activity context, String type) {
        this.context = context;
        this.type = type;
    }

    public void resreshData(List<CityContentGroupData> groups) {
        // A null list becomes empty, so the list shows no sections instead of throwing. A non-null
        // list is held, not copied, so a caller that changes it must call this method again to
        // redraw.
        this.groups = groups == null ? new ArrayList<CityContentGroupData>() : groups;
        notifyDataSetChanged();
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getCountForSection(int section) {
        // A group whose datas is null counts as having no rows. getItem has no such guard, so it
        // is only safe for positions below this count.
        List<?> datas = groups.get(section).getDatas();
        return datas == null ? 0 : datas.size();
    }

    @Override
    public HzlBen getItem(int section, int position) {
        // The cast assumes every element of a group's datas is an HzlBen. Any other element type
        // throws ClassCastException when its row is drawn.
        return (HzlBen) groups.get(section).getDatas().get(position);
    }

    @Override
    public long getItemId(int section, int position) {
        // The id is the position inside the section, so rows in different sections share ids.
        return position;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        return HzlSearshAdapter.bindStation(context, type, getItem(section, position), convertView);
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.city_group_header_item);
        // Recycled header views are always given the current group's letter, so no header keeps
        // the text of another section.
        SetViewUtils.setView((TextView) holder.getView(R.id.city_group_header_item_tv), groups.get(section).getLetter());
        return holder.convertView;
    }
}
