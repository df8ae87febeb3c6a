/*
 * Lists a service provider's mailing addresses and lets the user pick one. The choice is stored in
 * each VisaGysAddressinfos check flag. Whoever owns the list reads the result straight from those
 * same objects after a tap.
 */
package cn.fenritor.android.visa.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaSelectAddressActivity;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

/**
 * 服务商收件地址：收件人、电话、地址；点一行选中它（单选）。
 */
public class VisaSelectAddressAdapter extends BaseAdapter {
    private final VisaSelectAddressActivity context;
    private final List<VisaGysAddressinfos> list;

    public VisaSelectAddressAdapter(VisaSelectAddressActivity context, List<VisaGysAddressinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null, because its size is read directly.
        return list.size();
    }

    @Override
    public VisaGysAddressinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_selectaddress_item);
        VisaGysAddressinfos item = getItem(position);
        // The contact name and phone share one line, separated by two spaces.
        SetViewUtils.setView(holder.getView(R.id.visa_selectaddress_item_name_tv, TextView.class), item.getLxr() + "  " + item.getLxdh());
        SetViewUtils.setView(holder.getView(R.id.visa_selectaddress_item_address_tv, TextView.class), item.getDz());
        SetViewUtils.setVisible(holder.getView(R.id.visa_selectaddress_item_check_img), item.isCheck());
        // The listener is replaced on every bind, so it always uses this call's position.
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on index 2 of four entries sets check true on index 2 and false on indexes
                // 0, 1 and 3, then redraws.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
                notifyDataSetChanged();
            }
        });
        return holder.convertView;
    }
}
