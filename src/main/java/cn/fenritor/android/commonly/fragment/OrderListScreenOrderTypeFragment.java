/*
 * Lets the user pick one order status or type from a bottom dialog. initData uses the
 * constructor's type to choose a pair of parallel OrderLogic arrays: display labels and codes,
 * matched by index. orderTypeChoosePos is the shared index. The dialog, refreshShow and
 * refreshShowByRequest set it, and getChooseChode reads the code at that index. The dialog title
 * and the field label both vary by type, with the same grouping of types 21, 24 and 22/23/25.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenOrderTypeFragment extends BaseFragment {
    /**
     * Built on the first tap and reused on every later tap.
     */
    private CustomDialog orderTypeDialog;
    /**
     * Labels shown in the dialog; the entry at each index belongs to the code at the same index in
     * orderTypeCode.
     */
    private String[] orderTypeValue;
    private String[] orderTypeCode;
    private TextView order_type;
    private TextView order_title_tv;
    /**
     * Index into both arrays. It starts at 0, the first entry.
     */
    private int orderTypeChoosePos;
    private int type=1;

    /**
     * initData runs here with type still 1, so the type-1 arrays are loaded.
     */
    public OrderListScreenOrderTypeFragment(){
        initData();
    }
    /**
     * this() has already loaded the type-1 arrays. initData then replaces them for the new type. A
     * type missing from initData's chain, such as 19, assigns nothing and keeps the type-1 arrays.
     */
    public OrderListScreenOrderTypeFragment(int type){
        this();
        this.type=type;
        initData();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_order_type_fragment, container, false);
        order_type = (TextView) view.findViewById(R.id.order_list_screen_order_type_fragment_type);
        order_title_tv = (TextView) view.findViewById(R.id.order_list_screen_order_type_fragment_tv);
        // The whole root view opens the dialog, not just the value text.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title, the items and the checked index are passed only when the dialog is
                // first built. They reflect type and orderTypeChoosePos at that moment.
                if (orderTypeDialog == null) {
                    orderTypeDialog = new CustomDialog(getActivity());
                    if (type == 21) {
                        orderTypeDialog.setTitle("订单类型选择");
                    } else if (type == 24) {
                        orderTypeDialog.setTitle("消费类型选择");
                    } else if (type == 22 || type == 23 || type == 25) {
                        orderTypeDialog.setTitle("单据状态选择");
                    } else {
                        orderTypeDialog.setTitle("订单状态选择");
                    }
                    orderTypeDialog.setType(1);
                    // With no arrays for this type the dialog is shown without items.
                    if (orderTypeValue != null) {
                        orderTypeDialog.setSingleItems(orderTypeValue, orderTypeChoosePos, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Stores the picked index, updates the shown label, then closes
                                // the dialog.
                                orderTypeChoosePos = position;
                                refreshShow(position);
                                orderTypeDialog.dismiss();
                            }
                        });
                    }
                }
                orderTypeDialog.showDialogBottom();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets the label above the value, using the same type groups as the dialog title.
        super.onViewCreated(view, savedInstanceState);
        if(type == 21){
            order_title_tv.setText("订单类型");
        }else if (type == 24) {
            order_title_tv.setText("消费类型");
        } else if (type == 22 || type == 23 || type == 25) {
            order_title_tv.setText("单据状态");
        } else {
            order_title_tv.setText("订单状态");
        }
    }

    /**
     * Chooses the label and code arrays for type from an if-else chain. For types 1, 6 and 4 the
     * choice also depends on getAppTravelType. Only an exact "B2C" selects the B2C arrays; any
     * other value, including null, selects the B2G pair. Types not listed leave both fields as
     * they were.
     */
    private void initData() {
        if (1 == type) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                orderTypeValue = OrderLogic.figltOrderTypeValue;
                orderTypeCode = OrderLogic.figltOrderTypeCode;
            } else {
                orderTypeValue = OrderLogic.figltOrderTypeValueB2G;
                orderTypeCode = OrderLogic.figltOrderTypeCodeB2G;
            }
        } else if (2 == type) {
            orderTypeValue = OrderLogic.hotelNomalOrderTypeValue;
            orderTypeCode = OrderLogic.hotelNomalOrderTypeCode;
        } else if (9 == type) {
            orderTypeValue = OrderLogic.travelCommonOrderTypeValue;
            orderTypeCode = OrderLogic.travelCommonOrderTypeCode;
        } else if (13 == type) {
            orderTypeValue = OrderLogic.travelRefundOrderTypeValue;
            orderTypeCode = OrderLogic.travelRefundOrderTypeCode;
        } else if (10 == type) {
            orderTypeValue = OrderLogic.ticketOrderTypeValue;
            orderTypeCode = OrderLogic.ticketOrderTypeCode;
        } else if (14 == type) {
            orderTypeValue = OrderLogic.ticketRefundOrderTypeValue;
            orderTypeCode = OrderLogic.ticketRefundOrderTypeCode;
        } else if (11 == type) {
            orderTypeValue = OrderLogic.visaOrderStateValue;
            orderTypeCode = OrderLogic.visaOrderStateCode;
        }else if (15 == type) {
            orderTypeValue = OrderLogic.visaRefundOrderStateValue;
            orderTypeCode = OrderLogic.visaRefundOrderStateCode;
        } else if (7 == type) {
            orderTypeValue = OrderLogic.hotelRefundOrderTypeValue;
            orderTypeCode = OrderLogic.hotelRefundOrderTypeCode;
        } else if (6 == type) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                orderTypeValue = OrderLogic.figltRefundOrderTypeValue;
                orderTypeCode = OrderLogic.figltRefundOrderTypeCode;
            } else {
                orderTypeValue = OrderLogic.figltRefundOrderTypeValueB2G;
                orderTypeCode = OrderLogic.figltRefundOrderTypeCodeB2G;
            }
        } else if (4 == type) {
            if ("B2C".equals(VeApplication.getAppTravelType())) {
                orderTypeValue = OrderLogic.figltEndorseOrderTypeValue;
                orderTypeCode = OrderLogic.figltEndorseOrderTypeCode;
            } else {
                orderTypeValue = OrderLogic.figltEndorseOrderTypeValueB2G;
                orderTypeCode = OrderLogic.figltEndorseOrderTypeCodeB2G;
            }
        } else if (12 == type) {
            orderTypeValue = OrderLogic.rentcarNomalOrderTypeValue;
            orderTypeCode = OrderLogic.rentcarNomalOrderTypeCode;
        } else if (16 == type) {
            orderTypeValue = OrderLogic.rentcarRefundOrderTypeValue;
            orderTypeCode = OrderLogic.rentcarRefundOrderTypeCode;
        } else if (3 == type) {
            orderTypeValue = OrderLogic.trainNomalOrderTypeValue;
            orderTypeCode = OrderLogic.trainNomalOrderTypeCode;
        } else if (5 == type) {
            orderTypeValue = OrderLogic.trainGqOrderTypeValue;
            orderTypeCode = OrderLogic.trainGqOrderTypeCode;
        } else if (8 == type) {
            orderTypeValue = OrderLogic.trainReturnOrderTypeValue;
            orderTypeCode = OrderLogic.trainReturnOrderTypeCode;
        } else if (20 == type) {
            orderTypeValue = OrderLogic.travelCustomMadeOrderTypeValue;
            orderTypeCode = OrderLogic.travelCustomMadeOrderTypeCode;
        } else if (21 == type) {
            orderTypeValue = OrderLogic.approvalOrderTypeValue;
            orderTypeCode = OrderLogic.approvalOrderTypeCode;
        } else if (type == 22) {
            orderTypeValue = OrderLogic.reimburseOrderStateValue;
            orderTypeCode = OrderLogic.reimburseOrderStateCode;
        } else if (type == 23) {
            orderTypeValue = OrderLogic.applyOrderStateValue;
            orderTypeCode = OrderLogic.applyOrderStateCode;
        } else if (type == 25) {
            orderTypeValue = OrderLogic.borrowOrderStateValue;
            orderTypeCode = OrderLogic.borrowOrderStateCode;
        } else if (24 == type) {
            orderTypeValue = OrderLogic.supplyConsumeTypeValue;
            orderTypeCode = OrderLogic.supplyConsumeTypeCode;
        } else if (29 == type) {
            orderTypeValue = OrderLogic.getReimburseTypeValue;
            orderTypeCode = OrderLogic.getReimburseTypeCode;
        } else if(18 == type){
            orderTypeValue = OrderLogic.airportServiceOrderdateStateValue;
            orderTypeCode = OrderLogic.airportServiceOrderdateStateCode;
        }else if(17 == type){
            orderTypeValue = OrderLogic.airportServiceReturnOrderdateStateValue;
            orderTypeCode = OrderLogic.airportServiceReturnOrderdateStateCode;
        } else if (30 == type) {
            orderTypeValue = OrderLogic.preDepositBillTypeValue;
            orderTypeCode = OrderLogic.preDepositBillTypeCode;
        } else if (31 == type) {
            orderTypeValue = OrderLogic.rechargeRecordTypeValue;
            orderTypeCode = OrderLogic.rechargeRecordTypeCode;
        } else if (32== type) {
            orderTypeValue = OrderLogic.cashRegisterTypeValue;
            orderTypeCode = OrderLogic.cashRegisterTypeCode;
        }
    }

    /**
     * Out-of-range indexes show "" instead of throwing. For example, with 5 labels, pos 5 fails
     * length > pos and the text becomes empty.
     */
    public void refreshShow(int pos) {
        orderTypeChoosePos = pos;
        SetViewUtils.setView(order_type, orderTypeValue != null && orderTypeValue.length > orderTypeChoosePos ? orderTypeValue[orderTypeChoosePos] : "");
    }

    public String getChooseChode() {
        // Uses the same guard as refreshShow, so a missing array or an index past the end gives
        // "".
        return orderTypeCode != null && orderTypeCode.length > orderTypeChoosePos ? orderTypeCode[orderTypeChoosePos] : "";
    }


    /**
     * A blank code selects index 0, the first entry. Otherwise the index comes from
     * OrderLogic.getOrderTypPosByCode for this type's code array.
     */
    public void refreshShowByRequest(String orderType) {
        if (StringUtils.isNotBlank(orderType)) {
            this.orderTypeChoosePos = OrderLogic.getOrderTypPosByCode(orderTypeCode, orderType);
            refreshShow(orderTypeChoosePos);
        } else {
            this.orderTypeChoosePos = 0;
            refreshShow(orderTypeChoosePos);
        }
    }
}
