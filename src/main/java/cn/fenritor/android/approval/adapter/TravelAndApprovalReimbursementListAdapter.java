/*
 * Shows the user's reimbursement forms as swipeable rows with a colour-coded status. A tap opens
 * the form for editing; a swipe can reveal a delete action. Delete asks for confirmation, then
 * sends a modify request with operation "D". On success the row is removed locally. The adapter
 * also listens to each row's swipe events. It keeps a list of open rows so that opening one closes
 * the others.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalNewAddReimburseActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimbursementListinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalDeleteListRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TravelAndApprovalReimbursementListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {

    Context context;
    List<TravelAndApprovalReimbursementListinfos> list;

    public TravelAndApprovalReimbursementListAdapter(Context context, List<TravelAndApprovalReimbursementListinfos> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public TravelAndApprovalReimbursementListinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Holder pattern: findViewById runs only when a new view is inflated; recycled views fetch
        // their holder from the tag.
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.travelandapproval_reimbursementlist_item, null);
            holderView.swipeView = (SwipeView) convertView.findViewById(R.id.travelandaproval_reimbursement_swipview);
            holderView.name_tv = (TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_name_tv);
            holderView.department_tv = (TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_department_tv);
            holderView.date_tv = (TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_date_tv);
            holderView.reimbursementprice_tv = (TextView) convertView.findViewById(R.id.travelandaproval_reimbursementprice_tv);
            holderView.receiptprice_tv = (TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_receiptprice_tv);
            holderView.state_tv = (TextView) convertView.findViewById(R.id.travelandaproval_reimbursement_state_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final TravelAndApprovalReimbursementListinfos item = getItem(position);
        // Swiping, and so the delete action, is enabled only when getSfksc is "1". It is set on
        // every bind because views are recycled.
        if ("1".equals(item.getSfksc())) {
            holderView.swipeView.setScrollAble(true);
        } else {
            holderView.swipeView.setScrollAble(false);
        }
        ((SwipeView) convertView).setOnSwipeStatusChangeListener(this);
        convertView.findViewById(R.id.travelandaproval_reimbursement_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog dialog) {
                        dialog.dismiss();
                        // position and item are captured when the row is bound, so the delete acts
                        // on the row as it was at that bind.
                        doDeleteRequest(item.getBxdbh(), position);
                    }
                });
            }
        });
        // The name is set only when non-null. Otherwise the text already in the view is left
        // unchanged.
        if (item.getCxrmc() != null) {
            SetViewUtils.setView(holderView.name_tv, item.getCxrmc());
        }
        SetViewUtils.setView(holderView.department_tv, "(" + item.getBmmc() + ")");
        // Shows the first ten characters of the application date, so getSqrq must have at least
        // ten characters.
        SetViewUtils.setView(holderView.date_tv, "申请日期:" + item.getSqrq().substring(0, 10));
        SetViewUtils.setView(holderView.reimbursementprice_tv, "¥" + FormatUtils.formatPrice(item.getZfy()));
        SetViewUtils.setView(holderView.receiptprice_tv, "¥" + FormatUtils.formatPrice(item.getBxje()));
        SetViewUtils.setView(holderView.state_tv, item.getDjztmc());
        // getDjzt must be non-null. Codes "1" to "8" map onto four colours, with several codes
        // sharing a colour; other values set no colour.
        if (item.getDjzt().equals("1")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.price_color));
        } else if (item.getDjzt().equals("2")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.red));
        } else if (item.getDjzt().equals("3")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        } else if (item.getDjzt().equals("4")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
        } else if (item.getDjzt().equals("5")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        } else if (item.getDjzt().equals("6")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
        } else if (item.getDjzt().equals("7")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
        } else if (item.getDjzt().equals("8")) {
            holderView.state_tv.setTextColor(context.getResources().getColor(R.color.red));
        }
        convertView.findViewById(R.id.travelandaproval_reimbursement_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravelAndApprovalNewAddReimburseActivity.class);
                // Reopens the same add-reimbursement screen in edit mode, passing the form number
                // under the key "ddbh".
                intent.putExtra("isEdit", true);
                intent.putExtra("ddbh", item.getBxdbh());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class HolderView {
        SwipeView swipeView;
        TextView name_tv, department_tv, date_tv, reimbursementprice_tv, receiptprice_tv, state_tv;
    }

    /**
     * One request object serves every delete; each call overwrites its operation type and form
     * number before sending.
     */
    TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();

    private void doDeleteRequest(String bxdh, final int position) {
        deleteRequest.setCzlx("D");
        deleteRequest.setBxdh(bxdh);
        // ProgressDialog runs the XML request and reports back through the callbacks below.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyExpenseAccount(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess()) {
                    // Removes by the captured position, then redraws and confirms with a toast.
                    list.remove(position);
                    notifyDataSetChanged();
                    ToastUtils.Toast_default("删除成功！");
                } else {
                    // Shows the server message from getRtp when there is one, otherwise a generic
                    // failure text.
                    ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * Rows that are open or being dragged, kept so that only one row stays open at a time.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();

    @Override
    public void onOpen(SwipeView openedSwipeView) {
        // Closes every tracked row except the one just opened. The opened row is then added once,
        // so it is closed when another row opens.
        for (int i = 0; i < unClosedSwipeView.size(); i++) {

            if (unClosedSwipeView.get(i) != openedSwipeView) {

                unClosedSwipeView.get(i).close();

            }
        }
        if (!unClosedSwipeView.contains(openedSwipeView)) {
            unClosedSwipeView.add(openedSwipeView);
        }

    }

    @Override
    public void onClose(SwipeView closedSwipeView) {
        // ArrayList.remove(Object) removes only the first equal element.
        unClosedSwipeView.remove(closedSwipeView);

    }

    @Override
    public void onSwiping(SwipeView swipingSwipeView) {
        // Records the dragged row before it finishes opening, so another row opening meanwhile
        // closes it.
        unClosedSwipeView.add(swipingSwipeView);

    }

    /**
     * Swaps in the given list reference rather than copying it; a null list shows as empty.
     */
    public void update(List<TravelAndApprovalReimbursementListinfos> list) {
        this.list = list;
        notifyDataSetChanged();
    }

}
