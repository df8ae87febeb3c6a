/*
 * Drives the default panel of the country picker. It reads past country choices from the local
 * xUtils database into a list shown newest first, and it requests the countries that support
 * visas. Search-box taps go to a listener set by the host. chooseCountry is the shared exit: it
 * saves the pick to history and then opens VisaScreenActivity. The history list object is final
 * and is only cleared and refilled, so the adapter and any holder of getCountryHistory's result
 * see the same contents.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.CountryList_adapter;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryVerticalAdapter;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选国家页的默认面板：搜索框（点击切到输入面板）、选过的国家和可办理签证的全部国家（getVisaCountry）。
 */
public class VisaSelectcountryNewTextFragment extends BaseFragment {
    @ViewInject(R.id.visa_selectcountry_search_layout)
    RelativeLayout search_layout;
    @ViewInject(R.id.visa_selectcountry_history_layout)
    LinearLayout history_layout;
    @ViewInject(R.id.visa_selectcountry_history_lv)
    ListViewForScrollView history_lv;
    @ViewInject(R.id.visa_selectcountry_country_lv)
    ListViewForScrollView country_lv;
    /** 与输入面板共用的历史列表（输入面板清空历史时清空的就是它） */
    private final List<VisaCountryHistory> histories = new ArrayList<VisaCountryHistory>();
    private VisaCountryHistoryVerticalAdapter historyAdapter;
    /**
     * Set by the host; search taps are dropped while it is null.
     */
    private OnButtonClick onButtonClick;

    public interface OnButtonClick {
        void onClick(View view);
    }

    /**
     * 选定一个目的国家：记入历史（同一国家只留最新一条），再打开签证搜索（样式 0）。
     */
    public static void chooseCountry(FragmentActivity activity, String gjdm, String gjmc) {
        try {
            DbManager db = VeApplication.getXDbManager(2);
            // The existence check skips the delete on first use, before any history table exists.
            if (db.getTable(VisaCountryHistory.class).tableIsExists()) {
                // Deleting the earlier row for this gjdm keeps one entry per country. Choosing the
                // same country twice leaves a single, newer row.
                db.delete(VisaCountryHistory.class, WhereBuilder.b("gjdm", "=", gjdm));
            }
            db.save(new VisaCountryHistory(gjdm, gjmc));
        } catch (DbException e) {
            // A database error is only logged, and the search screen still opens.
            LogUtils.e("save visa country history failed: " + e);
        }
        // VisaScreenActivity receives style 0 and the country extras;
        // VisaSreenSelectCountryFragment reads arriveCountryName from them.
        activity.startActivity(new Intent(activity, VisaScreenActivity.class).putExtra("style", 0)
                .putExtra("arriveCountryId", gjdm).putExtra("arriveCountryName", gjmc));
    }

    /**
     * Returns the live list itself, not a copy, so changes to it change this panel's data.
     */
    public List<VisaCountryHistory> getCountryHistory() {
        return histories;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_selectcountry_newtext_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        historyAdapter = new VisaCountryHistoryVerticalAdapter(getActivity(), histories);
        history_lv.setAdapter(historyAdapter);
        // Reads history now so it shows on first display; onResume reads it again right after.
        refreshHistorylist();
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClick != null) {
                    onButtonClick.onClick(v);
                }
            }
        });
        doCountryRequest();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here picks up a country that chooseCountry saved before the user came back.
        refreshHistorylist();
    }

    /** 从历史库重新读选过的国家（从新到旧） */
    public void refreshHistorylist() {
        // Clearing first means a database failure or a missing table leaves an empty list rather
        // than stale entries.
        histories.clear();
        try {
            DbManager db = VeApplication.getXDbManager(2);
            if (db.getTable(VisaCountryHistory.class).tableIsExists()) {
                List<VisaCountryHistory> list = db.selector(VisaCountryHistory.class).orderBy("createDate", true).findAll();
                if (list != null) {
                    histories.addAll(list);
                }
            }
        } catch (DbException e) {
            LogUtils.e("read visa country history failed: " + e);
        }
        // Before onViewCreated the list is filled but no view is updated.
        if (historyAdapter != null) {
            historyAdapter.update(histories);
            // The history section stays hidden while there are no entries.
            SetViewUtils.setVisible(history_layout, !histories.isEmpty());
        }
    }

    private void doCountryRequest() {
        // Sends a new BaseRequest, serialized to XML, to getVisaCountry under the app's travel
        // type, with the call wrapped by a ProgressDialog.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaCountry(new BaseRequest().toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        SupportVisaCountryResponse response = PraseUtils.parseJson(json, SupportVisaCountryResponse.class);
                        if (response.isSuccess()) {
                            // The successful response is stored in the VisaCache singleton as well
                            // as shown, so other code can read it without another request.
                            VisaCache.getInstance().supportVisaCountryResponse = response;
                            country_lv.setAdapter(new CountryList_adapter(getActivity(), response.getGjjh()));
                        } else {
                            // Shows the server's rtp message, or a default text when rtp is null.
                            // No adapter is set in this case.
                            ToastUtils.Toast_default(response.getRtp() == null ? "获取国家列表失败！" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        // A network failure only shows a toast. The country list is requested
                        // again only when the view is next created.
                        ToastUtils.Toast_default("网络异常请重试！");
                    }
                });
    }
}
