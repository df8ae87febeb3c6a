/*
 * Holds the hotel filter options and their selection state. After the lists are set, formatBand
 * must run before the three brand tiers exist; it splits ppjh by category code into fresh lists.
 * cacelAllChoose then resets every group to its "不限" entry. For brands, it walks only the tier
 * lists, so calling it before formatBand leaves brand selections unchanged. The tiers hold the
 * same item objects as ppjh, so a checked flag changed through a tier is seen in ppjh too.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;

import java.util.ArrayList;

/**
 * 酒店筛选基础数据：价格区间、星级、品牌（按类别分为经济、高档、豪华）、设施和主题；选中状态保存在各项中。
 */
public class HotelBaseDataListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /** 品牌类别：经济 */
    public static final String PPLB_JJ = "30001";
    /** 品牌类别：高档 */
    public static final String PPLB_GJ = "30002";
    /** 品牌类别：豪华 */
    public static final String PPLB_HH = "30003";

    private ArrayList<BaseDataPrice> jgjh;// 价格区间
    private ArrayList<BaseDataStar> xjjh;// 星级
    private ArrayList<BaseDataBrand> ppjh;// 品牌
    private ArrayList<BaseDataFacilitie> ssjh;// 设施
    private ArrayList<BaseDataTheme> ztjh;// 主题
    /**
     * The tiers have no setters and are filled only by formatBand, so they stay null until it
     * runs.
     */
    private ArrayList<BaseDataBrand> jjppjh;// 经济品牌，由 formatBand 从 ppjh 分出
    private ArrayList<BaseDataBrand> gjppjh;// 高档品牌
    private ArrayList<BaseDataBrand> hhppjh;// 豪华品牌

    public ArrayList<BaseDataPrice> getJgjh() {
        return jgjh;
    }

    public void setJgjh(ArrayList<BaseDataPrice> jgjh) {
        this.jgjh = jgjh;
    }

    public ArrayList<BaseDataStar> getXjjh() {
        return xjjh;
    }

    public void setXjjh(ArrayList<BaseDataStar> xjjh) {
        this.xjjh = xjjh;
    }

    public ArrayList<BaseDataBrand> getPpjh() {
        return ppjh;
    }

    public void setPpjh(ArrayList<BaseDataBrand> ppjh) {
        this.ppjh = ppjh;
    }

    public ArrayList<BaseDataFacilitie> getSsjh() {
        return ssjh;
    }

    public void setSsjh(ArrayList<BaseDataFacilitie> ssjh) {
        this.ssjh = ssjh;
    }

    public ArrayList<BaseDataTheme> getZtjh() {
        return ztjh;
    }

    public void setZtjh(ArrayList<BaseDataTheme> ztjh) {
        this.ztjh = ztjh;
    }

    public ArrayList<BaseDataBrand> getJjppjh() {
        return jjppjh;
    }

    public ArrayList<BaseDataBrand> getGjppjh() {
        return gjppjh;
    }

    public ArrayList<BaseDataBrand> getHhppjh() {
        return hhppjh;
    }

    /**
     * 按品牌类别把 ppjh 分成经济、高档、豪华三组；三组总是非空列表（可能没有元素）。
     */
    public void formatBand() {
        // Fresh lists are made on every call, so running formatBand twice does not duplicate
        // brands. A caller still holding an earlier tier list keeps the old, separate list.
        jjppjh = new ArrayList<BaseDataBrand>();
        gjppjh = new ArrayList<BaseDataBrand>();
        hhppjh = new ArrayList<BaseDataBrand>();
        // A null ppjh leaves all three tiers empty rather than null.
        if (ppjh != null) {
            for (BaseDataBrand item : ppjh) {
                if (item == null) {
                    continue;
                }
                // The constant sits on the left of equals, so a brand with a null category is
                // skipped without an exception. A brand whose code matches none of the three
                // constants lands in no tier and appears only in ppjh.
                if (PPLB_JJ.equals(item.getPplb())) {
                    jjppjh.add(item);
                } else if (PPLB_GJ.equals(item.getPplb())) {
                    gjppjh.add(item);
                } else if (PPLB_HH.equals(item.getPplb())) {
                    hhppjh.add(item);
                }
            }
        }
    }

    /**
     * 取消所有选择：每组只留“不限”选中（没有“不限”项的组全部不选）
     */
    public void cacelAllChoose() {
        if (jgjh != null) {
            for (BaseDataPrice item : jgjh) {
                if (item != null) {
                    // Every item is set, not only the match, so an item checked earlier is
                    // cleared. If no item is named "不限", the whole group ends unchecked.
                    item.setChecked("不限".equals(item.getQc()));
                }
            }
        }
        if (xjjh != null) {
            for (BaseDataStar item : xjjh) {
                if (item != null) {
                    item.setChecked("不限".equals(item.getXjmc()));
                }
            }
        }
        // Only the tier lists are reset, not ppjh itself. Because they share items, brands in a
        // tier are reset in ppjh too, while uncategorised brands keep their state.
        cleanBrand(jjppjh);
        cleanBrand(gjppjh);
        cleanBrand(hhppjh);
        if (ssjh != null) {
            for (BaseDataFacilitie item : ssjh) {
                if (item != null) {
                    item.setChecked("不限".equals(item.getSsjc()));
                }
            }
        }
        if (ztjh != null) {
            for (BaseDataTheme item : ztjh) {
                if (item != null) {
                    item.setChecked("不限".equals(item.getZtjc()));
                }
            }
        }
    }

    private void cleanBrand(ArrayList<BaseDataBrand> brands) {
        if (brands != null) {
            for (BaseDataBrand item : brands) {
                if (item != null) {
                    // Brands match on the code -1 instead of the name "不限", so only the brand with
                    // that code stays checked.
                    item.setChecked("-1".equals(item.getPpbh()));
                }
            }
        }
    }
}
