package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.xutils.ex.HttpException;

import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.wzdh.R;

/**
 * 航班号快速查询（接送机选航班）：输入航班号后按出发日期（及出发机场）查询航班，点击一条航班把它交给
 * {@link QuickSearchInterface} 并关闭。
 */
public class CustomHangzanlouDialog extends Dialog {

    public interface QuickSearchInterface {
        void chooseBack(DynamicQuickBen flight);
    }

    /** 输入停止多久后查询（毫秒） */
    static final long SEARCH_DELAY = 500;
    /** 至少输入几个字符才查询 */
    static final int MIN_KEYWORD_LENGTH = 2;

    private final String qfrq;
    private String cfjc;
    private QuickSearchInterface quickSearchInterface;
    private final ClearEditText editText;
    private final TextView noticeTv;
    private final List<DynamicQuickBen> flights = new ArrayList<DynamicQuickBen>();
    private final FlightAdapter adapter = new FlightAdapter();
    /**
     * Main-looper handler, so the debounced search and showKeyboard always run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyword of the latest search; replies for any other keyword are dropped. It is null after
     * too-short input, so every pending reply is then dropped.
     */
    private String lastKeyword;

    private final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the text when the delay ends, not when it was typed.
            search(editText.getTextTrim());
        }
    };

    /** qfrq：查询的起飞日期（yyyy-MM-dd）。 */
    public CustomHangzanlouDialog(Context context, String qfrq) {
        super(context, R.style.MyDialog);
        this.qfrq = qfrq;
        setContentView(R.layout.custom_hangzanlou_dialog_layout);
        editText = (ClearEditText) findViewById(R.id.custom_hangzanlou_dialog_edit);
        noticeTv = (TextView) findViewById(R.id.custom_hangzanlou_dialog_notice);
        ListView listView = (ListView) findViewById(R.id.custom_hangzanlou_dialog_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // flights holds only non-null entries and matches the adapter, so position maps
                // straight to the clicked row.
                DynamicQuickBen flight = flights.get(position);
                hideKeyboard();
                dismiss();
                if (quickSearchInterface != null) {
                    quickSearchInterface.chooseBack(flight);
                }
            }
        });
        findViewById(R.id.custom_hangzanlou_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                dismiss();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each edit cancels the pending search and restarts the 500 ms wait.
                // Typing "CA123" quickly therefore sends one query, for "CA123".
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, SEARCH_DELAY);
            }
        });
    }

    /** 出发机场三字码（为空时不限）。 */
    public void setCfjc(String cfjc) {
        this.cfjc = cfjc;
    }

    public void setSetQuickSearchInterface(QuickSearchInterface quickSearchInterface) {
        this.quickSearchInterface = quickSearchInterface;
    }

    /** 从屏幕顶部铺满显示。 */
    public void showDialog() {
        show();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
        }
    }

    /** 弹出键盘（可在任意线程调用）。 */
    public void showKeyboard() {
        // Posted to the main handler, so it runs on the UI thread after work already queued there.
        handler.post(new Runnable() {
            @Override
            public void run() {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /** 按航班号关键字查询（模糊查询）。 */
    void search(final String keyword) {
        // Empty or one-character input clears the results and shows the hint instead of querying;
        // e.g. "C" shows the hint, while "CA" queries.
        if (TextUtils.isEmpty(keyword) || keyword.length() < MIN_KEYWORD_LENGTH) {
            lastKeyword = null;
            showFlights(null, "输入航班号查询航班");
            return;
        }
        // Set before the request goes out, so any reply still pending for an earlier keyword is
        // ignored.
        lastKeyword = keyword;
        DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
        // Sent in upper case; lastKeyword keeps the typed case, which is only ever compared with
        // itself.
        request.setGjz(keyword.toUpperCase());
        request.setJqcz("0");
        request.setQfrq(qfrq);
        // An empty departure airport sends no filter.
        if (!TextUtils.isEmpty(cfjc)) {
            request.setCfjc(cfjc);
        }
        noticeTv.setText("正在查询...");
        noticeTv.setVisibility(View.VISIBLE);
        new ProgressDialog(getContext(), false).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        // Stale reply for a superseded keyword; nothing is shown.
                        if (!keyword.equals(lastKeyword)) {
                            return null;
                        }
                        DynamicQuickSearchResponse response = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
                        if (response != null && response.isSuccess()) {
                            showFlights(response.getHbjh(), "没有找到该航班");
                        } else {
                            // Shows the server's rtp text when present, otherwise a generic
                            // not-found notice; this also covers a reply that parses to null.
                            showFlights(null, response != null && !TextUtils.isEmpty(response.getRtp()) ? response.getRtp() : "没有找到该航班");
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
                        // Errors for superseded keywords are not shown.
                        if (keyword.equals(lastKeyword)) {
                            showFlights(null, "查询失败，请重试");
                        }
                    }
                });
    }

    private void showFlights(List<DynamicQuickBen> result, String emptyNotice) {
        // Null entries are skipped, so adapter rows and flights stay one-to-one.
        flights.clear();
        if (result != null) {
            for (DynamicQuickBen flight : result) {
                if (flight != null) {
                    flights.add(flight);
                }
            }
        }
        adapter.notifyDataSetChanged();
        noticeTv.setText(emptyNotice);
        // The notice shows only when the list is empty, so emptyNotice is the text seen when there
        // are no results.
        noticeTv.setVisibility(flights.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** 查到的航班。 */
    List<DynamicQuickBen> getFlights() {
        return flights;
    }

    private class FlightAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return flights.size();
        }

        @Override
        public Object getItem(int position) {
            return flights.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_hangzanlou_dialog_item, parent, false);
            }
            DynamicQuickBen flight = flights.get(position);
            TextView hbh = (TextView) convertView.findViewById(R.id.custom_hangzanlou_dialog_item_hbh);
            TextView route = (TextView) convertView.findViewById(R.id.custom_hangzanlou_dialog_item_route);
            // A null flight number shows as empty text.
            hbh.setText(flight.getHbh() == null ? "" : flight.getHbh().toUpperCase());
            route.setText(text(flight.getCfzw(), flight.getCfcsmc()) + " " + text(flight.getJhcf(), "")
                    + "  →  " + text(flight.getDdzw(), flight.getDdcsmc()) + " " + text(flight.getJhdd(), ""));
            return convertView;
        }

        /**
         * Returns value if non-empty, else fallback; a null fallback gives empty text.
         */
        private String text(String value, String fallback) {
            return TextUtils.isEmpty(value) ? (fallback == null ? "" : fallback) : value;
        }
    }
}
