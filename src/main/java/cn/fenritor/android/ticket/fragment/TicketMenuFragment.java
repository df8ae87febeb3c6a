/*
 * Builds a paged theme menu. It fetches the scenic themes for the current city, splits them into
 * pages of ten, and shows each page as a TicketMenuGridViewFragment inside a
 * ViewPagerForScrollView, with one dot per page in menu_lly marking the visible page. Control runs
 * from onViewCreated, which finds the views, through requestData to the reply callback, which
 * calls initData. A successful reply with themes is also stored in
 * TicketDataCache.screenThemeData, headed by a "不限" entry.
 */
package cn.fenritor.android.ticket.fragment;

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

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.adapter.CommonNoCacheFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.ticket.request.ScenicThemeRequest;
import cn.fenritor.android.ticket.response.ScenicThemeResponse;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class TicketMenuFragment extends BaseFragment {

    private ViewPagerForScrollView view_page;
    View view;
    private LinearLayout  menu_lly;
    /**
     * Index of the dot highlighted last. It starts at 0 and is updated on each scroll callback.
     */
    int lastPositon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.ticket_menu_fragment,container,false);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view_page= (ViewPagerForScrollView) view.findViewById(R.id.ticket_menu_fragment_view_page);
        menu_lly = (LinearLayout) view.findViewById(R.id.ticket_menu_fragment_menu_lly);
        requestData();
    }

    private void initData(ScenicThemeResponse scenicThemeResponse) {
            // Pages and dots are rebuilt only when the reply carries at least one theme. Otherwise
            // the existing pages and dots are left as they are.
            if(scenicThemeResponse!=null&&scenicThemeResponse.getZtjh()!=null&& !scenicThemeResponse.getZtjh().isEmpty()){
                menu_lly.removeAllViews();
                ArrayList<Fragment> list = new ArrayList<>();
                // Page count is the theme count divided by ten, rounded up. For example, 23 themes
                // give ceil(2.3) = 3 pages, and 10 themes give exactly 1 page.
                double num= Math.ceil(scenicThemeResponse.getZtjh().size()/10.0);
                // i runs from 1 to num as a one-based page number, matching the page argument of
                // the grid fragment. Each page gets one gray dot.
                for (int i=1;i<1+num;i++){
                    TicketMenuGridViewFragment fragment = new TicketMenuGridViewFragment(scenicThemeResponse.getZtjh(), view_page,i);
                    list.add(fragment);
                    ImageView image = new ImageView(getActivity());
                    image.setBackgroundResource(R.mipmap.travel_light_gray_circle);
                    menu_lly.addView(image);
                }
                CommonNoCacheFragmentAdapter adapter = new CommonNoCacheFragmentAdapter(getChildFragmentManager(), list);
                view_page.setAdapter(adapter);
                // Setting the offscreen limit to the page count keeps every page alive, so no page
                // is rebuilt while swiping.
                view_page.setOffscreenPageLimit(list.size());
                view_page.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                        // Un-highlights the previously marked dot and highlights the dot at index
                        // i, where i is the position reported by the scroll callback.
                        menu_lly.getChildAt(lastPositon).setBackgroundResource(R.mipmap.travel_light_gray_circle);
                        menu_lly.getChildAt(i).setBackgroundResource(R.mipmap.travel_main_color_circle);
                        lastPositon=i;
                    }

                    @Override
                    public void onPageSelected(int i) {
                        view_page.resetHeight(0);
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
                view_page.resetHeight(0);
                view_page.setCurrentItem(0);
            }
    }



    public void  requestData(){
            ScenicThemeRequest scenicThemeRequest = new ScenicThemeRequest();
            // Without a current city, the request is sent with no city code set.
            if(TicketDataCache.getInstance().currentCity!=null){
                scenicThemeRequest.setSscs(TicketDataCache.getInstance().currentCity.getCityCode());
            }
            new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_scenicTheme(scenicThemeRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    Log.d("response",result);
                    // The reply can arrive after the screen has closed; the menu is then not built.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return null;
                    }
                    ScenicThemeResponse scenicThemeResponse = PraseUtils.parseJson(result,ScenicThemeResponse.class);
                    // On success, the menu is built first, then a theme list is assembled with a
                    // "不限" entry flagged true at its head. The cache is written only when real
                    // themes exist, so an empty reply keeps the previous cached list.
                    if (scenicThemeResponse.isSuccess()){
                        initData(scenicThemeResponse);
                        ArrayList<Theme> theme=new ArrayList<>();
                        theme.add(new Theme("","不限",true));
                        if(scenicThemeResponse.getZtjh()!=null&&!scenicThemeResponse.getZtjh().isEmpty()){
                            theme.addAll(scenicThemeResponse.getZtjh());
                            TicketDataCache.getInstance().screenThemeData=theme;
                        }
                    }else{
                        // An unsuccessful reply still goes to initData, which builds pages only if
                        // that reply carries themes, and then a toast is shown.
                        initData(scenicThemeResponse);
                        ToastUtils.Toast_default("该接口暂无数据");
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // A fresh, empty response is passed so that any pages are rebuilt only if it
                    // carries themes. The failure message is shown as a toast.
                    initData(new ScenicThemeResponse());
                    ToastUtils.Toast_default(msg);
                }
            });
        }

}
