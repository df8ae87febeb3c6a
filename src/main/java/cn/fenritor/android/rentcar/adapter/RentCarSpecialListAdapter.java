/*
 * Shows rental car models as groups, with supplier offers as their children, and runs booking and
 * payment from a child row's book button. Group and child views are filled from listdatas, which
 * refreshView replaces. The book button opens a confirm dialog, and its confirm button runs
 * getRequestData. That method fills the shared request through initData and posts the create-order
 * call. It then builds one OrderInfo and the shared payRequest and asks PayLogic.paySubjects for
 * payment options, after which jumpToPay either calls goToPay with a chosen balance or hands off
 * to WXPayEntryActivity.
 */
package cn.fenritor.android.rentcar.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.response.PaySubjectResponse;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import cn.fenritor.android.rentcar.request.CreateSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CreateSpecialOrderResponse;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * goToPay casts the context to Activity, so paying only works when the adapter is built with an
 * Activity context.
 */
public class RentCarSpecialListAdapter extends BaseExpandableListAdapter {
    /**
     * Owned list of models; refreshView clears and refills it rather than keeping the caller's
     * list.
     */
    ArrayList<RentCarSpecialModelInfo> listdatas = new ArrayList<>();
    Context context;
    /**
     * Booking confirm dialog, created by the first doDownOrderPop call and reused after that; the
     * create-order success path also dismisses it.
     */
    CustomDialog customDialog;
    /**
     * One instance is reused for every order, and initData overwrites its fields each time. Its
     * Ycsj then decides the confirm button label and the YCLX and TYPE values.
     */
    CreateSpecialOrderRequest request; //创建订单的request
    /**
     * Built up in steps across calls: getRequestData sets the list and amounts, the subject
     * callback adds Jylsh, and jumpToPay adds Zffsid before goToPay sends it.
     */
    PayRequest payRequest = new PayRequest();//支付PayRequest
    /**
     * Replaced by each getRequestData call; the failure and hand-off paths dismiss whichever
     * instance is current.
     */
    ProgressDialog progressDialog = null;

    public RentCarSpecialListAdapter(Context context) {
        super();
        this.context = context;
        request = new CreateSpecialOrderRequest();
    }

    @Override
    public int getGroupCount() {
        return listdatas == null ? 0 : listdatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there are no groups or the group's Gysjh list is null, so the group
        // header shows with no child rows.
        int count = 0;
        if (listdatas != null && listdatas.size() != 0) {
            ArrayList<RentCarSpecialModelDetails> carDetailsDatas = listdatas.get(groupPosition).getGysjh();
            count = carDetailsDatas == null ? 0 : carDetailsDatas.size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return listdatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return listdatas.get(groupPosition).getGysjh().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A new row inflates the group layout and keeps its views in the tag, and a recycled row
        // reads them back. HolderView serves both layouts, so only the group fields are set here.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.rent_car_special_list_group_adapter, null);
            holderView.car_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_car_img);
            holderView.model_type_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_model_type_tv);
            holderView.lowest_price_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_lowest_price_tv);
            holderView.arrow_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_group_adapter_arrow_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The arrow is set on every bind because a recycled row may still show the other image.
        if (isExpanded) {
            holderView.arrow_img.setImageResource(R.mipmap.car_pull_up);
        } else {
            holderView.arrow_img.setImageResource(R.mipmap.car_pull_down);
        }
        final RentCarSpecialModelInfo model = listdatas.get(groupPosition);
        SetViewUtils.setView(holderView.model_type_tv, model.getCxzmc());
        // The lowest price comes from Zdygje, formatted by FormatUtils and prefixed with the yuan
        // sign.
        SetViewUtils.setView(holderView.lowest_price_tv, "￥" + FormatUtils.formatPrice(model.getZdygje()));
        //1 设置车图片
        if (StringUtils.isNotBlank(model.getCxtp())) {
            // A final copy lets the anonymous callback reach the holder.
            final HolderView view = holderView;
            x.image().bind(holderView.car_img, model.getCxtp(), new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    view.car_img.setBackgroundResource(R.mipmap.icon_car);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    view.car_img.setBackgroundResource(R.mipmap.icon_car);
                }

                @Override
                public void onFinished() {

                }
            });
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        HolderView holderView;
        // Same holder pattern as the group row, using the child layout and the supplier fields.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.rent_car_special_list_child_adapter, null);
            holderView.service_picture_img = (ImageView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_service_picture_img);
            holderView.service_name_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_service_name_tv);
            holderView.price_explain_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_price_explain_tv);
            holderView.service_cost_lly = (LinearLayout) convertView.findViewById(R.id.list_info_child_item_service_cost_lly);
            holderView.service_cost_tv = (TextView) convertView.findViewById(R.id.list_info_child_item_service_cost_tv);
            holderView.score_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_score_tv);
            holderView.success_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_success_tv);
            holderView.about_price_tv = (TextView) convertView.findViewById(R.id.rent_car_special_list_child_adapter_about_price_tv);
            holderView.child_adapter_book_btn = (Button) convertView.findViewById(R.id.rent_car_special_list_child_adapter_book_btn);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
//        对供应商进行排序
        ArrayList<RentCarSpecialModelDetails> detailses =
                listdatas.get(groupPosition).getGysjh();
        // This sort runs on every child bind. The row is then read from this same list object, so
        // the order sortxzcxpxChild leaves there decides which supplier each childPosition shows.
        SortUtils.sortxzcxpxChild(detailses, 1);
//        填充供应商
        final RentCarSpecialModelDetails carModelDetails = detailses.get(childPosition);
        // A null entry in the list leaves the recycled row's views and button listener as they
        // were.
        if (carModelDetails != null) {
//            设置供应商名称
            SetViewUtils.setView(holderView.service_name_tv, carModelDetails.getGysmc());
//            设置价格说明
            if (carModelDetails.getCpsmdx() != null) {
                // Price text is read only when the Cpsmdx object exists, which avoids calling
                // getCpsm on null.
                SetViewUtils.setView(holderView.price_explain_tv, carModelDetails.getCpsmdx().getCpsm());
            }
//            设置供应商图片
            if (StringUtils.isNotBlank(carModelDetails.getGystb())) {
                x.image().bind(holderView.service_picture_img, carModelDetails.getGystb());
            }
//              服务费
            if (carModelDetails.getFwf() > 0) {
                SetViewUtils.setVisible(holderView.service_cost_lly, true);
                SetViewUtils.setView(holderView.service_cost_tv, "¥" + carModelDetails.getFwf());
            } else {
                SetViewUtils.setVisible(holderView.service_cost_lly, false);
            }
//            设置供应商预估价格
            SetViewUtils.setView(holderView.about_price_tv, "￥" + FormatUtils.formatPrice(carModelDetails.getYgje()));
//            设置供应商评分和成功率
            StringBuilder build = new StringBuilder();
            if (StringUtils.isNotBlank(carModelDetails.getPf())) {
                SetViewUtils.setView(holderView.score_tv, carModelDetails.getPf());
                build.append("分");
            }
            if (StringUtils.isNotBlank(carModelDetails.getCgl())) {
                build.append(" | 派车成功率");
                build.append(carModelDetails.getCgl());
            }
            SetViewUtils.setView(holderView.success_tv, build.toString());
//             点击预定
            holderView.child_adapter_book_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDownOrderPop(carModelDetails);
                }
            });
        }


        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows cannot be selected; booking happens only through the button listener.
        return false;
    }

    /**
     * Copies the entries into the owned list, and a null argument leaves it empty.
     * notifyDataSetChanged then redraws the groups and children.
     */
    public void refreshView(ArrayList<RentCarSpecialModelInfo> listdatas) {
        this.listdatas.clear();
        if (listdatas != null) {
            this.listdatas.addAll(listdatas);
        }
        notifyDataSetChanged();
    }

    //     支付失败时的弹出框
    private CustomDialog payFailedDialog(final String ddbh) {
        // The confirm button opens the order detail screen with ddbh under the OrderId extra, then
        // dismisses the dialog.
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("支付失败");
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RentCarOrderDetailActivity.class);
                intent.putExtra("OrderId", ddbh);
                context.startActivity(intent);
                dialog.dismiss();
            }
        });
        return dialog;
    }


    /**
     * One holder for both row layouts: a group row fills the first four fields and a child row
     * fills the rest.
     */
    private static class HolderView {
        ImageView car_img;
        TextView model_type_tv;
        TextView lowest_price_tv;
        ImageView arrow_img;
        ImageView service_picture_img;
        TextView service_name_tv;
        TextView price_explain_tv;
        LinearLayout service_cost_lly;
        TextView service_cost_tv;
        TextView score_tv;
        TextView success_tv;
        TextView about_price_tv;
        Button child_adapter_book_btn;
    }

    // 选择预定按钮时的第一步操作
    private void getRequestData(final RentCarSpecialModelDetails carModelDetails) {
        // Each booking gets a new progress dialog, and the later callbacks dismiss this field.
        progressDialog = new ProgressDialog(context);
        // initData has to run before toXML so that the posted XML carries this supplier's Cpid and
        // the current search fields.
        initData(carModelDetails);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                        .createSpecialOrder(request.toXML()),
                CreateSpecialOrderResponse.class,
                new ProgressDialog.HpptRequestCallBack<CreateSpecialOrderResponse>() {

                    @Override
                    public String onSuccess(CreateSpecialOrderResponse resp, ProgressDialog dialog) {
                        // On success the confirm dialog is closed and the order id from the
                        // response drives caching and payment.
                        if (resp.isSuccess()) {
                            if (customDialog != null) {
                                customDialog.dismiss();

                            }
                            final CustomDialog payFailedDialog = payFailedDialog(resp.getDdbh());
                            // The order id is cached here so goToPay can later pass it to
                            // RentCarReservedAvtivity.
                            CacheRentCat.getInstance().setVesion(resp.getVersion());
                            CacheRentCat.getInstance().setOrderID(resp.getDdbh());
                            //2 进行支付流程，支付成功跳转
                            final Intent intent = new Intent();
                            ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                            OrderInfo orderInfo = new OrderInfo();
                            orderInfo.setCpbh("1000");
                            orderInfo.setDdbh(resp.getDdbh());
                            orderInfo.setDdlx("10001");
                            // The order amount is Fwf plus twice Ygje, the same guarantee sum the
                            // confirm dialog shows. For example, Fwf 5 and Ygje 40 give 85.
                            double ddje = Arith.add(carModelDetails.getFwf(), Arith.mul(carModelDetails.getYgje(), 2));
                            orderInfo.setDdje(String.valueOf(ddje));
                            orderInfos.add(orderInfo);
                            final Bundle bundle = new Bundle();
                            bundle.putSerializable("OrderInfos", orderInfos);
                            // YCLX is 2 when Ycsj is non-blank and 1 otherwise. The same rule
                            // repeats on the wallet path and for the TYPE extra in goToPay.
                            bundle.putInt("YCLX",  StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                            // The subject request and payRequest get the same Czlx and the same
                            // order list.
                            final PaySubjectRequest subjectRequest = new PaySubjectRequest();
                            subjectRequest.setCzlx("81053405");
                            subjectRequest.setDdlist(orderInfos);
                            payRequest.setCzlx("81053405");
                            payRequest.setDdlist(orderInfos);
                            payRequest.setSpmc(PayLogic.changeChode("12"));
                            payRequest.setSpms(PayLogic.changeChode("12"));
                            payRequest.setZfzje(String.valueOf(payRequest.getPrice()));
                            if ("B2G".equals(VeApplication.getAppTravelType())) {
                                payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
                            }
                            // Asks for payment options. On success, Jylsh is stored on payRequest
                            // before either branch runs, so the later payment call carries it.
                            PayLogic.paySubjects(
                                    context,
                                    false,
                                    PayLogic.changeMkbh("12"),
                                    PayLogic.changeGnbh("12"),
                                    subjectRequest, new ProgressDialog.HpptRequestCallBackImpl() {

                                        @Override
                                        public String onSuccess(String json) {
                                            PaySubjectResponse subjectResponse =
                                                    PraseUtils.parseJson(json, PaySubjectResponse.class);
                                            if (subjectResponse.isSuccess()) {
                                                ArrayList<PayTypeBean> ycks = subjectResponse.getYckjh();
                                                payRequest.setJylsh(subjectResponse.getJylsh());
                                                // When options are present, jumpToPay chooses
                                                // between them. When there are none, the user goes
                                                // straight to WXPayEntryActivity with a new bundle
                                                // carrying SceneType, an optional CLLX, YCLX and
                                                // OrderInfos.
                                                if (ycks != null && !ycks.isEmpty()) {
                                                    jumpToPay(ycks, carModelDetails, intent, bundle, payFailedDialog);
                                                } else {
                                                    Intent intent = new Intent(context, WXPayEntryActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("SceneType", "12");
                                                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                                                        bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                                                    }
                                                    bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                                                    bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            } else {
                                                // An unsuccessful subject response or a transport
                                                // failure dismisses progress and shows a payment
                                                // failure toast.
                                                if (progressDialog.isShowing()) {
                                                    progressDialog.dismiss();
                                                }
                                                ToastUtils.Toast_default("支付失败");

                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onFailure(HttpException error,
                                                              String msg, ProgressDialog dialog) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            ToastUtils.Toast_default("支付失败");
                                        }

                                                                      });

                        } else {
                            // The server refused the order: progress is dismissed and the
                            // response's Rtp text is shown.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.Toast_default(resp.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                }
                              );
    }

    private void jumpToPay(final ArrayList<PayTypeBean> ycks,
                           RentCarSpecialModelDetails carModelDetails,
                           final Intent intent, final Bundle bundle,
                           final CustomDialog payFialedDialog) {
        // Recomputes the same guarantee amount as the order: Fwf plus twice Ygje.
        double price = Arith.add(carModelDetails.getFwf(),
                Arith.mul(carModelDetails.getYgje(), 2));
        // Kyye is parsed only when non-blank, so a blank balance counts as 0.0 and never passes
        // the check.
        PayTypeBean item_xyqk = PayLogic.getPayBean(ycks);
        double money =0.0 ;
        if(StringUtils.isNotBlank(item_xyqk.getKyye())){
            money = Double.parseDouble(item_xyqk.getKyye());
        }
        // The test is strictly greater, so a balance of 85 against a price of 85 skips this option
        // and moves to the next one.
        if (money > price){
            payRequest.setZffsid(item_xyqk.getZffsid());
            goToPay();
        } else {
            // The second candidate comes from getYCKPayBean and uses the same blank-as-zero rule
            // and strict test.
            PayTypeBean item_yck = PayLogic.getYCKPayBean(ycks);
            double money2=0.0;
            if(StringUtils.isNotBlank(item_yck.getKyye())){
                money2 = Double.parseDouble(item_yck.getKyye());
            }

            if (money2 > price ){
                payRequest.setZffsid(item_yck.getZffsid());
                goToPay();
            } else {
                // Neither balance is enough. Progress is dismissed, and the intent and bundle
                // passed in from getRequestData get SceneType, an optional CLLX, YCLX and
                // OrderInfos before WXPayEntryActivity starts.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                intent.setClass(context, WXPayEntryActivity.class);
                bundle.putString("SceneType", "12");
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    bundle.putString("CLLX", String.valueOf(CacheB2GData.getSearchType()));
                }
                bundle.putInt("YCLX", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                bundle.putSerializable("OrderInfos", payRequest.getDdlist());
                intent.putExtras(bundle);
                context.startActivity(intent);
            }

        }
    }

    private void  goToPay(){
        // For the B2G travel type, CLLX formatting is applied again right before sending.
        if("B2G".equals(VeApplication.getAppTravelType())){
            payRequest.formatB2GCLLX(String.valueOf(CacheB2GData.getSearchType()));
        }
    // The cast requires the adapter's context to be an Activity.
    PayLogic.createPayment((Activity) context, false,
                PayLogic.changeMkbh("12"),
                PayLogic.changeGnbh("12"),
                payRequest, progressDialog,new DataCallBack() {
                        @Override
                        public void execute(String json) {
                            PayResponse resp =
                                    PraseUtils.parseJson(json, PayResponse.class);
                            // Zfzt "1" opens the reserved screen with the cached order id and a
                            // TYPE taken from Ycsj, then calls clean_acitivitys with that class.
                            // Any other value shows a toast and dismisses progress.
                            if ("1".equals(resp.getZfzt())) {
                                Intent intent = new Intent(context, RentCarReservedAvtivity.class);
                                intent.putExtra("OrderID", CacheRentCat.getInstance().getOrderID());
                                intent.putExtra("TYPE", StringUtils.isNotBlank(request.getYcsj()) ? 2 : 1);
                                context.startActivity(intent);
                                VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                            } else {
                                ToastUtils.Toast_default("支付失败");
                                if(progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });
    }

    private void initData(RentCarSpecialModelDetails carModelDetails) {

        // Every trip field is copied from the product-list request held in SpecialCache.
        SearchSpecialProductListRequest productListRequest = SpecialCache.getInstance().getProductListRequest();
        request.setCfdmc(productListRequest.cfdmc);
        request.setMddmc(productListRequest.mddmc);
        request.setCfdmc(productListRequest.cfdmc);
        request.setMddmc(productListRequest.mddmc);
        request.setCfxxdz(productListRequest.getCfxxdz());
        request.setDdxxdz(productListRequest.getDdxxdz());
        request.setYcsj(productListRequest.getYcsj());
        request.setCpid(carModelDetails.getCpid());
        // Name and phone come from the first chosen contact, with spaces removed from the phone,
        // so "1 2 3" becomes "123".
        if (SpecialCache.getInstance().getChoosesContact() != null) {
            request.setCkxm(SpecialCache.getInstance().getChoosesContact().get(0).getName());
            request.setCksj(SpecialCache.getInstance().getChoosesContact().get(0).getPhone().replace(" ", ""));
        }
        // Cllx is the B2G search type as text. Clsx and the Cbzx pair are set only for B2G with
        // search type 1, also taken from the first contact.
        request.setCllx(""+CacheB2GData.searchType);
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            request.setClsx(productListRequest.getClsx());
            request.setCbzx(SpecialCache.getInstance().getChoosesContact().get(0).getCct());
            request.setCbzxmc(SpecialCache.getInstance().getChoosesContact().get(0).getCmc());
        }
    }


    /**
     * Called from each child row's book button with that row's supplier.
     */
    public void doDownOrderPop(final RentCarSpecialModelDetails carModelDetails) {
        if (customDialog == null) {
            customDialog = new CustomDialog(context);
        }
        // Shows the guarantee amount, Fwf plus twice Ygje; for example, Fwf 5 and Ygje 40 show 85.
        double yfje = Arith.add(carModelDetails.getFwf(), Arith.mul(carModelDetails.getYgje(), 2));
        customDialog.setMessage("温馨提示：您预订的是按里程计费产品，需要支付双倍费用¥" + yfje + "作为担保金额，用车结束后系统会按实际费用进行多退少补，是否继续下单？");
        String button = "叫车";
        // The confirm label switches when Ycsj is non-blank, the same test that later sets YCLX to
        // 2.
        if (StringUtils.isNotBlank(request.getYcsj())) {
            button = "预约";
        }
        // Both listeners are set again on every call, so the reused dialog acts on the supplier
        // passed in this time.
        customDialog.setRightButton(button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getRequestData starts before dismiss, and the create-order success path
                // dismisses customDialog again.
                getRequestData(carModelDetails);
                customDialog.dismiss();
            }
        });
        customDialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


}
