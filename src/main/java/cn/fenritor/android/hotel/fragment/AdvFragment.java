/*
 * Shows a sliding image carousel built from a list of image URLs, in a display mode chosen by the
 * constructor. In mode 2 the carousel stays still and hides its page indicator. It also adds a
 * bottom strip with the cached chosen hotel's star text, rating and service phone, shows the
 * picture count, and opens a picture screen with every picture when a slide is tapped. Other modes
 * cycle automatically with a bottom-centre indicator and restart cycling on each resume. The mode
 * and URL list are saved to the instance state and read back in onCreateView, so a recreated
 * fragment rebuilds the same slides. initImgView, initDefaultImgResView, addBottomView and doClose
 * all use views found in onCreateView, so they only work after it has run.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.adv.BaseSliderView;
import cn.fenritor.android.libary.customview.adv.PagerIndicator;
import cn.fenritor.android.libary.customview.adv.SliderLayout;
import cn.fenritor.android.libary.customview.adv.TextSliderView;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 *
 * 广告Fragment
 *
 */
@SuppressLint("ValidFragment")
public class AdvFragment extends BaseFragment {
    private SliderLayout sliderLayout;
    private ImageView close;

    private LinearLayout bottom_layout;
    private TextView hotelNumber;  //酒店图片的 总数

    /**
     * Modes 2 and 3 both make the bottom layout visible, but only mode 2 fills it and stops
     * auto-cycling.
     */
    private int model = 1; // 1为只是轮播图，2为有底部信息的轮播图

    /**
     * Stays null after the no-argument constructor unless a saved bundle restores it; initImgView
     * then shows the default background.
     */
    private ArrayList<String> urllist;

    /**
     * Leaves mode 1 and no URL list, so a fragment recreated by the system relies on the saved
     * bundle for its data.
     */
    public AdvFragment(){}

    /**
     * 有底部信息的轮播图结构
     *
     * @param model
     * @param list
     */
    public AdvFragment(int model, ArrayList<String> list) {
        this.model = model;
        // Copies the list so later changes to the caller's list don't change the slides; a null
        // list throws NullPointerException here.
        urllist = new ArrayList<>(list);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restored values replace the constructor ones; a missing list becomes empty so
        // onSaveInstanceState always stores a list.
        if (savedInstanceState != null) {
            this.model = savedInstanceState.getInt("MODEL", 1);
            this.urllist = savedInstanceState.getStringArrayList("URLS");
            if (this.urllist == null) this.urllist = new ArrayList<String>();
        }

        View view = inflater.inflate(R.layout.adv_fragment_layout, container, false);

        this.sliderLayout = (SliderLayout) view.findViewById(R.id.adv_fragment_slider);
        this.bottom_layout = (LinearLayout) view.findViewById(R.id.adv_fragment_bottom_layout);
        this.close = (ImageView) view.findViewById(R.id.adv_fragment_close);

        // 初始化底部布局
        SetViewUtils.setVisible(this.bottom_layout, 2 == model || 3 == model);

        if (2 == model) {
            this.sliderLayout.stopAutoCycle();
            this.sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);

            View bottomLayout = LayoutInflater.from(getActivity()).inflate(R.layout.adv_hotel_room_star_item, null);
            RatingBar hotel_ratingbar = (RatingBar) bottomLayout.findViewById(R.id.hotel_ratingbar);
            TextView phone = (TextView) bottomLayout.findViewById(R.id.adv_hotel_room_phone);
            hotelNumber = (TextView) bottomLayout.findViewById(R.id.adv_hotel_room_img_number); //查看的图片的张数
            // 酒店详情
            Hotel ht = HotelCache.getInstance().getChooseHotelCache();
            if(ht!=null){
                TextView star = (TextView) bottomLayout.findViewById(R.id.adv_hotel_room_star);
                // 星级
                SetViewUtils.setView(star, ht.getXjmc());
                // 评分星级
                hotel_ratingbar.setRating(HotelLogic.getHotelStarF(ht.getXj()));
                // 客服电话
                SetViewUtils.setView(phone, "客服:" + (StringUtils.isNotBlank(ht.getJddh()) ? ht.getJddh() : ""));
                // Dials the hotel number alone, without the "客服:" prefix shown in the view.
                phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfoUtils.call(StringUtils.isNotBlank(ht.getJddh()) ? ht.getJddh() : "", getActivity());
                    }
                });

            }
            addBottomView(bottomLayout);
            // The strip must exist before the slides are built, because initImgView writes the
            // picture count into hotelNumber in mode 2.
            initImgView(model,urllist);
        } else {
            //初始化轮播图中的图片
            initImgView(model,urllist);
        }
        return view;
    }


    @Override
    public void onResume() {
        // Mode 2 never starts cycling here, since onCreateView stopped it; every other mode
        // restarts it on each resume.
        super.onResume();
        //重新开始滚动
        if (2 != model) sliderLayout.startAutoCycle();
    }

    /**
     * url list
     *
     * @param list
     */
    public void initImgView(final int model, ArrayList<String> list) {
        //每次先清空
        sliderLayout.removeAllSliders();

        //若图片为空，显示默认的图片
        if (list == null || list.isEmpty()) {
            // Old slides are already removed at this point, so an empty list leaves only the
            // default background.
            sliderLayout.setBackgroundResource(R.mipmap.loading_default);
            return;
        }
        // Slides need the activity as their context, so nothing is built once it is gone or
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // One list holding every picture, shared by all slide click handlers, so tapping any slide
        // opens the picture screen with the full set.
        final ArrayList<SceneryDetailsPicture> tplb = new ArrayList<>();
        for (String url:list){
            SceneryDetailsPicture stp = new SceneryDetailsPicture();
            stp.setTpdz(url);
            tplb.add(stp);
        }


        for (String url : list) {
            TextSliderView textSliderView = new TextSliderView(getActivity(), 2 != model); //点击查看图片只有再酒店详情的时候
            // 初始化滑动图片
            textSliderView.image(url).setScaleType(BaseSliderView.ScaleType.Fit).error(R.mipmap.loading_default);
            
             sliderLayout.addSlider(textSliderView);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {//酒店详情中点击酒店图片，跳转到酒店图片界面
                    // Taps do nothing outside mode 2.
                    if (2 == model) {

                    	Intent intent = new Intent(getActivity(),
                                TicketDetailsPictureInfoActivity.class);
                        intent.putExtra("SceneryDetailsPictures", tplb);
                        intent.putExtra("TOP_VALUE", "酒店图片");
                        startActivity(intent);
                    }
                }
            });
        }

        // 显示图片张数
        if (2 == model) {
            // For example, 5 URLs show "5张".
            SetViewUtils.setView(hotelNumber, list.size()+"张");
        } else {
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);

            // Indicator, transformer and cycle interval are set only for the auto-cycling modes.
            sliderLayout.setDuration(4000);  //轮播图滚动的频率.
        }

        // 如果只有一张图
        sliderLayout.setIntercept(1 == list.size());
    }

    /**
     * Same effect as the empty-list case, but with a background image chosen by the caller.
     */
    public void initDefaultImgResView(int resId) {
        sliderLayout.removeAllSliders();
        sliderLayout.setBackgroundResource(resId);
    }

    // 底部布局设置
    public void addBottomView(View view) {
        bottom_layout.addView(view);
    }

    //关闭布局
    public void doClose(View.OnClickListener ocl) {
        // A null listener changes nothing, so the close button keeps its current state.
        if (ocl != null) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(ocl);
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onCreateView.
        outState.putInt("MODEL", model);
        outState.putStringArrayList("URLS", urllist);
    }
}
