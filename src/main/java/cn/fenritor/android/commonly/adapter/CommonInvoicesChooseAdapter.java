/*
 * Lists CommonInvoiceInfo entries: the title, the type name from
 * AddOrEditInvoiceHeaderActivity.invoiceTypeName, and the tax number. A check mark appears on the
 * row whose ttbh equals that of the entry given at construction. Tapping a row starts
 * AddOrEditInvoiceHeaderActivity with TYPE, SCENARIOS, FLAG 1 and the entry, using request code
 * 101, from each CommonInvoicesChooseListFragment in the activity's fragment manager. The delete
 * button asks in a CustomDialog and then hands the entry to inter.deletaCommonInfo. The adapter
 * does not remove the row itself, so the list changes only through refreshData or cleanAdapter.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's invoice titles (发票抬头): title, type and tax number; the one chosen before is
 * marked. A tap edits the title (AddOrEditInvoiceHeaderActivity, FLAG 1), the delete button
 * removes it after a confirmation.
 */
public class CommonInvoicesChooseAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private final int type;
    private final int scenarios;
    /**
     * Fixed at construction and compared by ttbh, not by identity, so the mark still shows after
     * refreshData brings new objects. A null chosen, or one with a null ttbh, marks no row.
     */
    private final CommonInvoiceInfo chosen;
    private final CommonInvoicesChooseListFragment.CommonInvoiceInter inter;
    private List<CommonInvoiceInfo> datas = new ArrayList<CommonInvoiceInfo>();

    public CommonInvoicesChooseAdapter(FragmentActivity context, int type, int scenarios, CommonInvoiceInfo chosen, CommonInvoicesChooseListFragment.CommonInvoiceInter inter) {
        this.context = context;
        this.type = type;
        this.scenarios = scenarios;
        this.chosen = chosen;
        this.inter = inter;
    }

    public void cleanAdapter() {
        // Assigns a new list instead of calling clear(), so a list passed to refreshData or
        // returned by getData keeps its elements.
        datas = new ArrayList<CommonInvoiceInfo>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    public List<CommonInvoiceInfo> getData() {
        // Returns the live list, so changes made by the caller show on the next redraw.
        return datas;
    }

    public void refreshData(List<CommonInvoiceInfo> datas) {
        // The list is held by reference. A null list becomes an empty one.
        this.datas = datas == null ? new ArrayList<CommonInvoiceInfo>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public CommonInvoiceInfo getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.common_invoices_choose_item);
        final CommonInvoiceInfo item = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.common_invoices_choose_item_title), item.getFptt());
        SetViewUtils.setView((TextView) holder.getView(R.id.common_invoices_choose_item_type), AddOrEditInvoiceHeaderActivity.invoiceTypeName(item.getFplx()));
        // With no tax number the text is set to empty, so a recycled row does not keep another
        // entry's number.
        SetViewUtils.setView((TextView) holder.getView(R.id.common_invoices_choose_item_nsrsbh), item.getNsrsbh() == null ? "" : "税号：" + item.getNsrsbh());
        // Example: chosen ttbh "A1" against a row with ttbh "A1" shows the mark. A row with a null
        // ttbh never matches, because equals(null) is false.
        SetViewUtils.setVisible(holder.getView(R.id.common_invoices_choose_item_check), chosen != null && chosen.getTtbh() != null && chosen.getTtbh().equals(item.getTtbh()));
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddOrEditInvoiceHeaderActivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("SCENARIOS", scenarios);
                intent.putExtra("FLAG", 1);
                intent.putExtra("invoiceinfo", item);
                // The activity is started from the fragment, not from the activity, so the result
                // for request code 101 reaches the fragment's onActivityResult. If the manager
                // holds more than one matching fragment, each one starts the activity.
                for (Fragment fragment : context.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof CommonInvoicesChooseListFragment) {
                        fragment.startActivityForResult(intent, 101);
                    }
                }
            }
        });
        holder.getView(R.id.common_invoices_choose_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(context);
                dialog.setTitle("提示");
                dialog.setMessage("确定删除该发票抬头吗?");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the callback. Removing the title and
                        // refreshing the list are left to inter.
                        dialog.dismiss();
                        inter.deletaCommonInfo(item);
                    }
                });
                dialog.show();
            }
        });
        return holder.convertView;
    }
}
