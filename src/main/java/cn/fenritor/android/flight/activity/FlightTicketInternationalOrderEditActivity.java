/*
 * An Android screen for editing an international flight ticket order. It builds the page from
 * section fragments (flight, passengers, insurance, service, contacts, delivery, submit, and a
 * travel-approval section in B2G mode) placed into containers of its layout. It wires their
 * callbacks so that changes to passengers, insurance and delivery price flow into the submit
 * fragment. On the first resume it loads the usable certificate types and passes the flight
 * fragment's insurance data and passenger limit to the other sections. Leaving the screen by the
 * top bar or the back key goes through a confirmation dialog.
 */
package cn.fenritor.android.flight.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditInsuranceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditServiceInfoFragment;
import cn.fenritor.android.commonly.fragment.ContactFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.entity.InternationalTravelInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.fragment.FlightInternationalOrderEditSubmitOrderFragment;
import cn.fenritor.android.flight.fragment.FlightOrderEditInternationalHbareaFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.CommonOrderEditTravelinfoFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightOrderEditPassengerinfoFragment;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightGetUsefulCertificateRequest;
import cn.fenritor.android.flight.response.FlightGetUsefulCertificateResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.flightticketinternationalordereditactivity_layout)
public class FlightTicketInternationalOrderEditActivity extends BaseActivity{
	
	@ViewInject(R.id.flight_ticketorderwrite_topview)
	TopView topview;
	@ViewInject(R.id.flight_ticketorderwrite_passengerinfoarea)
	LinearLayout passengerinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_hbinfoarea)
	LinearLayout hbinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_insuranceinfonewarea)
	LinearLayout insuranceinfonewarea;
	@ViewInject(R.id.flight_ticketorderwrite_serviceinfoarea)
	LinearLayout serviceinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_contactsinfoarea)
	LinearLayout contactsinfoarea;
	@ViewInject(R.id.flight_ticketorderwrite_submitorderarea)
	LinearLayout submitorderarealineral;
	@ViewInject(value = R.id.flight_ticketorderwrite_travelinfo_lineeral)
	LinearLayout travelinfo_lineeral;
	@ViewInject(value = R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral)
	LinearLayout commonjourneyinfoarea_lineeral;
	
	
	/**
	 * Created inside initWidget rather than here, because its arguments and callback must be set
	 * before it is added to the transaction.
	 */
	public FlightOrderEditPassengerinfoFragment passengerinfoFragment;
	public FlightOrderEditInternationalHbareaFragment internationalHbareaFragment=new FlightOrderEditInternationalHbareaFragment();
	public CommonOrderEditInsuranceFragment commoninsurancefragment;
	public CommonOrderEditServiceInfoFragment serviceInfoFragment;
	public ContactFragment contactFragment=new ContactFragment();
	public FlightInternationalOrderEditSubmitOrderFragment submitOrderFragment=new FlightInternationalOrderEditSubmitOrderFragment();
	public FlightTicketListingInternationalInfo internationallistInfo;
	public FlightTicketInternationalCabinInfo cabininfo;
	/**
	 * Makes sure the certificate request and limit propagation in onResume run only on the first
	 * resume, not on every return to this screen.
	 */
	private boolean isfirst = true;
	public CommonOrderEditTravelinfoFragment travelInfoFragment;
	public CommonOrderEditDistributionInfoFragment distributioninfofragment;
	@Override
	public void initWidget() {
		// Must run first, because it reads the intent extras, and the B2G branch below depends on
		// cabininfo.
		initView();
		// One transaction collects every section replace and is committed once at the end of this
		// method.
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_submitorderarea, submitOrderFragment);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_hbinfoarea, internationalHbareaFragment);
		passengerinfoFragment = new FlightOrderEditPassengerinfoFragment();
		Bundle travelInfoBundle = new Bundle();
		travelInfoBundle.putInt("searchType", CacheB2GData.searchType);
		travelInfoBundle.putInt("Model", 31);
		passengerinfoFragment.setArguments(travelInfoBundle);
		// Whenever the passenger list changes, the list is forwarded to the travel-info, insurance
		// and submit sections, so all three see the same passengers.
		passengerinfoFragment.setInterFace(new FlightOrderEditPassengerinfoFragment.OrderEditPassengerInterface() {
			
			@Override
			public void refreshOrderEditContacts(List<Contact> contact) {
				// travelInfoFragment exists only in B2G mode, so this part is skipped otherwise.
				if(travelInfoFragment != null) {
					travelInfoFragment.refreshContactsSize(contact);
					//判断乘客是否违背
					boolean hbContactIsWeiBei = FlightCommonLogic.getHbContactIsWeiBei(contact);
					travelInfoFragment.setIswebei(hbContactIsWeiBei);
					// After the violation flag is recomputed from the new passengers, the
					// violation description is cleared to an empty string.
					travelInfoFragment.setWeibeishixiang("");
				}
				// The cast requires the passenger fragment to hand over an ArrayList; any other
				// List type throws ClassCastException here.
				commoninsurancefragment.refreshContacts((ArrayList<Contact>) contact);
				submitOrderFragment.refreshContact(contact);
			}
		});
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_passengerinfoarea, passengerinfoFragment);
		commoninsurancefragment=new CommonOrderEditInsuranceFragment();
		Bundle insurancebundle=new Bundle();
		insurancebundle.putInt("TYPE", 9);
		commoninsurancefragment.setArguments(insurancebundle);
		// The insurance choices picked by the user are forwarded to the submit fragment.
		commoninsurancefragment.setCommonOrderEditInsuranceInterface(new CommonOrderEditInsuranceFragment.CommonOrderEditInsuranceInterface() {
			@Override
			public void refreshhasChooseInsuranceInfoList(ArrayList<CommonInsuranceTypeInfo> insuranceinsos) {
				submitOrderFragment.refreshHasChooseInsuranceTypeInfo(insuranceinsos);
			}
		});
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_insuranceinfonewarea, commoninsurancefragment);
		serviceInfoFragment = new CommonOrderEditServiceInfoFragment();
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_serviceinfoarea, serviceInfoFragment);
		serviceInfoFragment.refreshServiceInfoViewShow("","");
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_contactsinfoarea, contactFragment);
		//申请因公
		if (VeApplication.getAppTravelType().equals("B2G")) {
			travelInfoFragment = new CommonOrderEditTravelinfoFragment();
			Bundle arguments = new Bundle();
			arguments.putInt("TYPE", 9);
			arguments.putInt("SEARCHTYPE", CacheB2GData.searchType);
			// In this mode the intent must carry the cabin extra; if cabininfo is null, this call
			// throws a NullPointerException.
			InternationalTravelInfo international = cabininfo.getClxx();
			if (international != null) {
				boolean booleanIsWeiBei = international.booleanIsWeiBei();
				// If the cabin's travel-policy info reports a violation, the section opens with
				// ISWEIBEI set and shows the violation description from the cabin data.
				if (booleanIsWeiBei) {
					arguments.putBoolean("ISWEIBEI", true);
					travelInfoFragment.setWeibeishixiang(international.getWbsxsm());
				}
			}
			travelInfoFragment.setArguments(arguments);
			fragmentTransaction.replace(R.id.flight_ticketorderwrite_travelinfo_lineeral, travelInfoFragment);
		}
		//寄件和合计
		distributioninfofragment=new CommonOrderEditDistributionInfoFragment();
		Bundle distributionbundle=new Bundle();
		distributionbundle.putInt("TYPE", 9);
		distributionbundle.putInt("SCENARIOS", 0);
		// SEARCHTYPE is passed to the delivery section only in B2G mode; the constant form of
		// equals also avoids an exception if the travel type is null.
		if("B2G".equals(VeApplication.getAppTravelType())){
			distributionbundle.putInt("SEARCHTYPE", CacheB2GData.searchType);
		}
		// The delivery section reports the journey price, whether a journey is checked and the
		// delivery type, and all three go straight to the submit fragment.
		distributioninfofragment.setCommonDeliverinfoInterface(new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
			
			@Override
			public void refreshJourneyPrice(double journeyprice,
					boolean hascheckedjourney,
					CommonDeliveryTypeInfo deliveryTypeInfo) {
				submitOrderFragment.refreshJourneyPrice(journeyprice, hascheckedjourney,deliveryTypeInfo);
				
			}
		});
		distributioninfofragment.setArguments(distributionbundle);
		fragmentTransaction.replace(R.id.flight_ticketorderwrite_commonjourneyinfoarea_lineeral, distributioninfofragment);
		
		// The cached outbound search request supplies the departure and arrival city codes for
		// delivery. If nothing is cached, the codes are left unset.
		FlightB2GSearchRequest b2gsearchrequest = CacheFlightCommonData.goSearchRequest;
		if (b2gsearchrequest != null) {
			distributioninfofragment.setDepartCityCode(b2gsearchrequest.getCfcs());
			distributioninfofragment.setArriveCityCode(b2gsearchrequest.getDdcs());
		}
		fragmentTransaction.commit();
		setSwipeBackEnable(false);
	}

	@Override
	protected void onResume() {
		// The sections' fields were created in initWidget, so they can be used here even though
		// the commit may not have attached their views yet.
		if(isfirst){
			getUsefulCertificateRequest();
			// The forced or given insurance list and the maximum passenger count come from the
			// flight section, and the same limit is given to both the passenger and submit
			// sections.
			commoninsurancefragment.refreshForceOrGivenInsuranceInfos(internationalHbareaFragment.getInsuranceinfos());
			passengerinfoFragment.refreshMaxCount(internationalHbareaFragment.getMaxPassengerCountint());
			submitOrderFragment.refreshMaxPassengerCount(internationalHbareaFragment.getMaxPassengerCountint());
			isfirst = false;
		}
		super.onResume();
	}
	
	/**
	 * 获取有效证件
	 */
	private void getUsefulCertificateRequest() {
		// Without listing info no request is sent, and neither the success list nor the fallback
		// list is delivered.
		if (internationallistInfo != null) {
			FlightGetUsefulCertificateRequest certicaterequest = new FlightGetUsefulCertificateRequest();
			certicaterequest.setSid(internationallistInfo.getSid());
			certicaterequest.setHcid(internationallistInfo.getHcid());
			ProgressDialog dialog = new ProgressDialog(this, true, true );
			RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
			// The request body is the XML form of the request. It is sent through ProgressDialog,
			// which calls back with the JSON reply or with a failure.
			dialog.startNetWork(requestForJson.ITICK_getUsefulCertificate(certicaterequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String json) {
					FlightGetUsefulCertificateResponse flightGetUsefulCertificateResponse = PraseUtils.parseJson(json, FlightGetUsefulCertificateResponse.class);
					// An unsuccessful reply, an empty or null certificate list, and a network
					// failure all end in the same single-entry fallback list.
					if (flightGetUsefulCertificateResponse.isSuccess()) {
						List<GetUsefulCertificateInfo> zjjh = flightGetUsefulCertificateResponse.getZjjh();
						if (zjjh != null && !zjjh.isEmpty()) {
							// Both the passenger section and the submit section receive the same
							// certificate list, so entry and validation use the same types.
							passengerinfoFragment.setUsefulCertificateInfos(zjjh);
							submitOrderFragment.setUsefulCertificateInfos(zjjh);
						} else {
							refreshFailUsefulCertificateInfos();
						}
					} else {
						refreshFailUsefulCertificateInfos();
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
					refreshFailUsefulCertificateInfos();
				}
			});
		}
	}

	/**
	 * Builds a one-element list from entry 1 of OrderLogic's card code and card name arrays, so
	 * both sections still have one certificate type when the server gives none.
	 */
	private void refreshFailUsefulCertificateInfos() {
		List<GetUsefulCertificateInfo> zjjh = new ArrayList<GetUsefulCertificateInfo>();
		GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
		info.setZjlx(OrderLogic.cardCode[1]);
		info.setZjmc(OrderLogic.cardName[1]);
		zjjh.add(info);
		passengerinfoFragment.setUsefulCertificateInfos(zjjh);
		submitOrderFragment.setUsefulCertificateInfos(zjjh);
	}
	
	/**
	 * 初始化View
	 */
	private void initView() {
		topview.setTitle(getResources().getString(R.string.flight_orderedit_title));
		topview.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				goBack();
			}
		});
		// A missing extra leaves the field null; internationallistInfo null skips the certificate
		// request, and cabininfo null matters only in B2G mode.
		internationallistInfo=(FlightTicketListingInternationalInfo) getIntent().getSerializableExtra("fightticketinfo");
		cabininfo=(FlightTicketInternationalCabinInfo) getIntent().getSerializableExtra("flightTicketInternationalCabinInfo");
	}

	/**
	 * 返回按钮单击方法
	 */
	private void goBack() {
		// The left button dismisses the dialog and finishes the activity, which drops the
		// unsubmitted order; the right button only dismisses it.
		final CustomDialog customDialog = new CustomDialog(this);
		customDialog.setTitle("提示");
		customDialog.setMessage(getResources().getString(R.string.flight_orderedit_gobackcontent));
		customDialog.setLeftButton("确定", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
				finish();
			}
		});
		customDialog.setRightButton("取消", new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				customDialog.dismiss();
			}
		});
		customDialog.show();
		
	};
	/**
	 * 监听物理按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed (true is returned) so that the confirmation dialog replaces the
		// default finish. Every other key goes to the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
}
