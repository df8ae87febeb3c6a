/*
 * Lists the passengers of a 12306 account that are passed in through the fragment arguments. The
 * list is fetched from the server and then filtered on the device. onCreateView binds a
 * CommonContact12306Adapter to the host picker's shared chooseds list and maxCount, then calls
 * doRequest. A successful answer replaces the cached list `all` and calls doSearch(null), which
 * shows every entry. Ticks made in the adapter report back through the picker's refreshBootomView.
 * The host can call doSearch and refreshDataChoose from outside. The host activity must be a
 * SelectCommonContactsActivity, because it is cast to that type without a check.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.CommonContact12306Adapter;
import cn.fenritor.android.commonly.adapter.ToBookRangeAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.Query12306LxrRequest;
import cn.fenritor.android.commonly.response.QueryTrainLxrResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 选择乘车人：12306 tab. The passengers of the 12306 account saved on this device (arguments
 * GWZH, GWMM), searched locally by name or document number.
 */
public class Train12306CotactListFragment extends BaseFragment {
    private ContentErrorLayout errorLayout;
    private CommonContact12306Adapter adapter;
    /**
     * Holds the full passenger list from the last successful answer. doSearch only filters this
     * list, so a search never goes to the network.
     */
    private final ArrayList<Contact> all = new ArrayList<Contact>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_pick_list_fragment, container, false);
        errorLayout = (ContentErrorLayout) view.findViewById(R.id.contact_pick_list_fragment_errorlayout);
        ListView listView = (ListView) view.findViewById(R.id.contact_pick_list_fragment_lv);
        errorLayout.init(listView, 1);
        // The retry button reruns doRequest, which checks for the account again before it sends
        // anything.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                doRequest();
            }
        });
        // The adapter receives picker.chooseds itself, so a tick on this tab changes the picker's
        // shared choice directly.
        final SelectCommonContactsActivity picker = (SelectCommonContactsActivity) getActivity();
        adapter = new CommonContact12306Adapter(picker, picker.maxCount == 1 ? 1 : 0, picker.maxCount, picker.chooseds, new ToBookRangeAdapter.RangeCallBack() {
            @Override
            public void execut() {
                picker.refreshBootomView(Train12306CotactListFragment.this);
            }
        });
        listView.setAdapter(adapter);
        // A request is sent each time the view is created.
        doRequest();
        return view;
    }

    private void doRequest() {
        Bundle args = getArguments();
        // No request is sent when the arguments are missing or GWZH is null, empty or only
        // whitespace. The failure view then asks the user to add a 12306 account first.
        if (args == null || StringUtils.isBlank(args.getString("GWZH"))) {
            errorLayout.setFailViewShow("请先添加12306账号");
            return;
        }
        // Switches back to the success view before loading, so a failure view from an earlier
        // attempt does not stay on screen during the request.
        errorLayout.setSuccessViewShow();
        Query12306LxrRequest request = new Query12306LxrRequest();
        request.setGwzh(args.getString("GWZH"));
        request.setGwmm(args.getString("GWMM"));
        // The request body is the XML form of the account request, and true is passed as the
        // dialog flag. The answer arrives later in one of the two callbacks below.
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryTrainLxr(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The answer can arrive after the activity is gone or finishing, and touching
                // views or resources at that point would fail.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return null;
                }
                QueryTrainLxrResponse response = PraseUtils.parseJson(json, QueryTrainLxrResponse.class);
                if (response.isSuccess()) {
                    // Clears the cache before adding, so a retry replaces the list instead of
                    // appending a second copy.
                    all.clear();
                    all.addAll(response.formatData());
                    // A null keyword shows the whole list. It also picks between the no-data view
                    // and the success view.
                    doSearch(null);
                } else {
                    // Shows the server's own message when the answer reports failure.
                    errorLayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
            }
        });
    }

    /** Local search by name or document number. */
    public void doSearch(String keyword) {
        if (adapter == null) {
            return;
        }
        // The keyword is trimmed and uppercased with Locale.US, for example "  x123 " becomes
        // "X123". The document number is uppercased in the same way, while the name is compared
        // exactly as stored.
        String key = keyword == null ? "" : keyword.trim().toUpperCase(Locale.US);
        ArrayList<Contact> shown = new ArrayList<Contact>();
        for (Contact contact : all) {
            // Only the first document's number is searched. A missing or empty document list, or a
            // null number, counts as "".
            String number = contact.getZjjh() == null || contact.getZjjh().isEmpty() ? "" : StringUtils.defaultString(contact.getZjjh().get(0).getZjhm());
            // An empty key keeps every passenger. Otherwise a passenger is kept when the key is
            // contained in either the name or the number.
            if (key.isEmpty() || StringUtils.defaultString(contact.getName()).contains(key) || number.toUpperCase(Locale.US).contains(key)) {
                shown.add(contact);
            }
        }
        adapter.refreshAdapter(shown, true);
        // The no-data view shows both when nothing matches and when the account has no passengers.
        if (shown.isEmpty()) {
            errorLayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
        } else {
            errorLayout.setSuccessViewShow();
        }
    }

    /**
     * Redraws the rows so their ticks match picker.chooseds after another tab has changed the
     * choice. The adapter is null until the view has been created.
     */
    public void refreshDataChoose() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
