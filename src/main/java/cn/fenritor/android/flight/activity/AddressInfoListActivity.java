/*
 * Shows the member's saved postal addresses and returns the one the user taps. initWidget reads
 * the extras and wires the list, the add button and the retry and close buttons, then calls
 * loadAddresses. loadAddresses fetches getCommonAddress and refills the shared addresses list that
 * AddressAdapter draws. The add and edit actions open AddressInfoActivity for a result.
 * onActivityResult reloads the list and, after an edit, may replace current, the previously chosen
 * address that is marked with a check.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.request.GetCommonAddressRequest;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.Addrs;
import cn.fenritor.android.member.response.AddressResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's postal addresses to mail documents to (getCommonAddress). A tap chooses an address
 * and returns it as "addressInfo" ({@link AddressInfo}); "编辑" and "新增地址" open the address form
 * (AddressInfoActivity FLAG 1 / 0, which saves with modifyCommonAddress) and reload the list.
 * Extras: "addresstype" (0 postal address) and "currentaddressinfo" (the address chosen before,
 * shown checked).
 */
@ContentView(R.layout.addressinfolistactivity_layout)
public class AddressInfoListActivity extends BaseActivity {
    /** Request code of the address form; it answers 100 after adding and 101 after editing. */
    static final int ADDRESS_FORM = 100;

    @ViewInject(R.id.addressinfolistactivity_topview)
    TopView topview;
    @ViewInject(R.id.addressinfolistactivity_showreal)
    RelativeLayout showreal;
    @ViewInject(R.id.addressinfolistactivity_lv)
    ListView listview;
    @ViewInject(R.id.addressinfolistactivity_contenterrorlayout)
    ContentErrorLayout contenterrorlayout;
    @ViewInject(R.id.addressinfolistactivity_add_tv)
    TextView add_tv;

    /**
     * Filled in place by loadAddresses, so the adapter and the item-click listener always read the
     * same list in the same order.
     */
    private final List<Addrs> addresses = new ArrayList<Addrs>();
    private final AddressAdapter adapter = new AddressAdapter();
    /**
     * Null when the caller passed no earlier choice; it is used only to decide which row shows the
     * check mark.
     */
    private AddressInfo current;

    @Override
    public void initWidget() {
        // When the extra is absent, the type defaults to 0, which shows the "选择邮寄地址" title.
        int addresstype = getIntent().getIntExtra("addresstype", 0);
        current = (AddressInfo) getIntent().getSerializableExtra("currentaddressinfo");
        topview.setTitle(addresstype == 0 ? "选择邮寄地址" : "常用地址");
        contenterrorlayout.init(showreal, 1);
        // The left button of the error layout retries the load, and the right button closes the
        // screen.
        contenterrorlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                loadAddresses();
            }
        });
        contenterrorlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // position indexes addresses in the order the adapter draws them, so the tapped
                // row's address is converted with chageTo and sent back.
                intent.putExtra("addressInfo", addresses.get(position).chageTo());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddressInfoListActivity.this, AddressInfoActivity.class);
                // FLAG 0 opens an empty form for a new address; its answer arrives in
                // onActivityResult.
                intent.putExtra("FLAG", 0);
                startActivityForResult(intent, ADDRESS_FORM);
            }
        });
        loadAddresses();
    }

    private void loadAddresses() {
        GetCommonAddressRequest request = new GetCommonAddressRequest();
        // Only the first 100 addresses are requested; no further page is fetched.
        request.setStart(0);
        request.setCount(100);
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).getCommonAddress(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // An answer that arrives after the screen started finishing is dropped, so
                        // no views of a closing activity are touched.
                        if (isFinishing()) {
                            return null;
                        }
                        AddressResponse response = PraseUtils.parseJson(json, AddressResponse.class);
                        // Clearing before choosing a branch means a failed or empty answer leaves
                        // no old rows behind.
                        addresses.clear();
                        if (response == null || !response.isSuccess()) {
                            // The server's rtp text is shown when the server refused; a null parse
                            // shows the fallback text.
                            contenterrorlayout.setFailViewShow(response == null ? "地址加载失败" : response.getRtp());
                        } else if (response.getDzjh() == null || response.getDzjh().isEmpty()) {
                            contenterrorlayout.setFailViewShow("还没有常用地址，请新增地址");
                        } else {
                            addresses.addAll(response.getDzjh());
                            contenterrorlayout.setSuccessViewShow();
                        }
                        // Called in every branch, because even failures have just emptied the
                        // list.
                        adapter.notifyDataSetChanged();
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        if (isFinishing()) {
                            return;
                        }
                        // A transport failure does not clear addresses; the fail view is shown
                        // over the old rows.
                        contenterrorlayout.setFailViewShow("地址加载失败");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no data, as when the form is left without saving, does not trigger
        // a reload.
        if (requestCode == ADDRESS_FORM && data != null) {
            AddressInfo saved = (AddressInfo) data.getSerializableExtra("addressInfo");
            // 101 is the form's answer after an edit. If the edited address has the same id as
            // current, current takes the saved copy; an answer of 100 after adding only reloads.
            if (resultCode == ADDRESS_FORM + 1 && saved != null && current != null
                    && TextUtils.equals(saved.getId(), current.getId())) {
                current = saved;
            }
            loadAddresses();
        }
    }

    private boolean isCurrent(Addrs addrs) {
        // Compares the AddressInfo id with the row's dzbh. When there is no current address or its
        // id is empty, no row is marked.
        return current != null && !TextUtils.isEmpty(current.getId()) && current.getId().equals(addrs.getDzbh());
    }

    class AddressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Addrs getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getCVH reuses convertView when one is given, so the rows below overwrite every field
            // and the listener.
            CommonViewHolder holder = CommonViewHolder.getCVH(convertView, AddressInfoListActivity.this, R.layout.addressinfolist_item);
            final Addrs addrs = addresses.get(position);
            TextView name = holder.getView(R.id.addressinfolist_item_name);
            TextView address = holder.getView(R.id.addressinfolist_item_address);
            ImageView check = holder.getView(R.id.addressinfolist_item_check);
            TextView edit = holder.getView(R.id.addressinfolist_item_edit);
            // A null sjr shows as empty text, followed by two spaces and the phone number
            // formatted by formatPhonejiamiShow.
            name.setText((addrs.getSjr() == null ? "" : addrs.getSjr()) + "  " + CommonlyLogic.formatPhonejiamiShow(addrs.getSjh()));
            address.setText((addrs.getXxdz() == null ? "" : addrs.getXxdz())
                    + (TextUtils.isEmpty(addrs.getYzbm()) ? "" : "  (" + addrs.getYzbm() + ")"));
            // INVISIBLE rather than GONE keeps the check mark's space, so unchecked rows line up
            // with the checked one.
            check.setVisibility(isCurrent(addrs) ? View.VISIBLE : View.INVISIBLE);
            // The listener is set again on each bind because rows are recycled; it captures this
            // row's addrs, not the row it first showed.
            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddressInfoListActivity.this, AddressInfoActivity.class);
                    intent.putExtra("FLAG", 1);
                    // FLAG 1 opens the form filled with this address; the form answers through the
                    // same ADDRESS_FORM request code.
                    intent.putExtra("addressinfo", addrs.chageTo());
                    startActivityForResult(intent, ADDRESS_FORM);
                }
            });
            return holder.convertView;
        }
    }
}
