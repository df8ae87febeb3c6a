/*
 * Lazily created singleton holding state shared across one query flow: public flag and value
 * fields, a contact list, a location result, two request objects, a service number and a place.
 * Callers fill it through setters or by changing the request objects the getters return. cleanAll
 * resets everything except loactionResponse. getInstance is synchronized; field access is not.
 */
package cn.fenritor.android.cache.special;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专车/接送机查询流程共享的数据：查询条件、乘车人、定位结果。
 */
public class SpecialCache {
    private static SpecialCache instance;

    /** 最近一次差旅标准检查是否通过 */
    public boolean isAdoptControl;
    /** 地图选点所在的城市 */
    public CityContent poiCity;
    /** 是否自动代扣："1" 是 */
    public String sfzddk;
    /** 行程说明（车型列表返回，订单填写页显示） */
    public Serializable xcsm;

    /**
     * Never null: the initializer, cleanAll and setChoosesContact all put an empty list in place
     * of nothing.
     */
    private List<Contact> choosesContact = new ArrayList<Contact>();
    private Dzdx loactionResponse;
    /**
     * Created eagerly and replaced only by cleanAll, so the getter never returns null and callers
     * edit this instance in place.
     */
    private SearchSpecialProductListRequest productListRequest = new SearchSpecialProductListRequest();
    private SearchCarProductListRequest searchCarProductListRequest = new SearchCarProductListRequest();
    /** 当前查询的服务：1 专车，2 接送机/接送站 */
    private int flg;
    /** 接送机的目的地（酒店等地点） */
    private HotelPoi hotelPoi;

    private SpecialCache() {
    }

    public static synchronized SpecialCache getInstance() {
        if (instance == null) {
            instance = new SpecialCache();
        }
        return instance;
    }

    /**
     * 离开专车查询页时清空查询条件、乘车人和标志；设备定位结果保留（它不属于某次查询）。
     */
    public void cleanAll() {
        isAdoptControl = false;
        poiCity = null;
        sfzddk = null;
        xcsm = null;
        // cleanAll puts in new objects rather than clearing the old ones, so code still holding a
        // list or request fetched before the reset keeps the old contents, and editing them no
        // longer affects the cache.
        choosesContact = new ArrayList<Contact>();
        productListRequest = new SearchSpecialProductListRequest();
        searchCarProductListRequest = new SearchCarProductListRequest();
        flg = 0;
        hotelPoi = null;
    }

    /** 已选乘车人，不为 null */
    public List<Contact> getChoosesContact() {
        return choosesContact;
    }

    public void setChoosesContact(List<Contact> choosesContact) {
        // The caller's list is kept by reference, not copied, so later changes the caller makes to
        // it show up here.
        this.choosesContact = choosesContact == null ? new ArrayList<Contact>() : choosesContact;
    }

    public Dzdx getLoactionResponse() {
        return loactionResponse;
    }

    public void setLoactionResponse(Dzdx loactionResponse) {
        this.loactionResponse = loactionResponse;
    }

    public SearchSpecialProductListRequest getProductListRequest() {
        return productListRequest;
    }

    public SearchCarProductListRequest getSearchCarProductListRequest() {
        return searchCarProductListRequest;
    }

    public void setFlg(int flg) {
        this.flg = flg;
    }

    public void setHotelPoi(HotelPoi hotelPoi) {
        this.hotelPoi = hotelPoi;
    }
}
