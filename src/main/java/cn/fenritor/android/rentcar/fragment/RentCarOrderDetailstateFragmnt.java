/*
 * Shows the header of a rent-car order: its number, a date, its status and its travel type. The
 * type field chooses the label texts, with 1 for an order and 2 for a refund. onSaveInstanceState
 * keeps type so that it survives when the fragment is recreated. onViewCreated sets the labels
 * first and then fills the values from whichever serialized responses the arguments hold.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailstateFragmnt extends BaseFragment {
    @ViewInject(R.id.rentcar_ddbh_tv)
    TextView rentcar_ddbh_tv;
    @ViewInject(R.id.rentcar_yudindate_tv)
    TextView rentcar_yudindate_tv;
    @ViewInject(R.id.rentcar_orderstate_tv)
    TextView rentcar_orderstate_tv;
    @ViewInject(R.id.rentcar_travel_type_tv)
    TextView travel_type_tv;
    @ViewInject(R.id.rentcar_ddbh_text)
    TextView rentcar_ddbh_text;
    @ViewInject(R.id.rentcar_yudindate_type)
    TextView rentcar_yudindate_type;
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;
    /**
     * No labels are set for values other than 1 and 2, so the layout's default label texts remain.
     */
    int type = 1;
    //type为1,代表订单详情.type为2,代表退款订单详情

    public RentCarOrderDetailstateFragmnt() {
        // Android recreates fragments through this no-argument constructor, which resets type to 1
        // until onCreate reads the saved value back.
        this(1);
    }

    public RentCarOrderDetailstateFragmnt(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The current type is passed as the default, so a saved state that lacks the key
            // leaves type unchanged.
            type = savedInstanceState.getInt("RentCarOrderDetailstateFragmnt_type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("RentCarOrderDetailstateFragmnt_type", type);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carstate_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (1 == type) {
            SetViewUtils.setView(rentcar_yudindate_type, "预订时间:");
            SetViewUtils.setView(rentcar_ddbh_text, "订单编号:");
        } else if (2 == type) {
            SetViewUtils.setView(rentcar_ddbh_text, "退改单号:");
            SetViewUtils.setView(rentcar_yudindate_type, "申请日期:");
        }
        if (getArguments() != null) {
            response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
            // For an order, getYdrq() is shown as it is, without the date formatting that the
            // other two refresh methods apply.
            if (null != response) {
                MeetSendOrderInfo orderInfo = response.getDdxx();
                refreshView(orderInfo.getYdrq(),orderInfo.getDdztzw(),orderInfo.getDdbh(),orderInfo.getCllx());
            }
            refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
            if (null != refundResponse) {
                RentCarRefundOrderDetailDDXXInofs orderInfo = refundResponse.getDdxx();
                // This runs after the order branch, so if both responses are present the refund
                // values overwrite the order values in the same views.
                refreshRefundView(orderInfo);
            }
        }
    }

    public void refreshView(RentCarOrderDetailResponse response) {
        // getXdsj() is formatted to the "yyyy-MM-dd HH:mm" pattern by FormatUtils; the four
        // boolean flags are passed through unchanged.
        rentcar_yudindate_tv.setText(FormatUtils.formatDateShwo(response.getXdsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
        rentcar_orderstate_tv.setText(response.getDdztzw());
        rentcar_ddbh_tv.setText(response.getDdbh());
        // equals is called on the literal, so a null cllx matches neither branch; any value other
        // than "1" or "2" leaves travel_type_tv with whatever text it already had.
        if ("1".equals(response.getCllx())) {
            SetViewUtils.setView(travel_type_tv, "因公");
        } else if ("2".equals(response.getCllx())) {
            SetViewUtils.setView(travel_type_tv, "因私");
        }
    }

    /**
     * Unlike the other two refresh methods, this one writes through SetViewUtils.setView instead
     * of calling setText directly, and ycsj is written unformatted.
     */
    public void refreshView(String ycsj, String dzztzw, String ddbh, String cllx) {
        SetViewUtils.setView(rentcar_yudindate_tv, ycsj);
        SetViewUtils.setView(rentcar_orderstate_tv, dzztzw);
        SetViewUtils.setView(rentcar_ddbh_tv, ddbh);
        if ("1".equals(cllx)) {
            SetViewUtils.setView(travel_type_tv, "因公");
        } else if ("2".equals(cllx)) {
            SetViewUtils.setView(travel_type_tv, "因私");
        }
    }

    public void refreshRefundView(RentCarRefundOrderDetailDDXXInofs ddxxInofs) {
        // The refund application date getSqrq() takes the slot of the booking date and is
        // formatted the same way.
        rentcar_yudindate_tv.setText(FormatUtils.formatDateShwo(ddxxInofs.getSqrq(), "yyyy-MM-dd HH:mm", false, true, true, true));
        rentcar_orderstate_tv.setText(ddxxInofs.getDdztzw());
        rentcar_ddbh_tv.setText(ddxxInofs.getDdbh());
        if ("1".equals(ddxxInofs.getCllx())) {
            SetViewUtils.setView(travel_type_tv, "因公");
        } else if ("2".equals(ddxxInofs.getCllx())) {
            SetViewUtils.setView(travel_type_tv, "因私");
        }
    }

}
