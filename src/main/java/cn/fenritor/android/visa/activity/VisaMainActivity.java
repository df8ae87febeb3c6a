/*
 * Visa home screen. The search bar opens VisaSelectCountryActivity, a fixed fragment fills the
 * monthly-offer area, and one hot-country request builds one pager page per returned group. Each
 * page is a HotCountryFragment that receives its group's countries through arguments and lists
 * their names in a grid. Tapping a country passes its code and name to
 * VisaSelectcountryNewTextFragment.chooseCountry. The pager and tab strip stay empty until that
 * request succeeds.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.HotVisaCountry;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.android.visa.fragment.CutsuomVisaFragmentAdapter;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.android.visa.fragment.VisaSelectcountryNewTextFragment;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 签证首页（首页产品菜单“签证”）：搜索目的国家、按洲分页的热门国家（getHotVisaCountry）和月度特惠。
 * 点热门国家即选定该国家，进入签证搜索。
 */
@ContentView(R.layout.visa_main_layout)
public class VisaMainActivity extends BaseActivity {
    @ViewInject(R.id.visa_main_topview)
    TopView topView;
    @ViewInject(R.id.visa_main_search_layout)
    RelativeLayout search_layout;
    @ViewInject(R.id.visa_main_tabstrip)
    CustomPagerSlidingTabStrip tabStrip;
    @ViewInject(R.id.visa_main_viewpager)
    ViewPager viewPager;

    @Override
    public void initWidget() {
        topView.setTitle("签证");
        search_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VisaMainActivity.this, VisaSelectCountryActivity.class));
            }
        });
        // Committed before the network call, so this area does not wait for the hot-country
        // response.
        getSupportFragmentManager().beginTransaction().replace(R.id.visa_main_monthtreat_layout, new VisaMainMonthTreatFragment()).commit();
        // The request carries only BaseRequest's fields, with no filter of its own.
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotVisaCountry(new BaseRequest().toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        SupportVisaCountryResponse response = PraseUtils.parseJson(json, SupportVisaCountryResponse.class);
                        // A null zjh is treated as failure, showing rtp or the fallback text even
                        // when isSuccess is true.
                        if (response.isSuccess() && response.getZjh() != null) {
                            // One page is built per island in the same order, and the adapter also
                            // receives islands. Index i in pages and in islands therefore refers
                            // to the same group.
                            ArrayList<HotVisaIsland> islands = new ArrayList<HotVisaIsland>(response.getZjh());
                            ArrayList<Fragment> pages = new ArrayList<Fragment>();
                            for (HotVisaIsland island : islands) {
                                // Each group's gjjh becomes one fragment's argument; a null gjjh
                                // gives an empty grid through of().
                                pages.add(HotCountryFragment.of(island.getGjjh()));
                            }
                            viewPager.setAdapter(new CutsuomVisaFragmentAdapter(getSupportFragmentManager(), pages, VisaMainActivity.this, islands));
                            // Bound only after setAdapter, so the strip sees the pages just built.
                            tabStrip.setViewPager(viewPager);
                        } else {
                            ToastUtils.Toast_default(response.getRtp() == null ? "获取热门国家失败！" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常请重试！");
                    }
                });
    }

    /** 一个洲的热门国家，三列；点一个国家即选定它 */
    public static class HotCountryFragment extends BaseFragment {
        /**
         * Filled by x.view().inject in onCreateView, not by the activity's own injection.
         */
        @ViewInject(R.id.visa_main_hotcountry_gv)
        GridView gridView;

        /**
         * Passes the list through fragment arguments instead of fields, so it survives the system
         * recreating the fragment.
         */
        static HotCountryFragment of(List<HotVisaCountry> countries) {
            HotCountryFragment fragment = new HotCountryFragment();
            Bundle args = new Bundle();
            // Copied into an ArrayList because putSerializable needs a Serializable value. A null
            // input becomes an empty list, so onViewCreated sees zero items.
            args.putSerializable("countries", new ArrayList<HotVisaCountry>(countries == null ? new ArrayList<HotVisaCountry>() : countries));
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.visa_main_hotcountry_fragment, container, false);
            // Injection happens here because the fragment inflates its own view; without it
            // gridView would be null in onViewCreated.
            x.view().inject(this, view);
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // of() always stores a list, so this is non-null for fragments made by of(). It is
            // final so the click listener can read it.
            final List<HotVisaCountry> countries = (List<HotVisaCountry>) getArguments().getSerializable("countries");
            List<String> names = new ArrayList<String>();
            // names keeps the order of countries, so a grid position indexes the same country in
            // both lists.
            for (HotVisaCountry c : countries) {
                names.add(c.getGjmc());
            }
            gridView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.visa_main_hotcountry_item, names));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // position maps straight into countries. For example, tapping the third cell
                    // passes the gjdm and gjmc of countries.get(2).
                    VisaSelectcountryNewTextFragment.chooseCountry(getActivity(), countries.get(position).getGjdm(), countries.get(position).getGjmc());
                }
            });
        }
    }
}
