/*
 * Lists hotels as cards with a picture, name, star rating, score, area or address, distance,
 * lowest price and an agreement badge. refresh fills the list, replacing it or appending for
 * paging. Each click stores the tapped hotel as the chosen hotel in HotelCache before opening
 * HotelRoomListActivity.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 酒店列表。点击一家酒店把它记为选中的酒店并打开房型列表：审批单选酒店（model 3）以选择模式打开，其余以预订模式打开。
 */
public class HotelListDataAdapter extends BaseAdapter {
    private FragmentActivity context;
    /** 0酒店列表，1协议酒店，2协议品牌，3审批单选择酒店 */
    private int model;
    /**
     * Owned by the adapter and never replaced. getListData hands out this same list, so outside
     * changes show only after a notifyDataSetChanged.
     */
    private ArrayList<Hotel> listData = new ArrayList<Hotel>();

    public HotelListDataAdapter(FragmentActivity context) {
        // Defaults to model 0.
        this(context, 0);
    }

    public HotelListDataAdapter(FragmentActivity context, int model) {
        this.context = context;
        this.model = model;
    }

    public ArrayList<Hotel> getListData() {
        return listData;
    }

    /**
     * isAdd 为 true 时追加到已有的酒店后面，否则替换；null 视为没有酒店
     */
    public void refresh(ArrayList<Hotel> hotels, boolean isAdd) {
        if (!isAdd) {
            listData.clear();
        }
        // A null list with isAdd false still empties the list and redraws it.
        if (hotels != null) {
            listData.addAll(hotels);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Hotel getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows may be recycled, so every field, including the picture, is set again for each
        // position.
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.hotel_list_data_item);
        ImageView img = holder.getView(R.id.hotel_list_data_item_img);
        TextView name = holder.getView(R.id.hotel_list_data_item_name);
        TextView star = holder.getView(R.id.hotel_list_data_item_star);
        RatingBar ratingbar = holder.getView(R.id.hotel_list_data_item_ratingbar);
        TextView score = holder.getView(R.id.hotel_list_data_item_score);
        TextView address = holder.getView(R.id.hotel_list_data_item_address);
        TextView distance = holder.getView(R.id.hotel_list_data_item_distance);
        TextView price = holder.getView(R.id.hotel_list_data_item_price);
        TextView agreement = holder.getView(R.id.hotel_list_data_item_agreement);
        final Hotel item = getItem(position);
        SetViewUtils.setView(name, item.getJdzwmc());
        SetViewUtils.setView(star, item.getXjmc());
        ratingbar.setRating(HotelLogic.getHotelStarF(item.getXj()));
        // Blank values give empty text. Examples: a score of "4.5" shows "4.5分", and a lowest
        // price of "288" shows "¥288起".
        SetViewUtils.setView(score, StringUtils.isNotBlank(item.getPf()) ? item.getPf() + "分" : "");
        // The business area name is preferred, and the street address is used when it is blank.
        SetViewUtils.setView(address, StringUtils.isNotBlank(item.getSqmc()) ? item.getSqmc() : item.getJddz());
        SetViewUtils.setView(distance, HotelLogic.getDestances(item.getJl()));
        SetViewUtils.setView(price, StringUtils.isNotBlank(item.getZdj()) ? "¥" + item.getZdj() + "起" : "");
        // The badge shows only for hotels with a non-blank agreement id.
        SetViewUtils.setVisible(agreement, StringUtils.isNotBlank(item.getXyid()));
        if (StringUtils.isNotBlank(item.getTpdz())) {
            // Paths containing "http" are used as is, and other paths get the stored "NAMESPACE"
            // prefix. A blank path sets the default picture, so a recycled row does not keep the
            // previous hotel's image.
            x.image().bind(img, item.getTpdz().indexOf("http") != -1 ? item.getTpdz() : SharedPreferencesUtils.get("NAMESPACE") + item.getTpdz());
        } else {
            img.setImageResource(R.mipmap.loading_default);
        }
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is set before startActivity because the room list screen reads the
                // chosen hotel from the cache, not from the intent.
                HotelCache.getInstance().setChooseHotelCache(item);
                Intent intent = new Intent(context, HotelRoomListActivity.class);
                // Only model 3 opens with MODLE 3; models 0, 1 and 2 all open with MODLE 2.
                intent.putExtra("MODLE", 3 == model ? 3 : 2);
                context.startActivity(intent);
            }
        });
        return holder.convertView;
    }
}
