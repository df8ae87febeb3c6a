/*
 * Turns a list of MembercentMyTravelTravelinfos records into list rows, each with a separator
 * image and a single line of text. getCount, getItem and getView all read the list given to the
 * constructor. getView checks the record's getXclx() code to choose which fields to join into the
 * title text.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentMyTravelTravelinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class MembercentTravelItemAdapter extends BaseAdapter{

    Context context;
    List<MembercentMyTravelTravelinfos> list;
    public MembercentTravelItemAdapter(Context context,List<MembercentMyTravelTravelinfos> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no rows instead of calling
        // size() on null.
        return list == null ? 0 : list.size();
    }

    @Override
    public MembercentMyTravelTravelinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view returned at the end is the holder's convertView, which is built from
        // R.layout.membercent_newmytravelitem_item.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_newmytravelitem_item);
        ImageView view = viewHolder.getView(R.id.membercent_travelitem_listline_img);
        TextView title_tv = viewHolder.getView(R.id.membercent_travelitem_title_tv);
        ImageView spitline_img = viewHolder.getView(R.id.membercent_travelitem_spitline_img);

        // The separator depends on the size of the whole list, not on position: every row shows it
        // when there are two or more records, and no row shows it when there is only one.
        if(list != null && ! list.isEmpty() && list.size() >1){
            SetViewUtils.setVisible(spitline_img,true);
        }else {
            SetViewUtils.setVisible(spitline_img,false);
        }

        MembercentMyTravelTravelinfos item = getItem(position);
        String type = item.getXclx();
        // For the "0100" and "0200" codes, fields are appended in this order: number, time pair,
        // place pair, with two spaces after each of the first two; e.g. getHbh() "X1", getCfsj()
        // "08:00", getDdsj() "10:30", getCfcs() "A", getDdcs() "B" give "X1  08:00-10:30  A-B".
        StringBuffer sb = new StringBuffer();
        if("0100".equals(type) || "0200".equals(type)){
            if(item.getHbh() != null){
                sb.append(item.getHbh()+"  ");
            }
            // A pair is appended when either of its two ends is non-null.
            if(item.getCfsj() != null || item.getDdsj() != null){
                sb.append(item.getCfsj()+"-"+item.getDdsj()+"  ");
            }
            if(item.getCfcs() != null || item.getDdcs() != null){
                sb.append(item.getCfcs()+"-"+item.getDdcs());
            }
        }else if("0300".equals(type)){
            // For "0300", the text is getXcbt() alone.
            if(item.getXcbt()!= null){
                sb.append(item.getXcbt());
            }
        }else if("0400".equals(type)){

        }else if("0500".equals(type)){

        }else if("0600".equals(type)){
            // "0600" builds the same text from the same getters as "0100" and "0200".
            if(item.getHbh() != null){
                sb.append(item.getHbh()+"  ");
            }
            if(item.getCfsj() != null || item.getDdsj() != null){
                sb.append(item.getCfsj()+"-"+item.getDdsj()+"  ");
            }
            if(item.getCfcs() != null || item.getDdcs() != null){
                sb.append(item.getCfcs()+"-"+item.getDdcs());
            }
        }else if("0700".equals(type)){

        }else if("0800".equals(type)){
           
        }else if("0900".equals(type)){

        }else if("1000".equals(type)){

        }
        // For codes whose branches are empty, and for codes not listed, the buffer stays empty, so
        // the title is set to an empty string.
        SetViewUtils.setView(title_tv,sb.toString());
        return viewHolder.convertView;
    }
}
