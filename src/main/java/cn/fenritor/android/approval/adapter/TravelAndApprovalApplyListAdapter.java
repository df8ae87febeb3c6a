/*
 * Lists travel approval applications as swipeable rows; each row opens its detail screen and, when
 * the item allows it, can be swiped to show a delete action. getView binds a row through
 * HolderView, enables swiping only when getSfksc() is "1", and attaches delete and detail handlers
 * bound to that row's item and position. A delete asks for confirmation through HotelLogic, then
 * doDeleteRequest sends a modify request with operation "D"; on a successful response the row is
 * removed and the list is redrawn. The adapter also listens to every row's swipe events and uses
 * unClosedSwipeView so that opening one row closes the others.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalApplyListinfos;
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

public class TravelAndApprovalApplyListAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {
  private List<TravelAndApprovalApplyListinfos> list;
  /**
   * Rows that are open or being swiped; onOpen closes every entry other than the newly opened
   * view, and onClose drops one entry.
   */
  private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
  Context context;
  /**
   * One request object serves every delete; doDeleteRequest overwrites its operation type and
   * application number before each call, so each send carries the latest values.
   */
  TravelAndApprovalDeleteListRequest deleteRequest = new TravelAndApprovalDeleteListRequest();

  public TravelAndApprovalApplyListAdapter(Context context, List<TravelAndApprovalApplyListinfos> list) {
    this.context = context;
    this.list = list;
  }

  @Override
  public int getCount() {
    // A null list is shown as an empty list instead of throwing.
    return list == null ? 0 : list.size();
  }

  @Override
  public TravelAndApprovalApplyListinfos getItem(final int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    HolderView holderView = null;
    // A fresh row is inflated and its child views are looked up once and kept in the tag; a
    // recycled row reuses those lookups from getTag().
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
    }
    else {
      holderView = (HolderView) convertView.getTag();
    }
    final TravelAndApprovalApplyListinfos item = getItem(position);
    // Both branches set the flag because a recycled row would otherwise keep the previous item's
    // setting; any value other than "1", including null, disables swiping.
    if ("1".equals(item.getSfksc())) {
      holderView.swipeView.setScrollAble(true);
    }
    else {
      holderView.swipeView.setScrollAble(false);
    }
    ((SwipeView) (convertView)).setOnSwipeStatusChangeListener(this);
    // Listeners are reattached on every bind so that a recycled row acts on the item and position
    // it currently shows.
    convertView.findViewById(R.id.travelandapproval_borrowlist_delete_tv).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        HotelLogic.callSimplePormoDialog((Activity) context, "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {
          @Override
          public void execut(CustomDialog dialog) {
            dialog.dismiss();
            // The dialog is dismissed before the request starts; the number sent is the captured
            // item's getSqdh().
            doDeleteRequest(item.getSqdh(), position);
          }
        });
      }
    });
    SetViewUtils.setView(holderView.title_tv, item.getCcsy());
    SetViewUtils.setView(holderView.people_tv, item.getCxry());
    SetViewUtils.setView(holderView.applyTime_tv, item.getCxrq());
    // A null state name is shown as an empty string.
    SetViewUtils.setView(holderView.approvalState_tv, item.getZtmc() == null ? "" : item.getZtmc());
    // Colours by state code: "0" and "1" use price_color, "2" red, "3", "5", "6" and "7"
    // topview_bg, "4" order_state_gray; a null or any other code leaves the current text colour as
    // it is.
    if (item.getZt() != null) {
      if (item.getZt().equals("0")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.price_color));
      }
      else if (item.getZt().equals("1")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.price_color));
      }
      else if (item.getZt().equals("2")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.red));
      }
      else if (item.getZt().equals("3")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
      }
      else if (item.getZt().equals("4")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.order_state_gray));
      }
      else if (item.getZt().equals("5")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
      }
      else if (item.getZt().equals("6")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
      }
      else if (item.getZt().equals("7")) {
        holderView.approvalState_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
      }
    }
    SetViewUtils.setView(holderView.price_tv, FormatUtils.formatPrice(item.getFyys()));
    SetViewUtils.setView(holderView.applyTime_title_tv, "出差时间：");
    SetViewUtils.setView(holderView.price_title_tv, "预算：");
    convertView.findViewById(R.id.travelandapproval_borrowlist_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, TravelAndApprovalApplyDeatilActivity.class);
        // The detail screen receives the application number under the key "ddbh".
        intent.putExtra("ddbh", item.getSqdh());
        context.startActivity(intent);
      }
    });
    return convertView;
  }

  private void doDeleteRequest(String sqdh, final int position) {
    deleteRequest.setCzlx("D");
    deleteRequest.setSqdh(sqdh);
    // ProgressDialog runs the request built from the app travel type and the request's XML, and
    // reports the result to the callbacks below.
    new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(deleteRequest.toXML()),
        new ProgressDialog.HpptRequestCallBackImpl() {

          @Override
          public String onSuccess(String responseInfo) {
            BaseResponse response = PraseUtils.parseJson(responseInfo, BaseResponse.class);
            // On success the row is removed by the position captured when it was bound, and
            // notifyDataSetChanged redraws the list.
            if (response.isSuccess()) {
              list.remove(position);
              notifyDataSetChanged();
              ToastUtils.Toast_default("删除成功！");
            }
            else {
              // The server's rtp message is shown when present; otherwise a generic failure text
              // is shown.
              ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
            }
            return null;
          }

          @Override
          public void onFailure(HttpException error, String msg, ProgressDialog pd) {
            // On a network failure only a toast is shown and the list is left unchanged.
            ToastUtils.Toast_default("网络异常，请重试！");
          }
        });
  }

  class HolderView {
    SwipeView swipeView;
    TextView title_tv;
    TextView people_tv;
    TextView applyTime_tv;
    TextView approvalState_tv;
    TextView price_tv;
    TextView applyTime_title_tv;
    TextView price_title_tv;
  }

  @Override
  public void onOpen(SwipeView openedSwipeView) {
    // When, for example, A is open and B opens, A.close() is called and B stays open.
    for (int i = 0; i < unClosedSwipeView.size(); i++) {
      if (unClosedSwipeView.get(i) != openedSwipeView) {
        unClosedSwipeView.get(i).close();
      }
    }
    // The contains check keeps a view from being added a second time on open.
    if (!unClosedSwipeView.contains(openedSwipeView))
      unClosedSwipeView.add(openedSwipeView);

  }

  @Override
  public void onClose(SwipeView closedSwipeView) {
    // remove drops only the first matching entry.
    unClosedSwipeView.remove(closedSwipeView);

  }

  @Override
  public void onSwiping(SwipeView swipingSwipeView) {
    // Unlike onOpen, this adds the view without a contains check.
    unClosedSwipeView.add(swipingSwipeView);

  }

  public void update(List<TravelAndApprovalApplyListinfos> list) {
    // Replaces the list reference, so later deletes remove items from the new list.
    this.list = list;
    notifyDataSetChanged();
  }

}
