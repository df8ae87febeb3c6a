/*
 * Runs the travel search bar: a departure city label, a keyword box with live suggestions, and a
 * search button. Each text change calls suggest, which clears the old suggestions and sends a
 * searchTrip request for the keyword and the cached city. The reply fills two parallel lists,
 * suggests and suggestAdapter, and a tapped position is looked up in both. Route suggestions open
 * a route detail screen, while destination suggestions and the search button open the product
 * list. Choosing a city writes it to TravelCache, which later suggest requests read, and passes it
 * on to a TravelQuerySearchActivity host.
 */
package cn.fenritor.android.travel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelQuerySearchActivity;
import cn.fenritor.android.travel.entity.SearchTripInfo;
import cn.fenritor.android.travel.request.TravelSearchTripRequest;
import cn.fenritor.android.travel.response.TravelSearchTripResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 旅游首页的搜索栏：出发城市（可换）、目的地或线路关键字。输入时联想目的地和线路，点"搜索"或联想的
 * 目的地打开线路列表，点联想的线路打开线路详情
 */
public class TravelSearchFragment extends BaseFragment {
    /**
     * Request code for the city chooser; onActivityResult also requires resultCode 100.
     */
    private static final int CHOOSE_CITY = 110;

    @ViewInject(R.id.travel_search_city_tv)
    TextView city_tv;
    @ViewInject(R.id.travel_search_keyword_edit)
    EditText keyword_edit;
    @ViewInject(R.id.travel_search_btn)
    TextView search_btn;
    @ViewInject(R.id.travel_search_suggest_list)
    ListView suggest_list;

    /**
     * Kept in step with suggestAdapter: entry i of the adapter is the label for suggests.get(i).
     * Both are cleared together and filled together.
     */
    private final ArrayList<SearchTripInfo> suggests = new ArrayList<SearchTripInfo>();
    private ArrayAdapter<String> suggestAdapter;
    /**
     * The keyword of the newest suggest call. Replies for any other keyword are discarded.
     */
    private String lastKeyword;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_search_fragment, container, false);
        x.view().inject(this, view);
        suggestAdapter = new ArrayAdapter<String>(getActivity(), R.layout.travel_keyword_item);
        suggest_list.setAdapter(suggestAdapter);
        suggest_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Works because the adapter label at this position was added in the same loop pass
                // as this entry.
                SearchTripInfo info = suggests.get(position);
                // lx "2" marks a route, labelled "线路" in the list. Its xlbh is sent as "cpbh" to
                // the detail screen, and any other lx opens the list by name mc.
                if ("2".equals(info.getLx())) {
                    startActivity(new Intent(getActivity(), TravelAttractionsDetailsActivity.class).putExtra("cpbh", info.getXlbh()));
                } else {
                    openList(info.getMc());
                }
            }
        });
        city_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("MODEL", 3);
                startActivityForResult(intent, CHOOSE_CITY);
            }
        });
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces counts as blank and gets the toast instead
                // of a search.
                String keyword = keyword_edit.getText().toString().trim();
                if (StringUtils.isBlank(keyword)) {
                    ToastUtils.Toast_default("请输入目的地或线路名称");
                } else {
                    openList(keyword);
                }
            }
        });
        keyword_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs when the box is emptied, which clears and hides the suggestions
                // without a request.
                suggest(s.toString().trim());
            }
        });
        // Shows the city cached before this fragment was created.
        refreshCity();
        return view;
    }

    private void refreshCity() {
        CityContent city = TravelCache.getInstance().cityContent;
        // A cached cityName "北京" gives "北京出发". A null city or blank name gives "出发城市出发".
        SetViewUtils.setView(city_tv, (city != null && StringUtils.isNotBlank(city.getCityName()) ? city.getCityName() : "出发城市") + "出发");
    }

    private void openList(String keyword) {
        Intent intent = new Intent(getActivity(), TravelProductListActivity.class);
        // The keyword is sent both as the search term and as the list screen's title.
        intent.putExtra("GJZ", keyword);
        intent.putExtra("TITLE", keyword);
        startActivity(intent);
    }

    private void suggest(final String keyword) {
        // lastKeyword is recorded before anything else, so any reply already in flight for an
        // older keyword fails the check in onSuccess.
        lastKeyword = keyword;
        // Both lists are cleared and hidden before the blank check, so stale suggestions never
        // outlive a keyword change.
        suggests.clear();
        suggestAdapter.clear();
        SetViewUtils.setVisible(suggest_list, false);
        if (StringUtils.isBlank(keyword)) {
            return;
        }
        TravelSearchTripRequest request = new TravelSearchTripRequest();
        request.setGjz(keyword);
        // Without a cached city the request carries no cfcs.
        if (TravelCache.getInstance().cityContent != null) {
            request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
        }
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTrip(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelSearchTripResponse response = PraseUtils.parseJson(json, TravelSearchTripResponse.class);
                // A reply whose keyword no longer matches the newest one is dropped. For example,
                // typing "上" then "上海" before the first reply arrives means the "上" results are
                // never shown, because lastKeyword is "上海".
                if (keyword.equals(lastKeyword) && response != null && response.isSuccess() && response.getSsjh() != null) {
                    for (SearchTripInfo info : response.getSsjh()) {
                        suggests.add(info);
                        suggestAdapter.add(("2".equals(info.getLx()) ? "线路  " : "目的地  ") + info.getMc());
                    }
                    // The list is shown only when the reply had at least one entry.
                    SetViewUtils.setVisible(suggest_list, !suggests.isEmpty());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser, another result code or missing data leaves the current city
        // unchanged.
        if (CHOOSE_CITY == requestCode && 100 == resultCode && data != null) {
            CityContent city = (CityContent) data.getSerializableExtra("cityContent");
            if (city != null) {
                // Written to the shared cache so the next suggest request and the label use the
                // new city id.
                TravelCache.getInstance().cityContent = city;
                refreshCity();
                Activity activity = getActivity();
                // Only a TravelQuerySearchActivity host is told the new city id; other hosts just
                // see the label change.
                if (activity instanceof TravelQuerySearchActivity) {
                    ((TravelQuerySearchActivity) activity).updateRequestCityId(city.getCityId());
                }
            }
        }
    }
}
