/*
 * Backs an expandable list of hotel room types: each group is a HotelRoom, and its children are
 * its rate plans from getJgjhlb, or from getCanChoosedRp in model 4. refreshAdapter loads the
 * rooms. getGroupView shows photo, name, area and lowest price, and getChildView shows each plan's
 * name, meals, pay type, price, room status, rebate and rule link. A tap on a child's booking
 * button branches on model: 0 to 2 store the choice in the shared HotelCache and open order entry
 * or login first, 3 stores it and closes the room pages, and 4 passes the plan to the callback.
 * Outside model 4, tapping a child row also caches the choice and opens HotelRoomDetailDialog.
 */
package cn.fenritor.android.hotel.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelRoomDetailDialog;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelRoomListLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.RoundAngleImageView;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 房型价格列表页面
 *
 */
public class HotelRoomListAdatper extends BaseExpandableListAdapter implements ExpandableListAdapter {
    /**
     * Rooms currently shown; replaced only by refreshAdapter, and only when it gets a non-empty
     * list.
     */
    private ArrayList<HotelRoom> dataList = new ArrayList<HotelRoom>();
    /**
     * Chooses both which rate-plan list the children come from (4 uses getCanChoosedRp) and what
     * the booking button does.
     */
    private int model = 0;
    private Activity context;
    private String hotelId;
    /**
     * Receives the picked plan in model 4. Only the first constructor sets it, so with the second
     * constructor it stays null and a model-4 booking tap does nothing.
     */
    private HotelInter.ChooseRoomCallBack callback;
    /**
     * One dialog per adapter, reused to show either the cancellation or the guarantee rule text.
     */
    private PromotDialog promotDialog;

    /**
     * Constructor that supplies the callback model 4 needs; hotelId stays null here.
     */
    public HotelRoomListAdatper(Activity context, int model, HotelInter.ChooseRoomCallBack callback) {
        this.model = model;
        this.callback = callback;
        this.context = context;
        promotDialog = new PromotDialog(context);
    }

    public HotelRoomListAdatper(Activity context, String hotelId, int model) {
        this.model = model;
        this.context = context;
        this.hotelId = hotelId;
        promotDialog = new PromotDialog(context);
    }

    /**
     * A null or empty list is ignored, so the previous rooms stay on screen instead of the list
     * being cleared.
     */
    public void refreshAdapter(ArrayList<HotelRoom> roomlist) {
        if (roomlist != null && !roomlist.isEmpty()) {
            dataList.clear();
            dataList.addAll(roomlist);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Outside model 4 the group index is bounds-checked, and a null room gives 0 children. In
        // model 4 only a non-empty room list is checked, so groupPosition must be a valid index.
        if (4 != model) {
            if (getGroupCount() > groupPosition && dataList.get(groupPosition) != null) {
                count = dataList.get(groupPosition).getJgjhlb().size();
            }
        } else {
            if (dataList != null && !dataList.isEmpty()) {
                count = dataList.get(groupPosition).getCanChoosedRp().size();
            }
        }
        return count;
    }

    @Override
    public HotelRoom getGroup(int groupPosition) {
        // Out-of-range positions give null, which getGroupView treats as nothing to bind.
        return getGroupCount() > groupPosition ? dataList.get(groupPosition) : null;
    }

    @Override
    public RoomRatePlan getChild(int groupPosition, int childPosition) {
        RoomRatePlan item = null;
        if (4 != model) {
            // getChildrenCount follows the same model branch, so the index check and the list read
            // always refer to the same list.
            if (getChildrenCount(groupPosition) > childPosition) {
                item = dataList.get(groupPosition).getJgjhlb().get(childPosition);
            }
        } else {
            if (getChildrenCount(groupPosition) > childPosition) {
                item = dataList.get(groupPosition).getCanChoosedRp().get(childPosition);
            }
        }
        return item;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across refreshes.
        return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderGroupView holderFather;
        // View-holder recycling: inflate once and keep the views in the tag.
        if (convertView == null) {
            holderFather = new HolderGroupView();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_group_item, null);
            holderFather.hotel_room_list_group_item_img = (RoundAngleImageView) convertView.findViewById(R.id.hotel_room_list_group_item_img);
            holderFather.hotel_room_list_group_item_name = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_name);
            holderFather.hotel_room_list_group_item_ins = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_ins);
            holderFather.hotel_room_list_group_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_price);
            holderFather.hotel_room_list_group_item_arrwo = (ImageView) convertView.findViewById(R.id.hotel_room_list_group_item_arrwo);
            holderFather.hotel_room_list_group_item_full_flag = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_full_flag);
            holderFather.hotel_room_list_group_item_service_gride = (LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_service_gride);
            convertView.setTag(holderFather);
        } else {
            holderFather = (HolderGroupView) convertView.getTag();
        }
        final HotelRoom item = getGroup(groupPosition);
        if (item != null) {
            SetViewUtils.setVisible(holderFather.hotel_room_list_group_item_full_flag, item.isFullRoom());// 是否满房
            if (StringUtils.isNotBlank(item.getFxzt())) {
                // A picture value containing "http" is used as is. Otherwise the string stored
                // under "NAMESPACE" in shared preferences is put in front, e.g. "a.jpg" becomes
                // that prefix followed by "a.jpg".
                if (item.getFxzt().indexOf("http") != -1) {
                    x.image().bind(holderFather.hotel_room_list_group_item_img, item.getFxzt());
                } else {
                    x.image().bind(holderFather.hotel_room_list_group_item_img, SharedPreferencesUtils.get("NAMESPACE") + item.getFxzt());
                }
            }
            SetViewUtils.setView(holderFather.hotel_room_list_group_item_name, item.getFxmc());
            if (StringUtils.isNotBlank(item.getMj())) {
                SetViewUtils.setView(holderFather.hotel_room_list_group_item_ins, item.getMj());
            }
            // The room's lowest price fxzdj is formatted by FormatUtils and prefixed with "¥".
            SetViewUtils.setView(holderFather.hotel_room_list_group_item_price, "¥" + FormatUtils.formatPrice(item.getFxzdj()));
            // The arrow icon follows the expanded state: ic_right when expanded, ic_pull when
            // collapsed.
            holderFather.hotel_room_list_group_item_arrwo.setBackgroundResource(isExpanded ? R.mipmap.ic_right : R.mipmap.ic_pull);

        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderChileView holderClild;
        if (convertView == null) {
            holderClild = new HolderChileView();
            convertView = LayoutInflater.from(context).inflate(R.layout.hotel_room_list_chile_item, null);
            holderClild.hotel_room_list_chile_item_title = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_title);
            holderClild.hotel_room_list_chile_item_meal = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_meal);
            holderClild.hotel_room_list_group_item_type = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_type);
            holderClild.hotel_room_list_chile_item_price = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_price);
            holderClild.hotel_room_list_chile_item_agreement = (TextView) convertView.findViewById(R.id.hotel_room_list_chile_item_agreement);
            holderClild.hotel_room_list_group_item_number = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_number);
            holderClild.hotel_room_list_group_item_submit = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_submit);
            holderClild.hotel_room_list_group_item_submit_layout = (LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_submit_layout);
            holderClild.isweibeiimg = (ImageView) convertView.findViewById(R.id.hotel_room_list_chile_item_isweibeiimg);
            holderClild.hotel_room_list_group_item_back = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_back);
            holderClild.hotel_room_list_group_item_back_title = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_back_title);
            holderClild.hotel_room_list_group_item_back_layout = (LinearLayout) convertView.findViewById(R.id.hotel_room_list_group_item_back_layout);
            holderClild.hotel_room_list_group_item_rule = (TextView) convertView.findViewById(R.id.hotel_room_list_group_item_rule);
            convertView.setTag(holderClild);
        } else {
            holderClild = (HolderChileView) convertView.getTag();
        }
        final HotelRoom room = getGroup(groupPosition);
        // Room and plan are final so the click listeners below can capture them.
        final RoomRatePlan item = getChild(groupPosition, childPosition);
        if (item != null) {
            // This applies only to the B2G travel type. A plan flagged by booleanIsWeibei has its
            // sfwb set to "0" when CacheB2GData says the icon is not shown, and the icon's
            // visibility then follows the possibly reset flag. The change is made on the plan
            // object itself, so formatRoomTypeShow below also receives the reset sfwb.
            if("B2G".equals(VeApplication.getAppTravelType())){
                if(item.booleanIsWeibei()){
                    if(!CacheB2GData.booleanIsShowWeiImg()){
                        item.setSfwb("0");
                    }
                }
                SetViewUtils.setVisible(holderClild.isweibeiimg, item.booleanIsWeibei());
            }

            SetViewUtils.setView(holderClild.hotel_room_list_chile_item_title, item.getJhmc());// 标题
            SetViewUtils.setView(holderClild.hotel_room_list_chile_item_meal, item.getSfhz());// 加床及早餐信息
            // Pay type "1" gets price_color text and any other value gets text_dark_gray; the
            // label text comes from HotelLogic.getHotelPayType.
            if ("1".equals(item.getZflx())) {
                holderClild.hotel_room_list_group_item_type.setTextColor(context.getResources().getColor(R.color.price_color));
            } else {
                holderClild.hotel_room_list_group_item_type.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
            }
            SetViewUtils.setView(holderClild.hotel_room_list_group_item_type, HotelLogic.getHotelPayType(item.getZflx()));// 支付标题
            // The agreement tag needs both a non-blank xyh and a HotelCache search type of 1 or 2.
            if (StringUtils.isNotBlank(item.getXyh()) && (1 == HotelCache.getInstance().getHotelSearchType() || 2 == HotelCache.getInstance().getHotelSearchType())) {
                SetViewUtils.setVisible(holderClild.hotel_room_list_chile_item_agreement, true);// 协议标题
            } else {
                SetViewUtils.setVisible(holderClild.hotel_room_list_chile_item_agreement, false);// 是否有协议
            }
            SetViewUtils.setView(holderClild.hotel_room_list_chile_item_price, "¥" + FormatUtils.formatPrice(item.getSrxsj()));// 售价

            SetViewUtils.setView(holderClild.hotel_room_list_group_item_number, HotelLogic.getRoomStatus(item.getSrft()));// 房态
            // A positive srjl shows the rebate row with the formatted amount, titled "已减" for pay
            // type "0" and "已省" otherwise; zero or a negative value hides the row.
            if (item.getSrjl() > 0d) {
                SetViewUtils.setVisible(holderClild.hotel_room_list_group_item_back_layout, true);// 是否显示返金额
                SetViewUtils.setView(holderClild.hotel_room_list_group_item_back, "¥" + FormatUtils.formatPrice(item.getSrjl()));// 返金额
                SetViewUtils.setView(holderClild.hotel_room_list_group_item_back_title, "0".equals(item.getZflx()) ? "已减" : "已省");
            } else {// 是否显示返金额
                SetViewUtils.setVisible(holderClild.hotel_room_list_group_item_back_layout, false);
            }
            // 取消规则或担保规则
            if ("1".equals(item.getZflx())){
                SetViewUtils.setVisible(holderClild.hotel_room_list_group_item_rule, true);
                SetViewUtils.setView(holderClild.hotel_room_list_group_item_rule, "取消规则");
            }else if(StringUtils.isNotBlank(item.getDbgz())){
                SetViewUtils.setVisible(holderClild.hotel_room_list_group_item_rule, true);
                SetViewUtils.setView(holderClild.hotel_room_list_group_item_rule, "担保规则");
            }else{
                // With neither rule, View.INVISIBLE is passed here instead of a boolean.
                SetViewUtils.setVisible(holderClild.hotel_room_list_group_item_rule, View.INVISIBLE);
            }
            // The click re-checks the same conditions as the label, so it opens the dialog that
            // matches the visible text. When neither applies the tap does nothing, and a blank
            // qxgz opens the dialog with empty text.
            holderClild.hotel_room_list_group_item_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(item.getZflx())){
                        promotDialog.showDialog("取消规则",StringUtils.isNotBlank(item.getQxgz())?item.getQxgz():"");
                    }else if(StringUtils.isNotBlank(item.getDbgz())){
                        promotDialog.showDialog("担保规则",StringUtils.isNotBlank(item.getDbgz())?item.getDbgz():"");
                    }
                }
            });
            // 房间类型展示
            HotelRoomListLogic.formatRoomTypeShow(context, item.getSfwb(), item.getSrft(), holderClild.hotel_room_list_group_item_submit, holderClild.hotel_room_list_group_item_type,holderClild.isweibeiimg);

            // A srft of "2" makes the tap do nothing; otherwise the action depends on model.
            holderClild.hotel_room_list_group_item_submit_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(item.getSrft())) {// 满房

                    } else {
                        // The choice is cached before any screen starts, so it is already in
                        // HotelCache when HotelOrderEditActivity opens, directly or after login.
                        if (0 == model || 1 == model || 2 == model) {// 酒店搜索
                            formatcacheDtata(item, room);
                            if("B2C".equals(VeApplication.getAppTravelType())){// 微信预订
                                if (CacheLoginMemberInfo.isLogin()) {
                                    // A logged-in member whose zt is "0" is sent to
                                    // PhoneLoginActivity with HotelOrderEditActivity in the clzz
                                    // extra; other members go straight to HotelOrderEditActivity.
                                    if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                                        // 临时登录用户先进行信息验证
                                        Intent intent = new Intent(context, PhoneLoginActivity.class);
                                        intent.putExtra("YYCJ", 1);
                                        intent.putExtra("TITLE_VALUE", "信息验证");
                                        intent.putExtra("clzz", HotelOrderEditActivity.class);
                                        intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
                                        intent.putExtra("PROMOT_MESSAGE", context.getResources().getString(R.string.temporary_login_hint));
                                        context.startActivity(intent);
                                    }else{
                                        context.startActivity(new Intent(context, HotelOrderEditActivity.class));
                                    }
                                } else {
                                    // A user who is not logged in gets WXEntryActivity with type
                                    // 1, and both follow-up activity classes are passed as extras.
                                    Intent intent = new Intent(context, WXEntryActivity.class);
                                    intent.putExtra("type", 1);
                                    intent.putExtra("B2C_JUMP", HotelOrderEditActivity.class);
                                    intent.putExtra("B2G_JUMP", HotelSearchAcitivity.class);
                                    context.startActivity(intent);
                                }
                            }else if("B2G".equals(VeApplication.getAppTravelType())){// 政企版
                                context.startActivity(new Intent(context, HotelOrderEditActivity.class));
                            }
                        } else if (3 == model) {// 酒店下单
                            formatcacheDtata(item, room);// 数据缓存
                            VeApplication.clean_acitivitys(HotelRoomListActivity.class);// 关闭房型列表页面
                            context.finish();
                        } else if (4 == model){
                            if (callback != null) {
                                item.setChoose(true);
                                callback.execute(item);
                            }
                        }

                    }
                }
            });

        }
        // In model 4 the row itself gets no click listener. In other models a row tap caches the
        // plan and opens the detail screen.
        if (model != 4) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formatcacheDtata(item, room);
                    context.startActivity(new Intent(context, HotelRoomDetailDialog.class));
                }
            });
        }
        return convertView;
    }

    /**
     * Writes the current choice into the shared HotelCache. The choose cache is cleared first,
     * then the plan is flagged chosen, given the room's tjrs, and its room is appended to
     * getChooseRms. Models 0 to 3 and the row tap call this before starting or finishing a screen.
     */
    private void formatcacheDtata(RoomRatePlan item, HotelRoom room) {
        HotelCache.getInstance().getChooseHotelCache().cleanAllChoose();// 清除原有房间数据
        item.setChoose(true);
        item.setTjrs(room.getTjrs());
        HotelCache.getInstance().getChooseHotelCache().getChooseRms().add(room);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report themselves as not selectable; taps are handled by the listeners set in
        // getChildView instead.
        return false;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        return super.getChildType(groupPosition, childPosition);
    }

    /**
     * Holder for a room-type row, stored in that row's tag.
     */
    private static class HolderGroupView {
        RoundAngleImageView hotel_room_list_group_item_img;
        TextView hotel_room_list_group_item_name, hotel_room_list_group_item_ins, hotel_room_list_group_item_price;
        ImageView hotel_room_list_group_item_arrwo;
        TextView hotel_room_list_group_item_full_flag;
        LinearLayout hotel_room_list_group_item_service_gride;// 服务类型
    }

    /**
     * Holder for a rate-plan row, stored in that row's tag.
     */
    private static class HolderChileView {
        TextView hotel_room_list_chile_item_title, hotel_room_list_chile_item_meal, hotel_room_list_group_item_type, hotel_room_list_chile_item_agreement, hotel_room_list_group_item_submit, hotel_room_list_group_item_number, hotel_room_list_group_item_rule;
        TextView hotel_room_list_chile_item_price, hotel_room_list_group_item_back, hotel_room_list_group_item_back_title;
        LinearLayout hotel_room_list_group_item_submit_layout, hotel_room_list_group_item_back_layout;
        ImageView isweibeiimg;
    }
}
