/*
 * Loads the reimbursable orders of one travel application into cityjh, which the list adapter
 * shares, and turns the ticked orders into the price bar total and the payload for the sheet
 * screen. initWidget wires the views, shows an empty bar and then calls doRequest. Each successful
 * response replaces cityjh, clears the adapter's selection and recomputes the bar. setBottom and
 * the build button both read ticks straight from the order objects through checkedOrders, so they
 * agree with whatever the adapter or the date screen has ticked. onActivityResult merges ticks
 * returned for one city, found by the index held in ApprovalCache.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseDetailAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 出差申请单报销明细: the reimbursable orders of one travel application ("sqdh"), city by city
 * (getExpenseAccountCcsqd). A city can be ticked as a whole or opened to tick single orders by
 * date; the bottom bar totals what is ticked and "生成明细单" builds the reimbursement sheet from
 * the ticked orders.
 */
@ContentView(R.layout.travelandapproval_reimbursedetail_layout)
public class TravelAndApprovalReimburseDetailActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_reimbursedetail_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_reimbursedetail_listview)
    ListView listView;
    @ViewInject(R.id.travelandapproval_reimbursedetail_errorlayout)
    ContentErrorLayout errorLayout;

    /**
     * Created in initWidget; its selectitems list holds the cities ticked as a whole and is
     * emptied on every successful load.
     */
    TravelAndApprovalReimburseDetailAdapter adapter;
    /**
     * One bar fragment and one info object serve every setBottom call; the info is filled in place
     * and pushed to the fragment each time.
     */
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();
    BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
    /**
     * Replaced by a new list on each successful response, so code must read this field at use time
     * rather than keep a reference to it.
     */
    List<TravelAndApprovalDetailCityinfos> cityjh = new ArrayList<TravelAndApprovalDetailCityinfos>();
    String sqdh;

    @Override
    public void initWidget() {
        topView.setTitle("出差申请单明细");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        sqdh = getIntent().getStringExtra("sqdh");
        errorLayout.init(listView, 1);
        // The error view's left button retries the request and its right button leaves the screen.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        adapter = new TravelAndApprovalReimburseDetailAdapter(this, cityjh);
        listView.setAdapter(adapter);
        // The bar fragment is attached before setBottom pushes its first content; the total starts
        // at 0 because cityjh is still empty here.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursedetail_bottom_layout, bottomPriceFragment).commit();
        setBottom(adapter.selectitems);
        doRequest();
    }

    private void doRequest() {
        TravelAndApprovalReimburseDetailRequest request = new TravelAndApprovalReimburseDetailRequest();
        request.setSqdh(sqdh);
        // Switching to the content view first means a retry from the error view hides the old
        // failure message while the request runs.
        errorLayout.setSuccessViewShow();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalReimburseDetailResponse response = PraseUtils.parseJson(json, TravelAndApprovalReimburseDetailResponse.class);
                if (response.isSuccess()) {
                    // A fresh list is built rather than clearing the old one.
                    cityjh = new ArrayList<TravelAndApprovalDetailCityinfos>();
                    // Cities without dates cannot be shown (their date range is read from the
                    // first and last date), so they are left out.
                    if (response.getCityjh() != null) {
                        for (TravelAndApprovalDetailCityinfos city : response.getCityjh()) {
                            if (city.getSjrqjh() != null && !city.getSjrqjh().isEmpty()) {
                                // Each kept city starts with a ticked total of zero;
                                // onActivityResult rewrites it when that city's dates come back.
                                city.setSelectprice(FormatUtils.formatPrice(0));
                                cityjh.add(city);
                            }
                        }
                    }
                    // The old selection points at replaced city objects, so it is emptied before
                    // the adapter gets the new list and the bar is recomputed from the new
                    // objects.
                    adapter.selectitems.clear();
                    adapter.update(cityjh);
                    setBottom(adapter.selectitems);
                    // An empty result after filtering, including a null city list, shows the
                    // no-reimbursable-documents message instead of an empty list.
                    if (cityjh.isEmpty()) {
                        errorLayout.setFailViewShow("该申请单无可报销单据");
                    }
                } else {
                    errorLayout.setFailViewShow(response.getRtp() == null ? "获取申请单明细失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                errorLayout.setFailViewShow("网络异常，请重试！");
            }
        });
    }

    /**
     * The ticked orders of all cities, in list order.
     */
    private List<TravelAndApprovalDetailOrderinfos> checkedOrders() {
        List<TravelAndApprovalDetailOrderinfos> orders = new ArrayList<TravelAndApprovalDetailOrderinfos>();
        // getSjrqjh is not null-checked here because every city in cityjh passed the non-empty
        // date filter in doRequest.
        for (TravelAndApprovalDetailCityinfos city : cityjh) {
            for (TravelAndApprovalDetailDateinfos date : city.getSjrqjh()) {
                // Dates without an order list are skipped.
                if (date.getDdjh() == null) {
                    continue;
                }
                for (TravelAndApprovalDetailOrderinfos order : date.getDdjh()) {
                    if (order.isCheck()) {
                        orders.add(order);
                    }
                }
            }
        }
        return orders;
    }

    /**
     * Totals the ticked orders of all cities in the bottom bar, whose button builds the sheet.
     * The cities passed are the ones ticked as a whole; single ticked orders count as well.
     */
    public void setBottom(List<TravelAndApprovalDetailCityinfos> selectitems) {
        // Example: ticked orders with fyje "120.5", "80" and null give 200.5, because the null
        // amount counts as nothing; any non-null amount must parse as a decimal number.
        double price = 0;
        for (TravelAndApprovalDetailOrderinfos order : checkedOrders()) {
            if (order.getFyje() != null) {
                price += Double.parseDouble(order.getFyje());
            }
        }
        bottomPriceInfo.setTitle("已选金额：");
        bottomPriceInfo.setPrice(FormatUtils.formatPrice(price));
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        buttons.add(new GroupButton.ButtonConfig("生成明细单"));
        bottomPriceInfo.setButtons(buttons);
        // The listener is rebuilt on each call but reads state only when tapped, so it uses the
        // ticks at tap time rather than when setBottom ran.
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                List<TravelAndApprovalDetailOrderinfos> orders = checkedOrders();
                if (orders.isEmpty()) {
                    ToastUtils.Toast_default("请至少选择一个行程费用");
                    return;
                }
                Intent intent = new Intent(TravelAndApprovalReimburseDetailActivity.this, TravelAndApprovalGenerateDetailActivity.class);
                // The cast holds because checkedOrders builds an ArrayList; the order objects must
                // themselves be serializable to travel in the Intent.
                intent.putExtra("selectlist", (Serializable) orders);
                intent.putExtra("sqdh", sqdh);
                intent.putExtra("tag", 6);
                startActivity(intent);
            }
        });
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The date screen hands back the city's dates with the ticks made there; they replace the
        // city's dates, and the city counts as ticked when all its orders are.
        if (requestCode == 200 && data != null) {
            List<TravelAndApprovalDetailDateinfos> dates = (List<TravelAndApprovalDetailDateinfos>) data.getSerializableExtra("selectinfos");
            int position = ApprovalCache.getInstance().adapterPosition;
            // The position is bounds-checked against the current cityjh because it comes from a
            // shared cache and the list may have been reloaded since it was stored.
            if (dates != null && position >= 0 && position < cityjh.size()) {
                TravelAndApprovalDetailCityinfos city = cityjh.get(position);
                // Example: dates holding 3 orders, 2 of them ticked at 100 and 50, give all 3,
                // checked 2 and price 150, so the city stays unticked; with all 3 ticked, checked
                // equals all and the city is ticked. A city with no orders stays unticked because
                // all must be above 0.
                int all = 0;
                int checked = 0;
                double price = 0;
                for (TravelAndApprovalDetailDateinfos date : dates) {
                    if (date.getDdjh() == null) {
                        continue;
                    }
                    for (TravelAndApprovalDetailOrderinfos order : date.getDdjh()) {
                        all++;
                        if (order.isCheck()) {
                            checked++;
                            if (order.getFyje() != null) {
                                price += Double.parseDouble(order.getFyje());
                            }
                        }
                    }
                }
                // The city object is kept; only its dates and ticks change.
                city.getSjrqjh().clear();
                city.getSjrqjh().addAll(dates);
                city.setSelectprice(FormatUtils.formatPrice(price));
                city.setCheck(all > 0 && checked == all);
                // Removing before adding keeps the city in selectitems at most once, whether or
                // not its tick state changed.
                adapter.selectitems.remove(city);
                if (city.isCheck()) {
                    adapter.selectitems.add(city);
                }
                adapter.notifyDataSetChanged();
                setBottom(adapter.selectitems);
            }
        }
    }
}
