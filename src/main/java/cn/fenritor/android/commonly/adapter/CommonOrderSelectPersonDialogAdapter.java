package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The ticket holders of an order in the refund dialog (a grid of names); tapping a name chooses it
 * or takes it back. The host activity names the holders and hears the chosen count
 * ({@link PersonHost}).
 */
public class CommonOrderSelectPersonDialogAdapter extends BaseAdapter {
    /** What the host activity of the dialog supplies. */
    public interface PersonHost {
        List<String> getSelectablePersonNames();

        void onChoosePersonCountChanged(int count);
    }

    private final FragmentActivity context;
    private final List<String> names;
    /**
     * Names in tap order. getAllChooseData hands out this live list, not a copy.
     */
    private final List<String> chosen = new ArrayList<String>();

    public CommonOrderSelectPersonDialogAdapter(FragmentActivity context) {
        this.context = context;
        // The host's names are read once, here. A context that is not a PersonHost, or a null
        // answer, gives an empty grid.
        List<String> hostNames = context instanceof PersonHost ? ((PersonHost) context).getSelectablePersonNames() : null;
        this.names = hostNames == null ? new ArrayList<String>() : hostNames;
    }

    /** The names chosen so far, in the order they were tapped. */
    public List<String> getAllChooseData() {
        return chosen;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public String getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_order_select_person_item);
        TextView name = holder.getView(R.id.common_order_select_person_item_name);
        final String person = getItem(position);
        SetViewUtils.setView(name, person);
        // Choice is by string equality, so two holders with the same name are chosen and unchosen
        // together and count once.
        name.setBackgroundResource(chosen.contains(person) ? R.color.indicator_blue : R.color.light_grey_bg);
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns false when the name was not chosen, and only then is it added, so
                // each tap toggles.
                if (!chosen.remove(person)) {
                    chosen.add(person);
                }
                // The host hears the new count after every tap, in either direction.
                if (context instanceof PersonHost) {
                    ((PersonHost) context).onChoosePersonCountChanged(chosen.size());
                }
                notifyDataSetChanged();
            }
        });
        return holder.convertView;
    }
}
