/*
 * Draws a bottom price bar with an optional title, the price or a red notice, an optional small
 * notice, a row of action buttons and a "detail" link. The link runs in one of two modes. It
 * either toggles a PopupWindow holding a caller-supplied view, or opens a PriceInfoDialog listing
 * PriceInfo entries once refreshPriceData has given a non-empty list. refreshBootomPriceViewShow
 * may be called before the views exist: the last BottomPriceInfo is kept and replayed in
 * onViewCreated. The detail link's visibility is decided inside refreshBootomPriceViewShow, so the
 * dialog mode should be set before that call.
 */
package cn.fenritor.android.commonly.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.PriceInfoDialog;
import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonBottomPriceFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.commonbottomprice_layout)
    LinearLayout alllayout;
    @ViewInject(R.id.price_tv)
    TextView price_tv;
    @ViewInject(R.id.priceshow_tv)
    SingleLineZoomTextView priceshow_tv;
    @ViewInject(R.id.pricenotice_tv)
    SingleLineZoomTextView pricenotice_tv;
    @ViewInject(R.id.detailprice_tv)
    TextView detailprice_tv;
    public PopupWindow pricedialog;
    @ViewInject(R.id.flight_detailprice_bootombutton)
    LinearLayout bootombutton;
    @ViewInject(R.id.flight_ticket_orderdetail_groupButton)
    GroupButton groupButton;
    /**
     * Set in onViewCreated; until then refreshBootomPriceViewShow only records its argument.
     */
    private boolean iscreated = false;
    private boolean isUserPriceInfoDialog = false;//是否使用后面的价格界面
    private BottomPriceInfo bottomPriceInfo;
    private ArrayList<PriceInfo> priceInfos;
    private PriceInfoDialog priceInfoDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The @ViewInject fields are filled by x.view().inject from this inflated view, so they
        // are null before onCreateView.
        allview = inflater.inflate(R.layout.commonbottompricefragment,container,false);
        x.view().inject(this,allview);
        return allview;
    }
    private View allview;
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        priceInfoDialog = new PriceInfoDialog(getActivity());
        iscreated = true;
        bootombutton.setOnClickListener(this);
        // The bar stays unclickable until a refresh supplies a popup view or dialog mode is on.
        bootombutton.setClickable(false);
        detailprice_tv.setVisibility(View.GONE);
        detailprice_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//文字下方划线
        detailprice_tv.getPaint().setAntiAlias(true);//抗锯齿
        // Applies any info received before the views were ready; null means nothing was received.
        refreshBootomPriceViewShow(lastBottomPriceInfo);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.flight_detailprice_bootombutton:
                // In dialog mode a click does nothing while priceInfos is null; otherwise the
                // popup is toggled.
                if(isUserPriceInfoDialog) {
                    if(priceInfos!=null)
                        showPriceInfoDialog();
                }else{
                    showPopWindow();
                }

                break;
        }
    }
    public void showPopWindow(){
        // A showing popup is dismissed. Otherwise a fresh window is built from the stored view and
        // height settings and replaces pricedialog, so each reopen creates a new window. The bar
        // is clickable only after bottomPriceInfo has been set.
        if(bottomPriceInfo.getView()!=null){
            if(pricedialog!=null&&pricedialog.isShowing()){
                pricedialog.dismiss();
            }else if(pricedialog==null){
                pricedialog = CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(),bottomPriceInfo.getShowpopheight(),bottomPriceInfo.isviewheightmatch_parent(), getActivity());
            } else  if(pricedialog!=null&&!pricedialog.isShowing()){
                pricedialog = CommonlyLogic.showPopPriceWindow(bottomPriceInfo.getView(),bottomPriceInfo.getShowpopheight(),bottomPriceInfo.isviewheightmatch_parent(), getActivity());
            }

        }
    }
    /**
     * Last value passed to refreshBootomPriceViewShow, including null, kept for the replay in
     * onViewCreated.
     */
    private BottomPriceInfo lastBottomPriceInfo;
    public void refreshBootomPriceViewShow(BottomPriceInfo info){
        lastBottomPriceInfo = info;
        if(info!=null&&iscreated) {
            if(!info.isHideTitle()) {
                price_tv.setVisibility(View.VISIBLE);
                if(info.getTitle()!=null)
                    price_tv.setText(info.getTitle());
                else
                    price_tv.setText("订单合计：");
            }else{
                price_tv.setVisibility(View.GONE);
            }
            // -1 means no background resource was given, and white is used instead.
            if(info.getId()!=-1){
                alllayout.setBackgroundResource(info.getId());
            }else{
                alllayout.setBackgroundResource(R.color.white);
            }
            View view = info.getView();
            // The detail link appears when there is a popup view to show or dialog mode is on;
            // with neither, the bar cannot be clicked.
            if(view!=null||isUserPriceInfoDialog) {
                detailprice_tv.setVisibility(View.VISIBLE);
                bootombutton.setClickable(true);
            }else{
                detailprice_tv.setVisibility(View.GONE);
                bootombutton.setClickable(false);
            }
            // Kept for showPopWindow, which reads the popup view and its height settings from it.
            bottomPriceInfo = info;
            // With isshowprice true and price "1280", the bar shows "¥1280" in price_color. If
            // isshowprice is false or the price is blank, it shows getPricenotice() in red.
            if(info.isshowprice()&& StringUtils.isNotBlank(info.getPrice())) {
                priceshow_tv.setTextColor(getResources().getColor(R.color.price_color));
                SetViewUtils.setView(priceshow_tv,"¥"+info.getPrice());
            }else{
                priceshow_tv.setTextColor(getResources().getColor(R.color.red));
                SetViewUtils.setView(priceshow_tv,info.getPricenotice());
            }
            // With no bottom notice the root loses its padding; with one, 15dp top and 5dp bottom
            // padding are added, converted to pixels.
            if(TextUtils.isEmpty(info.getPricebootomnotice())){
                pricenotice_tv.setVisibility(View.GONE);
                allview.setPadding(0,0,0,0);
            }else{
                pricenotice_tv.setVisibility(View.VISIBLE);
                SetViewUtils.setView(pricenotice_tv,info.getPricebootomnotice());
                allview.setPadding(0,ScreenUtils.dip2px(getContext(),15),0,ScreenUtils.dip2px(getContext(),5));
            }
            if(info.getButtons()!=null&&!info.getButtons().isEmpty()){
                SetViewUtils.setVisible(groupButton,true);
                groupButton.setButtonConfigs(info.getButtons());
                groupButton.notifyChangeData();
                groupButton.setOnItemsClickListener(info.getOscl());
            }else{
                // INVISIBLE rather than GONE keeps the button row's space in the layout.
                groupButton.setVisibility(View.INVISIBLE);
            }

        }
    }
    /**
     * Here false makes the bottom bar GONE, so it takes no space, before the usual refresh runs;
     * it needs the views already injected.
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo info,boolean showtotalorderview){
        if(showtotalorderview){
            bootombutton.setVisibility(View.VISIBLE);
        }else{
            bootombutton.setVisibility(View.GONE);
        }
        refreshBootomPriceViewShow(info);
    }

    public void setTotalOrderLayoutShow(boolean showtotalorerlayout){
        if(showtotalorerlayout) {
            bootombutton.setVisibility(View.VISIBLE);
        }else{
            // Unlike the overload above, hiding here uses INVISIBLE, so the bar keeps its space.
            bootombutton.setVisibility(View.INVISIBLE);
        }
    }

    public int getFragmentHeight(){
        // Returns 0 until the view has been laid out.
        return allview.getHeight();
    }

    public void refreshPriceData(ArrayList<PriceInfo> priceInfos) {
        // A null or empty list switches back to popup mode. The detail link is only re-evaluated
        // on the next refreshBootomPriceViewShow.
        isUserPriceInfoDialog = priceInfos!=null&&!priceInfos.isEmpty();

            this.priceInfos = priceInfos;
    }

    public void refreshPriceData(ArrayList<PriceInfo> priceInfos, String title) {
        isUserPriceInfoDialog = priceInfos!=null&&!priceInfos.isEmpty();
        // priceInfoDialog is built in onViewCreated, so this overload needs the view to exist
        // first.
        priceInfoDialog.setTotalTitle(title);
        this.priceInfos = priceInfos;
    }

    public void dissPopWindow() {
        if (pricedialog != null && pricedialog.isShowing()) {
            pricedialog.dismiss();
        }
    }

    public boolean booleanPopWindowIsShow() {
        return pricedialog != null && pricedialog.isShowing();
    }

    /**
     * Overrides the mode set by refreshPriceData; in dialog mode a click still does nothing while
     * priceInfos is null.
     */
    public void setUserPriceInfoDialog(boolean usePriceInfoDialog){
        this.isUserPriceInfoDialog = usePriceInfoDialog;
    }

    public void showPriceInfoDialog(){
        if(priceInfoDialog!=null&&priceInfos!=null)
            priceInfoDialog.showDialog(priceInfos);
    }

    public void setAllLayoutBackground(int color){
        alllayout.setBackgroundColor(color);
    }

    public void setDatailPriceVisible(boolean visible){
        SetViewUtils.setVisible(detailprice_tv,visible);
    }
}
