/*
 * Binds the member's favourite products into swipeable list rows. Each row shows a type label and
 * image chosen by the product type code, a formatted title and a yen-prefixed price. Tapping a row
 * opens the detail screen for that code. The delete button asks for confirmation, then sends a
 * collect-product request with operation "D" and removes the row when the server reports success.
 * The adapter also listens to each row's SwipeView so that opening one row closes the others. The
 * context must be an Activity for the dialogs, and a MemberCentMyFavorateActivity for deleting.
 */
package cn.fenritor.android.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.entity.MemberCentMyfavorateinfos;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 描述：我的收藏
 */
public class MemberCentMyFavorateAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener {

    /**
     * Rows that are open or being swiped; onOpen walks this list to close every row other than the
     * one just opened.
     */
    private ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
    /**
     * Backing data; it may be null, which getCount reports as zero rows. update replaces it and a
     * successful delete shrinks it in place.
     */
    List<MemberCentMyfavorateinfos> list;
    private Context context;
    /**
     * One request object is reused by every delete. Each call sets a product number field and the
     * operation type on it before sending.
     */
    CollectProductRequest request = new CollectProductRequest();

    public MemberCentMyFavorateAdapter(Context context, List<MemberCentMyfavorateinfos> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list, not an error.
        return list == null ? 0 : list.size();
    }

    @Override
    public MemberCentMyfavorateinfos getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift after a row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // View-holder pattern: child views are looked up once on inflate, cached in the tag and
        // reused when the view is recycled.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.member_cent_myfavorate_item, null);
            holderView.typename_tv = (TextView) convertView.findViewById(R.id.member_cent_myfavorate_producttype_tv);
            holderView.click_layout = (RelativeLayout) convertView.findViewById(R.id.member_cent_myfavorate_clicklayout);
            holderView.title_tv = (TextView) convertView.findViewById(R.id.member_cent_myfavorate_title_tv);
            holderView.price_tv = (TextView) convertView.findViewById(R.id.member_cent_myfavorate_price_tv);
            holderView.delete_tv = (TextView) convertView.findViewById(R.id.membercent_myfavorate_delete_tv);
            holderView.product_img = (ImageView) convertView.findViewById(R.id.member_cent_myfavorate_product_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // Final so the click listeners below capture the item this row is currently showing.
        final MemberCentMyfavorateinfos item = getItem(position);
        /**
         * 列表Img设置
         */
        ImageOptions imageOptions = TravelLogic.getFailedImage(85, 65);

        ((SwipeView) convertView).setOnSwipeStatusChangeListener(this);
        // 删除收藏
        holderView.delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Casts the context to Activity for the confirmation dialog, so the adapter must
                // be created with an Activity.
                HotelLogic.callSimplePormoDialog((Activity) context,
                        "是否确认删除？", "确定", new HotelInter.SimpleDialogCallBack() {

                            @Override
                            public void execut(CustomDialog customDialog) {
                                // Closes the dialog before the network call starts its own
                                // progress dialog.
                                customDialog.dismiss();
                                doDeleteRequest(item, position);
                            }
                        });
            }
        });


        // The product type code picks the label and image source. A code outside 0100 to 1000 sets
        // neither, so a recycled view keeps what it last showed.
        if (item.getCplx().equals("0100")) {
            SetViewUtils.setView(holderView.typename_tv, "国内机票");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0200")) {
            SetViewUtils.setView(holderView.typename_tv, "国际机票");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0300")) {
            SetViewUtils.setView(holderView.typename_tv, "酒店");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0400")) {
            SetViewUtils.setView(holderView.typename_tv, "保险");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0500")) {
            SetViewUtils.setView(holderView.typename_tv, "机场服务");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0600")) {
            SetViewUtils.setView(holderView.typename_tv, "火车票");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0700")) {
            SetViewUtils.setView(holderView.typename_tv, "旅游");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0800")) {
            SetViewUtils.setView(holderView.typename_tv, "门票");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        } else if (item.getCplx().equals("0900")) {
            SetViewUtils.setView(holderView.typename_tv, "签证");
            // Visa items prefix "visa_" to tbtp and load through
            // SetViewUtils.set_img_BitmapCompress instead of x.image(); for example, tbtp "A"
            // gives "visa_A".
            SetViewUtils.set_img_BitmapCompress((Activity) context, holderView.product_img, "visa_" + item.getTbtp());
        } else if (item.getCplx().equals("1000")) {
            SetViewUtils.setView(holderView.typename_tv, "用车");
            x.image().bind(holderView.product_img, item.getTbtp(), imageOptions);
        }

        SetViewUtils.setView(holderView.title_tv, TravelLogic.formatRouteName(item.getCpmc()));
        // FormatUtils.formatPrice formats zdj, and "¥" is prepended.
        SetViewUtils.setView(holderView.price_tv, "¥" + FormatUtils.formatPrice(item.getZdj()));
        // 点击事件
        holderView.click_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigation uses the same codes. 0400, 0500 and 1000 do nothing on tap, and 0600
                // opens the train screen without the product number. Each target reads the number
                // under its own extra key: cpbh, scenerId or qzid.
                if (item.getCplx().equals("0100")) {
                    Intent intent = new Intent(context, FlightTicketCabinListActivity.class);
                    intent.putExtra("cpbh", item.getCpbh());
                    // Domestic flights also pass tag 1 with the product number.
                    intent.putExtra("tag", 1);
                    context.startActivity(intent);
                } else if (item.getCplx().equals("0200")) {
                	context.startActivity(new Intent(context, FlightTicketInternationalCabinListActivity.class)
                    .putExtra("cpbh", item.getCpbh()));
                } else if (item.getCplx().equals("0300")) {
                	context.startActivity(new Intent(context, HotelRoomListActivity.class)
                    .putExtra("cpbh", item.getCpbh()));
                } else if (item.getCplx().equals("0400")) {
                } else if (item.getCplx().equals("0500")) {
                } else if (item.getCplx().equals("0600")) {
                    context.startActivity(new Intent(context, TrainInfoActivity.class));
                } else if (item.getCplx().equals("0700")) {
                    Intent intent = new Intent(context, TravelAttractionsDetailsActivity.class);
                    intent.putExtra("cpbh", item.getCpbh());
                    // Travel details receive TYPE 3 along with cpbh.
                    intent.putExtra("TYPE", 3);
                    context.startActivity(intent);
                } else if (item.getCplx().equals("0800")) {
                	context.startActivity(new Intent(context, TicketSceneryDetailsActivity.class)
                    .putExtra("scenerId", item.getCpbh()));
                } else if (item.getCplx().equals("0900")) {
                	context.startActivity(new Intent(context, VisaInfoDetailActivity.class)
                    .putExtra("qzid", item.getCpbh()));
                } else if (item.getCplx().equals("1000")) {
                }
            }
        });

        return convertView;
    }

    /**
     * Sends the delete for one favourite. Success is only known in the callback, so the row is
     * removed there, not here.
     */
    private void doDeleteRequest(final MemberCentMyfavorateinfos item, final int position) {
        // Casts the context to MemberCentMyFavorateActivity to read apptraveltype. "B2G" sends the
        // product number as cpbh; any other value sends it as cpid.
        if("B2G".equals(((MemberCentMyFavorateActivity)context).apptraveltype)){
        	request.setCpbh(item.getCpbh());
        }else{
        	request.setCpid(item.getCpbh());
        }
        
        // Operation type "D" marks this collect-product request as a delete.
        request.setCzlx("D");
        // ProgressDialog runs the call and shows progress. RequestForJson is built from the app
        // travel type and sends the request's XML.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                .COMM_B2C_collectProduct(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess()) {
                    // Removes by the position captured when the row was bound, then redraws the
                    // list.
                    list.remove(position);
                    notifyDataSetChanged();
                    ToastUtils.Toast_default("删除成功！");
                } else {
                    // Shows the server's rtp message when there is one, otherwise a generic
                    // failure text; the list stays unchanged.
                    ToastUtils.Toast_default(response.getRtp() == null ? "删除失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // On a network failure only a toast is shown and the row stays.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * Cached child views of one row, stored in the row's tag.
     */
    class HolderView {
        RelativeLayout click_layout;
        TextView title_tv;
        TextView typename_tv;
        TextView price_tv;
        TextView delete_tv;
        ImageView product_img;
    }

    /**
     * SwipeView状态改变接口方法
     */
    @Override
    public void onOpen(SwipeView openedSwipeView) {
        // Closes every tracked row except the one just opened, then records the opened row once.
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
        // A closed row no longer needs closing when another one opens.
        unClosedSwipeView.remove(closedSwipeView);
    }

    @Override
    public void onSwiping(SwipeView swipingSwipeView) {
        // Added without a contains check, unlike onOpen.
        unClosedSwipeView.add(swipingSwipeView);
    }

    /**
     * 更新数据
     *
     * @param mData
     */
    public void update(List<MemberCentMyfavorateinfos> mData) {
        // A null argument is ignored and the current list is kept. Otherwise the reference is
        // swapped, so later deletes change the caller's list.
        if (mData != null) {
            this.list = mData;
            notifyDataSetChanged();
        }

    }
}
