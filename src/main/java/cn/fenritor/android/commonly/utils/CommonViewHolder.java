package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

/**
 * View holder shared by the list adapters: inflates a row layout once, keeps itself as the row's
 * tag and caches the row's child views by id.
 */
public class CommonViewHolder {
    public View convertView;
    private final SparseArray<View> views = new SparseArray<View>();

    private CommonViewHolder(View convertView) {
        this.convertView = convertView;
        // Stored as the row's tag so that getCVH can hand back this holder when the row is
        // recycled.
        convertView.setTag(this);
    }

    /** The holder of a recycled row, or a new one for a freshly inflated layout. */
    public static CommonViewHolder getCVH(View convertView, Context context, int layout) {
        // A recycled row whose tag is something else is not reused; a new layout is inflated
        // instead.
        if (convertView != null && convertView.getTag() instanceof CommonViewHolder) {
            return (CommonViewHolder) convertView.getTag();
        }
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layout, null));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A missing id caches null, so it is looked up again on every call.
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(int id, Class<T> type) {
        // Fails here with ClassCastException when the view is not a T; a null view passes through.
        return type.cast(getView(id));
    }
}
