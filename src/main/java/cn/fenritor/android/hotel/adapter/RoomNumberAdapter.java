/*
 * Shows room-count choices from a string array and tracks one selected index in choose. getView
 * highlights the cell whose position equals choose. A tap updates choose, redraws and then reports
 * the position and its text through UpRoomNumberCallBack. refreshChoose moves the highlight
 * without a tap and without calling the callback.
 */
package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 房间数选择格子；当前选中的格子高亮，点击一个格子把它的下标和文字交给回调
 */
public class RoomNumberAdapter extends BaseAdapter {
    private FragmentActivity context;
    private String[] values;
    private HotelInter.UpRoomNumberCallBack callBack;
    /**
     * Starts at 0, so the first value is highlighted until another is chosen.
     */
    private int choose = 0;

    public RoomNumberAdapter(FragmentActivity context, String[] values, HotelInter.UpRoomNumberCallBack callBack) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 instead of failing.
        this.values = values != null ? values : new String[0];
        this.callBack = callBack;
    }

    /**
     * 高亮第 index 个格子
     */
    public void refreshChoose(int index) {
        // There is no range check: an index outside 0..getCount()-1 matches no position, so no
        // cell is highlighted.
        choose = index;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return values.length;
    }

    @Override
    public String getItem(int position) {
        return values[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.hotel_room_number_item);
        TextView number = holder.getView(R.id.hotel_room_number_item_value);
        SetViewUtils.setView(number, values[position]);
        boolean isChoose = position == choose;
        // Background and text colour are both set on every bind, so reused cells never keep an old
        // highlight.
        number.setBackgroundResource(isChoose ? R.drawable.hotel_choose_checked : R.drawable.hotel_choose_normal);
        number.setTextColor(context.getResources().getColor(isChoose ? R.color.topview_bg : R.color.text_dark_gray));
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is updated before the callback runs, and it changes even when no
                // callback was given; tapping position 2 reports 2 and values[2].
                choose = position;
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.execute(position, values[position]);
                }
            }
        });
        return holder.convertView;
    }
}
