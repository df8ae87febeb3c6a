/*
 * Shows one block of order details: a tip, an order reference, a labelled form number, a state and
 * a time. Any row whose value is blank is hidden. The view fields are bound by xUtils injection in
 * onCreateView. Once the view exists, onViewCreated reads the five strings from the arguments
 * bundle and hands them to refreshView, which callers can also invoke directly with new values.
 * The int type comes from the constructor and is kept across re-creation through saved state; it
 * chooses the labels for the number and time rows.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOrderInfoFragment extends BaseFragment {
    /**
     * Chooses labels in refreshView: 1 for ticket collection, 2 for refund, 3 for change; any
     * other value leaves the layout's own labels.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The current field value is the default, so a type set by the constructor is kept when
        // the bundle has no "TYPE" entry.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("TYPE", type);
        }
        View inflate = inflater.inflate(R.layout.train_order_info_fragment, container, false);
        // Injection must finish before onViewCreated calls initData, or refreshView would work on
        // null views.
        x.view().inject(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same "TYPE" key that onCreateView reads back.
        outState.putInt("TYPE", type);
    }

    @ViewInject(R.id.train_order_info_fragment_common_tip_tv)
    TextView common_tip_tv;
    @ViewInject(R.id.train_order_info_fragment_order_content_num_layout)
    RelativeLayout content_num_layout;
    @ViewInject(R.id.train_order_info_fragment_order_num_tv)
    TextView order_num_tv;
    @ViewInject(R.id.train_order_info_fragment_order_numder_layout)
    LinearLayout order_numder_layout;
    @ViewInject(R.id.train_order_info_fragment_order_numder_content_tv)
    TextView order_numder_content_tv;
    @ViewInject(R.id.train_order_info_fragment_order_time_content_tv)
    TextView time_content_tv;
    @ViewInject(R.id.train_order_info_fragment_order_numder_tv)
    TextView order_numder_tv;
    @ViewInject(R.id.train_order_info_fragment_order_state_layout)
    LinearLayout order_state_layout;
    @ViewInject(R.id.train_order_info_fragment_order_state_tv)
    TextView order_state_tv;
    @ViewInject(R.id.train_order_info_fragment_order_time_layout)
    LinearLayout order_time_layout;
    @ViewInject(R.id.train_order_info_fragment_order_time_tv)
    TextView order_time_tv;

    /**
     * The no-argument constructor is used by the framework when re-creating the fragment; type is
     * then restored from saved state.
     */
    public TrainOrderInfoFragment() {
    }

    /**
     * The type is stored only in the field, not in the arguments, so it survives re-creation only
     * through onSaveInstanceState.
     */
    public TrainOrderInfoFragment(int type) {
        this.type = type;
    }

    private void initData() {
        // With no arguments, refreshView is not called and every row keeps the visibility and text
        // from the layout.
        if (getArguments() != null) {
            String tip = getArguments().getString("TIP");
            String num = getArguments().getString("ORDER");
            String orderNumber = getArguments().getString("NUMBER");
            String orderState = getArguments().getString("STATE");
            String orderTime = getArguments().getString("TIME");

            refreshView(tip, num, orderNumber, orderState, orderTime);
        }
    }

    /**
     * Each value is tested with isNotBlank, so null, empty or whitespace-only hides its row. For
     * example, refreshView(null, "A1", null, null, null) hides the tip and shows only the
     * order-reference row.
     */
    public void refreshView(String tip, String num, String orderNumber, String orderState, String orderTime) {
        if (StringUtils.isNotBlank(tip)) {
            SetViewUtils.setVisible(common_tip_tv, true);
            SetViewUtils.setView(common_tip_tv, tip);
        } else {
            SetViewUtils.setVisible(common_tip_tv, false);
        }

        if (StringUtils.isNotBlank(num)) {
            SetViewUtils.setVisible(content_num_layout, true);
            SetViewUtils.setView(order_num_tv, num);
        } else {
            SetViewUtils.setVisible(content_num_layout, false);
        }
        if (StringUtils.isNotBlank(orderNumber)) {
            SetViewUtils.setVisible(order_numder_layout, true);
            // Type 1 relabels only the number row and leaves the time label as the layout or an
            // earlier call set it. Types 2 and 3 also relabel the time row as application time.
            // The labels change only when orderNumber is non-blank.
            if (1 == type) {
                SetViewUtils.setView(order_numder_content_tv, "取票单号:");
            } else if (2 == type) {
                SetViewUtils.setView(order_numder_content_tv, "退票单号:");
                SetViewUtils.setView(time_content_tv, "申请时间:");
            } else if (3 == type) {
                SetViewUtils.setView(order_numder_content_tv, "改签单号:");
                SetViewUtils.setView(time_content_tv, "申请时间:");
            }
            SetViewUtils.setView(order_numder_tv, orderNumber);
        } else {
            SetViewUtils.setVisible(order_numder_layout, false);
        }

        if (StringUtils.isNotBlank(orderState)) {
            SetViewUtils.setVisible(order_state_layout, true);
            SetViewUtils.setView(order_state_tv, orderState);
        } else {
            SetViewUtils.setVisible(order_state_layout, false);
        }

        if (StringUtils.isNotBlank(orderTime)) {
            SetViewUtils.setVisible(order_time_layout, true);
            SetViewUtils.setView(order_time_tv, orderTime);
        } else {
            SetViewUtils.setVisible(order_time_layout, false);
        }
    }
}
