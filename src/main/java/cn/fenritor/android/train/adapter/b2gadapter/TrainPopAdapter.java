/*
 * Backs the seat choice list of a popup, where each row shows getCpjg and getZwmc for one seat.
 * The row whose index equals select_int gets a checked icon and every other row an unchecked one.
 * updataList moves the mark and redraws, and an index outside the list, such as -1, leaves every
 * row unchecked.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 *
 * 类描述： 席别选择PopupWindow适配器
 *
 */
public class TrainPopAdapter extends BaseAdapter {
    private Context context;
    /**
     * Index of the marked row, compared with position in getView.
     */
    private int select_int;
    private List<TrainZwdx> mylist;

    public TrainPopAdapter(Context context, List<TrainZwdx> mylist,
                           int select_int) {
        super();
        this.context = context;
        this.mylist = mylist;
        this.select_int = select_int;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return mylist == null ? 0 : mylist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the seat object itself, so callers can cast it to TrainZwdx.
        return mylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row reuses the holder stored as its tag; the icon is set on every bind, so a
        // reused row does not keep a stale check.
        if (view == null) {
            view = View.inflate(context, R.layout.itme_pop, null);
            viewHolder = new ViewHolder();
            viewHolder.cbox = (ImageView) view.findViewById(R.id.pop_istrue);
            viewHolder.tvpic = (TextView) view.findViewById(R.id.pop_seatpic);
            viewHolder.tvSeattype = (TextView) view.findViewById(R.id.pop_seat_type);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        if (position == select_int) {
            viewHolder.cbox.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.auvgo_jpcx));
        } else {
            viewHolder.cbox.setImageDrawable(ContextCompat.getDrawable(context,R.mipmap.auvgo_jpcx_false));
        }
        viewHolder.tvpic.setText(mylist.get(position).getCpjg());

        SetViewUtils.setView(viewHolder.tvSeattype, mylist.get(position).getZwmc());

        return view;
    }

    public void updataList(int select_int) {
        this.select_int = select_int;
        notifyDataSetChanged();
    }


    class ViewHolder {
        ImageView cbox;
        TextView tvpic;
        TextView tvSeattype;
    }
}
