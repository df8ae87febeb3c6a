/*
 * Returns the location keywords for a city, such as business districts and metro stations, grouped
 * into categories.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.BaseDataKeyWord;
import java.util.ArrayList;

/**
 * 入住城市的商圈、地铁位置关键字（getDistrict）
 */
public class HotelDistrictResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    /**
     * Each entry is one category; the list stays null until set.
     */
    private ArrayList<BaseDataKeyWord> fljh;// 位置关键字分类

    public ArrayList<BaseDataKeyWord> getFljh() {
        return fljh;
    }

    public void setFljh(ArrayList<BaseDataKeyWord> fljh) {
        this.fljh = fljh;
    }

}
