/*
 * Shows a contact's name and phone number in text views injected by xUtils; refreshView must be
 * called after onCreateView, because the views are null until injection.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 联系信息
 */
public class TravelDetailContactInfoFrament extends BaseFragment {
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_name)
    TextView contact_name;
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_phone_number)
    TextView contact_phone_number;
    @ViewInject(R.id.travel_detail_contact_info_frament_contact_email)
    TextView contact_email;

    @ViewInject(R.id.travel_detail_contact_info_frament_contact_email_layout)
    LinearLayout contact_email_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_detail_contact_info_frament, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Writes the name and number through SetViewUtils; the email views are not touched here.
     */
    public void refreshView(String name, String number) {
        SetViewUtils.setView(contact_name, name);
        SetViewUtils.setView(contact_phone_number, number);
    }

}
