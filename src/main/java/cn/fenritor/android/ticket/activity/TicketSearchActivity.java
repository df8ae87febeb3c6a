/*
 * Runs the scenery search screen. Each edit to the search box calls search, which switches between
 * the history container and the suggestion container. For a non-blank keyword, search also sends a
 * city-scoped scenery query whose reply fills the suggestion fragment's adapter. lastKeyword is
 * shared between the text watcher and the network callback, so a reply that arrives for an older
 * keyword is dropped instead of overwriting newer suggestions.
 */
package cn.fenritor.android.ticket.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.SeachHistoryFragment;
import cn.fenritor.android.ticket.fragment.SeachScenicFragment;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 景点搜索：输入为空时显示搜索历史；输入关键字后联想出当前城市的景点，并可查看含该关键字的全部景点
 */
@ContentView(R.layout.ticket_search_activity)
public class TicketSearchActivity extends BaseActivity {
    @ViewInject(R.id.ticket_search_edit)
    EditText search_edit;
    @ViewInject(R.id.ticket_search_cancel_tv)
    TextView cancel_tv;
    @ViewInject(R.id.ticket_search_history_lly)
    LinearLayout history_lly;
    @ViewInject(R.id.ticket_search_scenic_lly)
    LinearLayout scenic_lly;

    /**
     * Kept as a field, not created per search, so search can call refreshView and reach sAdapter
     * on the same instance that initWidget attached.
     */
    private final SeachScenicFragment scenicFragment = new SeachScenicFragment();
    /** 只显示最后一次输入的联想结果 */
    private String lastKeyword;

    @Override
    public void initWidget() {
        // Both fragments are attached once, up front, and container visibility decides which one
        // shows, so typing never triggers fragment transactions.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ticket_search_history_lly, new SeachHistoryFragment())
                .replace(R.id.ticket_search_scenic_lly, scenicFragment).commit();
        // Starts with only history visible, matching the empty search box.
        SetViewUtils.setVisible(scenic_lly, false);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so whitespace-only input counts as blank and brings back the history
                // view.
                search(s.toString().trim());
            }
        });
    }

    private void search(final String keyword) {
        // Recorded before the blank check so that clearing the box also invalidates pending
        // replies: typing "abc" and then clearing sets lastKeyword to "", and the late "abc" reply
        // then fails the equals test in onSuccess.
        lastKeyword = keyword;
        boolean hasKeyword = StringUtils.isNotBlank(keyword);
        SetViewUtils.setVisible(history_lly, !hasKeyword);
        SetViewUtils.setVisible(scenic_lly, hasKeyword);
        if (!hasKeyword) {
            return;
        }
        scenicFragment.refreshView(keyword);
        NearSceneryRequest request = new NearSceneryRequest();
        request.setCxlx("0");
        request.setGjz(keyword);
        // The city code is optional; without a current city in TicketDataCache, the request is
        // sent without csbh.
        if (TicketDataCache.getInstance().currentCity != null) {
            request.setCsbh(TicketDataCache.getInstance().currentCity.getCityCode());
        }
        request.setCount(10);
        new ProgressDialog(this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_queryCityScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // Compares against the latest keyword, so replies that come back out of order only
                // apply if they still match what the box holds.
                if (keyword.equals(lastKeyword)) {
                    NearSceneryResponse response = PraseUtils.parseJson(json, NearSceneryResponse.class);
                    // A parse failure or an unsuccessful response hands null to the adapter rather
                    // than stale data from an earlier keyword.
                    scenicFragment.sAdapter.refresh(response != null && response.isSuccess() ? response.getJqjh() : null);
                }
                return null;
            }

            // On failure nothing changes, and the suggestions already shown stay on screen.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
}
