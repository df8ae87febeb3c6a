package cn.fenritor.android.cache.special;

import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import java.io.Serializable;
import java.util.List;

public class SpecialCache {
    public boolean isAdoptControl;
    public CityContent poiCity;
    public Object sfzddk;
    public Serializable xcsm;

    public void cleanAll() {
        // GEN-STUB
    }

    public List<Contact> getChoosesContact() {
        // GEN-STUB
        return null;
    }

    public static SpecialCache getInstance() {
        // GEN-STUB
        return null;
    }

    public Dzdx getLoactionResponse() {
        // GEN-STUB
        return null;
    }

    public SearchSpecialProductListRequest getProductListRequest() {
        // GEN-STUB
        return null;
    }

    public SearchCarProductListRequest getSearchCarProductListRequest() {
        // GEN-STUB
        return null;
    }

    public void setChoosesContact(List<Contact> p0) {
        // GEN-STUB
    }

    public void setFlg(int p0) {
        // GEN-STUB
    }

    public void setHotelPoi(HotelPoi p0) {
        // GEN-STUB
    }

    public void setLoactionResponse(Dzdx p0) {
        // GEN-STUB
    }
}
