/*
 * Shows a list of approval entries and opens a detail screen for an entry when its row is tapped.
 * Each row shows a title, a type label, a time and a person. The hosting screen builds the adapter
 * with a backing list and an int tag, then calls update to replace or append entries; getCount,
 * getItem and getView all read that same list. The order-type code from getDdlx drives both the
 * label chosen in getView and the activity chosen in the click handler, so a new code needs a
 * branch in each chain. Every launched screen gets the order number under its own extra key,
 * getBpmsprid as BPMID, and IS_PEND derived from tag.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewAddReimburseActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelRefundOrderDetailsActivity;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Adapter for a ListView-style widget; positions map one to one onto indexes of the backing list,
 * with no headers or filtering.
 */
public class TravelAndApprovalWaitApprovalAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so update clears and appends to the very list the caller
     * passed in, and the caller sees those changes too.
     */
    private List<TravelAndApprovalWaitApprovalinfos> list;
    /**
     * Used both to build each row view and to start the detail activities; no
     * FLAG_ACTIVITY_NEW_TASK is added to the intents, so this is expected to be an Activity
     * context.
     */
    Context context;
    /**
     * Only compared against 1: a value of 1 sends IS_PEND true to every detail screen, and any
     * other value sends false.
     */
    int tag;

    /**
     * The list must be non-null and mutable if update is going to be called, since update calls
     * clear and addAll on it directly.
     */
    public TravelAndApprovalWaitApprovalAdapter(Context context,
                                                List<TravelAndApprovalWaitApprovalinfos> list, int tag) {
        this.context = context;
        this.list = list;
        this.tag = tag;
    }

    /**
     * Replaces the rows when loadMore is false and appends them when it is true; for example, with
     * 10 rows held, update(page2 of 10, true) gives 20 rows, while update(page2, false) gives 10.
     */
    public void update(List<TravelAndApprovalWaitApprovalinfos> list,
                       boolean loadMore) {
        // Clearing first is what turns a refresh into a replace; skipping it would stack the new
        // page under the old rows.
        if (!loadMore) {
            this.list.clear();
        }
        // A null or empty page adds nothing, so a refresh with an empty result leaves an empty
        // list rather than throwing.
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        // Called in every case, including an empty page, so the widget redraws after a clear even
        // when no rows came back.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Guards against a null list so an adapter built without data reports zero rows instead of
        // throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalWaitApprovalinfos getItem(int position) {
        // No bounds check; the widget only asks for positions below getCount, so an out-of-range
        // index would come from outside callers.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across update calls that reorder
        // or replace rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is obtained for the row layout from convertView; all four TextViews below are
        // looked up through it by their ids.
        CommonViewHolder viewHolder = CommonViewHolder.getCVH(convertView, context,
                R.layout.travelandapproval_waitapproval_item);
        TextView titile = (TextView) viewHolder
                .getView(R.id.waitapproval_title_tv);
        TextView type = (TextView) viewHolder
                .getView(R.id.waitapproval_type_tv);
        TextView time = (TextView) viewHolder
                .getView(R.id.waitapproval_approvaltime_tv);
        TextView people = (TextView) viewHolder
                .getView(R.id.waitapproval_approvalpeople_tv);
        // Declared final because the anonymous click listener below captures it; each listener is
        // therefore bound to the entry shown at bind time.
        final TravelAndApprovalWaitApprovalinfos item = getItem(position);
        // A blank or null description leaves the title text as it was on the row view.
        if (StringUtils.isNotBlank(item.getXcms())) {
            titile.setText(item.getXcms());
        }
        // The time is set unconditionally, so a null value from getSstime clears the field.
        time.setText(item.getSstime());
        // Falls back to the literal "无" when the person value is null; an empty string is shown as
        // empty, not replaced.
        if (item.getSsr() != null) {
            people.setText(item.getSsr());
        } else {
            people.setText("无");
        }

        // Maps the order-type code to its bracketed label by exact string equality, so order of
        // the branches does not matter; getDdlx must be non-null here, since equals is called on
        // it. For example "06002" selects the train-ticket refund label, and a code matched by no
        // branch leaves the label text untouched.
        if (item.getDdlx().equals("01001")) {
            type.setText("【国内机票正常单】");
        } else if (item.getDdlx().equals("01002")) {
            type.setText("【国内机票退废单】");
        } else if (item.getDdlx().equals("01003")) {
            type.setText("【国内机票改签单】");
        } else if (item.getDdlx().equals("02001")) {
            type.setText("【国际机票正常单】");
        } else if (item.getDdlx().equals("02002")) {
            type.setText("【国际机票退废单】");
        } else if (item.getDdlx().equals("02003")) {
            type.setText("【国际机票改签单】");
        } else if (item.getDdlx().equals("03001")) {
            type.setText("【酒店正常单】");
        } else if (item.getDdlx().equals("03002")) {
            type.setText("【酒店退单】");
        } else if (item.getDdlx().equals("04001")) {
            type.setText("【保险正常单】");
        } else if (item.getDdlx().equals("04002")) {
            type.setText("【保险退单】");
        } else if (item.getDdlx().equals("05001")) {
            type.setText("【机场服务正常单】");
        } else if (item.getDdlx().equals("05002")) {
            type.setText("【机场服务退单】");
        } else if (item.getDdlx().equals("06001")) {
            type.setText("【火车票正常单】");
        } else if (item.getDdlx().equals("06002")) {
            type.setText("【火车票退票单】");
        } else if (item.getDdlx().equals("06003")) {
            type.setText("【火车票改签单】");
        } else if (item.getDdlx().equals("07001")) {
            type.setText("【旅游正常单】");
        } else if (item.getDdlx().equals("07002")) {
            type.setText("【旅游退单】");
        } else if (item.getDdlx().equals("08001")) {
            type.setText("【门票正常单】");
        } else if (item.getDdlx().equals("08002")) {
            type.setText("【门票退单】");
        } else if (item.getDdlx().equals("09001")) {
            type.setText("【签证正常单】");
        } else if (item.getDdlx().equals("09002")) {
            type.setText("【签证退单】");
        } else if (item.getDdlx().equals("10001")) {
            type.setText("【用车正常单】");
        } else if (item.getDdlx().equals("10002")) {
            type.setText("【用车退单】");
        } else if (item.getDdlx().equals("00001")) {
            type.setText("【其他订单】");
        } else if (item.getDdlx().equals("00002")) {
            type.setText("【结算单】");
        } else if (item.getDdlx().equals("99001")) {
            type.setText("【出差申请正常单】");
        } else if (item.getDdlx().equals("99002")) {
            type.setText("【出差申请变更单】");
        } else if (item.getDdlx().equals("99003")) {
            type.setText("【借支单】");
        } else if (item.getDdlx().equals("99004")) {
            type.setText("【报销单】");
        } else if (item.getDdlx().equals("07003")) {
            type.setText("【旅游单订订单】");
        } else if (item.getDdlx().equals("00003")) {
            type.setText("【收付款订单】");
        } else if (item.getDdlx().equals("00004")) {
            type.setText("【充值订单】");
        }

        // A new listener is set on every bind; setOnClickListener replaces any earlier one, so a
        // reused row view always opens the entry it currently shows.
        viewHolder.convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Nothing opens unless the order number is non-blank; null, empty or
                // whitespace-only values make the tap do nothing.
                if (StringUtils.isNotBlank(item.getDdbh())) {
                    // Each branch compares getDdlx again with the same codes used for the label,
                    // so the label and the target screen stay in step only while both chains list
                    // the same codes.
                    if (item.getDdlx().equals("01001")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FlightOrderDetailActivity.class);
                        intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                        intent.putExtra("BPMID", item.getBpmsprid());
                        // The flight detail screen takes a list of ticket records; a single record
                        // is built holding only the order number.
                        List<FlightBookTicketInfo> bTks = new ArrayList<FlightBookTicketInfo>();
                        FlightBookTicketInfo info = new FlightBookTicketInfo();
                        info.setDdbh(item.getDdbh());
                        bTks.add(info);
                        // The cast gives the argument a static ArrayList type, which is
                        // Serializable, so putExtra resolves to its Serializable overload; a plain
                        // List would not compile here.
                        intent.putExtra("BTKS", (ArrayList<FlightBookTicketInfo>) bTks);
                        // Evaluates to true only when tag is 1; for tag 0 or 2 the screen gets
                        // false.
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("01002")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FlightOrderRefundDetailActivity.class);
                        intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                        intent.putExtra("refundordernumber", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("01003")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FlightOrderEndorseDetailActivity.class);
                        intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("cno", item.getDdbh());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("02001")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FlightOrderDetailActivity.class);
                        intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                        List<FlightBookTicketInfo> bTks = new ArrayList<FlightBookTicketInfo>();
                        FlightBookTicketInfo info = new FlightBookTicketInfo();
                        info.setDdbh(item.getDdbh());
                        bTks.add(info);
                        intent.putExtra("BTKS", (ArrayList<FlightBookTicketInfo>) bTks);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("02002")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FlightOrderRefundDetailActivity.class);
                        intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                        intent.putExtra("refundordernumber", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("02003")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FlightOrderEndorseDetailActivity.class);
                        intent.putExtra("JUMPCLASSNAME", "TravelApproveInfoActivity");
                        intent.putExtra("cno", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("03001")) {
                        Intent intent = new Intent();
                        intent.setClass(context, HotelOrderDetailActivity.class);
                        // MODEL is 2 here and in most branches below; only the train normal-order
                        // branch passes 3.
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("ORDER_NUMBER", item.getDdbh());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("03002")) {
                        Intent intent = new Intent();
                        intent.setClass(context, HotelRetreatOrderDetailAcitivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("ORDER_NUMBER", item.getDdbh());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("04001")) {

                    } else if (item.getDdlx().equals("04002")) {
                    } else if (item.getDdlx().equals("05001")) {
                    } else if (item.getDdlx().equals("05002")) {
                    } else if (item.getDdlx().equals("06001")) {
                        // Train normal entries pass the order number under Orderid, the same key
                        // the train refund and change branches use.
                        Intent intent = new Intent();
                        intent.setClass(context, TrainOrderDetailsActivity.class);
                        intent.putExtra("Orderid", item.getDdbh());
                        // The one place MODEL is 3 rather than 2.
                        intent.putExtra("MODEL", 3);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("06002")) {
                        Intent intent = new Intent();
                        intent.setClass(context, TrainReturnOrderDetailsActivity.class);
                        intent.putExtra("Orderid", item.getDdbh());
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("06003")) {
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TrainEndorseOrderDetailsActivity.class);
                        intent.putExtra("Orderid", item.getDdbh());
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("07001")) {
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TravelCommonOrderDetailsActivity.class);
                        intent.putExtra("ddbh", item.getDdbh());
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("07002")) {
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TravelRefundOrderDetailsActivity.class);
                        intent.putExtra("ddbh", item.getDdbh());
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("08001")) {
                        Intent intent = new Intent();
                        intent.setClass(context, TicketOrderDeailsActivity.class);
                        intent.putExtra("OrderId", item.getDdbh());
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("08002")) {
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TicketOrderRefundDetailActivity.class);
                        // Ticket refund entries send the order number under RetireId.
                        intent.putExtra("RetireId", item.getDdbh());
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("09001")) {
                        // Visa normal and visa refund screens both take the order number under
                        // ddbh and MODEL 2.
                        Intent intent = new Intent();
                        intent.setClass(context, VisaOrderDetailActivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("ddbh", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("09002")) {
                        Intent intent = new Intent();
                        intent.setClass(context,
                                VisaOrderRefundDetailActivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("ddbh", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("10001")) {
                        // Car entries send the order number under OrderId, the same key as ticket
                        // normal entries.
                        Intent intent = new Intent();
                        intent.setClass(context,
                                RentCarMeetSendOrderDetailActivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("OrderId", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("10002")) {

                    } else if (item.getDdlx().equals("00001")) {

                    } else if (item.getDdlx().equals("00002")) {

                    } else if (item.getDdlx().equals("99001")) {
                        // Travel applications open the application detail screen with the order
                        // number under ddbh.
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TravelAndApprovalApplyDeatilActivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("ddbh", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("99002")) {

                    } else if (item.getDdlx().equals("99003")) {
                        // Loan entries pass the order number under jzid; no other branch uses that
                        // key.
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TravalAndApprovalBorrowDetailActivity.class);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("jzid", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("99004")) {
                        // Reimbursement entries open the reimbursement entry screen rather than a
                        // read-only detail screen.
                        Intent intent = new Intent();
                        intent.setClass(context,
                                TravelAndApprovalNewAddReimburseActivity.class);
                        // The only branch that sends isEdit, set to true, alongside MODEL 2 and
                        // the order number under ddbh.
                        intent.putExtra("isEdit", true);
                        intent.putExtra("MODEL", 2);
                        intent.putExtra("IS_PEND", 1 == tag ? true : false);
                        intent.putExtra("ddbh", item.getDdbh());
                        intent.putExtra("BPMID", item.getBpmsprid());
                        context.startActivity(intent);
                    } else if (item.getDdlx().equals("07003")) {
                    } else if (item.getDdlx().equals("00003")) {

                    } else if (item.getDdlx().equals("00004")) {
                    }

                }
            }
        });
        // Returns the holder's row view, which is the same view the click listener was attached to
        // above.
        return viewHolder.convertView;
    }

}
