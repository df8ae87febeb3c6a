/*
 * Shows banks in one ListView, filled either from the BANKS extra or from a PayLogic.getPayBanks
 * request. In picking mode it also hands the tapped bank back to the caller. initWidget attaches
 * the adapter before any data arrives. show then replaces the banks field and notifies the
 * adapter, whose methods read that field on every call. The bank passed in CHOOLSED gets its check
 * mark by matching bank code (getYhbm).
 */
package cn.fenritor.android.pay.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.GetBankResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * A list of banks. type 3 (BankEditActivity): pick one of BANKS, returned as CHOOLSED (the current
 * one is marked). type 1 / 2 (PayCardNumberActivity): the debit / credit card banks the pay method
 * ZFID takes (querySupportBank), to look at. TOP_VALUE is the title.
 */
@ContentView(R.layout.bank_list_layout)
public class BankListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @ViewInject(R.id.bank_list_topview)
    private TopView topView;
    @ViewInject(R.id.bank_list_listview)
    private ListView listView;

    private int type;
    private PayBankBean choosed;
    private ArrayList<PayBankBean> banks = new ArrayList<PayBankBean>();

    @SuppressWarnings("unchecked")
    @Override
    public void initWidget() {
        // Without a type extra the screen is in picking mode (3), so an intent that only passes
        // BANKS still lets a tap return a result.
        type = getIntent().getIntExtra("type", 3);
        topView.setTitle(StringUtils.defaultIfEmpty(getIntent().getStringExtra("TOP_VALUE"), "选择银行"));
        choosed = (PayBankBean) getIntent().getSerializableExtra("CHOOLSED");
        // The adapter is attached while banks is still the initial empty list, so getCount is 0
        // and nothing shows until show runs.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // When the caller passes BANKS, that list is shown as given, no request is made and ZFID
        // is not read.
        if (getIntent().hasExtra("BANKS")) {
            show((ArrayList<PayBankBean>) getIntent().getSerializableExtra("BANKS"));
            return;
        }
        // Type 1 sends "1007501", while types 2 and 3 both send "1007502". A type 3 intent without
        // BANKS also reaches this request. ZFID is passed through unchanged.
        PayLogic.getPayBanks(this, 1 == type ? "1007501" : "1007502", getIntent().getStringExtra("ZFID"),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        GetBankResponse response = PraseUtils.parseJson(json, GetBankResponse.class);
                        // On a refused answer the server's message (getRtp) is toasted and the
                        // list keeps what it held.
                        if (response.isSuccess()) {
                            show(response.formatData());
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String message, ProgressDialog dialog) {
                    }
                });
    }

    private void show(ArrayList<PayBankBean> list) {
        // A null list becomes an empty one, so getCount and getItem never call into null.
        banks = list == null ? new ArrayList<PayBankBean>() : list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps in types 1 and 2 do nothing. Only picking mode returns the tapped bank with
        // RESULT_OK and closes.
        if (3 == type) {
            setResult(RESULT_OK, new Intent().putExtra("CHOOLSED", banks.get(position)));
            finish();
        }
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return banks.size();
        }

        @Override
        public PayBankBean getItem(int position) {
            return banks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, BankListActivity.this, R.layout.bank_list_item);
            PayBankBean bank = getItem(position);
            SetViewUtils.setView((TextView) holder.getView(R.id.bank_list_item_name), bank.getYhmc());
            // Card kind "2" reads 信用卡. Any other value, null included, reads 储蓄卡.
            SetViewUtils.setView((TextView) holder.getView(R.id.bank_list_item_type), "2".equals(bank.getYhklx()) ? "信用卡" : "储蓄卡");
            // The mark shows only when a current choice exists and its bank code equals this
            // row's. StringUtils.equals treats two null codes as equal.
            SetViewUtils.setVisible(holder.getView(R.id.bank_list_item_choosed),
                    choosed != null && StringUtils.equals(choosed.getYhbm(), bank.getYhbm()));
            return holder.convertView;
        }
    };
}
