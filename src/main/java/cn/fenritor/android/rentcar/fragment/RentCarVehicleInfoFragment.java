/*
 * Fills a header area with vehicle details and three rule lines. onCreateView inflates the layout,
 * and xUtils injection binds the six annotated views. refreshVehicleInfo then loads the picture
 * and writes the model name and capacity line, and refreshRuleInfo writes the labelled rule texts.
 * Both refresh methods assume onCreateView has already run.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单填写页的车型信息（图片、车型、座位、行李）和所选产品的预订、等待、取消规则。
 */
public class RentCarVehicleInfoFragment extends BaseFragment {
    @ViewInject(R.id.rent_car_vehicle_info_img)
    ImageView car_img;
    @ViewInject(R.id.rent_car_vehicle_info_name_tv)
    TextView name_tv;
    @ViewInject(R.id.rent_car_vehicle_info_seat_tv)
    TextView seat_tv;
    @ViewInject(R.id.rent_car_vehicle_info_book_rule_tv)
    TextView book_rule_tv;
    @ViewInject(R.id.rent_car_vehicle_info_wait_rule_tv)
    TextView wait_rule_tv;
    @ViewInject(R.id.rent_car_vehicle_info_cancel_rule_tv)
    TextView cancel_rule_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_vehicle_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    /** cxtp 车型图片地址，zws 座位数，xlzs 行李件数 */
    public void refreshVehicleInfo(String cxtp, String cxzmc, String zws, String xlzs) {
        // A blank image address skips the load, so car_img keeps whatever it showed before.
        if (StringUtils.isNotBlank(cxtp)) {
            x.image().bind(car_img, cxtp);
        }
        SetViewUtils.setView(name_tv, cxzmc);
        // The values are joined as given, with no check; for example, zws "5" and xlzs "3" give
        // 可乘坐5人  行李3件.
        SetViewUtils.setView(seat_tv, "可乘坐" + zws + "人  行李" + xlzs + "件");
    }

    public void refreshRuleInfo(String yygz, String ddgz, String qxgz) {
        // defaultString turns a null rule into an empty string, so the label still appears alone,
        // for example 预订规则：.
        SetViewUtils.setView(book_rule_tv, "预订规则：" + StringUtils.defaultString(yygz));
        SetViewUtils.setView(wait_rule_tv, "等待规则：" + StringUtils.defaultString(ddgz));
        SetViewUtils.setView(cancel_rule_tv, "取消规则：" + StringUtils.defaultString(qxgz));
    }
}
