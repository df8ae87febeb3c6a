/*
 * Shows filter groups as an expandable list in which child 0 of each group acts as the "all"
 * option and the other children are single choices. Tapping child 0 flags it chosen and calls the
 * group's cleanChoose. Tapping another child toggles it; a newly chosen child unflags child 0, and
 * the group falls back to "all" when isChooseAll or isNotChooseAll report so. The choose flags
 * live in the SCreenGroupItem objects the caller passed in, so the caller reads the result from
 * those same objects. For the group typed "座席类型:", reaching "all" also clears the choices in
 * CacheTrainB2GData.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

public class TrainScreeAdapter extends BaseExpandableListAdapter {

    /**
     * Shared with the caller; the click handlers change flags on these objects directly.
     */
    private ArrayList<SCreenGroupItem> list;
    private Context context;

    public TrainScreeAdapter(ArrayList<SCreenGroupItem> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ScreenChildBase getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildata().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new view and listener are made on every call and convertView is not reused, so nothing
        // from an earlier child carries over.
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_screen_child, null);

        TextView tv = (TextView) view.findViewById(R.id.tvClidName_newdynamic);
        ImageView ivIsSelect = (ImageView) view.findViewById(R.id.imChecTrue);

        final ScreenChildBase chile = getChild(groupPosition, childPosition);

        tv.setText(chile.getShowValue());
        // Shows the tick only while the option is flagged chosen.
        SetViewUtils.setVisible(ivIsSelect, chile.isChoose());

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Child 0 is the "all" entry, so tapping it resets the group no matter what its
                // current flag is.
                if (childPosition == 0) {
                    // Child 0 is flagged chosen before cleanChoose runs on the group.
                    getGroup(groupPosition).getChildata().get(0).setChoose(true);
                    getGroup(groupPosition).cleanChoose();
                } else {

                    if (chile.isChoose()) {
                        chile.setChoose(false);

                        // After unticking, the group asks whether nothing is left chosen; if so it
                        // goes back to "all".
                        if (getGroup(groupPosition).isNotChooseAll()) {
                            getGroup(groupPosition).getChildata().get(0).setChoose(true);
                            getGroup(groupPosition).cleanChoose();
                        }
                    } else {
                        chile.setChoose(true);
                        // Choosing a single option takes the group out of the "all" state.
                        getGroup(groupPosition).getChildata().get(0).setChoose(false);

                        // If the group then reports every option chosen, it collapses back to the
                        // "all" entry.
                        if (getGroup(groupPosition).isChooseAll()) {
                            getGroup(groupPosition).getChildata().get(0).setChoose(true);
                            getGroup(groupPosition).cleanChoose();
                        }

                    }

                }

                // Matched against the exact group type text, including the trailing colon.
                if ("座席类型:".equals(getGroup(groupPosition).getGroupType())) {
                    if (getGroup(groupPosition).getChildata().get(0).isChoose()) {
                        CacheTrainB2GData.getInstance().clearChoose();
                    }
                }

                // Redraws the whole list so every tick in the group reflects the new flags.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getChildata().size();
    }

    @Override
    public SCreenGroupItem getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_screen, parent, false);

        TextView tV_itme_name = (TextView) view.findViewById(R.id.tV_itme_name);
        TextView tV_itme_type = (TextView) view.findViewById(R.id.tV_itme_type);
        ImageView img_arrow = (ImageView) view.findViewById(R.id.img_arrow);
        SCreenGroupItem group = getGroup(groupPosition);
        group.getChildata();

        tV_itme_name.setText(group.getShowgroup());
        tV_itme_type.setText(group.getGroupType());
        // The arrow follows the expanded state passed in by the list view.
        if (isExpanded) {
            img_arrow.setBackgroundResource(R.mipmap.arrow_down);
        } else {
            img_arrow.setBackgroundResource(R.mipmap.arrow_right);
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
