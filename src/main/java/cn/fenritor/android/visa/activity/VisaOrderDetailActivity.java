/*
 * Shows one visa order's details and lets the user act on it. The Intent extras give the order
 * number, mode, approval id and pending flag. A detail request then loads the order, and on
 * success the parsed response fills the base-info fragment, the distribution fragment and a travel
 * section built from it. setBottomData works out the price breakdown from the same response and
 * builds the bottom button bar. Each button title routes to a pay, cancel, refund,
 * send-for-approval, mailing, visa-received or approve/reject flow, and every flow except pay ends
 * by calling doRequest again. The field responses holds the last loaded detail, and the price,
 * approval and cancel code all read it, so a successful load must come first.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.visa.adapter.VisaOrderCancelDialogAdapter;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.android.visa.entity.VisaOrderDetailfpinfos;
import cn.fenritor.android.visa.fragment.VisaOrderDetailBaseinfoFragment;
import cn.fenritor.android.visa.inter.OrderRecieveVisaImpl;
import cn.fenritor.android.visa.logic.VisaLogic;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.request.VisaCancelOrderRequest;
import cn.fenritor.android.visa.request.VisaOrderDetailRequest;
import cn.fenritor.android.visa.response.VisaCancelOrderResponse;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.wzdh.R;
import cn.fenritor.vip.ui.wzdh.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class VisaOrderDetailActivity extends OrderDetailActivity
{
    /**
     * Order number taken from the "ddbh" extra. It is sent in the detail, cancel, refund and
     * visa-received requests and is what getDDBH returns.
     */
    public String                ddbh;
    VisaOrderDetailBaseinfoFragment baseinfoFragment    = new VisaOrderDetailBaseinfoFragment();
    public VisaOrderDetailResponse responses;
    /**
     * The initializer is overwritten by initJumpData with the IS_PEND extra, which defaults to
     * false. It is cleared after a successful approve or reject, so any later setBottomData call
     * in model 2 leaves those two buttons out.
     */
    private boolean isShowSp = true;
    boolean                      check;
    GridView                     gridView;
    /**
     * Comes from the MODEL extra, default 1. The value 2 switches the bottom bar to the approval
     * button set.
     */
    private int model;
    TextView                     content;
    /**
     * Price values are written by setBottomData and then read by formatePriceData, so they are
     * only meaningful after setBottomData has run. totalFwf uses -1 to mean the response carried
     * no service fee.
     */
    double visaTotalPrice, totalFwf, fwf, visaPrice, visaDispatch, dispatchPrice, invoiceDispatch;
    /**
     * qxrs is counted up in createDialog2 and sent as the qxrs field of the refund request.
     */
    int number, qxrs;
    /**
     * Both objects are reused across loads: changeDistribution and assembleData overwrite them and
     * return the same instances each time.
     */
    OrderDetailDistribution                      orderDetailDistribution = new OrderDetailDistribution();
    OrderDetailTravel                       orderDetailTravel = new OrderDetailTravel();
    private String bpmid;
	/**
	 * Guards onStart so that the automatic detail request happens once per activity instance.
	 */
	boolean isFirst = true;
    /**
     * Set to true once the refund-reason screen returns data.
     */
    boolean isUpdate=false;

    @Override
    public void initWidget()
    {
        // Reads the extras first, so ddbh, model and the approval fields are set before any
        // request or button bar uses them.
        initJumpData();
        setTitleValue("订单详情");
        setDoBack(new TopView.Dobutton()
        {
            @Override
            public void execute()
            {
                doBack();
            }
        });
        refreshView();
    }
    
    /**
     * Lays out the detail screen by travel type. B2C gets no travel section, and B2G gets an empty
     * OrderDetailTravel plus a true flag. Any other value makes no initView call.
     */
    public void refreshView()
    {
        if ("B2C".equals(apptraveltype))
        {
            initView(baseinfoFragment,false, new OrderDetailDistribution(), null, false);
        }
        else if ("B2G".equals(apptraveltype))
        {
            initView(baseinfoFragment,false, new OrderDetailDistribution(), new OrderDetailTravel(), true);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStart runs every time the screen becomes visible again, for example after returning
        // from payment. Only the first start loads automatically; later reloads come from explicit
        // doRequest calls.
        if (isFirst) {
            doRequest();
            isFirst = false;
        }
    }

    /**
     * Hands result code 200 with an empty Intent back to the caller and closes the screen.
     */
    private void doBack()
    {
        Intent intent=new Intent();
        setResult(200, intent);
        finish();
    }
    @Override
    public void onBackPressed()
    {
        // The result is set before super handles the back press, so the hardware back path also
        // reports code 200.
        doBack();
        super.onBackPressed();
    }
    /**
     * Loads the order detail for ddbh as an XML request through a ProgressDialog. It is the single
     * reload path that every action on this screen calls after it completes.
     */
    public void doRequest()
    {
        VisaOrderDetailRequest request = new VisaOrderDetailRequest();
        request.setDdbh(ddbh);
        String requestXML = request.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrderDetail(requestXML),new ProgressDialog.HpptRequestCallBackImpl()
        {

            @Override
            public String onSuccess(String json)
            {
                // Shows the success view and stops the pull-to-refresh before parsing. The
                // branches below can then swap the success view for a fail view.
                baseinfoFragment.contentErrorLayout.setSuccessViewShow();
                baseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
                responses = PraseUtils.parseJson(json,VisaOrderDetailResponse.class);
                if(responses.isSuccess())
                {
                    // A successful reply without qzrjh shows "no data", because assembleData
                    // iterates that list to build the traveller names.
                    if(responses!=null&&responses.getQzrjh()!=null)
                    {
                        refreshView(changeDistribution(responses.getFpdx()), assembleData(responses));
                        baseinfoFragment.refreshData(responses);
                        // Hides the invoice block when there is no fpdx or its fppsfs is "11", and
                        // shows it otherwise.
                        if(responses.getFpdx()==null||"11".equals(responses.getFpdx().getFppsfs())){
                            distributionFragment.setInvoiceVisibleOrGone(false);
                        }else{
                            distributionFragment.setInvoiceVisibleOrGone(true);
                        }
                        // An spzt of "5" removes the approval fragment from the screen.
                        if(responses.getSpzt()!=null&&responses.getSpzt().equals("5")){
                            removeFragment(getApprovalFragment());
                        }
                        // The edit and return-delivery blocks are always enabled here, fed with
                        // jskdmc, jskddh and gysdz and with psdx exactly as the server sent them.
                        distributionFragment.setEditVisibleOrGone(true, responses.getJskdmc(), responses.getJskddh(),  responses.getGysdz());
                        distributionFragment.setBackVisibleOrGone(true,responses.getPsdx());
                    }else {
                        baseinfoFragment.contentErrorLayout.setFailViewShow("暂无数据！");
                    }
                }else {
                    // Shows the server's rtp text when present, and falls back to a fixed message
                    // otherwise.
                    baseinfoFragment.contentErrorLayout.setFailViewShow(responses.getRtp() == null ? "未获取到订单详请信息！" : responses.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog)
            {
                // On a network failure the refresh spinner is stopped and a retry message takes
                // the content area.
                baseinfoFragment.pullToRefreshScrollView.onRefreshComplete();
                baseinfoFragment.contentErrorLayout.setFailViewShow("网络异常，请重试！");
            }
        });
    }

    /**
     * Copies the invoice fields of fpdx into the shared distribution object under its own field
     * names. When fpdx is null nothing is copied, so values left from an earlier load stay in
     * place.
     */
    private OrderDetailDistribution changeDistribution(VisaOrderDetailfpinfos fpdx)
    {
        if( fpdx != null) {
            orderDetailDistribution.setFplx(fpdx.getFplxmc());
            orderDetailDistribution.setFpmx( fpdx.getFpmx());
            orderDetailDistribution.setFptt(fpdx.getFptt());
            orderDetailDistribution.setKd( fpdx.getKdgs());
            orderDetailDistribution.setNsrsbh( fpdx.getNsrsbh());
            orderDetailDistribution.setPsfs( fpdx.getPsfs());
            orderDetailDistribution.setSjdz( fpdx.getSjrdz());
            orderDetailDistribution.setSjr( fpdx.getSjrxm());
            orderDetailDistribution.setSjrdh( fpdx.getSjrdh());
            orderDetailDistribution.setYjpsf( fpdx.getFppsf());
        }
       return orderDetailDistribution;
    }

    /**
     * Builds the travel section: one Contact per qzrjh entry, carrying only lkxm as its name.
     * Three applicants give three contacts, and the contact list is replaced on every call.
     */
    private OrderDetailTravel assembleData(VisaOrderDetailResponse responses)
    {
        orderDetailTravel.setClsx(responses.getCcsx());
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (int i =0;i < responses.getQzrjh().size();i++) {
            Contact contact = new Contact();
            contact.setName(responses.getQzrjh().get(i).getLkxm());
            contacts.add(contact);
        }
        orderDetailTravel.setDatas(contacts);
        orderDetailTravel.setQysph(responses.getSpdh());
        orderDetailTravel.setXmmc(responses.getCcxmmc());
        return orderDetailTravel;
    }

    /**
     * Absent extras give ddbh and bpmid as null, model as 1 and isShowSp as false.
     */
    private void initJumpData() {
		ddbh = getIntent().getStringExtra("ddbh");
		model =  getIntent().getIntExtra("MODEL",1);
        bpmid = getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
	}

    /**
     * In model 2 the bar holds "不通过" and "通过" only while isShowSp is true. In every other model
     * each flag that equals "1" adds one button, in the fixed order pay, cancel, refund, send,
     * mail, received, and a null flag adds nothing. The titles double as action keys in the click
     * listener below.
     */
    public void setBottomData(final VisaOrderDetailResponse response)
    {
		BottomPriceInfo priceInfo = new BottomPriceInfo();
		//底部按钮
		ArrayList<GroupButton.ButtonConfig> buttonConfig = new ArrayList<GroupButton.ButtonConfig>();
		if(2==model){
			if (isShowSp) {
                GroupButton.ButtonConfig buttonConfig1 = new GroupButton.ButtonConfig("不通过");
                buttonConfig.add(buttonConfig1);
                GroupButton.ButtonConfig buttonConfig2 = new GroupButton.ButtonConfig("通过");
                buttonConfig.add(buttonConfig2);
            }
		}else{
            if(response.getKzf()!=null&&response.getKzf().equals("1")){
                GroupButton.ButtonConfig buttonConfig1 = new GroupButton.ButtonConfig("支付");
                buttonConfig.add(buttonConfig1);
            }
            if(response.getKqx()!=null&&response.getKqx().equals("1")){
                GroupButton.ButtonConfig buttonConfig2 = new GroupButton.ButtonConfig("取消");
                buttonConfig.add(buttonConfig2);
            }
            if(response.getSfkt()!=null&&response.getSfkt().equals("1")){
                GroupButton.ButtonConfig buttonConfig3 = new GroupButton.ButtonConfig("申请退款");
                buttonConfig.add(buttonConfig3);
            }
            if(response.getSfkss()!=null&&response.getSfkss().equals("1")){
                GroupButton.ButtonConfig buttonConfig4 = new GroupButton.ButtonConfig("送审");
                buttonConfig.add(buttonConfig4);
            }
			if(response.getSfkjs()!=null&&response.getSfkjs().equals("1")){
				GroupButton.ButtonConfig buttonConfig5 = new GroupButton.ButtonConfig("寄送材料");
				buttonConfig.add(buttonConfig5);
			}
            if(response.getSfksj()!=null&&response.getSfksj().equals("1")){
                GroupButton.ButtonConfig buttonConfig6 = new GroupButton.ButtonConfig("收到签证");
                buttonConfig.add(buttonConfig6);
            }
        }

		priceInfo.setButtons(buttonConfig);
		priceInfo.setShowpopheight(50);
		//价格
        visaPrice = Double.parseDouble(response.getTtf());//签证费
        number = Integer.parseInt(response.getQzrs()) ;//签证人数
        visaTotalPrice = Arith.mul(visaPrice, number);//签证费总价=签证费*人数
        String price = FormatUtils.formatPrice(visaTotalPrice).toString();
        if(price.contains("."))
        {
            String front = price.substring(0, price.indexOf("."));//小数点前面的部分
            String after = price.substring(price.indexOf(".") + 1);//小数点后面的部分
            if(after.length() > 2){//保留两位小数
                visaTotalPrice = Double.parseDouble(front + price.substring(price.indexOf("."), price.indexOf(".") + 3)) ;
            }else {
                visaTotalPrice = Double.parseDouble(price);
            }

        }else{
            priceInfo.setPrice(price);
        }

        //有服务费
        if(response.getFwf()!=null) {
            // The service fee total is fwf times the head count: fwf "50" with 3 people gives 150.
            // A missing fwf sets the -1 marker that formatePriceData checks.
            fwf = Double.parseDouble(response.getFwf()); //服务费
            totalFwf = Arith.mul(fwf,  number);//服务费总价
        }else {
            totalFwf= -1;
        }
        // psdx itself is dereferenced, so it must be present. Only its psf may be null, and a null
        // psf gives a visa delivery fee of 0.
        if(response.getPsdx().getPsf()!=null) {
            visaDispatch = Double.parseDouble(response.getPsdx().getPsf());//签证配送费
        }else {
            visaDispatch = 0;//签证配送费
        }
        if(response.getFpdx()!=null){
            // When fpdx exists, its fppsf must be numeric. Without fpdx the invoice delivery fee
            // is 0.
            invoiceDispatch = Double.parseDouble(response.getFpdx().getFppsf());//发票配送费
        }else{
            invoiceDispatch = 0;//发票配送费
        }
        // The delivery total comes from pszj as sent, not from adding the two fees above, so the
        // shown total need not equal the sum of the shown items.
        dispatchPrice = Double.parseDouble(response.getPszj());//配送费总价
        // The breakdown list goes to the overload that takes a list of PriceInfo. The
        // BottomPriceInfo goes to the other overload at the end of this method.
        refreshBootomPriceViewShow(formatePriceData());
        // The displayed bottom price is ddje, the order amount, not the visaTotalPrice computed
        // above.
        priceInfo.setPrice(FormatUtils.formatPrice(response.getDdje()));
		priceInfo.setIsviewheightmatch_parent(true);
		
		//按钮点击事件监听
		priceInfo.setOscl(new GroupButton.OnItemsClickListener()
        {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config)
            {
				// Routes by button title, so these strings must match the titles added above
				// character for character.
				if(config.getTitle().equals("取消"))
                {
                    createDialog1();
                }
				else if(config.getTitle().equals("支付"))
                {
                    // Opens the payment screen with a bundle holding the scene and pay-type codes,
                    // cllx, and a list with one OrderInfo for this order and its ddje.
                    Intent intent = new Intent(VisaOrderDetailActivity.this, WXPayEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", "11");
                    bundle.putString("PAY_TYPE", "81053405");
                    if(response!=null) {
                    	 String clx = response.getCllx();
                         bundle.putString("CLLX", clx);
                    }
                    ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setDdbh(response.getDdbh());
                    orderInfo.setCpbh("0900");
                    orderInfo.setDdlx("09001");
                    orderInfo.setDdje(response.getDdje());
                    orderInfos.add(orderInfo);
                    bundle.putSerializable("OrderInfos", orderInfos);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
				else if(config.getTitle().equals("申请退款"))
                {
                    // TYPE 3 and the whole response go to the refund-reason screen. Request code
                    // 200 sends its result to onActivityResult, which reloads only when data comes
                    // back.
                    Intent intent=new Intent(VisaOrderDetailActivity.this, CommonRefundReasonActivity.class);
					intent.putExtra("TYPE",3);
					intent.putExtra("VisaOrderDetailResponse", response);
                    startActivityForResult(intent,200);
                }
                else if(config.getTitle().equals("送审")){
					goApprvoal();
                }
                else if (config.getTitle().equals("寄送材料")){
					// Passes ddbh and gy_shbh to the mailing screen. Request code 100 reloads
					// whatever result it returns.
					Intent intent=new Intent(VisaOrderDetailActivity.this,VisaDistributionActivity.class);
					intent.putExtra("ddbh",response.getDdbh());
					intent.putExtra("gysid",response.getGy_shbh());
					startActivityForResult(intent, 100);
				}
                else if(config.getTitle().equals("收到签证"))
                {
                	// Confirming receipt reuses VisaCancelOrderRequest, carrying ddbh and the
                	// version held by the base-info fragment. Only success is handled here: it
                	// shows a dialog whose confirm button reloads before dismissing.
                	VisaCancelOrderRequest request = new VisaCancelOrderRequest();
        			request.setDdbh(ddbh);
        			request.setVersion(baseinfoFragment.version);
                    VisaLogic.doReceiveVisaRequest(VisaOrderDetailActivity.this, request,new OrderRecieveVisaImpl() {
						@Override
						public void isSuccess(boolean isok) {
							if (isok) {
								final CustomDialog dialog = new CustomDialog(VisaOrderDetailActivity.this);
								dialog.setTitle("提示");
								dialog.setMessage("系统已成功为您办理完成签证服务，祝您旅途愉快");
								
								dialog.setRightButton("确定", new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										doRequest();
										dialog.dismiss();
									}
								});
								dialog.setCanceledOnTouchOutside(true);
						    	dialog.showDialog();
							}
						}
					});
                }
				else if(config.getTitle().equals("通过"))
                {
                    // true sends an approval and false sends a rejection, both through
                    // checkApprove.
                    checkApprove(true);
                }
				else if(config.getTitle().equals("不通过"))
                {
                    checkApprove(false);
                }
            }
        });
		refreshBootomPriceViewShow(priceInfo);
    }
	
	/**
	 * Submits this order for approval as one RelatedOrderInfo. Before any detail has loaded the
	 * list is empty. The callback's refreshViewRequest reloads the detail afterwards.
	 */
	private void goApprvoal() {
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        if(responses != null){
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOno(responses.getDdbh());
            info.setOtp("09001");//签证是09001
            orderinfo.add(info);
        }
	        CommonlyLogic.showApprovalViewShow(VisaOrderDetailActivity.this,"11", "1",
	        		false,orderinfo,null,null, new OrderDetailInterface() {
				
				@Override
				public void refreshViewRequest() {
					doRequest();
				}
				
				@Override
				public void refreshCommonSendApproveInterface(
						CommonSendApproveInterface approveinterface) {
				}
			});
	}
    /**
     * Builds the breakdown in three groups: visa fee, an optional service fee and delivery. The
     * service row is added only when totalFwf is not -1; with fwf 50 its text reads "¥50.0每人",
     * because a double concatenates with one decimal.
     */
    private ArrayList<PriceInfo> formatePriceData()
    {
        ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();

        PriceInfo priceinfo = new PriceInfo();
        priceinfo.setName("签证费");
        priceinfo.setTotoalPrice(visaTotalPrice);
        ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
        PriceItem priceItem = new PriceItem();
        // The single visa item shows qzmc with the unit fee and head count. Its group total is the
        // two-decimal total from setBottomData.
        priceItem.setName(responses.getQzmc());
        priceItem.setUnitPrice(FormatUtils.formatPrice(visaPrice));
        priceItem.setNumber(number);
        priceItems.add(priceItem);
        priceinfo.setFjjh(priceItems);
        priceinfos.add(priceinfo);
        if(totalFwf!=-1){
            PriceInfo priceInfo2 = new PriceInfo();
            priceInfo2.setName("服务费");
            priceInfo2.setTotoalPrice(totalFwf);
            priceInfo2.setExplain("¥"+fwf+"每人");
            priceinfos.add(priceInfo2);
        }
        PriceInfo priceInfo3 = new PriceInfo();
        priceInfo3.setName("配送费");
        // The group total is pszj, while its two items show the visa and invoice delivery fees
        // separately.
        priceInfo3.setTotoalPrice(dispatchPrice);
        ArrayList<PriceItem> priceItems2 = new ArrayList<PriceItem>();
        PriceItem priceItem2 = new PriceItem();
        priceItem2.setName("签证配送费");
        priceItem2.setUnitPrice(FormatUtils.formatPrice(visaDispatch));
        priceItems2.add(priceItem2);
        PriceItem priceItem3 = new PriceItem();
        priceItem3.setName("发票配送费");
        priceItem3.setUnitPrice(FormatUtils.formatPrice(invoiceDispatch));
        priceItems2.add(priceItem3);
        priceInfo3.setFjjh(priceItems2);
        priceinfos.add(priceInfo3);
        return priceinfos;
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 200 reloads only when the refund screen returns data, and it also refreshes the
        // list screen. Code 100 from mailing always reloads.
        if(200==requestCode)
        {
            if(data!=null) {
                isUpdate = true;
                doRequest();
                // Calls onResume on VisaOrderListActivity's static normalFragment to refresh the
                // list, so that static field must be set.
                VisaOrderListActivity.normalFragment.onResume();
            }
        }else if(100 == requestCode){
            doRequest();
        }
    }
    /**
     * Sends the approve or reject decision with the order type "09001", the loaded ddbh and bpmid,
     * so responses must already be loaded. On success it reloads and drops the pending flag.
     */
    protected void checkApprove(boolean sftg)
    {
    	TravelLogic.approveOrder(VisaOrderDetailActivity.this, sftg, new ResultImpl() {
			
			@Override
			public void onResult(boolean ok) {
				if(ok){
                    doRequest();
					isShowSp = false;
				}
			}
		}, "09001",responses.getDdbh(),bpmid);
	}
    /*************** Dialog start ********************/

    private void createDialog1()
    {
        // Asks for confirmation before cancelling. The confirm button dismisses the dialog first
        // and then sends the cancel request.
        final View view = View.inflate(this, R.layout.visa_order_cancel_dialog, null);
        final CustomDialog dialog1 = new CustomDialog(this);
        dialog1.setContentView(view);
        dialog1.setType(0);
        dialog1.show();
        final TextView cancelBtn1 = (TextView) view.findViewById(R.id.visa_order_cancer_nobtn);
        TextView sureBtn1 = (TextView) view.findViewById(R.id.visa_order_cancer_okbtn);
        content = (TextView) view.findViewById(R.id.visa_dialog_cancel_tv);
        content.setText("是否确定取消该订单？");
        cancelBtn1.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog1.dismiss();
            }
        });
        sureBtn1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dialog1.dismiss();
                doCancelRequest();
            }
        });

    }

    /**
     * Shows a grid of the applicants in qzrjh, cast to ArrayList, so the parsed list must be an
     * ArrayList. The first loop unchecks entry 0 and checks each entry whose index differs from
     * adapter.getItemId(0). A tap toggles one entry and hands the list back to the adapter. The
     * counting loop runs once, as the dialog opens, and adds one per entry while the field check
     * is true. Both buttons only dismiss the dialog.
     */
    private void createDialog2()
    {
        final View dialogView = View.inflate(this, R.layout.visa_order_cancel_sure_dialog, null);
        final CustomDialog dialog1 = new CustomDialog(this);
        dialog1.setContentView(dialogView);
        dialog1.show();
        gridView = (GridView) dialogView.findViewById(R.id.visa_order_cancer_sure_gridview);
        final List<VisaOrderDetailInfo> list = responses.getQzrjh();
        final VisaOrderCancelDialogAdapter adapter = new VisaOrderCancelDialogAdapter(this, (ArrayList<VisaOrderDetailInfo>) list);
        gridView.setAdapter(adapter);
        for(int i=0;i<list.size();i++){
            VisaOrderDetailInfo info = list.get(0);
            VisaOrderDetailInfo info2 = list.get(i);
            info.setCheck(false);
            if(i != adapter.getItemId(0)){
                info2.setCheck(true);
            }
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent,View view, int position, long id)
            {
                final VisaOrderDetailInfo info = list.get(position);
                check = info.isCheck();
                if (check)
                {
                    info.setCheck(false);
                }
                else
                {
                    info.setCheck(true);
                }
                adapter.updateData(list);
            }
        });
        for (int i = 0;i<list.size();i++)
        {
            if (check)
            {
                qxrs++;
            }
        }
        Button cancelBtn2 = (Button) dialogView.findViewById(R.id.visa_order_cancer_sure_nobtn);
        Button sureBtn2 = (Button) dialogView.findViewById(R.id.visa_order_cancer_sure_okbtn);
        cancelBtn2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog1.dismiss();
            }
        });
        sureBtn2.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                dialog1.dismiss();
            }
        });

    }
    /*************** Dialog end ********************/

    private void doRefundRequest(){
        // Sends a refund request with ddbh, the fragment's version and qxrs as a string. On
        // success it reloads and shows a toast; on failure it returns a message string to the
        // ProgressDialog callback.
        VisaApplyRefundRequest refundRequest = new VisaApplyRefundRequest();
        refundRequest.setDdbh(ddbh);
        refundRequest.setVersion(baseinfoFragment.version);
        refundRequest.setQxrs(String.valueOf(qxrs));
        String requestXML = refundRequest.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefund(requestXML) ,  new ProgressDialog.HpptRequestCallBackImpl()
        {
            @Override
            public String onSuccess(String json)
            {
                VisaOrderRefundDetailResponse refundResponse = PraseUtils.parseJson(json,VisaOrderRefundDetailResponse.class);
                if (refundResponse.isSuccess())
                {
                    doRequest();
                    ToastUtils.Toast_default("申请退票成功");
                }
                else
                {
                    return responses.getRtp() == null ? "" : responses.getRtp();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog)
            {
                ToastUtils.Toast_default("网络异常请重试！");
            }
        });
    }

    /**
     * Cancels the order with ddbh and the fragment's version. On success it reloads the detail,
     * refreshes the list screen and shows a toast.
     */
    private void doCancelRequest()
    {
        VisaCancelOrderRequest request = new VisaCancelOrderRequest();
        request.setDdbh(ddbh);
        request.setVersion(baseinfoFragment.version);
        String requestXML = request.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelOrder(requestXML),new ProgressDialog.HpptRequestCallBackImpl()
        {

            @Override
            public String onSuccess(String json)
            {
                VisaCancelOrderResponse response = PraseUtils.parseJson(json,VisaCancelOrderResponse.class);
                if (response.isSuccess())
                {
                    doRequest();
					VisaOrderListActivity.normalFragment.onResume();
                    ToastUtils.Toast_default("取消成功");
                }
                else
                {
                    // Returns the server's rtp, or a fixed failure text, as the callback's result
                    // string.
                    return response.getRtp() == null ? "取消失败！" : response.getRtp();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog)
            {
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(VisaOrderDetailActivity.this, "网络异常请重试！", 0).show();
            }
        });
        // This line runs as soon as the request has been started, before any reply arrives, so the
        // adapter gets the applicant list already loaded.
        baseinfoFragment.custominfoFragment.refreshAdapter(responses.getQzrjh());
    }
    public void doApplyReason()
    {
         // Requests refund reasons with a bare BaseRequest, through a ProgressDialog built with a
         // third true flag.
         new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyRefundReason(new BaseRequest().toXML()),new ProgressDialog.HpptRequestCallBackImpl()
        {
            @Override
            public String onSuccess(String json)
            {
                BaseResponse reasonResponse = PraseUtils.parseJson(json, BaseResponse.class);
                if (reasonResponse.isSuccess())
                {
                }
				return null;
			}
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog)
            {
            }
        });
    }
	/**
	 * The same order-type code is used by the approval submission and the approve/reject call in
	 * this class.
	 */
	@Override
	public String getDDLX() {
		return "09001";
	}

	/**
	 * Returns the number from the Intent, not the one in the loaded response.
	 */
	@Override
	public String getDDBH() {
		return ddbh;
	}

}
