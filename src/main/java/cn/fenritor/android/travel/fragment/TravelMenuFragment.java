/*
 * Builds a paged menu of travel product modules. It requests the module list from the server, puts
 * two fixed modules at the head of the list, and creates one MenuGridViewFragment per page of
 * eight, with a dot indicator under the pager. The page count comes from the reply's tct field,
 * and every page receives the same module list and the pager itself. A page-change listener moves
 * the highlighted dot and resets the pager height.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.android.travel.request.GetTripProductsRequest;
import cn.fenritor.android.travel.response.GetTripProductsResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 旅游产品分类
 */
@SuppressLint("ValidFragment")
public class TravelMenuFragment extends BaseFragment {
    ViewPagerForScrollView viewpage;
    CommonFragmentAdapter adapter;
    LinearLayout layout;
    GetTripProductsResponse response;
    private final String[] modelNames = {"门票", "签证", "跟团游", "自由行", "主题游", "春节游", "滑雪", "温泉"};
    /**
     * Index of the dot that is highlighted now; the scroll listener grays it before it highlights
     * the new one.
     */
    int lastPostion = 0;
    /**
     * No fields are set on this request in this class before it is sent as XML.
     */
    GetTripProductsRequest request = new GetTripProductsRequest();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_menu_fragment, container, false);
        viewpage = (ViewPagerForScrollView) view.findViewById(R.id.travel_view_page);
        layout = (LinearLayout) view.findViewById(R.id.travel_menu_lly);
        // The call is started here because initView only needs viewpage and layout, which are
        // looked up just above.
        requestData();
        return view;
    }

    private void setResponseData() {
        response = new GetTripProductsResponse();
        ArrayList<Module> mkjh = new ArrayList<>();
        for (int i = 0; i < modelNames.length; i++) {
            Module module = new Module();
            module.setMkmc(modelNames[i]);
            if (i >= 5) {
                module.setMklx("0");
            }
            mkjh.add(module);
        }

        response.setMkjh(mkjh);
        response.setTct(8);
    }

    private void initView(GetTripProductsResponse response) {
        ArrayList<Fragment> list = new ArrayList<Fragment>();
        // Each page holds eight modules, rounded up: tct 10 gives 2 pages, tct 8 gives 1, and tct
        // 0 gives none.
        double num = Math.ceil(response.getTct() / 8.0);
        // 默认项只插入一次，所有页面共用同一列表
        ArrayList<Module> mkjh = addDefualtData(response.getMkjh());
        // The loop starts at 1, so each fragment gets a 1-based page number; one gray dot is added
        // per page.
        for (int i = 1; i < num + 1; i++) {
            MenuGridViewFragment fragment = new MenuGridViewFragment(i, mkjh, viewpage);
            list.add(fragment);
            ImageView img = new ImageView(getActivity());
            img.setBackgroundResource(R.mipmap.travel_light_gray_circle);
            layout.addView(img);
            // The dot row is shown only with two or more pages; every pass of the loop gives the
            // same result.
            if (num > 1) {
                SetViewUtils.setVisible(layout, true);
            } else {
                SetViewUtils.setVisible(layout, false);
            }
        }
        viewpage.setCurrentItem(0);
        adapter = new CommonFragmentAdapter(getChildFragmentManager(), list);
        viewpage.setAdapter(adapter);
        // With the limit set to the page count, every page fragment stays alive while the user
        // pages back and forth.
        viewpage.setOffscreenPageLimit(list.size());
        viewpage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // This runs on every scroll frame, so the dots are recolored many times;
                // lastPostion makes sure only one dot keeps the main color.
                layout.getChildAt(lastPostion).setBackgroundResource(R.mipmap.travel_light_gray_circle);
                layout.getChildAt(position).setBackgroundResource(R.mipmap.travel_main_color_circle);
                lastPostion = position;
            }

            @Override
            public void onPageSelected(int position) {
                viewpage.resetHeight(0);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void requestData() {
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTripProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String data) {
                Log.i("json1", data);
                GetTripProductsResponse response = PraseUtils.parseJson(data, GetTripProductsResponse.class);
                // The reply can arrive after the screen has closed; the views are then not built.
                if (response.isSuccess() && getActivity() != null && !getActivity().isFinishing()) {
                    initView(response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }

        });
    }

    //在列表最前面添加门票和签证
    private ArrayList<Module> addDefualtData(ArrayList<Module> mkjh) {
        // Null or empty lists are returned unchanged. Otherwise the list passed in is changed in
        // place, so the reply's own mkjh gains 门票 at 0 and 签证 at 1, and every server module moves
        // back two places.
        if(mkjh!=null&&mkjh.size()>0){
            Module module1=new Module();
            module1.setMkmc("门票");
            mkjh.add(0,module1);

            Module module2=new Module();
            module2.setMkmc("签证");
            mkjh.add(1,module2);
        }

        return mkjh;
    }
}
