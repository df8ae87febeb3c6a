/*
 * Lists the materials a visa needs, one row per group of applicants, with the group's name and a
 * text block built from its materials. updateData swaps the list and redraws. The list starts
 * empty and a null update also becomes empty, so getCount needs no null check.
 */
package cn.fenritor.android.visa.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 所需材料：每类人群（在职人员、学生…）一行，列出其材料、份数、是否要原件和说明。
 */
public class VisaInfoDetailNeedListInfoCommonAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private List<VisaInfoDetailProfessionalListInfo> list = new ArrayList<VisaInfoDetailProfessionalListInfo>();

    public VisaInfoDetailNeedListInfoCommonAdapter(FragmentActivity context) {
        this.context = context;
    }

    public void updateData(List<VisaInfoDetailProfessionalListInfo> list) {
        this.list = list == null ? new ArrayList<VisaInfoDetailProfessionalListInfo>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public VisaInfoDetailProfessionalListInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.visa_need_material_item);
        VisaInfoDetailProfessionalListInfo item = getItem(position);
        // Each material becomes one bullet line: its name, then sxfs inside full-width
        // parentheses, with ，需原件 added when sfyj is "1". A non-empty sxnr goes on its own line,
        // indented by two spaces. Example: material A (sxfs 2, sfyj "1", sxnr empty) and material
        // B (sxfs 1, sfyj "0", sxnr "S") give "· A（2，需原件）", then "· B（1）", then "  S".
        StringBuilder sb = new StringBuilder();
        if (item.getZljh() != null) {
            for (VisaInfoDetailProfessionalMaterial m : item.getZljh()) {
                // The newline is added only when sb already has text, so the block never starts
                // with a blank line.
                sb.append(sb.length() > 0 ? "\n" : "").append("· ").append(m.getZlmc()).append("（").append(m.getSxfs())
                        .append("1".equals(m.getSfyj()) ? "，需原件" : "").append("）");
                if (m.getSxnr() != null && !m.getSxnr().isEmpty()) {
                    sb.append("\n  ").append(m.getSxnr());
                }
            }
        }
        SetViewUtils.setView(holder.getView(R.id.visa_need_material_rqmc_tv, TextView.class), item.getRqmc());
        SetViewUtils.setView(holder.getView(R.id.visa_need_material_zl_tv, TextView.class), sb.toString());
        return holder.convertView;
    }
}
