/*
 * Loads every Nationality row from the local database once, sorted by shotename, and shows a
 * searchable list from which a tap returns the chosen country. all holds the full load and shown
 * holds the filtered view. The adapter reads only shown, and the search watcher refills shown
 * through filter before notifying the adapter. The country passed in is ticked by comparing codes,
 * and the returned item is taken from shown at the tapped position.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择国籍 / 签发国: the countries of the city database (nationalitys), searched by Chinese or
 * English name, short name or code; the current one ("Nationality") is ticked and a tap returns
 * the choice as "Nationality".
 */
@ContentView(R.layout.nationality_list_layout)
public class NationalityListActivity extends BaseActivity {
    @ViewInject(R.id.nationality_list_topview)
    TopView topView;
    @ViewInject(R.id.nationality_list_search)
    ClearEditText search;
    @ViewInject(R.id.nationality_list_lv)
    ListView listView;

    /**
     * Every row read from the database; filled once in initWidget and only read afterwards.
     */
    private final List<Nationality> all = new ArrayList<Nationality>();
    /**
     * The rows currently displayed; filter clears and refills it on each search change.
     */
    private final List<Nationality> shown = new ArrayList<Nationality>();

    @Override
    public void initWidget() {
        topView.setTitle("选择国家/地区");
        Nationality current = (Nationality) getIntent().getSerializableExtra("Nationality");
        // With no country passed in, currentCode is null and no row shows the tick.
        final String currentCode = current == null ? null : current.getGjezm();
        try {
            List<Nationality> list = VeApplication.getXDbManager(1).selector(Nationality.class).orderBy("shotename").findAll();
            if (list != null) {
                all.addAll(list);
            }
        } catch (DbException e) {
            LogUtils.e("read nationalities failed: " + e);
        }
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public Nationality getItem(int position) {
                return shown.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CommonViewHolder holder = CommonViewHolder.getCVH(convertView, NationalityListActivity.this, R.layout.common_choose_list_item);
                Nationality item = getItem(position);
                SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_name), item.getGjzw());
                SetViewUtils.setView((TextView) holder.getView(R.id.common_choose_list_item_sub), item.getGjyw());
                // Ticked when the row's getGjezm equals the passed-in code; rows without a code
                // are never ticked.
                SetViewUtils.setVisible(holder.getView(R.id.common_choose_list_item_check), item.getGjezm() != null && item.getGjezm().equals(currentCode));
                return holder.convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads from shown, not all, because the tapped position refers to the filtered
                // list.
                setResult(RESULT_OK, new Intent().putExtra("Nationality", shown.get(position)));
                finish();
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
                // The key is trimmed and upper-cased with Locale.US so matching ignores case and
                // outer spaces, e.g. " chn " becomes "CHN".
                filter(s.toString().trim().toUpperCase(Locale.US));
                adapter.notifyDataSetChanged();
            }
        });
        // shown starts empty, so this first call with an empty key copies all of all into it.
        filter("");
    }

    /**
     * An empty key keeps every row. Otherwise a row stays when any one of its four name or code
     * fields contains the key, keeping the order read from the database.
     */
    private void filter(String key) {
        shown.clear();
        for (Nationality item : all) {
            if (key.isEmpty() || contains(item.getGjzw(), key) || contains(item.getGjyw(), key)
                    || contains(item.getShoteName(), key) || contains(item.getGjezm(), key)) {
                shown.add(item);
            }
        }
    }

    private static boolean contains(String value, String key) {
        // Null fields never match. The value is upper-cased the same way as the key, so "China"
        // becomes "CHINA" and matches a search for "chi".
        return value != null && value.toUpperCase(Locale.US).contains(key);
    }
}
