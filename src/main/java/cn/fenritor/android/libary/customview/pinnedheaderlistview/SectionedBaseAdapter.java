/*
 * Flattens sections into one list in which each section takes a header row followed by
 * getCountForSection item rows. Each flat-position method scans the sections again from the start
 * to find the section and offset a position falls in. Header rows get view types numbered after
 * all item types, so item types 0 to n-1 and header types n to n+m-1 never collide. The flat
 * methods are final, so subclasses work only in section coordinates.
 */
package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 分组列表的 adapter 基类：子类按“分组 + 组内位置”提供数据和视图，本类把它们排成一列
 * （每组先是一行标题，再是该组的条目），供 {@link PinnedHeaderListView} 固定显示当前分组的标题。
 */
public abstract class SectionedBaseAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedSectionedHeaderAdapter {

    public abstract int getSectionCount();

    public abstract int getCountForSection(int section);

    public abstract Object getItem(int section, int position);

    public abstract long getItemId(int section, int position);

    public abstract View getItemView(int section, int position, View convertView, ViewGroup parent);

    public abstract View getSectionHeaderView(int section, View convertView, ViewGroup parent);

    /** 条目的视图类型，0 到 getItemViewTypeCount()-1。 */
    public int getItemViewType(int section, int position) {
        return 0;
    }

    public int getItemViewTypeCount() {
        return 1;
    }

    /** 标题的视图类型，0 到 getSectionHeaderViewTypeCount()-1。 */
    @Override
    public int getSectionHeaderViewType(int section) {
        return 0;
    }

    public int getSectionHeaderViewTypeCount() {
        return 1;
    }

    @Override
    public final int getCount() {
        int count = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            // Adds one row per section for its header. For example, sections of 2 and 3 items give
            // 7 rows.
            count += getCountForSection(i) + 1;
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        // A header row has no item, so this returns null, and getItemId below returns -1.
        return inSection < 0 ? null : getItem(section, inSection);
    }

    @Override
    public final long getItemId(int position) {
        int section = getSectionForPosition(position);
        int inSection = getPositionInSectionForPosition(position);
        return inSection < 0 ? -1 : getItemId(section, inSection);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            return getSectionHeaderView(section, convertView, parent);
        }
        return getItemView(section, getPositionInSectionForPosition(position), convertView, parent);
    }

    @Override
    public final int getItemViewType(int position) {
        int section = getSectionForPosition(position);
        if (isSectionHeader(position)) {
            // For example, with 2 item types, header type 0 becomes view type 2.
            return getItemViewTypeCount() + getSectionHeaderViewType(section);
        }
        return getItemViewType(section, getPositionInSectionForPosition(position));
    }

    @Override
    public final int getViewTypeCount() {
        return getItemViewTypeCount() + getSectionHeaderViewTypeCount();
    }

    @Override
    public final boolean isSectionHeader(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            if (position == start) {
                return true;
            }
            // Reached when the position lies between the previous section's start and this one, so
            // it is an item row of the previous section; a negative position ends here on the
            // first pass.
            if (position < start) {
                return false;
            }
            start += getCountForSection(i) + 1;
        }
        // Positions at or past getCount are not headers.
        return false;
    }

    @Override
    public final int getSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                return i;
            }
            start = end;
        }
        // Positions outside every section map to the last section, or to 0 when there are no
        // sections.
        return Math.max(0, getSectionCount() - 1);
    }

    /** 位置在其分组内的序号；标题行为 -1。 */
    public int getPositionInSectionForPosition(int position) {
        int start = 0;
        for (int i = 0; i < getSectionCount(); i++) {
            int end = start + getCountForSection(i) + 1;
            if (position >= start && position < end) {
                // Subtracts one for the header row. With sections of 2 and 3, position 4 lies in
                // section 1, which starts at 3, so it is item 0, and position 3 gives -1 for the
                // header.
                return position - start - 1;
            }
            start = end;
        }
        // Also -1 for positions outside every section.
        return -1;
    }
}
