package cn.fenritor.android.commonly.entity;

import android.view.View;
import cn.fenritor.android.libary.customview.button.GroupButton;
import java.io.Serializable;
import java.util.ArrayList;

public class BottomPriceInfo implements Serializable {
    private String buttons;
    private String detail_title;
    private boolean hideTitle;
    private int id;
    private boolean isviewheightmatch_parent;
    private String oscl;
    private String price;
    private CharSequence pricebootomnotice;
    private String pricenotice;
    private int showpopheight;
    private CharSequence title;
    private View view;

    public String getButtons() {
        return buttons;
    }

    public int getId() {
        return id;
    }

    public String getOscl() {
        return oscl;
    }

    public String getPrice() {
        return price;
    }

    public CharSequence getPricebootomnotice() {
        return pricebootomnotice;
    }

    public String getPricenotice() {
        return pricenotice;
    }

    public int getShowpopheight() {
        return showpopheight;
    }

    public CharSequence getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    public boolean isshowprice() {
        // GEN-STUB
        return false;
    }

    public boolean isviewheightmatch_parent() {
        // GEN-STUB
        return false;
    }

    public void setButtons(String buttons) {
        this.buttons = buttons;
    }

    public void setDetail_title(String detail_title) {
        this.detail_title = detail_title;
    }

    public void setHideTitle(boolean hideTitle) {
        this.hideTitle = hideTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsviewheightmatch_parent(boolean isviewheightmatch_parent) {
        this.isviewheightmatch_parent = isviewheightmatch_parent;
    }

    public void setOscl(String oscl) {
        this.oscl = oscl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricebootomnotice(CharSequence pricebootomnotice) {
        this.pricebootomnotice = pricebootomnotice;
    }

    public void setPricenotice(String pricenotice) {
        this.pricenotice = pricenotice;
    }

    public void setShowpopheight(int showpopheight) {
        this.showpopheight = showpopheight;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }
}
