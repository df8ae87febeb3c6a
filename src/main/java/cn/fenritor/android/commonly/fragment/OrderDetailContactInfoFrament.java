/*
 * Puts an order's contact into three text views once they are injected, and hides the e-mail view
 * when there is no address.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情：联系人（姓名、电话、邮箱），由参数 LXR_XM、LXR_DH、LXR_YX 或 refreshContactInfoFragmentData 填写。
 */
public class OrderDetailContactInfoFrament extends BaseFragment {
    @ViewInject(R.id.order_detail_contact_info_name)
    TextView name;
    @ViewInject(R.id.order_detail_contact_info_phone)
    TextView phone;
    @ViewInject(R.id.order_detail_contact_info_email)
    TextView email;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_detail_contact_info_fragment, container, false);
        x.view().inject(this, view);
        Bundle args = getArguments();
        // Arguments fill the views the first time; later calls replace the text.
        if (args != null) {
            refreshContactInfoFragmentData(args.getString("LXR_XM"), args.getString("LXR_DH"), args.getString("LXR_YX"));
        }
        return view;
    }

    /** Before the view exists this does nothing; the arguments fill it then. */
    public void refreshContactInfoFragmentData(String linker, String tel, String mail) {
        if (name != null) {
            SetViewUtils.setView(name, linker);
            SetViewUtils.setView(phone, tel);
            SetViewUtils.setView(email, mail);
            // A blank or whitespace-only e-mail, e.g. "  ", hides the e-mail view.
            SetViewUtils.setVisible(email, mail != null && !mail.trim().isEmpty());
        }
    }
}
