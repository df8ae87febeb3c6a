/*
 * Turns MemberCentSuggestListinfos records into rows of R.layout.membercent_suggestlist_item, each
 * showing five text fields. getView inflates a row only when there is no view to reuse, and stores
 * the row's five TextViews in a HolderView kept as the view's tag, so reused rows skip
 * findViewById. updata swaps in a new list and tells the list view to draw again.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

public class MemvercentSuggestListAdapter extends BaseAdapter{

    Context context;
    List<MemberCentSuggestListinfos> list;

    public MemvercentSuggestListAdapter(Context context,List<MemberCentSuggestListinfos> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, which also covers the time before updata supplies data.
        return list == null ? 0 : list.size();
    }

    @Override
    public MemberCentSuggestListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolderView holderView;
        // A null convertView means there is no row to reuse. The tag set in this branch is what
        // the else branch reads back, so every row this adapter builds carries a HolderView.
        if(convertView == null){
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.membercent_suggestlist_item,null);
            holderView.title_tv = (TextView) convertView.findViewById(R.id.membercent_suggestlist_title_tv);
            holderView.type_tv = (TextView) convertView.findViewById(R.id.membercent_suggestlist_type_tv);
            holderView.suggest_tv = (TextView) convertView.findViewById(R.id.membercent_suggestlist_suggest_tv);
            holderView.phone_tv = (TextView) convertView.findViewById(R.id.membercent_suggestlist_phone_tv);
            holderView.people_tv = (TextView) convertView.findViewById(R.id.membercent_suggestlist_people_tv);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        MemberCentSuggestListinfos item = getItem(position);
        SetViewUtils.setView(holderView.title_tv,item.getTsbt());
        // getLx() values "1", "2" and "3" each map to one fixed label; any other value leaves
        // type_tv as it was.
        if(item.getLx().equals("1")){
            SetViewUtils.setView(holderView.type_tv,"投诉");
        }else if(item.getLx().equals("2")){
            SetViewUtils.setView(holderView.type_tv,"建议");
        }else if(item.getLx().equals("3")){
            SetViewUtils.setView(holderView.type_tv,"需求");
        }
        SetViewUtils.setView(holderView.suggest_tv,item.getTsnr());
        SetViewUtils.setView(holderView.phone_tv,item.getLxdh());
        SetViewUtils.setView(holderView.people_tv,item.getLxr());
        return convertView;
    }

    /**
     * Holds one inflated row's five TextViews; it is created once per inflated row and attached
     * with setTag.
     */
    class HolderView{
        TextView title_tv;
        TextView type_tv;
        TextView suggest_tv;
        TextView phone_tv;
        TextView people_tv;

    }

    /**
     * Replaces the list reference without copying it; notifyDataSetChanged then makes the list
     * view call getCount and getView again on the new list.
     */
    public void updata(List<MemberCentSuggestListinfos> list){
        this.list = list;
        notifyDataSetChanged();
    }
}
