/*
 * RecyclerView adapter for hot-scenery cards. resreshHotrecommendView copies incoming data into
 * the adapter's own list, cutting it to four items in home-page mode, and onBindViewHolder formats
 * each row's score, price and distance. Distance is shown only when the csbh given to setCsbh
 * passes TicketLogic.isCurrentCity and the row has a distance value. Taps go to the listener set
 * through setOnItemClickLitener, together with the adapter position.
 */
package cn.fenritor.android.ticket.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 热门景点列表：图片、名称、评分、地址、起价；在定位城市时显示距离。首页内嵌时最多显示 4 个
 */
public class HotRecommendAdapter extends RecyclerView.Adapter<HotRecommendAdapter.Holder> {
    private static final int HOME_PAGE_MAX = 4;
    private final FragmentActivity context;
    private final boolean isHomePage;
    /**
     * Holds copies of the references, never the caller's list itself, so later changes to the
     * caller's list only show after the next refresh.
     */
    private final ArrayList<NearScenery> list = new ArrayList<NearScenery>();
    private String csbh;
    private MorThemeAdapter.OnItemClickLitener listener;

    public HotRecommendAdapter(FragmentActivity context, boolean isHomePage) {
        this.context = context;
        this.isHomePage = isHomePage;
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name, score, address, price, distance;

        Holder(View v) {
            super(v);
            img = (ImageView) v.findViewById(R.id.ticket_scenery_list_item_img);
            name = (TextView) v.findViewById(R.id.ticket_scenery_list_item_name_tv);
            score = (TextView) v.findViewById(R.id.ticket_scenery_list_item_score_tv);
            address = (TextView) v.findViewById(R.id.ticket_scenery_list_item_address_tv);
            price = (TextView) v.findViewById(R.id.ticket_scenery_list_item_price_tv);
            distance = (TextView) v.findViewById(R.id.ticket_scenery_list_item_distance_tv);
        }
    }

    public void resreshHotrecommendView(ArrayList<NearScenery> data) {
        list.clear();
        // Null data leaves the list empty; notifyDataSetChanged still runs, so the view clears.
        if (data != null) {
            // Example: in home-page mode, 7 items are cut by subList(0, 4) to the first four,
            // while 3 items are all kept. Outside home-page mode there is no limit.
            list.addAll(isHomePage && data.size() > HOME_PAGE_MAX ? data.subList(0, HOME_PAGE_MAX) : data);
        }
        notifyDataSetChanged();
    }

    /** 查询所用的城市；为定位城市时显示距离 */
    public void setCsbh(String csbh) {
        // Read only at bind time and does not notify, so call it before the refresh for the change
        // to reach rows already on screen.
        this.csbh = csbh;
    }

    public void setOnItemClickLitener(MorThemeAdapter.OnItemClickLitener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.ticket_scenery_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        NearScenery scenery = list.get(position);
        SetViewUtils.setView(holder.name, scenery.getJqmc());
        // A blank score or price gives empty text instead of a bare unit; for example, "4.5" shows
        // as "4.5分" and "" stays "".
        SetViewUtils.setView(holder.score, StringUtils.isNotBlank(scenery.getJqpf()) ? scenery.getJqpf() + "分" : "");
        SetViewUtils.setView(holder.address, scenery.getJqdz());
        SetViewUtils.setView(holder.price, StringUtils.isNotBlank(scenery.getPj_jqxsj()) ? "¥" + scenery.getPj_jqxsj() + "起" : "");
        boolean showDistance = TicketLogic.isCurrentCity(csbh) && StringUtils.isNotBlank(scenery.getJl());
        // Visibility is set on every bind because holders are recycled, and a row without a
        // distance must not keep one shown from an earlier item.
        SetViewUtils.setVisible(holder.distance, showDistance);
        if (showDistance) {
            SetViewUtils.setView(holder.distance, scenery.getJl() + "km");
        }
        x.image().bind(holder.img, scenery.getTpdz(), TravelLogic.getFailedImage(90, 70));
        // A new listener is set on each bind, so it reads the field listener at click time and
        // sees a listener set after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind, so it stays
                    // correct after items move. RecyclerView may return NO_POSITION (-1) while a
                    // layout change is pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
