/*
 * ListView adapter for scenery results. Rows are filled from an owned list that
 * refreshSceneryListAdapter replaces or extends, showing score, starting price and, when setType
 * has been given "1", distance. A tap opens scenery details by jqid and then stores a
 * browse-history entry for the same item.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 景点列表；type 为 "1"（周边查询）时显示距离。点击打开景点详情并记入浏览足迹
 */
public class SceneryListAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final ArrayList<NearScenery> list = new ArrayList<NearScenery>();
    /**
     * Read at bind time with "1".equals, so null or any other value hides distances; set it before
     * the data refresh so the first bind already sees it.
     */
    private String type;

    public SceneryListAdapter(FragmentActivity context) {
        this.context = context;
    }

    /** isAdd 为 true 时追加（翻页），否则替换 */
    public void refreshSceneryListAdapter(ArrayList<NearScenery> data, boolean isAdd) {
        // Example: calling with page1 and false, then page2 and true, shows page1 followed by
        // page2; calling with false again drops both pages first.
        if (!isAdd) {
            list.clear();
        }
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NearScenery getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.ticket_scenery_list_item);
        final NearScenery scenery = getItem(position);
        SetViewUtils.setView(holder.getView(R.id.ticket_scenery_list_item_name_tv, TextView.class), scenery.getJqmc());
        SetViewUtils.setView(holder.getView(R.id.ticket_scenery_list_item_score_tv, TextView.class),
                StringUtils.isNotBlank(scenery.getJqpf()) ? scenery.getJqpf() + "分" : "");
        SetViewUtils.setView(holder.getView(R.id.ticket_scenery_list_item_address_tv, TextView.class), scenery.getJqdz());
        SetViewUtils.setView(holder.getView(R.id.ticket_scenery_list_item_price_tv, TextView.class),
                StringUtils.isNotBlank(scenery.getPj_jqxsj()) ? "¥" + scenery.getPj_jqxsj() + "起" : "");
        TextView distance = holder.getView(R.id.ticket_scenery_list_item_distance_tv);
        // Needs both type "1" and a non-blank jl. For example, type "1" with jl "2.3" shows
        // "2.3km", while type "1" with a blank jl hides the view.
        boolean showDistance = "1".equals(type) && StringUtils.isNotBlank(scenery.getJl());
        SetViewUtils.setVisible(distance, showDistance);
        // The text is cleared as well as hidden, so a recycled row never carries over an earlier
        // item's distance.
        SetViewUtils.setView(distance, showDistance ? scenery.getJl() + "km" : "");
        x.image().bind(holder.getView(R.id.ticket_scenery_list_item_img, ImageView.class), scenery.getTpdz(), TravelLogic.getFailedImage(90, 70));
        // Rebound on every call so the click uses this position's scenery.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class).putExtra("scenerId", scenery.getJqid()));
                // Runs right after startActivity in the same click, passing the literal category
                // "4" together with the item's id, name and starting price.
                CommonlyLogic.storeBrowseHistory("4", scenery.getJqid(), scenery.getJqmc(), scenery.getPj_jqxsj());
            }
        });
        return holder.convertView;
    }
}
