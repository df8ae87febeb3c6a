/*
 * Shows the saved-information screen as tabs: contacts, addresses and invoices, plus an
 * outside-people contacts tab for B2G and a bank-card tab for B2C. Tab titles and fragments are
 * built into two lists that the tool button pairs by index, so both must grow in the same order.
 * onClick opens an insert screen chosen by the current tab. Every activity result goes first to
 * the invoice fragment, then its request code picks which fragment reloads.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.CommonInvoicesChooseListFragment;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.CommonAddressInfoFragment;
import cn.fenritor.android.member.fragment.CommonBankFragment;
import cn.fenritor.android.member.fragment.CommonContactsInfoFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_common_info)
public class CommonInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.common_info_topview)
    private TopView topView;
    @ViewInject(R.id.common_info_toolbutton)
    private HorizontalScrollToolButtom toolbutton;
    /**
     * Request codes matched in onActivityResult to choose which tab reloads.
     */
    public static final int ADD_REQUEST_CODE = 17;
    public static final int ADDRESS_REQUEST_CODE = 18;
    public static final int ADDRESS_BANK_CODE = 111;
    public CommonContactsInfoFragment conInfoFragment;
    /**
     * Created only for B2G; null otherwise.
     */
    public CommonContactsInfoFragment conInfoOutFragment;
    /**
     * Created only for B2C; null otherwise, which is why its refresh is null-checked.
     */
    public CommonBankFragment bankFragment;
    public CommonAddressInfoFragment addressInfoFragment;
    private CommonInvoicesChooseListFragment invoicesFragment;
    @Override
    public void initWidget() {
        topView.setTitle("常用信息管理");
        initBindFragment();
    }
    private void initBindFragment() {
        ArrayList<String> icatorStr = new ArrayList<String>();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        // B2G gets two contact tabs with TYPE "3" and "2"; every other type gets one tab with TYPE
        // "2".
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            icatorStr.add("常旅客");
            conInfoFragment = new CommonContactsInfoFragment();
            Bundle infoBundle = new Bundle();
            infoBundle.putString("TYPE", "3");
            conInfoFragment.setArguments(infoBundle);
            fragments.add(conInfoFragment);
            icatorStr.add("外部人员");
            conInfoOutFragment = new CommonContactsInfoFragment();
            Bundle infoOutBundle = new Bundle();
            infoOutBundle.putString("TYPE", "2");
            conInfoOutFragment.setArguments(infoOutBundle);
            fragments.add(conInfoOutFragment);
        } else {
            icatorStr.add("常旅客");
            conInfoFragment = new CommonContactsInfoFragment();
            Bundle infoBundle = new Bundle();
            infoBundle.putString("TYPE", "2");
            conInfoFragment.setArguments(infoBundle);
            fragments.add(conInfoFragment);
        }
        // Titles are added ahead of their fragments, but in the same order, so index i still pairs
        // title i with fragment i.
        icatorStr.add("常用地址");
        icatorStr.add("发票");
        if("B2C".equals(apptraveltype)){
            icatorStr.add("常用银行卡");

        }
        addressInfoFragment = new CommonAddressInfoFragment();
        invoicesFragment = new CommonInvoicesChooseListFragment();
        Bundle invoicesbundle = new Bundle();
        invoicesbundle.putInt("TYPE", 10);
        invoicesFragment.setArguments(invoicesbundle);
        fragments.add(addressInfoFragment);
        fragments.add(invoicesFragment);
        if("B2C".equals(apptraveltype)){
            bankFragment = new CommonBankFragment();
            fragments.add(bankFragment);
        }
        // The column count equals the tab count, e.g. B2C outside B2G gives contacts, address,
        // invoice and bank, so 4 columns.
        toolbutton.setColumnNum(icatorStr.size());
        toolbutton.setNoScrollAdapger(icatorStr, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));

    }
    @Override
    public void onClick(View v) {
        // Switches on the selected tab, not on the clicked view; only positions 0 and 1 start a
        // screen, both in insert mode "I".
        switch (toolbutton.getCurrentPosition()) {
            case 0:
                Intent intent = new Intent(this, RegularPassengerEditActivity.class);
                intent.putExtra("type", "I");
                startActivityForResult(intent, ADD_REQUEST_CODE);
                break;
            case 1:
                Intent intents = new Intent(this, AddressInfoActivity.class);
                intents.putExtra("type", "I");
                startActivityForResult(intents, ADDRESS_REQUEST_CODE);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The invoice fragment sees every result whatever its code, before the routing below and
        // before super.
        invoicesFragment.onActivityResult(requestCode,resultCode,data);
        switch (requestCode) {
            case ADD_REQUEST_CODE:
                // Under B2G the outside-people list reloads; otherwise the single contact list
                // does.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    conInfoOutFragment.refreshView(true);
                } else {
                    conInfoFragment.refreshView(true);
                }
                break;
            case ADDRESS_REQUEST_CODE:
                addressInfoFragment.RefreshRequest(true);
                break;
            case ADDRESS_BANK_CODE:
                if (bankFragment!=null){
                    bankFragment.refreshBankDatas(true);
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
