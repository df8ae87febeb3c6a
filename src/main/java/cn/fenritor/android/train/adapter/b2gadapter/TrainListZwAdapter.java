/*
 * Binds a seat list to small cells, each showing a seat name followed by a colon, an availability
 * text whose wording and color come from getYpsl, and an icon shown when isWbTravel is true.
 * getItemCount caps the cells at four, so only the first four seats of the list ever appear. The
 * list is kept by reference as passed in, and the grid in TrainListAdapter creates a new instance
 * for each row bind.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainListZwAdapter extends RecyclerView.Adapter<TrainListZwAdapter.ViewHolder> {

    private ArrayList<TrainZwdx> listzwdx;
    private Context mContext;

    public TrainListZwAdapter(Context mContext, ArrayList<TrainZwdx> listzwdx) {
        this.mContext = mContext;
        this.listzwdx = listzwdx;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView piaoliang_tv, zw_tv;
        private ImageView violate_img;

        public ViewHolder(View itemView) {
            super(itemView);
            piaoliang_tv = (TextView) itemView.findViewById(R.id.train_list_zw_adapter_piaoliang_tv);
            zw_tv = (TextView) itemView.findViewById(R.id.train_list_zw_adapter_zw_tv);
            violate_img = (ImageView) itemView.findViewById(R.id.train_list_zw_adapter_violate_img);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the layout root's layout_ attributes are not applied, and the grid's
        // layout manager supplies default parameters instead.
        View v = LayoutInflater.from(mContext).inflate(R.layout.train_list_zw_adapter, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SetViewUtils.setView(holder.piaoliang_tv, listzwdx.get(position).getYpsl());
        SetViewUtils.setView(holder.zw_tv, listzwdx.get(position).getZwmc() + ":");
        if (listzwdx != null && listzwdx.get(position) != null && listzwdx.get(position).isWbTravel()) {
            SetViewUtils.setVisible(holder.violate_img, true);
        } else {
            SetViewUtils.setVisible(holder.violate_img, false);
        }
        // The name color is reset on every bind; only the availability text changes color from
        // case to case.
        holder.zw_tv.setTextColor(Color.parseColor("#828282"));
        // The getYpsl cases are checked in order: blank, 无 or 0 shows 无 in gray; 有 or 票量充足 shows 有
        // in blue; * shows 未起售 in gray; -- shows 无 in gray; anything else is read as a number.
        if (StringUtils.isBlank(listzwdx.get(position).getYpsl()) || "无".equals(listzwdx.get(position).getYpsl()) || "0".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            holder.piaoliang_tv.setText("无");
        } else if ("有".equals(listzwdx.get(position).getYpsl()) || "票量充足".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#5AA5F1"));
            holder.piaoliang_tv.setText("有");
        } else if ("*".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            holder.piaoliang_tv.setText("未起售");
        } else if ("--".equals(listzwdx.get(position).getYpsl())) {
            holder.piaoliang_tv.setTextColor(Color.parseColor("#828282"));
            holder.piaoliang_tv.setText("无");
        } else {
            // A value that fails to parse is logged and leaves number at 0. For example, 35 is
            // above 20 and shows 有 in blue, while 15 shows 15张 in red.
            int number = 0;
            try {
                number = Integer.parseInt(listzwdx.get(position).getYpsl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (number > 20) {
                holder.piaoliang_tv.setTextColor(Color.parseColor("#5AA5F1"));
                holder.piaoliang_tv.setText("有");
            } else if (number <= 20) {
                holder.piaoliang_tv.setText(listzwdx.get(position).getYpsl() + "张");
                holder.piaoliang_tv.setTextColor(Color.parseColor("#ff0000"));
            } else {
                holder.piaoliang_tv.setText("");
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, six seats give 4, three give 3 and a null list gives 0.
        int i = 0;
        if(listzwdx!=null){
            if(listzwdx.size()>4){
                i = 4;
            }else{
                i = listzwdx.size();
            }
        }else{
            i = 0;
        }

        return i;
    }

}
