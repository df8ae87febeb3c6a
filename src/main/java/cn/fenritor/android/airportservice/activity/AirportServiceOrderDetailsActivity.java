/*
 * Shows the details of one airport-service order. The launching Intent supplies the order number,
 * approval id, pending flag and entry model, and refreshView loads the order from the server. The
 * result goes to a base-info fragment and to a bottom price bar whose buttons depend on the order.
 * A bottom-bar click is dispatched by the button's title to the cancel, pay, confirm-service,
 * approve/reject or refund flow, and each successful server action calls refreshView again to
 * reload. isFirstFla decides whether loaded data reaches the fragment as arguments or as a direct
 * refresh.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.airportservice.fragment.AirportServiceOrderDetailsBaseFragment;
import cn.fenritor.android.airportservice.inter.AirportServiceInter;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.airportservice.request.CancelOrderRequest;
import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 机场服务订单详情
 * 
 */
public class AirportServiceOrderDetailsActivity extends OrderDetailActivity
{

	/**
	 * Created once with the activity and reused by every reload, so its state persists across
	 * refreshes.
	 */
	public AirportServiceOrderDetailsBaseFragment baseFragment = new AirportServiceOrderDetailsBaseFragment();
	/**
	 * Stays true until the first successful load, so onResume reloads only until then; after that,
	 * reloads come only from the action callbacks.
	 */
	private boolean isFirstFla = true;
	/**
	 * 订单号码
	 */
	String orderNumber;
	private String bpmid;
	/**
	 * On back, 0 or 2 just finish, and 1 or 3 open the order list first; any other value leaves
	 * the activity open.
	 */
	private int model;// 入口位置
	/**
	 * 是否需要审批
	 */
	private boolean isShowSp = true;
	// 订单详情
	private GetOrderDetailResponse infoResponse;
	/**
	 * refreshView dereferences this field, so initWidget must have created it before the first
	 * successful load.
	 */
	private BottomPriceInfo priceInfo;
	/*
	 * 功能：初始化控件
	 */
	@Override
	public void initWidget()
	{
		// Runs first so that orderNumber, model and isShowSp are set before any button or request
		// uses them.
		initData();
		setTitleValue("订单详情");
		setDoBack(new TopView.Dobutton()
		{
			
			@Override
			public void execute()
			{
				onFinish();
			}
		});
		priceInfo = new BottomPriceInfo();
		priceInfo.setOscl(new GroupButton.OnItemsClickListener()
		{
			
			@Override
			public void onClick(View v, GroupButton.ButtonConfig buttonConfig)
			{
				// Buttons are matched by their displayed title, so titles from getOperationButton
				// must equal these literals exactly; an unmatched title does nothing.
				if ("取消".equals(buttonConfig.getTitle()))
				{
					
					// The cancel request is sent only after the user confirms, and the screen
					// reloads only when the server reports success.
					AirportServiceLogic.callSimplePormoEditDialog(AirportServiceOrderDetailsActivity.this, "确定取消该订单？", "取消", "确定", new AirportServiceInter.SimpleDialogCallBack()
					{
						@Override
						public void execut(CustomDialog dialog)
						{
							
							CancelOrderRequest request = new CancelOrderRequest();
							request.setDdbh(orderNumber);
							AirportServiceLogic.cancelOrder(AirportServiceOrderDetailsActivity.this, request, new ResultImpl()
							{
								@Override
								public void onResult(boolean result)
								{
									if (result)
										refreshView();
								}
							});
						}
					});
				}
				else if ("支付".equals(buttonConfig.getTitle()))
				{																				
					AirportServiceLogic.payJump(infoResponse, AirportServiceOrderDetailsActivity.this);
				}
				else if ("服务完成".equals(buttonConfig.getTitle()))
				{
					// The confirm dialog is built once and reused, and its listener reads
					// orderNumber when clicked rather than when built.
					if(confirmServiceDialog==null){
						confirmServiceDialog =new CustomDialog(AirportServiceOrderDetailsActivity.this);
						confirmServiceDialog.setMessage("确定已使用该服务？");
						confirmServiceDialog.setRightButton("确定", new View.OnClickListener()
						{
							@Override
							
							public void onClick(View v)
							{
								confirmServiceDialog.dismiss();
								AirportServiceLogic.confirmServiceFinish(AirportServiceOrderDetailsActivity.this,orderNumber,new ResultImpl(){
									public void onResult(boolean result) {
										if(result){
											refreshView();
										}
									}
								});
							}
						});
						confirmServiceDialog.setLeftButton("取消",new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								confirmServiceDialog.dismiss();
							}
						});
						confirmServiceDialog.showDialog();
					}else{
						confirmServiceDialog.showDialog();
					}
					
				}
				else if ("确认交接成功".equals(buttonConfig.getTitle()))
				{
					
				}
				else if ("通过".equals(buttonConfig.getTitle()))
				{
					checkApprove(true);
				}
				else if ("不通过".equals(buttonConfig.getTitle()))
				{
					checkApprove(false);

				}
				else if ("退款".equals(buttonConfig.getTitle()))
				{
					// Hands the whole loaded response to the refund-reason screen.
					Intent intent = new Intent(AirportServiceOrderDetailsActivity.this, AirportServiceChooseReasonActivity.class);
					intent.putExtra("GetOrderDetailResponse", infoResponse);
					startActivity(intent);
				}
			}
		});
	}
	CustomDialog confirmServiceDialog;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				onFinish();
				break;

			default:
				break;
		}
		// Returning true marks every key as handled, not just back.
		return true;
	}
	private void onFinish()
	{
		if (model == 0 || 2 == model)
		{
			finish();
		}
		else if (1 == model || 3 == model)
		{
			startActivity(new Intent(this, AirportServiceOrderListActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		// After the first successful load, returning to this screen does not reload it.
		if(isFirstFla){
			refreshView();
		}
	}
	public void refreshView()
	{
		GetOrderDetailRequest request = new GetOrderDetailRequest();
		request.setDdbh(orderNumber);
		ProgressDialog progressDialog = new ProgressDialog(this, true, true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public String onSuccess(String result)
			{
				
				infoResponse = PraseUtils.parseJson(result, GetOrderDetailResponse.class);
				if (infoResponse.isSuccess())
				{
					// On the first success the data goes in as arguments before initView attaches
					// the fragment; later loads push it into the existing fragment.
					if(isFirstFla){
						isFirstFla=false;
						Bundle bundle = new Bundle();
						bundle.putSerializable("GetOrderDetailResponse", infoResponse);
						baseFragment.setArguments(bundle);
					}else{
						baseFragment.refreshView(AirportServiceOrderDetailsActivity.this.infoResponse);
					}
					// The bottom price is the payable amount from the payment object; without that
					// object the previous price text stays.
					if(infoResponse.getZfdx()!=null){
						priceInfo.setPrice(String.valueOf(infoResponse.getZfdx().getYfje()));
					}
					// Shows the price breakdown first, then shows the bar again with its buttons
					// rebuilt from the current state and isShowSp.
					refreshBootomPriceViewShow(formatPriceData(infoResponse));
					priceInfo.setButtons(AirportServiceLogic.getOperationButton(infoResponse, model, isShowSp));
					refreshBootomPriceViewShow(priceInfo);
					OrderDetailTravel orderDetailTravel = null;
					// Travel info is built only when cllx is "1"; otherwise null is passed and no
					// travel section is supplied.
					if("1".equals(infoResponse.getCllx())){
						orderDetailTravel = new OrderDetailTravel();
						orderDetailTravel.setClsx(infoResponse.getClsx());
						orderDetailTravel.setXmmc(infoResponse.getXmmc());
						orderDetailTravel.setQysph(infoResponse.getClspdh());
					}
					// 设置基本信息fragment
					initView(baseFragment, false, null,orderDetailTravel, false);
					AirportServiceOrderDetailsActivity.this.refreshView(null,orderDetailTravel);
				}
				else
				{
					// For an unsuccessful response, the fragment's attachment, not isFirstFla,
					// decides between setting arguments and refreshing.
					if (!baseFragment.isAdded())
					{
						Bundle bundle = new Bundle();
						bundle.putSerializable("GetOrderDetailResponse", infoResponse);
						baseFragment.setArguments(bundle);
					}
					else
					{
						baseFragment.refreshView(infoResponse);
					}

					initView(baseFragment, false, null,null, false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
			{
				// A network failure refreshes the fragment with null.
				baseFragment.refreshView(null);
			}
		});
	}
	/**
	 * 处理价格数据显示，定制化，按各个服务处理
	 * 
	 * @param infoResponse
	 * @return
	 */
	private ArrayList<PriceInfo>  formatPriceData(GetOrderDetailResponse infoResponse)
	{
		ArrayList<PriceInfo>arrayList = new ArrayList<PriceInfo>();
		// A blank or non-positive unit price gives an empty list, and a non-numeric one throws
		// NumberFormatException. For example, dj "150" with two travelers gives a 300 total and
		// one item for the product name with unit price 150 and count 2.
		if(StringUtils.isNotBlank(infoResponse.getDj())&&Double.parseDouble(infoResponse.getDj())>0){
			PriceInfo priceInfo = new PriceInfo();
			priceInfo.setName("基本费用");
			priceInfo.setTotoalPrice(Arith.mul(Double.parseDouble(infoResponse.getDj()),infoResponse.getSyrjh().size()));
			ArrayList<PriceItem>itemArrayList = new ArrayList<PriceItem>();
			PriceItem item = new PriceItem();
			item.setUnitPrice(infoResponse.getDj());
			item.setNumber(infoResponse.getSyrjh().size());
			item.setName(infoResponse.getCpdx().getCpmc());
			itemArrayList.add(item);
			priceInfo.setFjjh(itemArrayList);
			arrayList.add(priceInfo);
		}
		return arrayList;
	}

	private void initData()
	{
		orderNumber = getIntent().getStringExtra("OrderNumber");
		bpmid = getIntent().getStringExtra("BPMID");
		// The Intent default is false, which replaces the field's initial true whenever the extra
		// is absent.
		isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
		model = getIntent().getIntExtra("MODEL", 0);
	}

	@Override
	public String getDDLX()
	{
		// The same order type code is passed to approveOrder in checkApprove.
		return "05001";
	}

	@Override
	public String getDDBH()
	{
		return orderNumber;
	}

	protected void checkApprove(boolean sftg)
	{
		TravelLogic.approveOrder(this, sftg, new ResultImpl()
		{
			@Override
			public void onResult(boolean result)
			{
				if (result)
				{
					// Cleared before reloading so that getOperationButton receives false on the
					// rebuilt bar.
					isShowSp = false;
					refreshView();
				}
			}
		}, "05001", orderNumber, bpmid);
	}
}
