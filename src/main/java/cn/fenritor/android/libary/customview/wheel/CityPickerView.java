/*
 * Builds a province, city and area tree from a JSON asset when the picker is constructed and shows
 * it on three linked wheels, where each wheel's value is an index into the current list. Turning
 * the province wheel rebuilds the city and area wheels, and turning the city wheel rebuilds the
 * area wheel. The first selection follows the ids passed in and falls back to index 0. onSubmit
 * maps the three indexes back to regions and reports them with a joined name, while
 * findDefaultAddress skips the wheels and looks the stored ids up in the tree.
 */
package cn.fenritor.android.libary.customview.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.NumberPicker;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;

/**
 * 省/市/区选择框（底部弹出的三个滚轮），数据来自 assets/province_city_area.json。
 * 点“确定”后回调选中的省、市、区和拼好的地区名；也可不弹出，用 {@link #findDefaultAddress()} 按传入的编号查出地区，
 * 在主线程随后回调（调用方这一步做完之后）。
 */
public class CityPickerView extends WheelPickerDialog {

    public interface OnCityChoosedDoSubmitListener {
        /**
         * @param chooseAddress        拼好的地区名（省、市相同时只写一次），如“广东省深圳市南山区”
         * @param isfinddefaultaddress 仅 findDefaultAddress：是否按编号找到了地区
         */
        void onCityChoose(AddressProvinceInfo province, AddressCityInfo city, AddressAreaInfo area,
                          String chooseAddress, boolean isfinddefaultaddress);
    }

    static final String DATA_FILE = "province_city_area.json";

    /** 地区数据中的一项（省、市或区）。 */
    static class Region {
        final String id;
        final String name;
        /**
         * Empty for areas; provinces hold cities and cities hold areas.
         */
        final List<Region> children = new ArrayList<Region>();

        Region(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Loaded once in the constructor and never changed afterwards; it is empty when the asset
     * cannot be read.
     */
    private final List<Region> provinces;
    private final OnCityChoosedDoSubmitListener listener;
    private final String defaultProvinceId;
    private final String defaultCityId;
    private final String defaultAreaId;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker areaWheel;

    /** province / city / area 为当前选中的地区（只用编号），可为空。 */
    public CityPickerView(Context context, String title, AddressProvinceInfo province, AddressCityInfo city,
                          AddressAreaInfo area, OnCityChoosedDoSubmitListener listener) {
        super(context);
        this.listener = listener;
        this.provinces = loadRegions(context);
        this.defaultProvinceId = province == null ? null : province.getProvinceID();
        this.defaultCityId = city == null ? null : city.getCityID();
        this.defaultAreaId = area == null ? null : area.getAreaID();
        setTitleText(TextUtils.isEmpty(title) ? "选择地区" : title);
        provinceWheel = addWheel(1f);
        cityWheel = addWheel(1f);
        areaWheel = addWheel(1f);
        // An unknown or null province id falls back to the first province. The wheels must exist
        // before refreshCities runs, because it reads the province wheel's value.
        int p = Math.max(0, indexOf(provinces, defaultProvinceId));
        setWheelValues(provinceWheel, names(provinces), null, p, false);
        refreshCities(indexOf(childrenOf(provinces, p), defaultCityId), defaultAreaId);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A province change resets the city to the first entry and drops the area choice.
                refreshCities(0, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshAreas(null);
            }
        });
    }

    /** 不弹出：按传入的编号查出省市区并回调（找不到时 isfinddefaultaddress 为 false，地区为空）。 */
    public void findDefaultAddress() {
        // 回调排到主线程随后：编辑地址时 initWidget 先以 address() 拼好地区名，回调的地区名再替换它
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                reportDefaultAddress();
            }
        });
    }

    private void reportDefaultAddress() {
        Region province = find(provinces, defaultProvinceId);
        Region city = province == null ? null : find(province.children, defaultCityId);
        Region area = city == null ? null : find(city.children, defaultAreaId);
        // The area may be missing only when no area id was given. Example: known province and city
        // ids with an empty area id count as found, with a null area and a name made of just the
        // province and city.
        boolean found = province != null && city != null && (area != null || TextUtils.isEmpty(defaultAreaId));
        if (listener != null) {
            if (found) {
                listener.onCityChoose(toProvince(province), toCity(city), toArea(area), joinName(province, city, area), true);
            } else {
                listener.onCityChoose(null, null, null, "", false);
            }
        }
    }

    @Override
    protected void onSubmit() {
        Region province = selectedRegion(provinces, provinceWheel);
        // A null province happens only with an empty tree, and then no callback is made. The final
        // flag is always false here.
        Region city = province == null ? null : selectedRegion(province.children, cityWheel);
        Region area = city == null ? null : selectedRegion(city.children, areaWheel);
        if (listener != null && province != null) {
            listener.onCityChoose(toProvince(province), toCity(city), toArea(area), joinName(province, city, area), false);
        }
    }

    // ------------------------------------------------------------ 滚轮

    private void refreshCities(int cityIndex, String areaId) {
        List<Region> cities = childrenOf(provinces, provinceWheel.getValue());
        // A city index of -1, such as from an unknown id, becomes 0, and the area wheel is then
        // rebuilt for the chosen city.
        setWheelValues(cityWheel, names(cities), null, Math.max(0, cityIndex), false);
        refreshAreas(areaId);
    }

    private void refreshAreas(String areaId) {
        List<Region> cities = childrenOf(provinces, provinceWheel.getValue());
        List<Region> areas = childrenOf(cities, cityWheel.getValue());
        // A null or unknown area id selects the first area.
        setWheelValues(areaWheel, names(areas), null, Math.max(0, indexOf(areas, areaId)), false);
    }

    private static Region selectedRegion(List<Region> list, NumberPicker wheel) {
        int index = wheel.getValue();
        // An out-of-range index, as with an empty list, gives null instead of throwing.
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static List<Region> childrenOf(List<Region> list, int index) {
        // An out-of-range index gives a fresh empty list, so the next wheel simply shows no
        // entries.
        return index >= 0 && index < list.size() ? list.get(index).children : new ArrayList<Region>();
    }

    private static List<String> names(List<Region> list) {
        List<String> names = new ArrayList<String>();
        for (Region r : list) {
            names.add(r.name);
        }
        return names;
    }

    private static int indexOf(List<Region> list, String id) {
        if (id != null) {
            // The first match wins when ids repeat, and a null id always gives -1.
            for (int i = 0; i < list.size(); i++) {
                if (id.equals(list.get(i).id)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static Region find(List<Region> list, String id) {
        int index = indexOf(list, id);
        return index < 0 ? null : list.get(index);
    }

    // ------------------------------------------------------------ 数据

    /** 拼地区名：省、市名相同（直辖市）时只写一次。 */
    static String joinName(Region province, Region city, Region area) {
        StringBuilder sb = new StringBuilder();
        if (province != null) {
            sb.append(province.name);
        }
        // A null city is skipped. Example: 北京市, 北京市, 朝阳区 gives 北京市朝阳区.
        if (city != null && (province == null || !city.name.equals(province.name))) {
            sb.append(city.name);
        }
        if (area != null) {
            sb.append(area.name);
        }
        return sb.toString();
    }

    /**
     * There is no null check because both callers pass a province that is already known to be
     * non-null.
     */
    private static AddressProvinceInfo toProvince(Region r) {
        AddressProvinceInfo info = new AddressProvinceInfo();
        info.setProvinceID(r.id);
        info.setProvince(r.name);
        return info;
    }

    private static AddressCityInfo toCity(Region r) {
        if (r == null) {
            return null;
        }
        AddressCityInfo info = new AddressCityInfo();
        info.setCityID(r.id);
        info.setCity(r.name);
        return info;
    }

    private static AddressAreaInfo toArea(Region r) {
        if (r == null) {
            return null;
        }
        AddressAreaInfo info = new AddressAreaInfo();
        info.setAreaID(r.id);
        info.setArea(r.name);
        return info;
    }

    static List<Region> loadRegions(Context context) {
        List<Region> result = new ArrayList<Region>();
        try {
            InputStream in = context.getAssets().open(DATA_FILE);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                // The whole asset is read into memory before decoding, because JSON parsing needs
                // the complete text.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The text is decoded as UTF-8. If any step throws, for example on a missing id or
            // name, the list keeps only the provinces added before the failure, which may be none.
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                result.add(parseRegion(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            // 没有数据时滚轮为空
        }
        return result;
    }

    private static Region parseRegion(JSONObject json) throws Exception {
        Region region = new Region(json.getString("id"), json.getString("name"));
        // Provinces list their children under the cities key and cities list theirs under areas; a
        // region with neither key is a leaf.
        JSONArray children = json.optJSONArray("cities");
        if (children == null) {
            children = json.optJSONArray("areas");
        }
        if (children != null) {
            for (int i = 0; i < children.length(); i++) {
                region.children.add(parseRegion(children.getJSONObject(i)));
            }
        }
        return region;
    }
}
