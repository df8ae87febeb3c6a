package cn.fenritor.android.libary.customview.wheel;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;

public class CityPickerView {
    public interface OnCityChoosedDoSubmitListener {
        void onCityChoose(AddressProvinceInfo p0, AddressCityInfo p1, AddressAreaInfo p2, String p3, boolean p4);
    }
}
