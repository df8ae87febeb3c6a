/*
 * Drives an expandable list of international flight cabins and the booking steps that start from a
 * row. Each group holds a head cabin plus a list of child cabins. Group and child rows inflate the
 * same layout, and formatGroupAndChildItemShow fills both with price, seat, insurance and policy
 * details and wires the order button and the rules area. Data arrives through
 * updataExpandDetailData, which also sets the listing-level flight that later requests read. A tap
 * on an enabled order button passes through the passenger-count check, canOrderFlightTicket,
 * checkMemberLoginStatus, getLowFlightDialog, doCheckOpenDialog, bookVerify and
 * saveFlightDataAndDoNext to toNextActivity, and any step can stop the chain.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.commonentity.AirComp;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalOrderEditActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.InternationalbookVerifyPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketInternationalXsjCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalDCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalSCabinInfo;
import cn.fenritor.android.flight.inter.CommmonDiaogCompleteInterface;
import cn.fenritor.android.flight.inter.FlightInternationalTicketCabinListInter;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightInternationalGetLowFlightPassengerInfo;
import cn.fenritor.android.flight.request.FlightInternationalGetLowFlightRequest;
import cn.fenritor.android.flight.request.FlightInternationalbookVerifyRequest;
import cn.fenritor.android.flight.response.FlightInternationalGetLowFlightResponse;
import cn.fenritor.android.flight.response.FlightInternationalbookVerifyResponse;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.framework.lybd.wxapi.WXEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.PhoneLoginActivity;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * The context given to this adapter must be an Activity. It is cast to Activity for
 * startActivityForResult during the login redirect and for the airline icon calls in the low-fare
 * dialog, so a plain application context would throw a ClassCastException as soon as those paths
 * run.
 */
public class FlightInternationalCabinListExpandAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Stored alongside the group list in updataExpandDetailData. It stays null until that call.
     */
    private FlightTicketInternationalCabinResponse ticketdetailresponse;
    /**
     * The listing-level flight that the cabins belong to. Its sid, zcid, cwid and hcid feed the
     * low-fare request, its sid is copied into the rebuilt flight when the low fare is taken, it
     * is passed to the rules dialog, and it becomes the flight handed to bookVerify when the
     * original cabin is kept. It stays null until updataExpandDetailData runs, so booking before
     * that call fails on the first getter.
     */
    private FlightTicketListingInternationalInfo fightticketinfo;
    /**
     * Used only by the group header click, which expands or collapses the tapped group by its
     * position.
     */
    private ExpandableListViewForScrollView ticketdetailexpandlistview;
    /**
     * Backs every count and row. A null list reports zero groups. Each group's child list is read
     * with size() and get() without a null check, so every group must carry a non-null child list,
     * even if it is empty.
     */
    private ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist;
    private final FlightInternationalTicketCabinListInter cabinlistInter;
    /**
     * Holds the rules dialog returned by FlightCommonLogic.initInternationalTgqRequestData, so
     * that the next tap on any row's rules area can dismiss the open one before creating another.
     */
    private Dialog initTgqRequestData;
    /**
     * Starts true. It is set to false just before a rules dialog is requested and back to true
     * when that request's complete callback fires. A showing dialog is dismissed on the next tap
     * only while this flag is true, that is, once its own load has finished.
     */
    private boolean isshowdialog = true;
    /**
     * Read once in the constructor. An empty value selects the plain tax-included labels and a
     * non-empty value selects the per-person labels. A change to the underlying setting is not
     * seen until a new adapter is built.
     */
    private final String internationalJgNoticeString;

    /**
     * Builds the adapter with no data: the group count is zero until updataExpandDetailData
     * supplies the list and the listing flight.
     */
    public FlightInternationalCabinListExpandAdapter(Context context,
                                                     ExpandableListViewForScrollView ticketdetailexpandlistview, FlightInternationalTicketCabinListInter cabinlistInter) {
        this.ticketdetailexpandlistview = ticketdetailexpandlistview;
        this.context = context;
        this.cabinlistInter = cabinlistInter;
        internationalJgNoticeString = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(context);
    }

    @Override
    public int getGroupCount() {
        // Returning zero while the list is null keeps the framework from calling getGroupView,
        // which reads parentgrouplist without a null check.
        return parentgrouplist == null ? 0 : parentgrouplist.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The groupPosition passed in by the framework is below getGroupCount, so the get is in
        // range. The child list itself must not be null.
        return parentgrouplist == null ? 0 : parentgrouplist
                .get(groupPosition).getChildcabininfolist().size();
    }

    /**
     * Rows are built straight from parentgrouplist inside getGroupView and getChildView, so no
     * item object is handed out through this method or getChild.
     */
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
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * i is the group position and b is whether the group is currently expanded. The row's look
     * depends on b together with whether the group has children. The cabin details come from the
     * group's head cabin through formatGroupAndChildItemShow, the same routine that child rows
     * use.
     */
    @Override
    public View getGroupView(final int i, final boolean b, View view,
                             ViewGroup viewGroup) {
        final FlightInternationalDetailParentGroupInfo flightInternationalDetailParentGroupInfo = parentgrouplist
                .get(i);
        List<FlightTicketInternationalCabinInfo> childcabininfos = flightInternationalDetailParentGroupInfo
                .getChildcabininfolist();
        // The layout is the one getChildView also inflates, so group and child rows share every
        // view id. That is why both can be filled by formatGroupAndChildItemShow.
        CommonViewHolder cvh = CommonViewHolder
                .getCVH(view, context,
                        R.layout.flight_ticketdetail_shippingspace_group_internationalnewexpand);
        RelativeLayout reareal = cvh.getView(
                R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
        LinearLayout layout = (LinearLayout) cvh.convertView
                .findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
        View viewline = cvh.convertView
                .findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
        View jianju = cvh.convertView
                .findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
        // An expanded group that has children gets the top-only background with the divider line
        // and no bottom spacing, so it joins visually with the child rows below it. Every other
        // case, including an expanded group with zero children, gets the full card background with
        // bottom spacing and looks like a collapsed row.
        if (b && childcabininfos.size() > 0) {
            layout.setBackgroundResource(R.drawable.whitebackground_shape_top);
            viewline.setVisibility(View.VISIBLE);
            jianju.setVisibility(View.GONE);
        } else {
            layout.setBackgroundResource(R.drawable.whitebackground_shape);
            viewline.setVisibility(View.GONE);
            jianju.setVisibility(View.VISIBLE);
        }
        final ImageView sortimg = cvh.getView(
                R.id.flight_ticketdetail_sortimg, ImageView.class);
        TextView shippingspacetv = cvh.getView(
                R.id.flight_ticketdetail_shippingspacetv, TextView.class);
        FlightTicketInternationalCabinInfo groupinfo = flightInternationalDetailParentGroupInfo
                .getGroupinfo();
        // Fills the price, seat count, insurance tag and violation icon, and attaches the order
        // and rules click handlers for the group's head cabin.
        formatGroupAndChildItemShow(groupinfo, cvh);
        flightInternationalDetailParentGroupInfo.getCwdj();
        // The header text beside the arrow comes from the head cabin's getCwxsfl value. Child rows
        // hide this header area.
        SetViewUtils.setView(shippingspacetv, flightInternationalDetailParentGroupInfo.getGroupinfo().getCwxsfl());
        List<FlightTicketInternationalCabinInfo> childcabininfolist = flightInternationalDetailParentGroupInfo
                .getChildcabininfolist();
        // The arrow shows only when there are child cabins to reveal: up while expanded, down
        // while collapsed. INVISIBLE rather than GONE keeps the arrow's space, so the header text
        // does not shift between groups with and without children.
        if (childcabininfolist.size() > 0) {
            sortimg.setVisibility(View.VISIBLE);
            sortimg.setBackgroundResource(b ? R.mipmap.up : R.mipmap.down);
        } else {
            sortimg.setVisibility(View.INVISIBLE);
        }

        // b is the expansion state captured when the row was bound. Expanding or collapsing makes
        // the list rebind its rows, so the next tap sees the new state and toggles back.
        reareal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (b) {
                    ticketdetailexpandlistview.collapseGroup(i);
                } else {
                    ticketdetailexpandlistview.expandGroup(i);
                }
            }
        });

        return cvh.convertView;
    }

    /**
     * Binds one cabin into a row and is used for both the group's head cabin and each child cabin.
     * Despite the parameter name, the value is a single FlightTicketInternationalCabinInfo. Every
     * visible element is set in both branches of each choice, so a reused row never keeps the
     * previous cabin's state or click handler.
     */
    private void formatGroupAndChildItemShow(
            final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo,
            CommonViewHolder cvh) {
        RelativeLayout twoareareal = cvh.getView(
                R.id.flight_ticketdetail_twoareareal, RelativeLayout.class);

        TextView hszjtv = cvh.getView(R.id.flight_ticketdetail_hszjtv,
                TextView.class);
        TextView ticketpricetv = cvh.getView(
                R.id.flight_ticketdetail_ticketprice, TextView.class);

        TextView ticketdetail_order = cvh.getView(
                R.id.flight_ticketdetail_order, TextView.class);
        ImageView itemlist_weiimg = cvh.getView(
                R.id.itemlist_weiimg, ImageView.class);
        TextView ticketcount = cvh.getView(
                R.id.flight_ticketdetail_ticketcount, TextView.class);
        LinearLayout bxbs_lineral = cvh.getView(
                R.id.flight_ticketdetail_bxbs_lineral, LinearLayout.class);
        TextView bxbs = cvh.getView(R.id.flight_ticketdetail_bxbs, TextView.class);
        TextView bxtprice = (TextView) cvh
                .getView(R.id.flight_ticketdetail_bxtprice);

        // The cabin's getClxx object carries the policy data, booleanIsWeiBei and getWbsxsm among
        // them. It may be null, and every use here checks for that.
        final InternationalTravelInfo travelinfo = flightInternationalDetailParentGroupInfo
                .getClxx();
        // Kept final because the order-button listener reads it later to work out how many tickets
        // may be bought.
        final String maxPassengerCount = flightInternationalDetailParentGroupInfo.getMaxPassengerCount();
        ticketcount.setText(FlightUtils.getInstance().fromatSeatNum(maxPassengerCount));
        // The violation icon shows only when five things hold: the app travel type is "B2G",
        // CacheB2GData.searchType is 1, the cabin has a getClxx object, booleanIsWeiBei is true,
        // and CacheB2GData.booleanIsShowWeiImg is true. Any other combination hides it.
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.searchType == 1 && travelinfo != null) {
            boolean isWeiBei = travelinfo.booleanIsWeiBei();
            if (isWeiBei && CacheB2GData.booleanIsShowWeiImg()) {
                itemlist_weiimg.setVisibility(View.VISIBLE);
            } else {
                itemlist_weiimg.setVisibility(View.GONE);
            }
        } else {
            itemlist_weiimg.setVisibility(View.GONE);
        }

        // The insurance tag shows only when bxlx is non-empty, bxcxfs is "1" or "2", bxfs is
        // non-zero and bxje multiplied by bxfs is non-zero. Every other case hides both the tag
        // and its container. For example, bxje 20, bxfs 2 and bxcxfs "1" give 40, shown as "+"
        // followed by the formatted 40 and "保". With bxcxfs "2" the same amount is shown with the
        // " 赠" prefix instead.
        String bxlx = flightInternationalDetailParentGroupInfo.getBxlx();
        String bxcxfs = flightInternationalDetailParentGroupInfo.getBxcxfs();
        int inu = flightInternationalDetailParentGroupInfo.getBxfs();
        double bxje = flightInternationalDetailParentGroupInfo.getBxje();
        if (TextUtils.isEmpty(bxlx)) {
            bxtprice.setVisibility(View.GONE);
            bxbs_lineral.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(bxcxfs) || inu == 0) {
                bxtprice.setVisibility(View.GONE);
                bxbs_lineral.setVisibility(View.GONE);
            } else if ("1".equals(bxcxfs) || "2".equals(bxcxfs)) {
                // The tag shows the total amount, the per-unit bxje times the count bxfs, not the
                // per-unit value. A zero product hides the tag even when both fields are present.
                double mul = Arith.mul(bxje, inu);
                if (mul != 0) {
                    bxbs_lineral.setVisibility(View.VISIBLE);
                    bxtprice.setVisibility(View.VISIBLE);
                    String formatPricebxje = FormatUtils.formatPrice(mul);
                    if ("1".equals(bxcxfs)) {
                        SetViewUtils.setView(bxtprice, "+" + formatPricebxje
                                + "保");
                    } else {
                        SetViewUtils.setView(bxtprice, " 赠" + formatPricebxje
                                + "保");
                    }
                } else {
                    bxbs_lineral.setVisibility(View.GONE);
                    bxtprice.setVisibility(View.GONE);
                }
            } else {
                bxtprice.setVisibility(View.GONE);
                bxbs_lineral.setVisibility(View.GONE);
            }
        }

        // The price text is getRjhsj run through FormatUtils.formatPrice. It is set
        // unconditionally, so every row shows a price.
        String rjhsj = flightInternationalDetailParentGroupInfo.getRjhsj();
        ticketpricetv.setVisibility(View.VISIBLE);
        SetViewUtils.setView(ticketpricetv, FormatUtils.formatPrice(rjhsj));
        // The label depends on two things. The notice string decides between the plain
        // tax-included wording and the per-person wording. CacheFlightCommonData.flighttravle_type
        // 2 adds the round-trip prefix, 3 adds the multi-city prefix, and any other value gets no
        // prefix. For example, an empty notice with type 2 gives "往返含税价:".
        if (TextUtils.isEmpty(internationalJgNoticeString)) {
            if (CacheFlightCommonData.flighttravle_type == 2) {
                SetViewUtils.setView(hszjtv, "往返含税价:");
            } else if (CacheFlightCommonData.flighttravle_type == 3) {
                SetViewUtils.setView(hszjtv, "多程含税价:");
            } else {
                SetViewUtils.setView(hszjtv, "含税价:");
            }
        } else {
            if (CacheFlightCommonData.flighttravle_type == 2) {
                SetViewUtils.setView(hszjtv, "往返人均含税价:");
            } else if (CacheFlightCommonData.flighttravle_type == 3) {
                SetViewUtils.setView(hszjtv, "多程人均含税价:");
            } else {
                SetViewUtils.setView(hszjtv, "人均含税价:");
            }
        }
        // The order button books only when FlightCommonLogic.booleanInternationalCabinHasSeat
        // approves the cabin. Otherwise it gets a do-nothing listener, which replaces any booking
        // listener a reused row still carried from a previous cabin.
        boolean booleanInternationalCabinHasSeat = FlightCommonLogic
                .booleanInternationalCabinHasSeat(flightInternationalDetailParentGroupInfo);
        if (booleanInternationalCabinHasSeat) {
            ticketdetail_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The maximum ticket count comes from maxPassengerCount: "A" means 9, a
                    // numeric string is parsed, and anything else leaves 0.
                    int maxcanbuyticketcount = 0;
                    if ("A".equals(maxPassengerCount)) {
                        maxcanbuyticketcount = 9;
                    } else {
                        try {
                            maxcanbuyticketcount = Integer
                                    .parseInt(maxPassengerCount);
                        } catch (Exception e) {
                        }
                    }
                    // The three choose counts are summed. A sum of zero means no passengers have
                    // been chosen yet, so booking proceeds without a limit check. Otherwise the
                    // sum must not exceed the maximum. For example, with maxPassengerCount "3",
                    // counts {2,1,0} give 3 and booking proceeds, while counts {2,1,1} give 4 and
                    // the notice dialog is shown with 3. An unparsable count leaves 0, so any
                    // non-zero choice shows the notice.
                    int[] internationalChooseCount = InternationalFlightCommonLogic
                            .getInstance().getInternationalChooseCount();
                    int allchoosecount = internationalChooseCount[0]
                            + internationalChooseCount[1]
                            + internationalChooseCount[2];
                    if (allchoosecount > 0) {
                        if (maxcanbuyticketcount >= allchoosecount) {
                            canOrderFlightTicket(flightInternationalDetailParentGroupInfo);
                        } else {
                            InternationalFlightCommonLogic
                                    .getInstance()
                                    .showInternationalChoosePassengerNoticeDialog(
                                            context,
                                            maxcanbuyticketcount);
                        }
                    } else {
                        canOrderFlightTicket(flightInternationalDetailParentGroupInfo);
                    }

                }
            });
        } else {
            ticketdetail_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                }
            });
        }
        // Tapping the rules area requests a rules dialog for this cabin together with the listing
        // flight. The two branches differ only in whether a previous dialog is dismissed first.
        twoareareal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A dismissal happens only when a dialog exists, is showing, and has finished
                // loading (isshowdialog true). The flag is then cleared before the new request and
                // restored by that request's complete callback.
                if (initTgqRequestData != null
                        && initTgqRequestData.isShowing()
                        && isshowdialog) {
                    initTgqRequestData.dismiss();
                    isshowdialog = false;
                    initTgqRequestData = FlightCommonLogic
                            .initInternationalTgqRequestData(
                                    context,
                                    flightInternationalDetailParentGroupInfo,
                                    fightticketinfo,
                                    new CommmonDiaogCompleteInterface() {

                                        @Override
                                        public void complete(
                                                boolean iscomplete) {
                                            isshowdialog = true;
                                        }
                                    });

                } else {
                    // Used when there is no finished dialog to close: on the first tap, after the
                    // last dialog was closed, or while a previous request is still loading. In the
                    // last case the earlier dialog is left in place and the field is overwritten
                    // by the new one.
                    isshowdialog = false;
                    initTgqRequestData = FlightCommonLogic
                            .initInternationalTgqRequestData(
                                    context,
                                    flightInternationalDetailParentGroupInfo,
                                    fightticketinfo,
                                    new CommmonDiaogCompleteInterface() {

                                        @Override
                                        public void complete(
                                                boolean iscomplete) {
                                            isshowdialog = true;
                                        }
                                    });
                }
            }
        });
    }

    /**
     * Runs a travel-policy gate before login. In "B2G" mode with CacheB2GData.searchType 1, a
     * cabin whose getClxx object has getGkfs "2" gets the notice from
     * FlightCommonLogic.createFlightTicketGkNoticeDialog and goes no further. Every other case,
     * including a null getClxx or a different mode, goes on to checkMemberLoginStatus.
     */
    private void canOrderFlightTicket(
            FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheB2GData.searchType == 1) {
            InternationalTravelInfo clxx = flightInternationalDetailParentGroupInfo
                    .getClxx();
            if (clxx != null) {
                String gkfs = clxx.getGkfs();
                if ("2".equals(gkfs)) {
                    FlightCommonLogic.createFlightTicketGkNoticeDialog(context);
                } else {
                    checkMemberLoginStatus(flightInternationalDetailParentGroupInfo);
                }
            } else {
                checkMemberLoginStatus(flightInternationalDetailParentGroupInfo);
            }
        } else {
            checkMemberLoginStatus(flightInternationalDetailParentGroupInfo);
        }
    }

    /**
     * There are three outcomes. A logged-in member whose getZt is not "0" goes straight to
     * getLowFlightDialog. A logged-in member with getZt "0" is sent to PhoneLoginActivity for
     * verification. A visitor who is not logged in is sent to WXEntryActivity. Both redirects
     * store the chosen cabin through cabinlistInter before leaving, because the result of
     * startActivityForResult arrives at the host Activity, not at this adapter.
     */
    private void checkMemberLoginStatus(
            FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        if (CacheLoginMemberInfo.isLogin()) {
            if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                Intent intent = new Intent(context, PhoneLoginActivity.class);
                // These extras configure PhoneLoginActivity: a scene value of 1, the title text,
                // the prompt from R.string.temporary_login_hint, and FlightTicketSearchActivity as
                // the "B2G_JUMP" target class.
                intent.putExtra("YYCJ", 1);
                intent.putExtra("TITLE_VALUE", "信息验证");
                intent.putExtra("PROMOT_MESSAGE",
                        context.getResources().getString(
                                R.string.temporary_login_hint));
                intent.putExtra("B2G_JUMP", FlightTicketSearchActivity.class);
                cabinlistInter
                        .setSaveOnclickFlightTicketDetail(flightInternationalDetailParentGroupInfo);
                ((Activity) context).startActivityForResult(intent, 300);
            } else {
                getLowFlightDialog(flightInternationalDetailParentGroupInfo);
            }
        } else {
            Intent intent = new Intent(context, WXEntryActivity.class);
            // WXEntryActivity is opened with type 1 and model 0, and with the same cabin hand-off
            // and request code as the verification path.
            intent.putExtra("type", 1);
            intent.putExtra("model", 0);
            cabinlistInter
                    .setSaveOnclickFlightTicketDetail(flightInternationalDetailParentGroupInfo);
            ((Activity) context).startActivityForResult(intent, 300);
        }

    }

    /**
     * Decides whether to offer a lower fare before booking. When
     * FlightCommonLogic.booleanisNeedDoLowInternationalFlightRequest returns false, it moves
     * straight to doCheckOpenDialog with the listing flight and the chosen cabin. When it returns
     * true, it first asks the server for a lower-priced option and may show it in a dialog.
     */
    public void getLowFlightDialog(
            final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        boolean booleanisNeedDoLowInternationalFlightRequest = FlightCommonLogic
                .booleanisNeedDoLowInternationalFlightRequest(flightInternationalDetailParentGroupInfo);
        if (booleanisNeedDoLowInternationalFlightRequest) {
            FlightInternationalGetLowFlightRequest lowflight = new FlightInternationalGetLowFlightRequest();
            // The request identifiers come from the listing flight held in fightticketinfo, not
            // from the chosen cabin. updataExpandDetailData must therefore have run before this
            // point.
            lowflight.setSid(fightticketinfo.getSid());
            lowflight.setZcid(fightticketinfo.getZcid());
            lowflight.setCwid(fightticketinfo.getCwid());
            lowflight.setHcid(fightticketinfo.getHcid());
            List<FlightInternationalGetLowFlightPassengerInfo> cxrjh = new ArrayList<FlightInternationalGetLowFlightPassengerInfo>();
            // The passenger list is built from CacheData.Contacts. Null entries are skipped and a
            // blank getLx defaults to "3". For example, contacts [A with lx "1", null, B with lx
            // ""] produce two passengers, typed "1" and "3". A null or empty contact cache sends
            // an empty list.
            if (CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
                for (int i = 0; i < CacheData.Contacts.size(); i++) {
                    Contact contact = CacheData.Contacts.get(i);
                    if (contact != null) {
                        FlightInternationalGetLowFlightPassengerInfo passengerinfo = new FlightInternationalGetLowFlightPassengerInfo();
                        String lx = contact.getLx();
                        if (TextUtils.isEmpty(lx)) {
                            lx = "3";
                        }
                        passengerinfo.setCxrlx(lx);
                        passengerinfo.setCxrid(contact.getEmpId());
                        passengerinfo.setEmplo(contact.getErk());
                        cxrjh.add(passengerinfo);
                    }
                }
            }
            lowflight.setCxrjh(cxrjh);
            // The request is the XML form of lowflight, sent through RequestForJson for the
            // current app travel type while a ProgressDialog is shown. The result is handled in
            // onSuccess.
            new ProgressDialog(context, true, true)
                    .startNetWork(new RequestForJson(VeApplication
                            .getAppTravelType())
                            .getLowInternationalFlight(lowflight.toXML()),
                            new ProgressDialog.HpptRequestCallBackImpl() {

                                @Override
                                public String onSuccess(String json) {
                                    // The response is parsed before any checks and its isSuccess
                                    // is tested below, so a parsed response object is expected
                                    // even when the server reports an error.
                                    final FlightInternationalGetLowFlightResponse flightInternationalGetLowFlightResponse = PraseUtils
                                            .parseJson(
                                                    json,
                                                    FlightInternationalGetLowFlightResponse.class);
                                    final List<FlightTicketListingInternationalDCabinInfo> hcjh = flightInternationalGetLowFlightResponse
                                            .getHcjh();
                                    /**
                                     * 获取出低价的舱位
                                     */
                                    final FlightTicketInternationalCabinInfo cwdx = flightInternationalGetLowFlightResponse
                                            .getCwdx();
                                    // The low-fare dialog appears only when the server reports
                                    // success, returns at least one leg in hcjh, and returns a
                                    // cabin in cwdx. In every other case booking continues with
                                    // the original flight and cabin, as if no offer had been made.
                                    if (flightInternationalGetLowFlightResponse
                                            .isSuccess() && hcjh != null
                                            && !hcjh.isEmpty() && cwdx != null) {
                                        // The dialog content is inflated from
                                        // R.layout.flight_cabin_chooselowcabin_dialog with no
                                        // parent and set as the CustomDialog content further down.
                                        final CustomDialog customDialog = new CustomDialog(
                                                context);
                                        View view = LayoutInflater
                                                .from(context)
                                                .inflate(
                                                        R.layout.flight_cabin_chooselowcabin_dialog,
                                                        null);
                                        TextView travelexplain = (TextView) view
                                                .findViewById(R.id.lowcabin_dialog_travelexplain);
                                        TextView dialog_getlow = (TextView) view
                                                .findViewById(R.id.lowcabin_dialog_getlow_tv);
                                        TextView dialog_getnolow = (TextView) view
                                                .findViewById(R.id.lowcabin_dialog_getnolow_tv);

                                        TextView gostarttime = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gostarttime);
                                        TextView gozc_tv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gozc_tv);
                                        TextView gozhuan_tv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gozhuan_tv);
                                        TextView goarrivetime_tv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_goarrivetime_tv);
                                        TextView goarrivetimeadd_tv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_goarrivetimeadd_tv);
                                        TextView gostartairporttv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gostartairporttv);
                                        TextView goarriveairporttv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_goarriveairporttv);
                                        TextView gofxsctv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gofxsctv);
                                        LinearLayout gohkgsonelineral = (LinearLayout) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gohkgsonelineral);
                                        TextView gohkgstv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gohkgstv);
                                        ImageView gohkgsimg = (ImageView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gohkgsimg);
                                        LinearLayout gohkgstwolineral = (LinearLayout) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gohkgstwolineral);
                                        TextView gotwohkgstv = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gotwohkgstv);
                                        ImageView gotwohkgsimg = (ImageView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_gotwohkgsimg);
                                        TextView goimg = (TextView) view
                                                .findViewById(R.id.flightticketinternationaladapter_item_goimg);
                                        // The explanation uses the original cabin's policy data,
                                        // not the offered cabin's. If that cabin has no getClxx
                                        // object or an empty getWbsxsm, the text view keeps
                                        // whatever its layout provides.
                                        InternationalTravelInfo clxx = flightInternationalDetailParentGroupInfo
                                                .getClxx();
                                        if (clxx != null) {
                                            String wbsxsm = clxx.getWbsxsm();
                                            if (!TextUtils.isEmpty(wbsxsm)) {
                                                // Builds first + quoted violation text + last, then
                                                // colours only the quoted part red. The span runs
                                                // from first.length() to (first + quoted).length().
                                                // For example, first has 11 characters and getWbsxsm
                                                // "ABC" becomes " ''ABC ''", which is 9 characters,
                                                // so characters 11 to 20 are red.
                                                String weiBeiItemsExplain = " ''"
                                                        + clxx.getWbsxsm()
                                                        + " ''";
                                                String first = "您当前选择的舱位违背了";
                                                String last = "的差旅标准,推荐您预订以下低价航班舱位";
                                                SetViewUtils
                                                        .setView(
                                                                travelexplain,
                                                                first
                                                                        + weiBeiItemsExplain
                                                                        + last);

                                                String zhong = first
                                                        + weiBeiItemsExplain;
                                                // The spannable is built from the text that was just
                                                // set, so the offsets computed from first and zhong
                                                // match the displayed string exactly.
                                                SpannableStringBuilder spannable = new SpannableStringBuilder(
                                                        travelexplain.getText()
                                                                .toString());
                                                ForegroundColorSpan span = new ForegroundColorSpan(
                                                        Color.RED);
                                                spannable
                                                        .setSpan(
                                                                span,
                                                                (first.length()),
                                                                (zhong
                                                                        .length()),
                                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                travelexplain
                                                        .setText(spannable);
                                            }
                                        }

                                        // The outbound leg is hcjh.get(0). It supplies departure
                                        // time, stop count, arrival time, airports, airlines and
                                        // flight duration for the top half of the dialog.
                                        if (hcjh != null && !hcjh.isEmpty()) {
                                            FlightTicketListingInternationalDCabinInfo flightTicketListingInternationalDCabinInfo = hcjh
                                                    .get(0);
                                            SetViewUtils
                                                    .setView(
                                                            gostarttime,
                                                            flightTicketListingInternationalDCabinInfo
                                                                    .getCfsj());
                                            String zzcs = flightTicketListingInternationalDCabinInfo
                                                    .getZzcs();
                                            List<FlightTicketListingInternationalSCabinInfo> hdjh = flightTicketListingInternationalDCabinInfo
                                                    .getHdjh();
                                            // A stop count that is empty or "0" shows "直飞" and
                                            // hides the transfer-city view. Otherwise the text is
                                            // "转" + count + "次", for example "转1次". The city text
                                            // from FlightCommonLogic.getZzCity is shown only when
                                            // it is non-empty.
                                            if (TextUtils.isEmpty(zzcs)
                                                    || "0".equals(zzcs)) {
                                                SetViewUtils.setView(gozc_tv,
                                                        "直飞");
                                                gozhuan_tv
                                                        .setVisibility(View.GONE);
                                            } else {
                                                SetViewUtils.setView(gozc_tv,
                                                        "转" + zzcs + "次");
                                                String zzCity = FlightCommonLogic
                                                        .getZzCity(hdjh);
                                                if (TextUtils.isEmpty(zzCity)) {
                                                    gozhuan_tv
                                                            .setVisibility(View.GONE);
                                                } else {
                                                    gozhuan_tv
                                                            .setVisibility(View.VISIBLE);
                                                    SetViewUtils.setView(
                                                            gozhuan_tv, zzCity);
                                                }
                                            }
                                            String ddsj = flightTicketListingInternationalDCabinInfo
                                                    .getDdsj();
                                            if (!TextUtils.isEmpty(ddsj)) {
                                                // The arrival time may carry a day offset after "+".
                                                // For example, "06:10+1" shows "06:10" and a "+1"
                                                // badge. A value without "+" is shown whole with the
                                                // badge hidden. An empty value hides the badge and
                                                // leaves the time view as the layout set it.
                                                String[] split = ddsj
                                                        .split("\\+");
                                                if (split != null
                                                        && split.length > 1) {
                                                    goarrivetimeadd_tv
                                                            .setVisibility(View.VISIBLE);
                                                    SetViewUtils
                                                            .setView(
                                                                    goarrivetimeadd_tv,
                                                                    "+"
                                                                            + split[1]);
                                                    SetViewUtils.setView(
                                                            goarrivetime_tv,
                                                            split[0]);
                                                } else {
                                                    SetViewUtils
                                                            .setView(
                                                                    goarrivetime_tv,
                                                                    flightTicketListingInternationalDCabinInfo
                                                                            .getDdsj());
                                                    goarrivetimeadd_tv
                                                            .setVisibility(View.GONE);
                                                }
                                            } else {
                                                goarrivetimeadd_tv
                                                        .setVisibility(View.GONE);
                                            }
                                            String cfjc = flightTicketListingInternationalDCabinInfo
                                                    .getCfjc();
                                            String ddjc = flightTicketListingInternationalDCabinInfo
                                                    .getDdjc();
                                            // An empty or null terminal becomes "", so the airport
                                            // name below is not followed by the literal text
                                            // "null" from string concatenation.
                                            String cfhzl = "";
                                            if (TextUtils
                                                    .isEmpty(flightTicketListingInternationalDCabinInfo
                                                            .getCfhzl())) {
                                                cfhzl = "";
                                            } else {
                                                cfhzl = flightTicketListingInternationalDCabinInfo
                                                        .getCfhzl();
                                            }
                                            String ddhzl = "";
                                            if (TextUtils
                                                    .isEmpty(flightTicketListingInternationalDCabinInfo
                                                            .getDdhzl())) {
                                                ddhzl = "";
                                            } else {
                                                ddhzl = flightTicketListingInternationalDCabinInfo
                                                        .getDdhzl();
                                            }
                                            // Airport names are looked up by code through
                                            // CacheFlightCityCompose.getFlightCity and then
                                            // suffixed with the terminal. The lookup result is
                                            // used directly, so it must return a city object for
                                            // the code.
                                            SetViewUtils
                                                    .setView(
                                                            gostartairporttv,
                                                            CacheFlightCityCompose
                                                                    .getInstance()
                                                                    .getFlightCity(
                                                                            cfjc)
                                                                    .getAirportName()
                                                                    + cfhzl);
                                            SetViewUtils
                                                    .setView(
                                                            goarriveairporttv,
                                                            CacheFlightCityCompose
                                                                    .getInstance()
                                                                    .getFlightCity(
                                                                            ddjc)
                                                                    .getAirportName()
                                                                    + ddhzl);
                                            // 去程航空公司
                                            List<AirComp> hkgsAirInfo = FlightCommonLogic
                                                    .getHkgsAirInfo(hdjh);
                                            // At most two airlines are shown, each with an icon
                                            // keyed by its lower-cased getAirCode. The first name
                                            // gets a trailing "," when there is more than one, and
                                            // the second gets "..." when there are more than two.
                                            // For example, [X,Y,Z] shows "X," and "Y...", [X]
                                            // shows "X" with the second slot hidden, and an empty
                                            // or null list hides the whole airline row.
                                            if (hkgsAirInfo != null
                                                    && !hkgsAirInfo.isEmpty()) {
                                                gohkgsonelineral
                                                        .setVisibility(View.VISIBLE);
                                                AirComp airComp = hkgsAirInfo
                                                        .get(0);
                                                String xiaoxie = airComp
                                                        .getAirCode()
                                                        .toLowerCase();
                                                SetViewUtils
                                                        .set_img_icon_flight(
                                                                (Activity) context,
                                                                gohkgsimg,
                                                                xiaoxie);
                                                if (hkgsAirInfo.size() > 1) {
                                                    SetViewUtils
                                                            .setView(
                                                                    gohkgstv,
                                                                    airComp.getShotName()
                                                                            + ",");
                                                    gohkgstwolineral
                                                            .setVisibility(View.VISIBLE);
                                                    AirComp airComp1 = hkgsAirInfo
                                                            .get(1);
                                                    String twoxiaoxie = airComp1
                                                            .getAirCode()
                                                            .toLowerCase();
                                                    SetViewUtils
                                                            .set_img_icon_flight(
                                                                    (Activity) context,
                                                                    gotwohkgsimg,
                                                                    twoxiaoxie);
                                                    if (hkgsAirInfo.size() > 2) {
                                                        SetViewUtils
                                                                .setView(
                                                                        gotwohkgstv,
                                                                        airComp1.getShotName()
                                                                                + "...");
                                                    } else {
                                                        SetViewUtils
                                                                .setView(
                                                                        gotwohkgstv,
                                                                        airComp1.getShotName());
                                                    }
                                                } else {
                                                    SetViewUtils.setView(gohkgstv, airComp.getShotName());
                                                    gohkgstwolineral.setVisibility(View.GONE);
                                                }
                                            } else {
                                                gohkgsonelineral.setVisibility(View.GONE);
                                            }
                                            // Flight duration for the outbound leg, taken as-is
                                            // from getFxsj.
                                            String fxsj = flightTicketListingInternationalDCabinInfo.getFxsj();
                                            SetViewUtils.setView(gofxsctv,
                                                    fxsj);
                                        }
                                        // Views for the return leg. They are filled only on the
                                        // round-trip path below.
                                        LinearLayout backitemlineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backitemlineral);
                                        TextView backstarttimetv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backstarttimetv);
                                        TextView backzc = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backzc_tv);
                                        TextView backzhuan = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backzhuan_tv);
                                        TextView backarrivetime_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarrivetime_tv);
                                        TextView backarrivetimeadd_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarrivetimeadd_tv);
                                        TextView backstartairport_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backstartairport_tv);
                                        TextView backarriveairport_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backarriveairport_tv);
                                        TextView backfxsc_tv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backfxsc_tv);
                                        TextView arrivetv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_arriveimg);
                                        LinearLayout backhkgsonelineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgsonelineral);
                                        TextView backhkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgs_tv);
                                        ImageView backhkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgsimg);
                                        LinearLayout backhkgstwolineral = (LinearLayout) view.findViewById(R.id.flightticketinternationaladapter_item_backhkgstwolineral);
                                        TextView backtwohkgstv = (TextView) view.findViewById(R.id.flightticketinternationaladapter_item_backtwohkgs_tv);
                                        ImageView backtwohkgsimg = (ImageView) view.findViewById(R.id.flightticketinternationaladapter_item_backtwohkgsimg);
                                        // 公布价格
                                        TextView adultprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_adultprice);
                                        TextView childrenprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_childrenprice);
                                        TextView babyprice = (TextView) view.findViewById(R.id.flighttickinternationaladapter_item_babyprice);
                                        ImageView itemlist_weiimg = (ImageView) view.findViewById(R.id.itemlist_weiimg);
                                        // All three price views start hidden. They are then shown
                                        // per matching getJglx entry of the offered cabin. If cwdx
                                        // has no price list, none of the prices appear.
                                        adultprice.setVisibility(View.GONE);
                                        childrenprice.setVisibility(View.GONE);
                                        babyprice.setVisibility(View.GONE);
                                        // 显示preice
                                        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
                                            InternationalTravelInfo clxx1 = cwdx.getClxx();
                                            if (clxx1 == null) {
                                                itemlist_weiimg.setVisibility(View.GONE);
                                            } else {
                                                boolean isWeiBei = clxx1.booleanIsWeiBei();
                                                if (isWeiBei && CacheB2GData.booleanIsShowWeiImg()) {
                                                    itemlist_weiimg.setVisibility(View.VISIBLE);
                                                } else {
                                                    itemlist_weiimg.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            itemlist_weiimg.setVisibility(View.GONE);
                                        }
                                        // Each price entry shows getHszj in its slot: jglx "1"
                                        // uses the adult view with "¥", "2" the child view with
                                        // the "儿童:¥" label, and "3" the infant view with the
                                        // "婴儿:¥" label. Any other jglx puts "¥0" in the adult
                                        // view. If one type occurs twice, the later entry's text
                                        // wins.
                                        List<FlightTicketInternationalXsjCabinInfo> jgjh = cwdx.getJgjh();
                                        if (jgjh != null && !jgjh.isEmpty()) {
                                            for (int j = 0; j < jgjh.size(); j++) {
                                                FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh.get(j);
                                                String jglx = flightTicketInternationalXsjCabinInfo.getJglx();
                                                if ("1".equals(jglx)) {
                                                    adultprice.setVisibility(View.VISIBLE);
                                                    SetViewUtils.setView(adultprice, "¥" + flightTicketInternationalXsjCabinInfo.getHszj());
                                                } else if ("2".equals(jglx)) {
                                                    childrenprice.setVisibility(View.VISIBLE);
                                                    SetViewUtils.setView(childrenprice, "儿童:¥" + flightTicketInternationalXsjCabinInfo.getHszj());
                                                } else if ("3".equals(jglx)) {
                                                    babyprice.setVisibility(View.VISIBLE);
                                                    SetViewUtils.setView(babyprice, "婴儿:¥" + flightTicketInternationalXsjCabinInfo.getHszj());
                                                } else {
                                                    adultprice.setVisibility(View.VISIBLE);
                                                    SetViewUtils.setView(adultprice, "¥0");
                                                }
                                            }
                                        }

                                        // The return leg is filled only when
                                        // CacheFlightCommonData.flighttravle_type is 2 and hcjh
                                        // holds at least two legs, with hcjh.get(1) as the return
                                        // leg. With type 2 but a single leg, the return block is
                                        // hidden while the direction markers still show. For other
                                        // trip types the block is hidden and both markers become
                                        // INVISIBLE.
                                        if (CacheFlightCommonData.flighttravle_type == 2) {
                                            if (hcjh != null && !hcjh.isEmpty() && hcjh.size() > 1) {
                                                backitemlineral.setVisibility(View.VISIBLE);
                                                FlightTicketListingInternationalDCabinInfo backfilghtTicketListingInternationalDCabinInfo = hcjh
                                                        .get(1);
                                                SetViewUtils
                                                        .setView(
                                                                backstarttimetv,
                                                                backfilghtTicketListingInternationalDCabinInfo
                                                                        .getCfsj());
                                                String zzcs = backfilghtTicketListingInternationalDCabinInfo
                                                        .getZzcs();
                                                List<FlightTicketListingInternationalSCabinInfo> hdjh = backfilghtTicketListingInternationalDCabinInfo
                                                        .getHdjh();
                                                // Same stop-count rule as the outbound leg: empty or
                                                // "0" means "直飞" with no transfer city, otherwise
                                                // "转N次" with the getZzCity result shown when
                                                // non-empty.
                                                if (TextUtils.isEmpty(zzcs)
                                                        || "0".equals(zzcs)) {
                                                    SetViewUtils.setView(backzc, "直飞");
                                                    backzhuan.setVisibility(View.GONE);
                                                } else {
                                                    SetViewUtils.setView(backzc, "转" + zzcs + "次");
                                                    String zzCity = FlightCommonLogic
                                                            .getZzCity(hdjh);
                                                    if (TextUtils
                                                            .isEmpty(zzCity)) {
                                                        backzhuan
                                                                .setVisibility(View.GONE);
                                                    } else {
                                                        backzhuan
                                                                .setVisibility(View.VISIBLE);
                                                        SetViewUtils
                                                                .setView(
                                                                        backzhuan,
                                                                        zzCity);
                                                    }
                                                }
                                                String ddsj = backfilghtTicketListingInternationalDCabinInfo
                                                        .getDdsj();
                                                // Same day-offset split as the outbound arrival. For
                                                // example, "23:40+1" shows "23:40" and "+1", while a
                                                // value with no "+" is shown whole with the badge
                                                // hidden.
                                                if (!TextUtils.isEmpty(ddsj)) {
                                                    String[] split = ddsj.split("\\+");
                                                    if (split != null && split.length > 1) {
                                                        backarrivetimeadd_tv.setVisibility(View.VISIBLE);
                                                        SetViewUtils.setView(backarrivetimeadd_tv,
                                                                "+" + split[1]);
                                                        SetViewUtils.setView(
                                                                backarrivetime_tv,
                                                                split[0]);
                                                    } else {
                                                        SetViewUtils
                                                                .setView(
                                                                        backarrivetime_tv,
                                                                        backfilghtTicketListingInternationalDCabinInfo
                                                                                .getDdsj());
                                                        backarrivetimeadd_tv
                                                                .setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    backarrivetimeadd_tv
                                                            .setVisibility(View.GONE);
                                                }
                                                String cfjc = backfilghtTicketListingInternationalDCabinInfo
                                                        .getCfjc();
                                                String ddjc = backfilghtTicketListingInternationalDCabinInfo
                                                        .getDdjc();
                                                String cfhzl = "";
                                                if (TextUtils
                                                        .isEmpty(backfilghtTicketListingInternationalDCabinInfo
                                                                .getCfhzl())) {
                                                    cfhzl = "";
                                                } else {
                                                    cfhzl = backfilghtTicketListingInternationalDCabinInfo
                                                            .getCfhzl();
                                                }
                                                String ddhzl = "";
                                                if (TextUtils
                                                        .isEmpty(backfilghtTicketListingInternationalDCabinInfo
                                                                .getDdhzl())) {
                                                    ddhzl = "";
                                                } else {
                                                    ddhzl = backfilghtTicketListingInternationalDCabinInfo
                                                            .getDdhzl();
                                                }
                                                SetViewUtils
                                                        .setView(
                                                                backstartairport_tv,
                                                                CacheFlightCityCompose
                                                                        .getInstance()
                                                                        .getFlightCity(
                                                                                cfjc)
                                                                        .getAirportName()
                                                                        + cfhzl);
                                                SetViewUtils
                                                        .setView(
                                                                backarriveairport_tv,
                                                                CacheFlightCityCompose
                                                                        .getInstance()
                                                                        .getFlightCity(
                                                                                ddjc)
                                                                        .getAirportName()
                                                                        + ddhzl);
                                                // 返程航空公司
                                                List<AirComp> hkgsAirInfo = FlightCommonLogic
                                                        .getHkgsAirInfo(hdjh);
                                                // Same two-airline display as the outbound leg: a
                                                // "," after the first name when there is more than
                                                // one airline, "..." after the second when there are
                                                // more than two, and the row hidden when the list is
                                                // empty.
                                                if (hkgsAirInfo != null
                                                        && !hkgsAirInfo.isEmpty()) {
                                                    backhkgsonelineral.setVisibility(View.VISIBLE);
                                                    AirComp airComp = hkgsAirInfo.get(0);
                                                    String xiaoxie = airComp.getAirCode().toLowerCase();
                                                    SetViewUtils.set_img_icon_flight(
                                                            (Activity) context,
                                                            backhkgsimg, xiaoxie);
                                                    if (hkgsAirInfo.size() > 1) {
                                                        SetViewUtils.setView(
                                                                backhkgstv,
                                                                airComp.getShotName() + ",");
                                                        backhkgstwolineral
                                                                .setVisibility(View.VISIBLE);
                                                        AirComp airComp1 = hkgsAirInfo
                                                                .get(1);
                                                        String twoxiaoxie = airComp1
                                                                .getAirCode()
                                                                .toLowerCase();
                                                        SetViewUtils
                                                                .set_img_icon_flight(
                                                                        (Activity) context,
                                                                        backtwohkgsimg,
                                                                        twoxiaoxie);
                                                        if (hkgsAirInfo.size() > 2) {
                                                            SetViewUtils
                                                                    .setView(
                                                                            backtwohkgstv,
                                                                            airComp1.getShotName()
                                                                                    + "...");
                                                        } else {
                                                            SetViewUtils
                                                                    .setView(
                                                                            backtwohkgstv,
                                                                            airComp1.getShotName());
                                                        }
                                                    } else {
                                                        SetViewUtils
                                                                .setView(
                                                                        backhkgstv,
                                                                        airComp.getShotName());
                                                        backhkgstwolineral
                                                                .setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    backhkgsonelineral.setVisibility(View.GONE);
                                                }
                                                String fxsj = backfilghtTicketListingInternationalDCabinInfo
                                                        .getFxsj();
                                                SetViewUtils.setView(
                                                        backfxsc_tv, fxsj);
                                            } else {
                                                backitemlineral.setVisibility(View.GONE);
                                            }
                                            goimg.setVisibility(View.VISIBLE);
                                            arrivetv.setVisibility(View.VISIBLE);
                                        } else {
                                            backitemlineral
                                                    .setVisibility(View.GONE);
                                            goimg.setVisibility(View.INVISIBLE);
                                            arrivetv.setVisibility(View.INVISIBLE);
                                        }
                                        // Taking the lower fare builds a fresh listing flight:
                                        // hcid comes from the response, cwid and zcid from the
                                        // offered cabin, sid from the current listing flight, and
                                        // the legs from hcjh. Booking continues with that flight
                                        // and the offered cabin instead of the original ones. The
                                        // dialog is dismissed after the call starts.
                                        dialog_getlow
                                                .setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(
                                                            View v) {
                                                        FlightTicketListingInternationalInfo internationalInfo = new FlightTicketListingInternationalInfo();
                                                        internationalInfo.setHcid(flightInternationalGetLowFlightResponse
                                                                .getHcid());
                                                        internationalInfo.setCwid(cwdx
                                                                .getCwid());
                                                        internationalInfo.setZcid(cwdx
                                                                .getZcid());
                                                        internationalInfo.setSid(fightticketinfo.getSid());
                                                        internationalInfo.setWfhcjh(hcjh);
                                                        doCheckOpenDialog(internationalInfo, cwdx);
                                                        customDialog.dismiss();
                                                    }
                                                });

                                        // Declining continues booking with the original listing
                                        // flight and cabin, the same result as if no offer had
                                        // been shown.
                                        dialog_getnolow.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                doCheckOpenDialog(
                                                        fightticketinfo,
                                                        flightInternationalDetailParentGroupInfo);
                                                customDialog.dismiss();
                                            }
                                        });

                                        customDialog.setContentView(view);
                                        customDialog.setType(1);
                                        customDialog.showDialog();
                                    } else {
                                        doCheckOpenDialog(fightticketinfo,
                                                flightInternationalDetailParentGroupInfo);
                                    }
                                    return null;
                                }

                                @Override
                                public void onFailure(HttpException error,
                                                      String msg, ProgressDialog dialog) {
                                }
                            });
        } else {
            doCheckOpenDialog(fightticketinfo,
                    flightInternationalDetailParentGroupInfo);
        }

    }

    /**
     * Last policy check before price verification. cwdx here is either the original cabin or the
     * accepted low-fare cabin. If its getClxx object reports a violation, a notice titled "违背事项:"
     * with the getWbsxsm text must be confirmed before bookVerify runs, and cancelling ends the
     * booking. A missing getClxx object or no violation goes straight to bookVerify.
     */
    private void doCheckOpenDialog(
            final FlightTicketListingInternationalInfo internationalInfo,
            final FlightTicketInternationalCabinInfo cwdx) {
        InternationalTravelInfo clxx = cwdx.getClxx();
        if (clxx != null) {
            boolean booleanIsWeiBei = clxx.booleanIsWeiBei();
            if (booleanIsWeiBei) {
                List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
                FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                flightDialogNoticeInfo.setTitle("违背事项:");
                String weiBeiItemsExplain = clxx.getWbsxsm();
                flightDialogNoticeInfo.setContent(weiBeiItemsExplain);
                noticeinfolist.add(flightDialogNoticeInfo);
                FlightCommonLogic.showCabinlistNoticeInfoDialog(context,
                        noticeinfolist, new FlightNoticeDialogInterface() {
                            @Override
                            public void confirm() {
                                bookVerify(internationalInfo, cwdx);
                            }

                            @Override
                            public void cancel() {
                            }
                        });
            } else {
                bookVerify(internationalInfo, cwdx);
            }
        } else {
            bookVerify(internationalInfo, cwdx);
        }
    }

    /**
     * Final gate before the order screen. When FlightCommonLogic.isAllowInternationalFlight
     * rejects the flight, a toast says departure is under two hours away and the order screen is
     * not opened.
     */
    private void saveFlightDataAndDoNext(
            final FlightTicketListingInternationalInfo fightticketinfo,
            final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        boolean allowFlight = FlightCommonLogic
                .isAllowInternationalFlight(fightticketinfo);
        if (allowFlight) {
            toNextActivity(fightticketinfo,
                    flightInternationalDetailParentGroupInfo);
        } else {
            ToastUtils.Toast_default("当前航班离起飞时间已不足两小时,请不要预订!");
        }
    }

    /**
     * Every continuing outcome of bookVerify, including a network failure, reaches the order
     * screen through this method. It simply forwards both arguments to saveFlightDataAndDoNext.
     */
    private void cancleScheduleLowPrice(
            final FlightTicketListingInternationalInfo fightticketinfo,
            final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        saveFlightDataAndDoNext(fightticketinfo,
                flightInternationalDetailParentGroupInfo);
    }

    /**
     * Child rows reuse the group layout. b is whether this is the last child. The last child gets
     * the bottom-only background with spacing and no divider, which closes the card the expanded
     * group opened. Other children get the plain background with a divider.
     */
    @Override
    public View getChildView(int parentposition, int childposition,
                             boolean b, View view, ViewGroup viewGroup) {

        // Positions come from the framework and are within getChildrenCount for the group, so both
        // gets are in range.
        FlightTicketInternationalCabinInfo flightTicketInternationalCabinInfo = parentgrouplist
                .get(parentposition).getChildcabininfolist().get(childposition);
        CommonViewHolder cvh = CommonViewHolder
                .getCVH(view, context,
                        R.layout.flight_ticketdetail_shippingspace_group_internationalnewexpand);
        RelativeLayout oneareareal = cvh.getView(
                R.id.flight_ticketdetail_oneareareal, RelativeLayout.class);
        LinearLayout layout = (LinearLayout) cvh.convertView
                .findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral);
        View viewline = cvh.convertView
                .findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_line);
        View jianju = cvh.convertView
                .findViewById(R.id.flight_ticketdetail_shippingspace_group_new_lineral_bootombackgroup_jianju);
        if (b) {
            layout.setBackgroundResource(R.drawable.whitebackground_shape_bottom);
            viewline.setVisibility(View.GONE);
            jianju.setVisibility(View.VISIBLE);
        } else {
            layout.setBackgroundResource(R.drawable.whitebackground);
            viewline.setVisibility(View.VISIBLE);
            jianju.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the header's height, so child rows line up with the
        // group row even though they show no class name or arrow.
        oneareareal.setVisibility(View.INVISIBLE);
        LinearLayout viewlineral = cvh.getView(
                R.id.flight_ticketdetail_viewlineral, LinearLayout.class);
        // Removes whatever background the layout gives this container, for child rows only. Group
        // rows do not touch it.
        viewlineral.setBackgroundDrawable(null);
        formatGroupAndChildItemShow(flightTicketInternationalCabinInfo, cvh);
        return cvh.convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the listing flight, the response and the group list, then asks the list to redraw.
     * The list is stored as the same reference the caller passes, so later changes the caller
     * makes to it show up at the next redraw. This must run before any booking, since the later
     * requests read fightticketinfo.
     */
    public void updataExpandDetailData(
            FlightTicketListingInternationalInfo fightticketinfo,
            FlightTicketInternationalCabinResponse ticketdetailresponse,
            ArrayList<FlightInternationalDetailParentGroupInfo> parentgrouplist) {
        this.fightticketinfo = fightticketinfo;
        this.ticketdetailresponse = ticketdetailresponse;
        this.parentgrouplist = parentgrouplist;
        this.notifyDataSetChanged();
    }

    /**
     * Asks the server to re-check the price before booking. sid and hcid come from the listing
     * flight, and zcid and cwid from the cabin. Passengers are sent as one entry per non-zero
     * count: index 0 as type "1" with crlx "ADT", index 1 as "2", and index 2 as "3". For example,
     * counts {2,0,1} send two entries, ("1", "ADT", "2") and ("3", "1"). All-zero counts send an
     * empty list.
     */
    private void bookVerify(
            final FlightTicketListingInternationalInfo fightticketinfo,
            final FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        FlightInternationalbookVerifyRequest verifyrequest = new FlightInternationalbookVerifyRequest();
        verifyrequest.setSid(fightticketinfo.getSid());
        verifyrequest.setHcid(fightticketinfo.getHcid());
        verifyrequest.setZcid(flightInternationalDetailParentGroupInfo
                .getZcid());
        verifyrequest.setCwid(flightInternationalDetailParentGroupInfo
                .getCwid());
        FlightB2GSearchRequest goSearchRequest = CacheFlightCommonData.goSearchRequest;
        List<InternationalbookVerifyPassengerInfo> cjrjh = new ArrayList<InternationalbookVerifyPassengerInfo>();
        int[] internationalChooseCount = InternationalFlightCommonLogic
                .getInstance().getInternationalChooseCount();
        if (internationalChooseCount[0] != 0) {
            InternationalbookVerifyPassengerInfo passengerinfo = new InternationalbookVerifyPassengerInfo();
            passengerinfo.setCjrlx("1");
            passengerinfo.setCrlx("ADT");
            passengerinfo.setCjrsl(String.valueOf(internationalChooseCount[0]));
            cjrjh.add(passengerinfo);
        }
        if (internationalChooseCount[1] != 0) {
            InternationalbookVerifyPassengerInfo passengerinfo = new InternationalbookVerifyPassengerInfo();
            passengerinfo.setCjrlx("2");
            passengerinfo.setCjrsl(String.valueOf(internationalChooseCount[1]));
            cjrjh.add(passengerinfo);
        }
        if (internationalChooseCount[2] != 0) {
            InternationalbookVerifyPassengerInfo passengerinfo = new InternationalbookVerifyPassengerInfo();
            passengerinfo.setCjrlx("3");
            passengerinfo.setCjrsl(String.valueOf(internationalChooseCount[2]));
            cjrjh.add(passengerinfo);
        }
        verifyrequest.setCjrjh(cjrjh);
        // The request is the XML form of verifyrequest, sent through RequestForJson for the
        // current app travel type behind a ProgressDialog.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(
                        VeApplication.getAppTravelType())
                        .International_bookVerify(verifyrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        FlightInternationalbookVerifyResponse flightInternationalbookVerifyResponse = PraseUtils
                                .parseJson(
                                        json,
                                        FlightInternationalbookVerifyResponse.class);
                        // A failed response shows getRtp in a toast, or a default message when
                        // getRtp is empty, and ends the booking. On success, zt "1" quietly
                        // applies any returned prices and continues. zt "-1" with prices asks the
                        // user to accept the changed totals first. Any other zt, or "-1" without
                        // prices, continues with the prices already held.
                        if (flightInternationalbookVerifyResponse.isSuccess()) {
                            String zt = flightInternationalbookVerifyResponse
                                    .getZt();
                            if ("1".equals(zt)) {
                                List<FlightInternationalbookVerifyPriceInfo> zdjgjh = flightInternationalbookVerifyResponse
                                        .getJgjh();
                                if (zdjgjh != null && !zdjgjh.isEmpty()) {
                                    replaceNewCabinPrice(
                                            flightInternationalDetailParentGroupInfo,
                                            zdjgjh);
                                }
                                cancleScheduleLowPrice(
                                        fightticketinfo,
                                        flightInternationalDetailParentGroupInfo);
                            } else if ("-1".equals(zt)) {
                                final List<FlightInternationalbookVerifyPriceInfo> zdjgjh = flightInternationalbookVerifyResponse
                                        .getJgjh();
                                // Each total starts at 0, so a passenger type missing from the
                                // returned list shows as 0 in the notice. For example, [type "1"
                                // at 1200, type "3" at 150] gives adult 1200, child 0 and infant
                                // 150. If a type occurs more than once, the last value wins.
                                double adulthszjprice = 0;
                                double childrenhszjprice = 0;
                                double babyhszjprice = 0;
                                if (zdjgjh != null && !zdjgjh.isEmpty()) {
                                    for (int i = 0; i < zdjgjh.size(); i++) {
                                        FlightInternationalbookVerifyPriceInfo flightInternationalbookVerifyPriceInfo = zdjgjh
                                                .get(i);
                                        String jglx = flightInternationalbookVerifyPriceInfo
                                                .getJglx();
                                        if ("1".equals(jglx)) {
                                            adulthszjprice = flightInternationalbookVerifyPriceInfo
                                                    .getHszj();
                                        } else if ("2".equals(jglx)) {
                                            childrenhszjprice = flightInternationalbookVerifyPriceInfo
                                                    .getHszj();
                                        } else if ("3".equals(jglx)) {
                                            babyhszjprice = flightInternationalbookVerifyPriceInfo
                                                    .getHszj();
                                        }
                                    }
                                    List<FlightDialogNoticeInfo> noticeinfolist = new ArrayList<FlightDialogNoticeInfo>();
                                    FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                                    flightDialogNoticeInfo
                                            .setTitle("您当前预订舱位价格已经发生了变化,当前价格含税总价为:");
                                    String adultnoticecontent = "成人:¥"
                                            + FormatUtils
                                            .formatPrice(adulthszjprice)
                                            + "\n";
                                    String childrennoticecontent = "儿童:¥"
                                            + FormatUtils
                                            .formatPrice(childrenhszjprice)
                                            + "\n";
                                    String babynoticecontent = "婴儿:¥"
                                            + FormatUtils
                                            .formatPrice(babyhszjprice)
                                            + "\n";
                                    // The notice lists the three totals on separate lines,
                                    // followed by the question asking whether to continue.
                                    // Confirming writes the new prices into the cabin before
                                    // moving on. Cancelling leaves both the cabin and the booking
                                    // untouched.
                                    flightDialogNoticeInfo
                                            .setContent(adultnoticecontent
                                                    + childrennoticecontent
                                                    + babynoticecontent
                                                    + "是否继续预订?");
                                    noticeinfolist.add(flightDialogNoticeInfo);
                                    FlightCommonLogic
                                            .showCabinlistNoticeInfoDialog(
                                                    context, noticeinfolist,
                                                    new FlightNoticeDialogInterface() {
                                                        @Override
                                                        public void confirm() {
                                                            replaceNewCabinPrice(
                                                                    flightInternationalDetailParentGroupInfo,
                                                                    zdjgjh);
                                                            cancleScheduleLowPrice(
                                                                    fightticketinfo,
                                                                    flightInternationalDetailParentGroupInfo);
                                                        }

                                                        @Override
                                                        public void cancel() {
                                                        }
                                                    });
                                } else {
                                    cancleScheduleLowPrice(
                                            fightticketinfo,
                                            flightInternationalDetailParentGroupInfo);
                                }
                            } else {
                                cancleScheduleLowPrice(fightticketinfo,
                                        flightInternationalDetailParentGroupInfo);
                            }
                        } else {
                            ToastUtils
                                    .Toast_default(TextUtils
                                            .isEmpty(flightInternationalbookVerifyResponse
                                                    .getRtp()) ? "获取预订前验价失败!"
                                            : flightInternationalbookVerifyResponse
                                            .getRtp());
                        }
                        return null;
                    }

                    // A network failure does not block booking. It continues to the order screen
                    // with the cabin's existing prices.
                    @Override
                    public void onFailure(HttpException error, String msg,
                                          ProgressDialog dialog) {
                        cancleScheduleLowPrice(fightticketinfo,
                                flightInternationalDetailParentGroupInfo);
                    }
                });
    }

    /**
     * Changes the cabin's price list in place, so the same cabin object in the displayed list also
     * carries the new prices. A null list is first replaced with a new one attached to the cabin.
     * Every returned price is then copied into each stored entry with the same getJglx.
     */
    private void replaceNewCabinPrice(
            FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo,
            List<FlightInternationalbookVerifyPriceInfo> zdjgjh) {
        List<FlightTicketInternationalXsjCabinInfo> jgjh = flightInternationalDetailParentGroupInfo
                .getJgjh();
        if (jgjh == null) {
            jgjh = new ArrayList<FlightTicketInternationalXsjCabinInfo>();
            flightInternationalDetailParentGroupInfo.setJgjh(jgjh);
        }
        // Makes sure entries for types "1", "2" and "3" exist before copying, so each returned
        // type has a slot to land in. Only the added type "1" entry gets crlx "ADT". For example,
        // an existing list with only type "1" gains empty "2" and "3" entries.
        for (int i = 1; i < 4; i++) {
            boolean booleanContainJglx = booleanContainJglx("" + i, jgjh);
            if (!booleanContainJglx) {
                FlightTicketInternationalXsjCabinInfo info = new FlightTicketInternationalXsjCabinInfo();
                info.setJglx("" + i);
                if (i == 1) {
                    info.setCrlx("ADT");
                }
                jgjh.add(info);
            }
        }
        // For each returned price, every stored entry with the same type receives hszj, pj, sf,
        // fwf and, from getYfje, the setYhje value. A blank type on either side compares as "", so
        // blank types match each other. For example, stored ["1","2","3"] with returned ["2"]
        // updates only the "2" entry and leaves the others as they were.
        for (int i = 0; i < zdjgjh.size(); i++) {
            FlightInternationalbookVerifyPriceInfo flightInternationalbookVerifyPriceInfo = zdjgjh
                    .get(i);
            String jglx = "";
            if (TextUtils.isEmpty(flightInternationalbookVerifyPriceInfo
                    .getJglx())) {
                jglx = "";
            } else {
                jglx = flightInternationalbookVerifyPriceInfo.getJglx();
            }
            if (jgjh != null && !jgjh.isEmpty()) {
                for (int j = 0; j < jgjh.size(); j++) {
                    FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh
                            .get(j);
                    String jglx2 = "";
                    if (TextUtils.isEmpty(flightTicketInternationalXsjCabinInfo
                            .getJglx())) {
                        jglx2 = "";
                    } else {
                        jglx2 = flightTicketInternationalXsjCabinInfo.getJglx();
                    }
                    if (jglx.equals(jglx2)) {
                        flightTicketInternationalXsjCabinInfo
                                .setHszj(flightInternationalbookVerifyPriceInfo
                                        .getHszj());
                        flightTicketInternationalXsjCabinInfo
                                .setPj(flightInternationalbookVerifyPriceInfo
                                        .getPj());
                        flightTicketInternationalXsjCabinInfo
                                .setSf(flightInternationalbookVerifyPriceInfo
                                        .getSf());
                        flightTicketInternationalXsjCabinInfo
                                .setFwf(flightInternationalbookVerifyPriceInfo
                                        .getFwf());
                        flightTicketInternationalXsjCabinInfo
                                .setYhje(flightInternationalbookVerifyPriceInfo
                                        .getYfje());
                    }
                }
            }
        }
    }

    /**
     * Linear search for an entry whose getJglx equals string. A null or empty list gives false,
     * and an entry with a null type never matches.
     */
    private boolean booleanContainJglx(
            String string,
            List<FlightTicketInternationalXsjCabinInfo> jgjh) {
        if (jgjh != null && !jgjh.isEmpty()) {
            for (int i = 0; i < jgjh.size(); i++) {
                FlightTicketInternationalXsjCabinInfo flightTicketInternationalXsjCabinInfo = jgjh
                        .get(i);
                String jglx = flightTicketInternationalXsjCabinInfo.getJglx();
                if (string.equals(jglx)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens the international order edit screen with the listing flight and the cabin as extras.
     * These may be the accepted low-fare pair. For putExtra to accept them, both types must be
     * Serializable or Parcelable. The screen is started without a request code, so no result comes
     * back here.
     */
    private void toNextActivity(
            FlightTicketListingInternationalInfo fightticketinfo,
            FlightTicketInternationalCabinInfo flightInternationalDetailParentGroupInfo) {
        Intent intent = new Intent(context,
                FlightTicketInternationalOrderEditActivity.class);
        intent.putExtra("fightticketinfo", fightticketinfo);
        intent.putExtra("flightTicketInternationalCabinInfo",
                flightInternationalDetailParentGroupInfo);
        context.startActivity(intent);
    }
}
