/*
 * Shows the people a visa is applied for, one row per Contact with a name, a document number and a
 * phone number. upDate replaces both the contacts and the type, then redraws. When type is 1 in
 * B2G mode, each named row also shows a cost-centre line. Tapping that line records the row's
 * position in VisaCache.costcentrePosition and opens TravelCostProjectCenterActivity for a result,
 * so the cost centre can later be matched to the right contact.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证人：姓名、身份证号和手机号；还没选人的行提示去选择。B2G 因公（type 1）时每人一行成本中心，
 * 点击去选（结果由 FillInfoApplyFragment 以请求码 100 接收）。
 */
public class VisaFillinfoApplyAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<Contact> contacts;
    private int type;

    public VisaFillinfoApplyAdapter(FragmentActivity context, ArrayList<Contact> contacts, int type) {
        this.context = context;
        this.contacts = contacts;
        this.type = type;
    }

    public void upDate(List<Contact> contacts, int type) {
        this.contacts = contacts;
        this.type = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Contact getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_fill_info_apply_item);
        Contact item = getItem(position);
        String zjhm = "";
        // Scans all of the contact's documents and keeps the number of the last one whose type
        // code is "1003401". With no such document, or a null list, the field stays empty.
        // Example: documents of type "X" and of type "1003401" with number "N" give "N".
        for (int i = 0; item.getZjjh() != null && i < item.getZjjh().size(); i++) {
            if ("1003401".equals(item.getZjjh().get(i).getZjlx())) {
                zjhm = item.getZjjh().get(i).getZjhm();
            }
        }
        TextView name = holder.getView(R.id.visa_apply_item_name_tv, TextView.class);
        SetViewUtils.setView(name, item.getName() == null ? "请点击右上方选择签证人" : item.getName());
        SetViewUtils.setView(holder.getView(R.id.visa_apply_item_zjhm_tv, TextView.class), zjhm);
        SetViewUtils.setView(holder.getView(R.id.visa_apply_item_phone_tv, TextView.class), item.getPhone());
        TextView cost = holder.getView(R.id.visa_apply_item_cost_tv, TextView.class);
        // Visible only when all three conditions hold: travel type B2G, type 1, and a contact with
        // a name. The text is still set on hidden rows.
        SetViewUtils.setVisible(cost, "B2G".equals(VeApplication.getAppTravelType()) && type == 1 && item.getName() != null);
        SetViewUtils.setView(cost, "成本中心：" + (item.getCmc() == null ? "请选择" : item.getCmc()));
        cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before the launch so the code that receives request code 100 can read
                // which row was tapped.
                VisaCache.getInstance().costcentrePosition = position;
                context.startActivityForResult(new Intent(context, TravelCostProjectCenterActivity.class).putExtra("MODEL", 1), 100);
            }
        });
        return holder.convertView;
    }
}
