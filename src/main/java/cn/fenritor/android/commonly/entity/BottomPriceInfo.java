package cn.fenritor.android.commonly.entity;

import android.view.View;
import cn.fenritor.android.libary.customview.button.GroupButton;
import java.io.Serializable;
import java.util.List;

/**
 * What the bottom price bar (CommonBottomPriceFragment) shows: title and price (or a notice in
 * red when there is no price), a line under the price, the buttons with their click listener, and
 * the view the price-detail popup shows.
 */
public class BottomPriceInfo implements Serializable {
    /**
     * buttons stays null until setButtons is called.
     */
    private List<GroupButton.ButtonConfig> buttons;
    private String detail_title;
    private boolean hideTitle;
    /** Background resource of the bar; -1 = white. */
    private int id = -1;
    private boolean isviewheightmatch_parent;
    /**
     * The listener is transient because it is not Serializable. After a serialized copy is read
     * back it is null and must be set again.
     */
    private transient GroupButton.OnItemsClickListener oscl;
    private String price;
    private String pricebootomnotice;
    private String pricenotice;
    private int showpopheight;
    private String title;
    /**
     * The View is transient for the same reason: a serialized copy comes back with view null.
     */
    private transient View view;

    public List<GroupButton.ButtonConfig> getButtons() {
        return buttons;
    }

    public int getId() {
        return id;
    }

    public GroupButton.OnItemsClickListener getOscl() {
        return oscl;
    }

    public String getPrice() {
        return price;
    }

    public String getPricebootomnotice() {
        return pricebootomnotice;
    }

    public String getPricenotice() {
        return pricenotice;
    }

    public int getShowpopheight() {
        return showpopheight;
    }

    public String getTitle() {
        return title;
    }

    public View getView() {
        return view;
    }

    public boolean isHideTitle() {
        return hideTitle;
    }

    /** The price is shown whenever one is set; the notice stands in for a blank price. */
    public boolean isshowprice() {
        // Only null hides the price. An empty string still counts as set, so the notice is not
        // shown in its place.
        return price != null;
    }

    public boolean isviewheightmatch_parent() {
        return isviewheightmatch_parent;
    }

    public void setButtons(List<GroupButton.ButtonConfig> buttons) {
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

    public void setOscl(GroupButton.OnItemsClickListener oscl) {
        this.oscl = oscl;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricebootomnotice(String pricebootomnotice) {
        this.pricebootomnotice = pricebootomnotice;
    }

    public void setPricenotice(String pricenotice) {
        this.pricenotice = pricenotice;
    }

    public void setShowpopheight(int showpopheight) {
        this.showpopheight = showpopheight;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(View view) {
        this.view = view;
    }
}
