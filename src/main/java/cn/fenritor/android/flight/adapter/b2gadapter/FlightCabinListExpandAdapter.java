/*
 * Binds the cabins of one flight into a two-level expandable list and runs the booking flow for a
 * tapped cabin. Each group row shows a headline cabin, and its child rows show more cabins from
 * the same entry. Both kinds of row are filled by formatGroupAndChildItemShow, which also attaches
 * the refund/change dialog, the special-price fetch and the order button. A tap on the order
 * button goes through a control-notice check, a login check, an optional lower-fare offer, booking
 * notices and a server price check. The choice is then stored in the static flight caches and the
 * next screen opens. The Context must be an Activity because several steps cast it.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightOrderEndorseConfirmActivity;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailRes;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketOrderCache;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketPatResponseInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightViolationInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightBookVerifyRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightGetLowFlightRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightTicketPatRequest;
import cn.fenritor.android.flight.response.FlightBookVerifyResponse;
import cn.fenritor.android.flight.response.FlightTicketPatResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetLowFlightResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 舱位信息
 */
public class FlightCabinListExpandAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, build dialogs and start screens. The login and forward steps cast it
     * to Activity, so it must be one.
     */
    private Context context;
    /**
     * Backing data, where each entry holds a group cabin (getGroupinfo) and a list of child
     * cabins. A null list counts as empty in getGroupCount and getChildrenCount, but each entry's
     * child list is read without a null check.
     */
    private List<FlightDetailParentGroudList> parentgrouplist;
    /**
     * Flight whose cabins are listed. Its sid and hbh go into the verify, lower-fare and
     * special-price requests, and it is the flight stored when the tapped cabin is kept.
     */
    private FilghtTicketListingInfo fightticketinfo;// 航班信息
    /**
     * List this adapter feeds. Header taps call its expandGroup and collapseGroup directly instead
     * of relying on the list's own group click handling.
     */
    private ExpandableListView ticketdetailexpandlistview;
    private FlightTicketDetailRes ticketdetailresponse;
    /**
     * Guard for the refund/change dialog. It is set false when a new dialog is requested and back
     * to true only from the completion callback, so taps made while a dialog is still being built
     * are ignored.
     */
    private boolean isshowdialog = true;
    /**
     * Last refund/change dialog returned by FlightCommonLogic.initTgqRequestData. It is shared by
     * all rows, so tapping another row while one is showing dismisses it and builds one for the
     * new cabin.
     */
    private CustomDialog initTgqRequestData;//退改签的弹出框
    /**
     * Read once when the adapter is built. Only the lower-fare request uses it; the verify and
     * special-price requests ask VeApplication.getAppTravelType() at call time instead.
     */
    private final String apptraveltype = SharedPreferencesUtils.get("APPTRAVELTYPE");
    /**
     * Callback into the hosting screen. It is told which cabin and booking mode were tapped before
     * a login screen opens, so the choice can be resumed afterwards.
     */
    private final FlightTicketCabinListInter cabininter;

    /**
     * The group list is held by reference, not copied. Fresh data arrives later through
     * updataExpandDetailData.
     */
    public FlightCabinListExpandAdapter(Context context, List<FlightDetailParentGroudList> parentgrouplist, ExpandableListView ticketdetailexpandlistview,
                                        FilghtTicketListingInfo fightticketinfo, FlightTicketCabinListInter cabininter) {
        super();
        this.context = context;
        this.cabininter = cabininter;
        this.parentgrouplist = parentgrouplist;
        this.fightticketinfo = fightticketinfo;
        this.ticketdetailexpandlistview = ticketdetailexpandlistview;
    }

    @Override
    public int getGroupCount() {
        return parentgrouplist == null ? 0 : parentgrouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group entry must carry a non-null child list, since its size is read directly here.
        return parentgrouplist == null ? 0 : parentgrouplist.get(groupPosition).getChildlistinfo().size();// 舱位信息
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Builds a group header: the headline cabin of one group with its class name, a badge for
     * class codes 1001 and 1002, and an arrow that appears only when the group has children.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        // The group's own cabin fills the header, while its child list decides the background and
        // the arrow.
        final FlightDetailParentGroudList flightDetailParentGroudList = parentgrouplist.get(groupPosition);

        final List<FlightTicketDetailResInfo> childlistinfo = flightDetailParentGroudList.getChildlistinfo();
        final FlightTicketDetailResInfo groupinfo = flightDetailParentGroudList.getGroupinfo();
        // Reuses convertView through CommonViewHolder. Groups and children share this layout, so
        // every visibility and background below is set in both branches; otherwise a recycled row
        // would keep the state of whatever it showed before.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group_newexpand);
        LinearLayout layout = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
        View viewline = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
        View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
        // 设置背景
        if (isExpanded && childlistinfo.size() > 0) {
            // An expanded group with children gets a top-rounded card plus a divider, so the
            // children below continue the card. Otherwise the row gets a fully rounded card with
            // spacing below; an expanded group with no children also gets this closed look.
            layout.setBackgroundResource(R.drawable.whitebackground_shape_top);
            viewline.setVisibility(View.VISIBLE);
            jianju.setVisibility(View.GONE);
        } else {
            layout.setBackgroundResource(R.drawable.whitebackground_shape);
            viewline.setVisibility(View.GONE);
            jianju.setVisibility(View.VISIBLE);
        }
        // Header area holding the class name and badge. Child rows make it INVISIBLE, so it keeps
        // its height but shows nothing.
        RelativeLayout view = cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
        ImageView istehuiimg = cvh.getView(R.id.flight_ticketdetail_istehuiimg, ImageView.class);
        ImageView sortimg = cvh.getView(R.id.flight_ticketdetail_sortimg, ImageView.class);
        TextView shippingspacetv = cvh.getView(R.id.flight_ticketdetail_shippingspacetv, TextView.class);

        // Fills the shared cabin part of the row (price, seats, discount, insurance and buttons)
        // from the group's own cabin record.
        formatGroupAndChildItemShow(groupinfo, cvh);

        String prt = groupinfo.getCwxsfl();
        // The class name is looked up from getCwxsfl, the same code that picks the badge below.
        SetViewUtils.setView(shippingspacetv, FlightUtils.getInstance().getFlightCabName(prt));
        if (childlistinfo.size() > 0) {
            sortimg.setVisibility(View.VISIBLE);
            // The arrow resource follows isExpanded: down when open, up when closed. With no
            // children the arrow is INVISIBLE but keeps its space.
            sortimg.setBackgroundResource(isExpanded ? R.mipmap.down : R.mipmap.up);
        } else {
            sortimg.setVisibility(View.INVISIBLE);
        }

        if ("1001".equals(prt)) {
            // The bitmap is cleared in every branch because the holder is recycled. The final
            // branch leaves the badge empty, so a row reused from a badged group loses its badge.
            istehuiimg.setImageBitmap(null);
            istehuiimg.setImageResource(R.mipmap.special_offer);
        } else if ("1002".equals(prt)) {
            istehuiimg.setImageBitmap(null);
            istehuiimg.setImageResource(R.mipmap.special_price);
        } else {
            istehuiimg.setImageBitmap(null);
        }

        // isExpanded is captured when the row is bound. The list rebinds the header after each
        // expand or collapse, so the next tap reads the new state.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isExpanded) {
                    ticketdetailexpandlistview.collapseGroup(groupPosition);
                } else {
                    ticketdetailexpandlistview.expandGroup(groupPosition);
                }
            }
        });

        return cvh.convertView;
    }

    /**
     * Builds one child cabin row from the group's child list. It reuses the group layout with the
     * header area hidden.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The child cabin is named groupinfo here because it goes through the same formatter as
        // the group's cabin.
        FlightTicketDetailResInfo groupinfo = parentgrouplist.get(groupPosition).getChildlistinfo().get(childPosition);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_ticketdetail_shippingspace_group_newexpand);
        LinearLayout layout = (LinearLayout) cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
        View viewline = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
        View jianju = cvh.convertView.findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
        // 设置背景
        if (isLastChild) {
            // The last child closes the card with a bottom-rounded background and spacing. Earlier
            // children use a square background with a divider, continuing the card opened by the
            // expanded header.
            layout.setBackgroundResource(R.drawable.whitebackground_shape_bottom);
            viewline.setVisibility(View.GONE);
            jianju.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundResource(R.drawable.whitebackground);
            viewline.setVisibility(View.VISIBLE);
            jianju.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the header area's space in the child row.
        cvh.getView(R.id.flight_ticketdetail_oneareareal, RelativeLayout.class).setVisibility(View.INVISIBLE);
        // Children get the same price, button and dialog handling as the group's cabin, so they
        // book through the same chain.
        formatGroupAndChildItemShow(groupinfo, cvh);
        return cvh.convertView;
    }

    /**
     * 设置Group项布局处的样式
     *
     * @param groupinfo
     * @param cvh
     */
    private void formatGroupAndChildItemShow(final FlightTicketDetailResInfo groupinfo, CommonViewHolder cvh) {
        // 界面UI
        RelativeLayout relativeLayout = cvh.getView(R.id.flight_ticketdetail_twoareareal, RelativeLayout.class); // 二区域布局
        // Binds one cabin record into a row of either kind, sets all its click listeners and
        // chooses the action button. Two values drive most branches. formatPrice is the sell price
        // as formatted by FlightUtils, and "0" means a fare still to be fetched. seatNumC is the
        // seat text from FlightCommonLogic.getSeatNumC, and "0" means no seats left.
        TextView discount = cvh.getView(R.id.flight_ticketdetail_discount, TextView.class);
        TextView ticketdetail_tfrt = cvh.getView(R.id.flight_ticketdetail_tfrt, TextView.class);
        TextView ticketprice = cvh.getView(R.id.flight_ticketdetail_ticketprice, TextView.class);
        TextView getsurprisebutton = cvh.getView(R.id.flight_ticketdetail_getsurprisebutton, TextView.class);
        TextView detail_order = cvh.getView(R.id.flight_ticketdetail_order, TextView.class);
        TextView ticketcount = cvh.getView(R.id.flight_ticketdetail_ticketcount, TextView.class);
        ImageView whiteimg = cvh.getView(R.id.flight_ticketdetail_whiteimg, ImageView.class);
        TextView saletv = cvh.getView(R.id.flight_ticketdetail_saletv, TextView.class);
        TextView cabindetail = cvh.getView(R.id.flight_ticketdetail_cabin, TextView.class);
        ImageView cabinitemlist_weiimg = cvh.getView(R.id.cabinitemlist_weiimg, ImageView.class);
        LinearLayout bxbs_lineral = cvh.getView(R.id.flight_ticketdetail_bxbs_lineral, LinearLayout.class);
        TextView bxbs = cvh.getView(R.id.flight_ticketdetail_bxbs, TextView.class);
        TextView bxtprice = (TextView) cvh.getView(R.id.flight_ticketdetail_bxtprice);

        LinearLayout fandianlineral = cvh.getView(R.id.flight_ticketdetail_fandianlineral, LinearLayout.class);
        TextView fandianprice = cvh.getView(R.id.flight_ticketdetail_fandianprice, TextView.class);
        // getJlje is a money amount. Only a positive value shows the row, prefixed with the yuan
        // sign; zero or less hides it.
        double rwm = groupinfo.getJlje();
        if (rwm > 0) { // 返点金额
            fandianlineral.setVisibility(View.VISIBLE);
            SetViewUtils.setView(fandianprice, "¥" + FormatUtils.formatPrice(rwm));
        } else {
            fandianlineral.setVisibility(View.GONE);
        }

        // The violation mark needs two things: the cabin breaks a rule, and the global switch in
        // CacheB2GData is on.
        if (groupinfo.booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
            cabinitemlist_weiimg.setVisibility(View.VISIBLE);
        } else {
            cabinitemlist_weiimg.setVisibility(View.GONE);
        }
        // 舱位
        String cab = groupinfo.getCwdm();
        // A null cabin code is shown as empty text, so a recycled row never keeps the previous
        // code.
        cab = cab == null ? "" : cab;
        SetViewUtils.setView(cabindetail, cab);
        // 显示政策信息
        String ptn = groupinfo.getZclx();
        // An empty or null policy type hides the label but keeps its space, and its text is
        // blanked too.
        if (TextUtils.isEmpty(ptn)) {
            saletv.setVisibility(View.INVISIBLE);
            SetViewUtils.setView(saletv, "");
        } else {
            saletv.setVisibility(View.VISIBLE);
            SetViewUtils.setView(saletv, ptn);
        }

        // 价格
        double price = Double.valueOf(groupinfo.getXsj());
        // Kept as a string because later checks compare it to "0" to detect a missing price. That
        // is also what switches the row into special-price mode.
        String formatPrice = FlightUtils.formatPrice(price);
        SetViewUtils.setView(ticketdetail_tfrt, groupinfo.getTgqjc());// 退改签信息简洁

        // 显示余票数
        String rsn = groupinfo.getZws();
        // getZws is normalised by getSeatNumC, and getSeatNum then writes the count into
        // ticketcount.
        String seatNumC = FlightCommonLogic.getSeatNumC(rsn);
        FlightCommonLogic.getSeatNum(seatNumC, ticketcount, false, context);

        // 舱位折扣
        if (TextUtils.isEmpty(groupinfo.getCwzk()) || "0".equals(seatNumC) || price == 0) {
            // The discount is blanked when there is no discount text, no seats left, or a zero
            // price.
            SetViewUtils.setView(discount, "");
        } else {
            Double dct = Double.valueOf(groupinfo.getCwzk());
            // The discount is a fraction. For example, 0.85 times 100 gives 85.0, which
            // controrDiscountShow turns into the text shown after the slash.
            double mul = Arith.mul(dct, 100);
            String controrDiscountShow = FlightUtils.controrDiscountShow(mul);
            SetViewUtils.setView(discount, "/" + controrDiscountShow);
        }

        // 保险
        int inu = groupinfo.getBxfs();
        // Insurance inputs: getBxfs is a multiplier, getBxje a unit amount, getBxlx must be
        // non-empty for any insurance to show, and getBxcxfs picks the display form.
        double ipr = groupinfo.getBxje();
        String bxlx = groupinfo.getBxlx();
        String bxcxfs = groupinfo.getBxcxfs();

        FlightUtils.getInstance();
        // Starting value only. It is replaced by the multiplied total below when insurance is
        // shown.
        String formatPricebxje = FlightUtils.formatPrice(ipr);
        // 无价格或无余票时不显示票价
        if ("0".equals(formatPrice) || "0".equals(seatNumC)) {
            // A price that formats to "0", or no seats left, shows "--" instead of a price.
            SetViewUtils.setView(ticketprice, "--");
        } else {
            SetViewUtils.setView(ticketprice, formatPrice);
        }

        // 未查到余票时，保险也隐藏
        if (TextUtils.isEmpty(bxlx) || "0".equals(seatNumC)) {
            // With no insurance type or no seats left, both the insurance block and its amount are
            // hidden.
            bxtprice.setVisibility(View.GONE);
            bxbs_lineral.setVisibility(View.GONE);// 保险
        } else {
            // 有保险显示保险
            if (TextUtils.isEmpty(bxcxfs) || inu == 0 || !("1".equals(bxcxfs) || "2".equals(bxcxfs))) {
                // Insurance is also hidden when the display form is missing or is anything other
                // than "1" or "2", or when the multiplier is zero.
                bxtprice.setVisibility(View.GONE);
                bxbs_lineral.setVisibility(View.GONE);// 保险
            } else {
                // The shown total is amount times multiplier. For example, getBxje 20 with getBxfs
                // 2 gives 40, which is formatted by FormatUtils.formatPrice and prefixed with a
                // plus sign for form "1" or with 赠 for form "2".
                double mul = Arith.mul(ipr, inu);
                // A zero product, such as from a zero amount, still hides the block even when type
                // and form are set.
                if (mul == 0) {// 保险金额为零时，不显示保险服务
                    bxbs_lineral.setVisibility(View.GONE);
                    bxtprice.setVisibility(View.GONE);
                } else {
                    bxbs_lineral.setVisibility(View.VISIBLE);
                    bxtprice.setVisibility(View.VISIBLE);
                    formatPricebxje = FormatUtils.formatPrice(mul);
                    if ("1".equals(bxcxfs)) {
                        SetViewUtils.setView(bxtprice, "+" + formatPricebxje + "保");
                    } else {
                        SetViewUtils.setView(bxtprice, " 赠" + formatPricebxje + "保");
                    }
                }
            }
        }

        groupinfo.getCwxsfl();

        // 退改签 显示样式
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases. If a dialog is showing and no request is pending, it is
                // dismissed and one is built for this cabin. If a dialog is showing while a
                // request is pending, the tap does nothing. If no dialog is showing, one is built
                // unless a request is pending.
                if (initTgqRequestData != null && initTgqRequestData.isShowing()) {
                    if (isshowdialog) {
                        initTgqRequestData.dismiss();
                        // The flag drops before the request, so a second tap is ignored until
                        // complete runs.
                        isshowdialog = false;
                        initTgqRequestData = FlightCommonLogic.initTgqRequestData(context, groupinfo, fightticketinfo, new CommmonDiaogCompleteInterface() {
                            @Override
                            public void complete(boolean iscomplete) {
                                // Fires when the dialog work ends. Without it the flag would stay
                                // false and no later tap would open a dialog.
                                isshowdialog = true;
                            }
                        });
                    }
                } else {
                    if (isshowdialog) {
                        isshowdialog = false;
                        // The returned dialog replaces the shared field, so the next tap on any
                        // row can dismiss it.
                        initTgqRequestData = FlightCommonLogic.initTgqRequestData(context, groupinfo, fightticketinfo, new CommmonDiaogCompleteInterface() {
                            @Override
                            public void complete(boolean iscomplete) {
                                isshowdialog = true;
                            }
                        });
                    }
                }
            }
        });

        String pte = groupinfo.getZcid();
        // Only getBmdyz "1" shows the whiteoneimg mark. "0", null and any other value hide it
        // while keeping its space.
        String iml = groupinfo.getBmdyz();
        whiteimg.setVisibility(View.VISIBLE);
        if ("0".equals(iml)) {
            whiteimg.setVisibility(View.INVISIBLE);
        } else if ("1".equals(iml)) {
            whiteimg.setBackgroundResource(R.mipmap.whiteoneimg);
        } else {
            whiteimg.setVisibility(View.INVISIBLE);
        }

        // 获取特价按钮
        getsurprisebutton.setVisibility(View.GONE);
        // The special-price button is hidden first, so every branch starts from the same state on
        // a recycled row. getYdfs "2" marks an application-style cabin, which shows 申 instead of
        // 订.
        String ydfs = groupinfo.getYdfs();
        // A price of "0" means the fare must be fetched. With seats left, the special-price button
        // replaces the order button; with no seats, a dimmed 订 button is shown.
        if (formatPrice.equals("0")) {
            if ("0".equals(seatNumC)) {
                getsurprisebutton.setVisibility(View.GONE);
                detail_order.setVisibility(View.VISIBLE);
                detail_order.setText("订");
                detail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
                ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                // An empty listener replaces any booking listener left on a recycled view, so the
                // dimmed button does nothing.
                detail_order.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                // ispatsuccess decides whether the fetch may still be tried. getPatPrice sets it
                // false on failure, which gives the dimmed, non-clickable 暂无特价 state on the next
                // bind.
                getsurprisebutton.setVisibility(View.VISIBLE);
                detail_order.setVisibility(View.GONE);
                // 是否还可以获取特价
                if (groupinfo.ispatsuccess()) {
                    getsurprisebutton.setBackgroundResource(R.drawable.getsurpriseprice_new);
                    ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_green);
                    getsurprisebutton.setText("获取特价");
                    getsurprisebutton.setClickable(true);
                    getsurprisebutton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // On success the fetched price is written into the cabin and the list
                            // rebinds, so this row then takes the order-button branch.
                            getPatPrice(groupinfo);
                        }
                    });
                } else {
                    getsurprisebutton.setBackgroundResource(R.drawable.ungetsurpriseprice_new);
                    ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                    getsurprisebutton.setText("暂无特价");
                    // Clickable false matters because a listener may remain from an earlier bind
                    // of this recycled view.
                    getsurprisebutton.setClickable(false);
                }
            }
        } else { // 订 or 申按钮
            getsurprisebutton.setVisibility(View.GONE);
            detail_order.setVisibility(View.VISIBLE);
            // No seats left: the button keeps its 订 or 申 label but gets the dimmed background and
            // an empty listener.
            if ("0".equals(seatNumC)) {// 无余票，按钮不可用
                if ("2".equals(ydfs)) {
                    detail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
                    ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                    detail_order.setText("申");
                } else {
                    detail_order.setText("订");
                    detail_order.setBackgroundResource(R.drawable.unbook_order_shape_new);
                    ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new_dark);
                }
                detail_order.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                if ("2".equals(ydfs)) { // 申按钮背景
                    detail_order.setText("申");
                    detail_order.setBackgroundResource(R.drawable.shen_order_shape_new);
                    ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new);
                    // Mode 1 is handed to the host before a login screen opens and is carried into
                    // the low-fare and notice steps.
                    setDetailOrderOnclick(detail_order, groupinfo, 1);
                } else { // 订按钮背景
                    detail_order.setText("订");
                    detail_order.setBackgroundResource(R.drawable.book_order_shape_new);
                    // Ordinary cabins use mode 2 when the policy id is one of the three
                    // precise-sale ids, and mode 0 otherwise.
                    ticketcount.setBackgroundResource(R.drawable.book_order_shapeseat_new);
                    // 订 or 申按钮事件
                    setDetailOrderOnclick(detail_order, groupinfo, checkIsAccurateSell(pte) ? 2 : 0);
                }
            }
        }
    }

    /**
     * 判断政策是否为精准销售
     *
     * @param pte
     * @return
     */
    private boolean checkIsAccurateSell(String pte) {
        // Exact, case-sensitive match against the three precise-sale policy ids. Null gives false.
        return "CPS_JZYX_JG".equals(pte) || "CPS_JZYX_FW".equals(pte) || "CPS_JZYX_TGQ".equals(pte);
    }

    /**
     * 针对不同的按钮,设置不同的事件
     *
     * @param detail_order
     * @param groupinfo
     * @param i            0:正常走下一步;1:申请预订;2:精准销售
     */
    private void setDetailOrderOnclick(TextView detail_order, final FlightTicketDetailResInfo groupinfo, final int i) {
        // The mode is captured per row and handed to canOrderFlightTicket on every tap.
        detail_order.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                canOrderFlightTicket(groupinfo, i);
            }
        });
    }

    /**
     * 是否満足預定條件?
     *
     * @param groupinfo
     */
    public void canOrderFlightTicket(final FlightTicketDetailResInfo groupinfo, final int i) {
        // Entry point for booking a cabin. The mode i is 0 for normal, 1 for application booking
        // and 2 for precise sale, as set by setDetailOrderOnclick.
        String gkfs = groupinfo.getGkfs();

        // Control mode "2" blocks booking with a notice only when searchType is 1 and the
        // violation-mark switch is on. In every other case the login check runs.
        if ("2".equals(gkfs) && CacheB2GData.searchType == 1 && CacheB2GData.booleanIsShowWeiImg()) {
            // 弹出管控提示
            FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
        } else {
            // 验证信息
            doCheckOpenDialog(groupinfo, i);
        }
    }

    /**
     * 执行预订验价操作
     *
     * @param flighttickerinfo
     * @param groupinfo
     * @param result
     */
    private void doBookVery(final FilghtTicketListingInfo flighttickerinfo, final FlightTicketDetailResInfo groupinfo, final ResultImpl result) {
        // Asks the server whether the cabin can still be booked at its price. The callback gets
        // true to go on and false to stop; when the user cancels a price change, it is not called
        // at all.
        FlightBookVerifyRequest verifyrequest = new FlightBookVerifyRequest();
        verifyrequest.setSid(flighttickerinfo.getSid());
        verifyrequest.setHbh(flighttickerinfo.getHbh());
        verifyrequest.setCwdm(groupinfo.getCwdm()); // 舱位代码
        verifyrequest.setZcid(groupinfo.getZcid()); // 政策ID
        // ProgressDialog sends the XML form of verifyrequest and calls back onSuccess or
        // onFailure.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bookVerify(verifyrequest.toXML()), new HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                // The response is parsed before its status is read; the code treats the parsed
                // object as non-null.
                final FlightBookVerifyResponse flightBookVerifyResponse = PraseUtils.parseJson(json, FlightBookVerifyResponse.class);
                if (flightBookVerifyResponse.isSuccess()) {
                    String zt = flightBookVerifyResponse.getZt(); // 验证状态
                    // Status "0" means passed, "1" means the price changed and the user is asked,
                    // and any other value means failed with the server's message.
                    if ("0".equals(zt)) { // 验证通过
                        result.onResult(true);
                    } else if ("1".equals(zt)) {// 价格变动
                        // 运价
                        final double xpj = flightBookVerifyResponse.getXpj();
                        // The new fare xpj is shown to the user. Only confirming writes it into
                        // the cabin before going on, so the stored order carries the new price.
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setTitle("提示");
                        customDialog.setMessage("抱歉！由于航司价格发送变动，您的机票价格已经发生了变化，当前运价为：￥" + FormatUtils.formatPrice(xpj) + "请是否确认继续预订");
                        customDialog.setLeftButton("确定", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                                // 更新运价
                                groupinfo.setXsj(xpj);
                                result.onResult(true);
                            }
                        });
                        // Cancel only closes the dialog. result is not called, so the booking
                        // chain stops without a message.
                        customDialog.setRightButton("取消", new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        });
                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.show();
                    } else {// 其他
                        String yzjgms = flightBookVerifyResponse.getYzjgms();
                        // Falls back to a fixed message when the server gives no description.
                        yzjgms = TextUtils.isEmpty(yzjgms) ? "预订前验价失败" : yzjgms;
                        ToastUtils.Toast_default(yzjgms);
                        result.onResult(false);
                    }
                } else {
                    // A failed response shows getRtp, or a fixed message when that is empty.
                    ToastUtils.Toast_default(TextUtils.isEmpty(flightBookVerifyResponse.getRtp()) ? "预订前验价失败!" : (flightBookVerifyResponse.getRtp()));
                    result.onResult(false);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                // A network failure reports true, so the chain goes on to the time check and the
                // next screen as if verification had passed.
                result.onResult(true);
            }
        });
    }

    /**
     * 判断是否弹出弹出框
     */
    public void doCheckOpenDialog(FlightTicketDetailResInfo groupinfo, int i) {
        // There are three paths. A user who is not logged in goes to WXEntryActivity. A logged-in
        // member with status "0" goes to PhoneLoginActivity for an information check. Anyone else
        // moves straight to the low-fare step.
        if (CacheLoginMemberInfo.isLogin()) { // 判断是否登录？
            if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                // The extras give the login screen its scene, title, target class and hint. Both
                // login paths use request code 300, which the host screen must handle.
                intent.putExtra("YYCJ", 1);
                intent.putExtra("TITLE_VALUE", "信息验证");
                intent.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
                intent.putExtra("PROMOT_MESSAGE", context.getResources().getString(R.string.temporary_login_hint));
                // Saved before the screen opens, so the host can resume this cabin and mode when
                // request code 300 returns.
                cabininter.setSaveOnclickFlightTicketDetail(groupinfo, i);
                ((Activity) context).startActivityForResult(intent, 300);
            } else {
                // Only this path continues inside the adapter; the two login paths leave it to the
                // host.
                checkMemberLoginStatus(groupinfo, i);
            }
        } else {
            Intent intent = new Intent(context, WXEntryActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("model", 0);
            // Same saving as the other login path. The adapter does not resume on its own but
            // relies on the host's result handling.
            cabininter.setSaveOnclickFlightTicketDetail(groupinfo, i);
            ((Activity) context).startActivityForResult(intent, 300);
        }
    }

    /**
     * 判断登录状态
     *
     * @param groupinfo
     * @param i
     */
    public void checkMemberLoginStatus(final FlightTicketDetailResInfo groupinfo, final int i) {
        // getWbsxjh lists the rules this cabin breaks. booleanisNeedDoLowFlightRequest decides
        // from that list whether a cheaper alternative should be looked up.
        List<FlightViolationInfo> violationList = groupinfo.getWbsxjh(); // 违背事项集合
        boolean booleanisNeedGetLowFlightRequest = FlightCommonLogic.booleanisNeedDoLowFlightRequest(violationList);
        if (booleanisNeedGetLowFlightRequest) {// 请求数据
            // The request names this flight (sid, hbh) and the tapped cabin (zcid, cw).
            FlightGetLowFlightRequest flightrequest = new FlightGetLowFlightRequest();
            flightrequest.setSid(fightticketinfo.getSid());
            flightrequest.setZcid(groupinfo.getZcid());
            flightrequest.setCw(groupinfo.getCwdm());
            flightrequest.setHbh(fightticketinfo.getHbh());
            // The travel type read at construction selects the request here, not the one read at
            // call time.
            new ProgressDialog(context, true, true).startNetWork(new RequestForJson(apptraveltype).getlowFlight(flightrequest.toXML()), new HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    // All UI work is skipped if the screen is already finishing, so no dialog is
                    // attached to a closing window; in that case the booking attempt simply ends.
                    if ((Activity) context != null && !((Activity) context).isFinishing()) {
                        final FlightGetLowFlightResponse parseJson = PraseUtils.parseJson(json, FlightGetLowFlightResponse.class);

                        // Only a successful response with both a flight (getHbdx) and its cabin
                        // (getCwdx) leads to the offer. Anything else continues with the tapped
                        // cabin.
                        if (parseJson.isSuccess() && parseJson.getHbdx() != null && parseJson.getHbdx().getCwdx() != null) {
                            final CustomDialog customDialog = new CustomDialog(context);
                            View view = LayoutInflater.from(context).inflate(R.layout.flight_cabin_chooselowcabin_dialog, null);
                            final TextView travelexplain = (TextView) view.findViewById(R.id.lowcabin_dialog_travelexplain);
                            final TextView dialog_getlow = (TextView) view.findViewById(R.id.lowcabin_dialog_getlow_tv);
                            final TextView dialog_getnolow = (TextView) view.findViewById(R.id.lowcabin_dialog_getnolow_tv);

                            // The violation text is wrapped in quote marks so it stands out inside
                            // the sentence.
                            String weiBeiItemsExplain = " ''" + groupinfo.getWeiBeiItemsExplain() + " ''";
                            String first = "您当前选择的舱位违背了";
                            String last = "的差旅标准,推荐您预订以下低价航班舱位";

                            // The message is first set as plain text and then read back, so the
                            // span below works on exactly the displayed string.
                            SetViewUtils.setView(travelexplain, first + weiBeiItemsExplain + last);

                            // 违背事项标红
                            String zhong = first + weiBeiItemsExplain;
                            SpannableStringBuilder spannableString = new SpannableStringBuilder(travelexplain.getText().toString());
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                            // The span runs from the end of first to the end of first plus the
                            // quoted violation. With explanation X it colours exactly " ''X ''"
                            // red and leaves last in the default colour.
                            spannableString.setSpan(redSpan, first.length(), zhong.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            travelexplain.setText(spannableString);

                            // The alternative flight and its cabin, which replace the tapped pair
                            // if the user accepts.
                            final FilghtTicketListingInfo newlistinginfo = parseJson.getHbdx();
                            final FlightTicketDetailResInfo newdetailresinfo = newlistinginfo.getCwdx();

                            TextView gostarttime = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostarttime);
                            TextView gozc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozc_tv); // 经停
                            TextView gozhuan_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv); // 中转
                            TextView goarrivetime_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);// 到达时间
                            TextView goarrivetimeadd_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);// 到达顯示的天数
                            // 出发和到达
                            TextView gostartairporttv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);
                            TextView goarriveairporttv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);
                            TextView gohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);// 航空公司
                            TextView gofxsctv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);// 飞行时长
                            ImageView gohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);
                            TextView goimg = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_goimg);// 有餐标示
                            LinearLayout backitemlineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral); // 返程menu
                            TextView adultprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_adultprice); // 成人票价格
                            TextView childrenprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_childrenprice); // 儿童票价格
                            TextView babyprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_babyprice); // 婴儿票价格
                            TextView hszjtv = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_hszjtv); // 含税总价
                            final ImageView itemlist_weiimg = (ImageView) view.findViewById(R.id.itemlist_weiimg);

                            // The dialog uses an international list item layout. The return
                            // section, child, infant, tax and meal parts are hidden, so the dialog
                            // shows one leg and an adult price.
                            backitemlineral.setVisibility(View.GONE); // 返程menu
                            childrenprice.setVisibility(View.INVISIBLE);
                            gozhuan_tv.setVisibility(View.GONE);
                            babyprice.setVisibility(View.INVISIBLE);
                            hszjtv.setVisibility(View.INVISIBLE);
                            goimg.setVisibility(View.INVISIBLE);

                            SetViewUtils.setView(gostarttime, newlistinginfo.getCfsj());
                            SetViewUtils.setView(goarrivetime_tv, newlistinginfo.getDdsj());
                            // 到达跨天时
                            String art = newlistinginfo.getDdsj();
                            // Arrival marks a later-day landing with '+', so "08:30+1" splits into
                            // "08:30" and "+1". Without '+' the day badge is blanked and hidden,
                            // and the full text stays.
                            String[] split = art.split("\\+");
                            if (split.length > 1) {
                                SetViewUtils.setView(goarrivetime_tv, split[0]);
                                SetViewUtils.setView(goarrivetimeadd_tv, "+" + split[1]);
                                goarrivetimeadd_tv.setVisibility(View.VISIBLE);
                            } else {
                                SetViewUtils.setView(goarrivetime_tv, art);
                                SetViewUtils.setView(goarrivetimeadd_tv, "");
                                goarrivetimeadd_tv.setVisibility(View.INVISIBLE);
                            }

                            //出发
                            String dpc = newlistinginfo.getCfjc();
                            String cfhzl = TextUtils.isEmpty(newlistinginfo.getCfhzl()) ? "" : newlistinginfo.getCfhzl();
                            // A null or empty suffix becomes empty. An airport missing from
                            // CacheFlightCityCompose shows an empty label rather than the suffix
                            // alone.
                            SetViewUtils.setView(gostartairporttv, CacheFlightCityCompose.getInstance().getAirport(dpc) == null ? "" : CacheFlightCityCompose.getInstance().getAirport(dpc) + cfhzl);
                            //到达
                            String arc = newlistinginfo.getDdjc();
                            String ddhzl = TextUtils.isEmpty(newlistinginfo.getDdhzl()) ? "" : newlistinginfo.getDdhzl();
                            SetViewUtils.setView(goarriveairporttv, CacheFlightCityCompose.getInstance().getAirport(arc) == null ? "" : CacheFlightCityCompose.getInstance().getAirport(arc) + ddhzl);
                            //航空公司
                            String twozima = newlistinginfo.getHkgs();//获取航空公司双字代码
                            // The airline code is lowercased for the icon lookup and used as it is
                            // for the name lookup.
                            String xiaoxie = twozima.toLowerCase();
                            SetViewUtils.set_img_icon_flight((Activity) context, gohkgsimg, xiaoxie);//航空公司对应图标
                            String twosimplename = CacheFlightCityCompose.getInstance().getAirComp(twozima);
                            SetViewUtils.setView(gohkgstv, twosimplename);
                            //飞行时长
                            String gofxsc = TextUtils.isEmpty(newlistinginfo.getFxsj()) ? "--" : newlistinginfo.getFxsj();
                            try {
                                // A duration of "2:35" becomes "2小时35分钟". A value without a colon,
                                // such as "--", throws on split2[1], and the catch shows it
                                // unchanged.
                                String[] split2 = gofxsc.split(":");
                                SetViewUtils.setView(gofxsctv, split2[0] + "小时" + split2[1] + "分钟");
                            } catch (Exception e) {
                                SetViewUtils.setView(gofxsctv, gofxsc);
                            }
                            // 价格
                            SetViewUtils.setView(adultprice, "¥" + FormatUtils.formatPrice(newlistinginfo.getMinPrice()));
                            //weiimg
                            if (newlistinginfo.getCwdx().booleanIsWeiBei() && CacheB2GData.booleanIsShowWeiImg()) {
                                // Same violation-mark rule as the cabin rows, here applied to the
                                // alternative cabin.
                                itemlist_weiimg.setVisibility(View.VISIBLE);
                            } else {
                                itemlist_weiimg.setVisibility(View.GONE);
                            }
                            //是否经停
                            String sfjt = newlistinginfo.getSfjt();
                            // The stop label shows only for getSfjt "1". INVISIBLE keeps its
                            // space.
                            if ("1".equals(sfjt)) {
                                gozc_tv.setText("经停");
                                gozc_tv.setVisibility(View.VISIBLE);
                            } else {
                                gozc_tv.setVisibility(View.INVISIBLE);
                            }

                            // Accepting the cheaper flight builds notices for the new cabin, asks
                            // the user to confirm them if there are any, then saves and books the
                            // new pair.
                            dialog_getlow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //判断该舱位是否有违反差旅标准
                                    List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();

                                    // The violation notice comes first, followed by the booking
                                    // and special notes from addnoticeinfoData.
                                    if (newdetailresinfo.booleanIsWeiBei()) {
                                        FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                                        flightDialogNoticeInfo.setTitle("违背事项:");
                                        String weiBeiItemsExplain = newdetailresinfo.getWeiBeiItemsExplain();
                                        flightDialogNoticeInfo.setContent(weiBeiItemsExplain);
                                        noticeinfolist.add(flightDialogNoticeInfo);
                                    }
                                    addnoticeinfoData(noticeinfolist, 1, newdetailresinfo);

                                    if (!noticeinfolist.isEmpty()) {// 有公告信息，则提示
                                        FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
                                            @Override
                                            public void confirm() {
                                                // The alternative flight is given the sid of the
                                                // flight being viewed before it is stored and
                                                // verified.
                                                newlistinginfo.setSid(fightticketinfo.getSid());// schdule的sid
                                                saveFlightDataAndDoNext(newlistinginfo, newdetailresinfo);
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        });
                                    } else {
                                        newlistinginfo.setSid(fightticketinfo.getSid());// schdule的sid
                                        // With no notices the new pair goes straight to
                                        // verification.
                                        saveFlightDataAndDoNext(newlistinginfo, newdetailresinfo);
                                    }
                                    // The choice dialog closes right away. The notice dialog, if
                                    // any, is a separate dialog that stays open.
                                    customDialog.dismiss();
                                }
                            });

                            dialog_getnolow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining keeps the tapped cabin and goes through the same
                                    // notice step.
                                    cancleScheduleLowPrice(groupinfo, i);
                                    customDialog.dismiss();
                                }
                            });

                            customDialog.setContentView(view);
                            customDialog.setType(1);
                            customDialog.showDialog();
                        } else {
                            // No usable alternative was found, so booking continues with the
                            // tapped cabin.
                            cancleScheduleLowPrice(groupinfo, i);
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progress) {
                    // A failed lookup also falls back to the tapped cabin, so it does not block
                    // booking.
                    cancleScheduleLowPrice(groupinfo, i);
                }
            });
        } else {
            // No violation calls for an alternative, so booking goes straight to the notice step.
            cancleScheduleLowPrice(groupinfo, i);
        }
    }

    /**
     * 放弃低价航班，继续预订所选舱位
     *
     * @param groupinfo
     * @param i
     */
    private void cancleScheduleLowPrice(final FlightTicketDetailResInfo groupinfo, int i) {
        // Collects up to three notices for the tapped cabin, in this order: violation, booking
        // note, special note. An empty list skips the dialog.
        List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
        if (groupinfo.booleanIsWeiBei()) { //判断是否违背规范
            FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
            flightDialogNoticeInfo.setTitle("违背事项:");
            String weiBeiItemsExplain = groupinfo.getWeiBeiItemsExplain();
            flightDialogNoticeInfo.setContent(weiBeiItemsExplain);
            noticeinfolist.add(flightDialogNoticeInfo);
        }
        addnoticeinfoData(noticeinfolist, i, groupinfo);
        if (!noticeinfolist.isEmpty()) {// 有公告信息，则提示
            // Cancel does nothing, so declining the notices ends the booking attempt.
            FlightCommonLogic.showCabinlistNoticeInfoDialog(context, noticeinfolist, new FlightNoticeDialogInterface() {
                @Override
                public void confirm() {
                    // Uses the field fightticketinfo, which is the flight shown in the list.
                    saveFlightDataAndDoNext(fightticketinfo, groupinfo);
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            saveFlightDataAndDoNext(fightticketinfo, groupinfo);
        }
    }

    /**
     * 判断是否需要预定须知弹框显示的数据
     *
     * @param noticeinfolist
     * @param i
     * @param groupinfo
     */
    private void addnoticeinfoData(List<FlightDialogNoticeInfo> noticeinfolist, int i, FlightTicketDetailResInfo groupinfo) {
        // Adds up to two entries in fixed order and skips null or empty texts. The list is only
        // appended to, never cleared.
        if (!TextUtils.isEmpty(groupinfo.getYdsm())) {
            FlightDialogNoticeInfo flightDialogNoticeInfoone = new FlightDialogNoticeInfo();
            flightDialogNoticeInfoone.setTitle("预订说明:");
            flightDialogNoticeInfoone.setContent(groupinfo.getYdsm());
            noticeinfolist.add(flightDialogNoticeInfoone);
        }

        if (!TextUtils.isEmpty(groupinfo.getTssm())) {
            FlightDialogNoticeInfo flightDialogNoticeInfotwo = new FlightDialogNoticeInfo();
            flightDialogNoticeInfotwo.setTitle("特殊说明:");
            flightDialogNoticeInfotwo.setContent(groupinfo.getTssm());
            noticeinfolist.add(flightDialogNoticeInfotwo);
        }
    }

    /**
     * 保存当前的数据，并执行下一步
     *
     * @param fightticketinfo
     * @param groupinfo
     */
    public void saveFlightDataAndDoNext(final FilghtTicketListingInfo fightticketinfo, final FlightTicketDetailResInfo groupinfo) {
        // Pairs the flight and cabin into one cache record. It is stored in the shared map only
        // after verification passes and the time rule allows the flight.
        final FlightTicketOrderCache cache = new FlightTicketOrderCache();
        cache.setCachelistinfo(fightticketinfo);
        cache.setCachedetailres(groupinfo);
        // The violation flag is saved with the leg, as goweibei for the outbound leg or backweibei
        // for the return.
        final boolean booleanIsWeiBei = groupinfo.booleanIsWeiBei(); // 违标
        // flighttravle_type 1 is one-way and 2 is a round trip, as the branch comments say. Any
        // other value does nothing.
        if (1 == CacheFlightCommonData.flighttravle_type) {// 单程

            // 执行预订验价操作
            doBookVery(fightticketinfo, groupinfo, new ResultImpl() {
                @Override
                public void onResult(boolean iscomplete) {
                    if (iscomplete) {
                        // isAllowSingleFlight checks the departure time. Its refusal message
                        // speaks of less than two hours before take-off.
                        boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(fightticketinfo);
                        if (allowFlight) {// 允许
                            // Key "GO_FLIGHT_DATA" holds the outbound leg, and forward reads it
                            // back when it builds the leg list.
                            CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", cache);
                            CacheFlightB2GData.goweibei = booleanIsWeiBei;
                            forward();
                        } else {
                            ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
                        }
                    }
                }
            });
        } else if (2 == CacheFlightCommonData.flighttravle_type) {
            // getSearchTravle 1 means the outbound leg of a round trip is being picked. It is
            // stored, and the flight list opens again to pick the return instead of calling
            // forward.
            if (1 == CacheFlightCommonData.getSearchTravle()) { // 往程

                // 执行预订验价操作
                doBookVery(fightticketinfo, groupinfo, new ResultImpl() {
                    @Override
                    public void onResult(boolean iscomplete) {
                        if (iscomplete) {
                            boolean allowFlight = FlightCommonLogic.isAllowSingleFlight(fightticketinfo);
                            if (allowFlight) {// 允许
                                CacheFlightCommonData.travelDataMap.put("GO_FLIGHT_DATA", cache);
                                CacheFlightB2GData.goweibei = booleanIsWeiBei;
                                Intent intent = new Intent(context, FlightTicketListingActivity.class);
                                context.startActivity(intent);
                            } else {
                                ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
                            }
                        }
                    }
                });
            } else { // 返程
                // 执行预订验价操作
                doBookVery(fightticketinfo, groupinfo, new ResultImpl() {
                    @Override
                    public void onResult(boolean iscomplete) {
                        if (iscomplete) {
                            // The return leg is checked with isAllowBackHaulFlight. Its refusal
                            // message speaks of less than two hours after the earlier leg.
                            boolean allowFlight = FlightCommonLogic.isAllowBackHaulFlight(fightticketinfo);

                            if (allowFlight) {// 允许
                                // The return leg goes under "BACK_FLIGHT_DATA", so forward can
                                // collect both legs.
                                CacheFlightCommonData.travelDataMap.put("BACK_FLIGHT_DATA", cache);
                                CacheFlightB2GData.backweibei = booleanIsWeiBei;
                                forward();
                            } else {
                                ToastUtils.Toast_default("当前航班离前一段航班已不足两小时,请不要预订!");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 跳转界面
     */
    private void forward() {
        // Endorse mode comes first and opens the confirm screen. Otherwise flight_type picks the
        // route, and values other than 0 and 1 open nothing.
        if (CacheFlightCommonData.isEndorse) {
            Intent intent = new Intent(context, FlightOrderEndorseConfirmActivity.class);
            context.startActivity(intent);
        } else {
            // flight_type 0 opens the order edit screen without building a leg list.
            if (CacheFlightCommonData.flight_type == 0) {
                Intent intent = new Intent(context, FlightTicketOrderEditActivity.class);
                context.startActivity(intent);
            } else if (CacheFlightCommonData.flight_type == 1) {
                // 将第一程和第二程信息放在对应的缓存中
                ArrayList<FlightTicketOrderCache> caches = new ArrayList<FlightTicketOrderCache>();
                // flight_type 1 packs the stored legs into a list for setOrderHbListCaches. The
                // outbound leg is always added, and the return leg only when getSearchTravle is 2.
                FlightTicketOrderCache flightTicketOrderCache = CacheFlightCommonData.travelDataMap.get("GO_FLIGHT_DATA");
                caches.add(flightTicketOrderCache);

                if (CacheFlightCommonData.getSearchTravle() == 2) {// 返程信息
                    FlightTicketOrderCache flightTicketOrderCache2 = CacheFlightCommonData.travelDataMap.get("BACK_FLIGHT_DATA");
                    caches.add(flightTicketOrderCache2);
                }
                // The list is handed over before this screen finishes and before the shared flight
                // and search data are cleared.
                CacheFlightCommonData.setOrderHbListCaches(caches);
                ((Activity)context).finish();
                // After this screen finishes, clean_acitivitys is given
                // FlightTicketOrderEditActivity, and then the general and search flight data are
                // cleared.
                VeApplication.clean_acitivitys(FlightTicketOrderEditActivity.class);
                CacheFlightCommonData.clearn_data();
                CacheFlightCommonData.clearn_Searchdata();
            }
        }
    }

    /**
     * 特价请求
     */
    private void getPatPrice(final FlightTicketDetailResInfo groupinfo) {
        // Builds a single-leg request for this flight and cabin, sent as XML with the leg inside
        // the list hcxxjh.
        FlightTicketPatRequest patRequest = new FlightTicketPatRequest();
        List<FlightVoyage> voyages = new ArrayList<FlightVoyage>();
        FlightVoyage voyage = new FlightVoyage();
        voyage.setHbh(fightticketinfo.getHbh());
        voyage.setSid(fightticketinfo.getSid());
        voyage.setCw(groupinfo.getCwdm());
        voyage.setZcid(groupinfo.getZcid());
        voyages.add(voyage);
        patRequest.setHcxxjh(voyages);

        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryPatBySegment(patRequest.toXML()), new HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                final FlightTicketPatResponse patresponse = PraseUtils.parseJson(json, FlightTicketPatResponse.class);
                if (patresponse.isSuccess()) {
                    List<FlightTicketPatResponseInfo> flightTicketPatResponseInfo = patresponse.getJgxxjh();
                    if (flightTicketPatResponseInfo != null && !flightTicketPatResponseInfo.isEmpty()) {
                        FlightTicketPatResponseInfo flightTicketPatResponseInfobean = null;
                        // Keeps the last entry whose getCjrlx is "1" and ignores other types. A
                        // response with no such entry counts as a failure.
                        for (int i = 0; i < flightTicketPatResponseInfo.size(); i++) {
                            FlightTicketPatResponseInfo flightTicketPatResponseInfo1 = flightTicketPatResponseInfo.get(i);
                            String cjrlx = flightTicketPatResponseInfo1.getCjrlx();
                            if ("1".equals(cjrlx)) {// 只要成人票价
                                flightTicketPatResponseInfobean = flightTicketPatResponseInfo1;
                            }
                        }

                        if (flightTicketPatResponseInfobean != null) {
                            double tpr = flightTicketPatResponseInfobean.getPj();
                            // A zero price is also a failure. A non-zero price replaces getXsj,
                            // which makes formatPrice differ from "0" on rebind and turns the
                            // special-price button into an order button.
                            if (0 != tpr) {
                                groupinfo.setXsj(tpr);
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.Toast_default("获取特价失败!");
                                // Each failure after a successful response sets ispatsuccess false
                                // and rebinds, so the button becomes the dimmed 暂无特价 and cannot be
                                // tapped again.
                                groupinfo.setIspatsuccess(false);
                                notifyDataSetChanged();
                            }
                        } else {
                            ToastUtils.Toast_default("获取特价失败!");
                            groupinfo.setIspatsuccess(false);
                            notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.Toast_default("获取特价失败!");
                        groupinfo.setIspatsuccess(false);
                        notifyDataSetChanged();
                    }
                } else {
                    // A server-side failure shows getRtp as it is.
                    groupinfo.setIspatsuccess(false);
                    ToastUtils.Toast_default(patresponse.getRtp());
                    notifyDataSetChanged();
                }
                return null;
            }

            // A network failure changes nothing, so the button stays clickable for another try.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {
            }
        });
    }

    /**
     * Swaps in a new flight and group list together, then rebinds all rows. Both are held by
     * reference.
     */
    public void updataExpandDetailData(FilghtTicketListingInfo ticketinfo, FlightTicketDetailRes ticketdetailresponse, ArrayList<FlightDetailParentGroudList> groupslist) {
        this.ticketdetailresponse = ticketdetailresponse;
        this.parentgrouplist = groupslist;
        this.fightticketinfo = ticketinfo;
        notifyDataSetChanged();
    }
}
