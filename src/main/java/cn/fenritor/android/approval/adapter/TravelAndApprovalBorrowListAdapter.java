/*
 * Backs a list of borrow records in which each row is a SwipeView that can slide open to reveal a
 * delete button, and whose body opens TravalAndApprovalBorrowDetailActivity. getView binds each
 * TravelAndApprovalBorrowListinfos to a recycled row through a HolderView stored as the row's tag,
 * and allows swiping only when getSfksc() is "1". The delete button first asks for confirmation,
 * then calls doDeleteRequest; when the response reports success, that method removes the item from
 * the backing list and redraws. The adapter also listens to every row's swipe events and tracks
 * opened rows, so that opening one row closes the others.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalBorrowListinfos;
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

public class TravelAndApprovalBorrowListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener{

    Context context;

    /**
     * Rows reported as swiping or opened; onOpen closes every entry other than the newly opened
     * row, so only one row is left slid open.
     */
    ArrayList<SwipeView> unClosedSwipeView = new ArrayList<>();
    //删除借款单请求 实体类
    TravelAndApprovalDeleteListRequest deleteRequest = new  TravelAndApprovalDeleteListRequest();

    /**
     * The backing list is held by reference, not copied; getCount treats null as empty, but
     * getItem and deletion assume it is non-null.
     */
    private List<TravelAndApprovalBorrowListinfos> listinfoses =null;
    public TravelAndApprovalBorrowListAdapter(Context context,List<TravelAndApprovalBorrowListinfos> listinfoses){
        this.context = context;
        this.listinfoses = listinfoses;
    }

    @Override
    public int getCount() {
        return listinfoses == null?0:listinfoses.size();
    }

    @Override
    public TravelAndApprovalBorrowListinfos getItem(int position) {
        // There is no bounds or null check here; the framework only passes positions below
        // getCount().
        return listinfoses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        HolderView holderView = null;
        // A null convertView means there is no recycled row, so the layout is inflated once and
        // its child views are cached in a HolderView tag; recycled rows then skip findViewById.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.travelandapproval_borrowlist_item, null);
            holderView.swipeView = (SwipeView) convertView.findViewById(R.id.travelandapproval_borrowlist_swipview);
            holderView.title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_title_tv);
            holderView.people_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_names_tv);
            holderView.applyTime_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_date_tv);
            holderView.approvalState_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_approvalstate_tv);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_price_tv);
            holderView.applyTime_title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_date_title_tv);
            holderView.price_title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_borrowlist_price_title_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        final TravelAndApprovalBorrowListinfos item = getItem(position);
        // Only an exact "1" enables swiping; the else branch is needed because a recycled row may
        // still carry the setting from its previous item.
        if ("1".equals(item.getSfksc())){
            holderView.swipeView.setScrollAble(true);
        }else {
            holderView.swipeView.setScrollAble(false);
        }
        ((SwipeView)convertView).setOnSwipeStatusChangeListener(this);
        // Listeners are set on every bind, not once at inflation, so the anonymous classes capture
        // the current item and position of a recycled row.
        convertView.findViewById(R.id.travelandapproval_borrowlist_delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms in the dialog; context must be an
                // Activity, or this cast throws ClassCastException.
                HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
                    @Override
                    public void execut(CustomDialog customDialog) {
                        customDialog.dismiss();
                        doDeleteRequest(item.getJzid(),position);
                    }
                });
            }
        });

        SetViewUtils.setView(holderView.title_tv,item.getJzsm());
        SetViewUtils.setView(holderView.people_tv,item.getJkrxm());
        SetViewUtils.setView(holderView.applyTime_tv,item.getSqsj());
        SetViewUtils.setView(holderView.approvalState_tv,item.getDjztzw());
        SetViewUtils.setView(holderView.price_tv, FormatUtils.formatPrice(item.getJzje()));
        // The state colour follows getDjzt(): "0", "3", "5" and "7" use topview_bg, "1" uses
        // price_color, "2" uses red, and "4" and "6" use order_state_gray; null or any other value
        // sets no colour.
        if(item.getDjzt() != null){
            if(item.getDjzt().equals("0")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }else if(item.getDjzt().equals("1")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.price_color));
            }else if(item.getDjzt().equals("2")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.red));
            }else if(item.getDjzt().equals("3")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }else if(item.getDjzt().equals("4")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
            }else if(item.getDjzt().equals("5")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }else if(item.getDjzt().equals("6")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
            }else if(item.getDjzt().equals("7")){
                holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
            }
        }
        SetViewUtils.setView(holderView.applyTime_title_tv,"申请时间：");
        SetViewUtils.setView(holderView.price_title_tv,"借支：");
        // Tapping the row body opens the detail screen, passing the item's jzid and MODEL set to
        // 1.
        convertView.findViewById(R.id.travelandapproval_borrowlist_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TravalAndApprovalBorrowDetailActivity.class);
                intent.putExtra("jzid", item.getJzid());
                intent.putExtra("MODEL", 1);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the child views of one inflated row, kept as that row's tag for reuse.
     */
    class HolderView {
        TextView title_tv;
        TextView people_tv;
        TextView applyTime_tv;
        TextView approvalState_tv;
        TextView price_tv;
        TextView applyTime_title_tv;
        TextView price_title_tv;
        SwipeView swipeView;
    }

    /**
     * 删除借款单
     * @param jzid
     */
    private  void doDeleteRequest(String jzid, final int position){
        // The shared deleteRequest is overwritten with operation type "D" and this item's jzid on
        // each call, then serialised with toXML and sent through RequestForJson using
        // VeApplication's travel type.
        deleteRequest.setCzlx("D");
        deleteRequest.setJzid(jzid);
        new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyAdvanceRequest(deleteRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String response) {
                BaseResponse resp = PraseUtils.parseJson(response, BaseResponse.class);
                // On success, the item at the captured position is removed from the backing list,
                // which is the same object the caller passed in, and the list is redrawn;
                // otherwise the server's getRtp() text is shown, or a default failure message when
                // it is null.
                if(resp.isSuccess()){
                    listinfoses.remove(position);
                    notifyDataSetChanged();
                    ToastUtils.Toast_default("删除成功！");
                }else{
                    ToastUtils.Toast_default(resp.getRtp() == null?"删除失败！":resp.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException t, String strMsg, ProgressDialog pd) {
                // A network failure leaves the list unchanged and only shows the failure toast.
                ToastUtils.Toast_default("删除失败！");
            }
        });
    }

    @Override
    public void onOpen(SwipeView mOpenedSwipeView) {
        // Closes every tracked row except the one just opened, then records the opened row only if
        // it is absent, so repeated opens of one row add no duplicates.
        for (int i = 0; i < unClosedSwipeView.size(); i++) {
            if (unClosedSwipeView.get(i)!=mOpenedSwipeView) {
                SwipeView swipeView = unClosedSwipeView.get(i);
                swipeView.close();
            }
        }
        if (!unClosedSwipeView.contains(mOpenedSwipeView)) {
            unClosedSwipeView.add(mOpenedSwipeView);
        }
    }

    @Override
    public void onClose(SwipeView mClosedSwipeView) {
        // A closed row no longer needs closing by a later onOpen, so it is dropped from tracking.
        unClosedSwipeView.remove(mClosedSwipeView);
    }

    @Override
    public void onSwiping(SwipeView mSwipingSwipeView) {
        // A row that starts swiping is tracked at once, so if another row then opens, this one is
        // closed too.
        unClosedSwipeView.add(mSwipingSwipeView);
    }
    /**
     * Swaps in a new backing list by reference and redraws; passing null makes getCount return 0.
     */
    public void update(List<TravelAndApprovalBorrowListinfos> listinfoses){
        this.listinfoses = listinfoses;
        notifyDataSetChanged();
    }
}
