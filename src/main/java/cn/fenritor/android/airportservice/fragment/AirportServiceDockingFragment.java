/*
 * Collects the person who meets the traveller for the pickup service: name, phone, sex and ID
 * number. Callers validate the form with checkInDockingContact and then read it as a Contact
 * through getCurrent. getCurrent does no validation itself. Both methods read injected views, so
 * they need onCreateView to have run.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 接机服务的对接人（在机场接人的人）：姓名、手机、性别、身份证号。
 */
public class AirportServiceDockingFragment extends BaseFragment {
    @ViewInject(R.id.airport_service_docking_name_et)
    EditText name_et;
    @ViewInject(R.id.airport_service_docking_phone_et)
    EditText phone_et;
    @ViewInject(R.id.airport_service_docking_sex_rg)
    RadioGroup sex_rg;
    @ViewInject(R.id.airport_service_docking_idcard_et)
    EditText idcard_et;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_docking_fragment, container, false);
        // The injected fields stay null until this runs on the inflated view.
        x.view().inject(this, view);
        return view;
    }

    /**
     * Checks name, then phone, then ID, and reports only the first failure; a blank name with a
     * bad phone shows only the name message. Passing isToast as false lets a caller check
     * silently. The result is true only when all three checks pass.
     */
    public boolean checkInDockingContact(boolean isToast) {
        String message = null;
        if (StringUtils.isBlank(name_et.getText().toString())) {
            message = "请填写对接人姓名";
        } else if (!CheckColumn.isMobileNO(phone_et.getText().toString().trim())) {
            message = "请填写正确的对接人手机号";
        } else if (StringUtils.isBlank(idcard_et.getText().toString())) {
            message = "请填写对接人身份证号";
        }
        if (message != null && isToast) {
            ToastUtils.Toast_default(message);
        }
        return message == null;
    }

    /** 填写的对接人，性别 M/F，证件为身份证 */
    public Contact getCurrent() {
        Contact contact = new Contact();
        contact.setName(name_et.getText().toString().trim());
        contact.setPhone(phone_et.getText().toString().trim());
        // Any state other than the female button checked, including nothing checked, gives "M".
        contact.setSex(sex_rg.getCheckedRadioButtonId() == R.id.airport_service_docking_female_rb ? "F" : "M");
        ZJDX zjdx = new ZJDX();
        // A fixed ID-type code; the ID number is put in zjjh with it as the only entry.
        zjdx.setZjlx("1003401");
        zjdx.setZjhm(idcard_et.getText().toString().trim());
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        return contact;
    }
}
