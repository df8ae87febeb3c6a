/*
 * Builds one checkable row per room in initWidget, marks every room for refund (sftf "1") at the
 * start and asks the server for the refund amount straight away. Each check change flips that
 * room's sftf between "1" and "0" and asks again. The rooms list is therefore the state that both
 * the price query and the submit read through formatRequest. Submitting needs at least one checked
 * room and a non-blank reason. A successful answer opens the new refund order if it has a number,
 * and the screen finishes either way.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.request.HotelRefundOrderRequest;
import cn.fenritor.android.hotel.response.HotelRefundOrderResponse;
import cn.fenritor.android.hotel.response.HotelRefundPriceResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 申请退房：选择要退的房间，查询应退金额，填写原因后提交；成功后打开生成的退房单。
 * 由订单详情带入：ORDER_NUMBER 订单号，ROOM_LIST 房间及入住人，ROOM_NAME 房型，QXGZ 取消规则。
 */
@ContentView(R.layout.hotel_retreat_room_apply_layout)
public class HotelRetreatRoomApplyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.hotel_retreat_room_apply_topview)
    private TopView topview;
    @ViewInject(R.id.hotel_retreat_room_apply_room_name)
    private TextView room_name;
    @ViewInject(R.id.hotel_retreat_room_apply_rule)
    private TextView rule;
    @ViewInject(R.id.hotel_retreat_room_apply_room_layout)
    private LinearLayout room_layout;
    @ViewInject(R.id.hotel_retreat_room_apply_reason)
    private ClearEditText reason;
    @ViewInject(R.id.hotel_retreat_room_apply_price)
    private TextView price;
    @ViewInject(R.id.hotel_retreat_room_apply_submitbtn)
    private SubmitButton submitbtn;

    private String orderNumber;
    private String qxgz;
    /**
     * Each entry's sftf is rewritten by initRooms and by the check listeners, and formatRequest
     * reads it from here.
     */
    private ArrayList<RoomCheckinInfo> rooms;

    @SuppressWarnings("unchecked")
    @Override
    public void initWidget() {
        topview.setTitle("申请退房");
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        qxgz = getIntent().getStringExtra("QXGZ");
        rooms = (ArrayList<RoomCheckinInfo>) getIntent().getSerializableExtra("ROOM_LIST");
        // A missing ROOM_LIST becomes an empty list. The loops then run zero times and the price
        // line asks the user to choose a room.
        if (rooms == null) {
            rooms = new ArrayList<RoomCheckinInfo>();
        }
        SetViewUtils.setView(room_name, getIntent().getStringExtra("ROOM_NAME"));
        // The rule link is shown only when QXGZ is not blank, while its click listener is set
        // either way.
        SetViewUtils.setVisible(rule, StringUtils.isNotBlank(qxgz));
        rule.setOnClickListener(this);
        submitbtn.setOnClickListener(this);
        // initRooms must run before refreshPrice because it sets every sftf to "1". Without it,
        // hasChooseRoom would see whatever values the rooms arrived with.
        initRooms();
        refreshPrice();
    }

    /**
     * 每间房一行：房间号和入住人，勾选表示退这间房；默认全部勾选
     */
    private void initRooms() {
        // Clears the old rows so that a repeat call does not add them twice.
        room_layout.removeAllViews();
        for (int i = 0; i < rooms.size(); i++) {
            final RoomCheckinInfo room = rooms.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.hotel_retreat_room_apply_item, room_layout, false);
            TextView name = (TextView) view.findViewById(R.id.hotel_retreat_room_apply_item_name);
            CheckBox check = (CheckBox) view.findViewById(R.id.hotel_retreat_room_apply_item_check);
            // Falls back to the 1-based position when the room number is blank, so a third room
            // with no fjh shows 房间3.
            SetViewUtils.setView(name, "房间" + (StringUtils.isNotBlank(room.getFjh()) ? room.getFjh() : String.valueOf(i + 1)) + "  " + room.getShowValue());
            // The room is marked and checked before the listener is attached, so setChecked(true)
            // does not start a price query for each row.
            room.setSftf("1");
            check.setChecked(true);
            check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Each toggle sends a fresh price request for the new selection.
                    room.setSftf(isChecked ? "1" : "0");
                    refreshPrice();
                }
            });
            room_layout.addView(view);
        }
    }

    /**
     * Returns true once any room has sftf "1". An empty list gives false.
     */
    private boolean hasChooseRoom() {
        for (RoomCheckinInfo room : rooms) {
            if ("1".equals(room.getSftf())) {
                return true;
            }
        }
        return false;
    }

    private HotelRefundOrderRequest formatRequest() {
        HotelRefundOrderRequest request = new HotelRefundOrderRequest();
        request.setDdbh(orderNumber);
        // The price query sends this text too, so it may be blank there; only doSubmit requires
        // it.
        request.setTfyy(reason.getTextTrim());
        ArrayList<RoomCheckinInfo> fjjh = new ArrayList<RoomCheckinInfo>();
        // Copies only fjh, sftf and rzrjh. Every room is listed, and unchecked ones carry sftf
        // "0".
        for (RoomCheckinInfo room : rooms) {
            RoomCheckinInfo item = new RoomCheckinInfo();
            item.setFjh(room.getFjh());
            item.setSftf(room.getSftf());
            item.setRzrjh(room.getRzrjh());
            fjjh.add(item);
        }
        request.setFjjh(fjjh);
        return request;
    }

    /**
     * 按勾选的房间查询应退金额
     */
    private void refreshPrice() {
        // With no checked room, no request is sent and only the prompt is shown.
        if (!hasChooseRoom()) {
            SetViewUtils.setView(price, "请选择要退的房间");
            return;
        }
        new ProgressDialog(this, false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteRefundPrice(formatRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                HotelRefundPriceResponse response = PraseUtils.parseJson(json, HotelRefundPriceResponse.class);
                // A missing or failed answer, or a blank ytje, shows the review notice instead of
                // an amount.
                if (response != null && response.isSuccess() && StringUtils.isNotBlank(response.getYtje())) {
                    StringBuilder sb = new StringBuilder("应退¥" + response.getYtje());
                    // The fee is appended only when it is positive. With ytje "300", sxf "0" shows
                    // 应退¥300, while sxf "20" shows 应退¥300（手续费¥20）.
                    if (StringUtils.isNotBlank(response.getSxf()) && Double.parseDouble(response.getSxf()) > 0) {
                        sb.append("（手续费¥").append(response.getSxf()).append("）");
                    }
                    SetViewUtils.setView(price, sb.toString());
                } else {
                    SetViewUtils.setView(price, "具体金额以实际审核为准");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // A network failure shows the same notice as a bad answer.
                SetViewUtils.setView(price, "具体金额以实际审核为准");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotel_retreat_room_apply_rule:
                // Shows the cancellation rule text that was passed in as QXGZ.
                new PromotDialog(this).showDialog("取消规则", qxgz);
                break;
            case R.id.hotel_retreat_room_apply_submitbtn:
                doSubmit();
                break;
            default:
                break;
        }
    }

    private void doSubmit() {
        // The checks run in order, room first and then reason, and each stops with a toast.
        if (!hasChooseRoom()) {
            ToastUtils.Toast_default("请选择要退的房间");
            return;
        }
        if (StringUtils.isBlank(reason.getTextTrim())) {
            ToastUtils.Toast_default("请填写退房原因");
            return;
        }
        // The request is built again from the current checks and reason rather than reused from
        // the price query.
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).refundOrder(formatRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                HotelRefundOrderResponse response = PraseUtils.parseJson(json, HotelRefundOrderResponse.class);
                if (response == null || !response.isSuccess()) {
                    // On failure this returns the server's rtp text, or a default message when the
                    // answer is missing or rtp is blank.
                    return response != null && StringUtils.isNotBlank(response.getRtp()) ? response.getRtp() : "退房申请失败";
                }
                ToastUtils.Toast_default("退房申请已提交");
                // Without a tddh the screen still finishes, just without opening a refund order.
                if (StringUtils.isNotBlank(response.getTddh())) {
                    Intent intent = new Intent(HotelRetreatRoomApplyActivity.this, HotelRetreatOrderDetailAcitivity.class);
                    intent.putExtra("ORDER_NUMBER", response.getTddh());
                    startActivity(intent);
                }
                finish();
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The message is toasted only when it is not blank.
                if (StringUtils.isNotBlank(msg)) {
                    ToastUtils.Toast_default(msg);
                }
            }
        });
    }
}
