/*
 * Loads one list of items from the server, keeps the whole answer in all and the searched subset
 * in shown, and drives a ListView and an error layout from them. onCreateView wires up the
 * adapter, the tap handler and the search box, then calls load. load sends the request built by
 * the subclass and hands the reply to parse; on success it calls filter with an empty keyword,
 * which fills shown and chooses between the list and the no-data view. Subclasses supply only the
 * request, the parsing and the three strings for each item. The host activity must be a
 * TravelCostProjectCenterActivity, because its clkid goes into every request.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * The list of TravelCostProjectCenterActivity: cost centres or projects (name, number), the
 * current one ticked, searched locally. A tap returns the choice under resultKey; with yycj "1"
 * (browsing from 我的差旅) the list only shows.
 */
abstract class CostProjectListFragment<T extends Serializable> extends BaseFragment {
    /**
     * Id of the row to tick. With a null currentId no row is ticked, and a row whose id is null is
     * never ticked.
     */
    private final String currentId;
    private final String yycj;
    /**
     * The items of the last answer, in server order. filter copies the matching ones into shown,
     * which is the list the adapter and taps index.
     */
    private final List<T> all = new ArrayList<T>();
    private final List<T> shown = new ArrayList<T>();
    private ContentErrorLayout errorLayout;
    private BaseAdapter adapter;

    /** The form a restored fragment is built through, before its activity replaces it. */
    CostProjectListFragment() {
        this(null, null);
    }

    CostProjectListFragment(String currentId, String yycj) {
        this.currentId = currentId;
        this.yycj = yycj;
    }

    abstract RequestParams request(String xml);

    /** The items of a successful answer, or null with the answer's message in error[0]. */
    abstract List<T> parse(String json, String[] error);

    abstract String id(T item);

    abstract String name(T item);

    abstract String number(T item);

    abstract String resultKey();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cost_project_list_fragment, container, false);
        ListView listView = (ListView) view.findViewById(R.id.cost_project_list_fragment_lv);
        ClearEditText search = (ClearEditText) view.findViewById(R.id.cost_project_list_fragment_search);
        errorLayout = (ContentErrorLayout) view.findViewById(R.id.cost_project_list_fragment_errorlayout);
        errorLayout.init(listView, 1);
        // The retry button on the failure view runs load again, which also clears the old failure
        // message first.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                load();
            }
        });
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public T getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.getCVH(convertView, getActivity(), R.layout.common_choose_list_item);
                T item = getItem(position);
                SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_name), name(item));
                SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_sub), number(item));
                // The tick is an equals test on ids, so a row is ticked only when its id is
                // non-null and equal to currentId.
                SetViewUtils.setVisible(holder.getView(R.id.common_choose_list_item_check), id(item) != null && id(item).equals(currentId));
                return holder.convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // When yycj is "1", a tap does nothing and the screen only browses. Otherwise the
                // tapped item goes back with result code 100 under resultKey(); putExtra takes it
                // as a Serializable, which is why T is bound to Serializable.
                if (!"1".equals(yycj)) {
                    // position indexes shown, not all, so after a search the item returned is the
                    // visible one.
                    getActivity().setResult(100, new Intent().putExtra(resultKey(), shown.get(position)));
                    getActivity().finish();
                }
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed first, so "  ab " searches for "ab" and text made only of
                // spaces shows every item.
                filter(s.toString().trim());
            }
        });
        load();
        return view;
    }

    private void load() {
        // Switches back to the success view so that a failure message from an earlier attempt does
        // not stay on screen while the reload runs.
        errorLayout.setSuccessViewShow();
        BaseRequest request = new BaseRequest();
        // Throws ClassCastException if the fragment is hosted by any other activity.
        request.setClkid(((TravelCostProjectCenterActivity) getActivity()).clkid);
        new ProgressDialog(getActivity(), true).startNetWork(request(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                String[] error = new String[1];
                List<T> items = parse(json, error);
                // The old items are dropped before the answer is checked, so a failed reload
                // leaves all empty.
                all.clear();
                if (items == null) {
                    errorLayout.setFailViewShow(error[0]);
                } else {
                    all.addAll(items);
                    // An empty keyword keeps every item. If the answer held no items, filter shows
                    // the no-data view instead of an empty list.
                    filter("");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Stops here when the activity is gone or finishing, before getResources() is
                // called.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
            }
        });
    }

    private void filter(String keyword) {
        shown.clear();
        for (T item : all) {
            // The name must contain the keyword with matching case, while the number is compared
            // in upper case. For example, the keyword "ab" matches the number "AB12" but not the
            // name "Abc". A null name or number counts as "" and matches only a blank keyword.
            if (StringUtils.isBlank(keyword) || StringUtils.defaultString(name(item)).contains(keyword)
                    || StringUtils.defaultString(number(item)).toUpperCase().contains(keyword.toUpperCase())) {
                shown.add(item);
            }
        }
        adapter.notifyDataSetChanged();
        // An empty shown can come from an empty answer or from a search with no hits; both show
        // the same no-data message.
        if (shown.isEmpty()) {
            errorLayout.setFailViewShow(getResources().getString(R.string.flight_screeninternodata));
        } else {
            errorLayout.setSuccessViewShow();
        }
    }
}
