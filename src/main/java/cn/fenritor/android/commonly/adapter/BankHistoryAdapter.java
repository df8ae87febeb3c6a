/*
 * Binds a list of BankHistory entries to bank_history_item rows, filling each row's card number,
 * holder and phone. A tap opens BankEditActivity through the hosting activity, so its result
 * arrives in that activity's onActivityResult. A confirmed long press is handed to
 * daleteRequestForjson of each CommonBankFragment the activity holds.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.member.activity.BankEditActivity;
import cn.fenritor.android.member.fragment.CommonBankFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

/**
 * The member's saved bank cards (常用银行卡): card number shown masked, holder and phone. A tap
 * edits the card (BankEditActivity, request 111 like adding); a long press offers to delete it
 * through the hosting CommonBankFragment.
 */
public class BankHistoryAdapter extends BaseAdapter {
    private final FragmentActivity context;
    private ArrayList<BankHistory> datas;

    public BankHistoryAdapter(FragmentActivity context, int type, ArrayList<BankHistory> datas) {
        this.context = context;
        // A null list becomes an empty one, so getCount gives 0 instead of throwing.
        this.datas = datas == null ? new ArrayList<BankHistory>() : datas;
    }

    public void refreshDatas(ArrayList<BankHistory> datas) {
        // The list is kept as given, not copied, so changes the caller later makes to it show on
        // the next redraw.
        this.datas = datas == null ? new ArrayList<BankHistory>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public BankHistory getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow its card across refreshDatas.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder holder = CommonViewHolder.getCVH(convertView, context, R.layout.bank_history_item);
        // Final so the listeners below can capture it; they are set anew on every call, so a
        // reused row acts on the entry it now shows.
        final BankHistory item = getItem(position);
        SetViewUtils.setView((TextView) holder.getView(R.id.bank_history_item_no), FormatUtils.formatCardShow(item.getYhkh()));
        SetViewUtils.setView((TextView) holder.getView(R.id.bank_history_item_name), item.getCkrxm());
        SetViewUtils.setView((TextView) holder.getView(R.id.bank_history_item_phone), item.getCkrsj());
        holder.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BankEditActivity.class);
                intent.putExtra("YYCJ", 2);
                intent.putExtra("IS_DO_NET", true);
                intent.putExtra("BankHistory", item);
                // Started from the activity, so request 111 comes back to the activity's
                // onActivityResult, not to a fragment.
                context.startActivityForResult(intent, 111);
            }
        });
        holder.convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final CustomDialog dialog = new CustomDialog(context);
                dialog.setTitle("提示");
                dialog.setMessage("确定删除该银行卡吗?");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Every CommonBankFragment among the activity's fragments gets the delete
                        // call; with none, confirming only closes the dialog.
                        for (Fragment fragment : context.getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof CommonBankFragment) {
                                ((CommonBankFragment) fragment).daleteRequestForjson(item);
                            }
                        }
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the click listener does not also open
                // the editor.
                return true;
            }
        });
        return holder.convertView;
    }
}
