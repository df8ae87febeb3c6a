/*
 * Shows the products found for the search condition held in SpecialCache, with the brief-info
 * fragment on top and RentCarModelListAdapter below. ContentErrorLayout switches between the list
 * and an error view. initWidget wires the widgets and fires the first getRequestData; after that,
 * only the error view's left button requests again. A successful search also writes xcsm back into
 * SpecialCache.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Bundle;
import android.widget.ListView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.adapter.RentCarModelListAdapter;
import cn.fenritor.android.rentcar.fragment.RentCarBriefInfoFragment;
import cn.fenritor.android.rentcar.response.SearchCarProductListResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 接送机/接送站的车型列表：按 SpecialCache 中的接送查询条件查询（catsearchProductList），选产品后填写订单。
 */
@ContentView(R.layout.rent_car_model_list_activity)
public class RentCarModelListActivity extends BaseActivity {
    @ViewInject(R.id.rent_car_model_list_topview)
    TopView topView;
    @ViewInject(R.id.rent_car_model_list_content_error)
    ContentErrorLayout content_error;
    @ViewInject(R.id.rent_car_model_list_listview)
    ListView listView;

    /**
     * Created with the activity, so refreshView later reaches the same instance that initWidget
     * commits.
     */
    RentCarBriefInfoFragment briefInfoFragment = new RentCarBriefInfoFragment();
    RentCarModelListAdapter adapter;

    @Override
    public void initWidget() {
        topView.setTitle("选择车型");
        Bundle bundle = new Bundle();
        // The arguments must be set before the fragment is committed.
        bundle.putInt("TYPE", 2);
        briefInfoFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.rent_car_model_list_brief_lly, briefInfoFragment).commit();
        adapter = new RentCarModelListAdapter(this);
        listView.setAdapter(adapter);
        // The list view is handed to the error layout so that it can swap the list for the fail
        // view.
        content_error.init(listView, 1);
        // Left error button: run the same search again.
        content_error.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getRequestData();
            }
        });
        // Right error button: leave the page.
        content_error.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        getRequestData();
    }

    private void getRequestData() {
        // The condition is read from SpecialCache on every call, so a retry uses whatever is
        // stored there at that moment.
        String xml = SpecialCache.getInstance().getSearchCarProductListRequest().toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).catsearchProductList(xml),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        SearchCarProductListResponse response = PraseUtils.parseJson(json, SearchCarProductListResponse.class);
                        // Three outcomes: a server error shows its rtp text, a missing or empty
                        // cxjh shows the no-match message, and only otherwise are the list and
                        // brief info refreshed.
                        if (!response.isSuccess()) {
                            content_error.setFailViewShow(response.getRtp());
                        } else if (response.getCxjh() == null || response.getCxjh().isEmpty()) {
                            content_error.setFailViewShow("未找到满足条件的车型");
                        } else {
                            content_error.setSuccessViewShow();
                            // xcsm is kept in SpecialCache and is also passed to the brief
                            // fragment.
                            SpecialCache.getInstance().xcsm = response.getXcsm();
                            briefInfoFragment.refreshView(response.getXcsm());
                            adapter.refreshView(response.getCxjh());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // Network failures show the generic errorLog string, and the left button
                        // can then retry.
                        content_error.setFailViewShow(getString(R.string.errorLog));
                    }
                });
    }
}
