/*
 * Shows one hotel's details: initWidget takes the hotel id and name from the "HID" and "HNAME"
 * intent extras, puts the id into a HotelInfoRequest and sends its XML through a ProgressDialog
 * network call. A reply that parses to a successful HotelInfoResponse is rendered into the views.
 * The phone number shown in jddh feeds every call action (the title button and the phone row), so
 * a call made before the reply uses whatever jddh holds then. The address row opens the map with a
 * single hotel built from the stored response, and does nothing until a reply has been parsed.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.HotelInfoRequest;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_detail_info_layout)
public class HotelDetailInfoAcitivity extends BaseActivity implements View.OnClickListener
{

	@ViewInject(R.id.hotel_detail_info_topview)
	private TopView			topview;
	@ViewInject(R.id.hotel_detail_info_fragment_xj)
	private TextView		xj;
	@ViewInject(R.id.hotel_detail_info_fragment_jdjs)
	private TextView		jdjs;
	@ViewInject(R.id.hotel_detail_info_fragment_jddj)
	private TextView		jddj;
	@ViewInject(R.id.hotel_detail_info_fragment_jddh)
	private TextView		jddh;
	@ViewInject(R.id.hotel_detail_info_fragment_xxss)
	private TextView		xxss;
	@ViewInject(R.id.hotel_detail_info_fragment_xxss_layout)
	private LinearLayout	xxss_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_hyss_layout)
	private LinearLayout	hyss_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_hyss)
	private TextView		hyss;
	@ViewInject(R.id.hotel_detail_info_fragment_zbjt_layout)
	private LinearLayout	zbjt_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_zbjt)
	private TextView		zbjt;
	@ViewInject(R.id.hotel_detail_info_fragment_ratingbar)
	private RatingBar		xj_ratingbar;
	@ViewInject(R.id.hotel_detail_info_fragment_address_layout)
	private LinearLayout	jddz_layout;
	@ViewInject(R.id.hotel_detail_info_fragment_phone_layout)
	private LinearLayout	phone_layout;

	/**
	 * Built once per activity; only its jdid is set, from the "HID" extra.
	 */
	private HotelInfoRequest	request	= new HotelInfoRequest();

	@Override
	public void initWidget()
	{
		String hotelId = getIntent().getStringExtra("HID");
		topview.setTitle(getIntent().getStringExtra("HNAME"));
		request.setJdid(hotelId);
		topview.setRightButtonBg(R.mipmap.ic_title_phone);
		// The title's right button dials the number currently shown in jddh.
		topview.setDobutton(new TopView.Dobutton()
		{
			@Override
			public void execute()
			{
				AppInfoUtils.call(jddh.getText().toString(), HotelDetailInfoAcitivity.this);
			}
		});
		phone_layout.setOnClickListener(this);
		jddz_layout.setOnClickListener(this);

		refreshData(request);
	}

	/**
	 * Null until the first reply; it is assigned before the success check, so it also holds an
	 * unsuccessful response, and onClick reads it to build the map hotel.
	 */
	HotelInfoResponse	response;

	/**
	 * The three optional sections (xxss, hyss, zbjt) are each shown only when their text is not
	 * blank, otherwise their whole layout is hidden.
	 */
	private void refreshView(HotelInfoResponse response)
	{

		SetViewUtils.setView(xj, response.getXjmc());
		xj_ratingbar.setRating(HotelLogic.getHotelStarF(response.getXj()));
		SetViewUtils.setView(jddh, response.getJddh());
		SetViewUtils.setView(jddj, response.getJddz());
		SetViewUtils.setView(jdjs, response.getJdjj());
		if (StringUtils.isNotBlank(response.getXxss()))
		{
			SetViewUtils.setVisible(xxss_layout, true);
			// Commas become four spaces, so "a,b" is shown as "a    b".
			SetViewUtils.setView(xxss, response.getXxss().replaceAll(",", "    "));
		}
		else
			SetViewUtils.setVisible(xxss_layout, false);

		if (StringUtils.isNotBlank(response.getHyss()))
		{
			SetViewUtils.setView(hyss, response.getHyss().replaceAll(",", "    "));
			SetViewUtils.setVisible(hyss_layout, true);
		}
		else
			SetViewUtils.setVisible(hyss_layout, false);

		if (StringUtils.isNotBlank(response.getZbjt()))
		{
			// This section is rendered as HTML through Html.fromHtml, unlike the plain-text fields
			// above.
			zbjt.setText(Html.fromHtml(response.getZbjt()));
			SetViewUtils.setVisible(zbjt_layout, true);
		}
		else
			SetViewUtils.setVisible(zbjt_layout, false);

		// Replaces the listener set on phone_layout in initWidget, so once data is shown the phone
		// row dials directly instead of going through onClick.
		phone_layout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AppInfoUtils.call(jddh.getText().toString(), HotelDetailInfoAcitivity.this);
			}
		});

	}

	private void refreshData(HotelInfoRequest request)
	{
		// Failures leave the screen unchanged, as onFailure does nothing; the request XML carries
		// the hotel id set in initWidget.
		new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHotelInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
			{
			}

			@Override
			public String onSuccess(String result)
			{
				// Stored in the field before the check so the address row can use it later.
				response = PraseUtils.parseJson(result, HotelInfoResponse.class);
				if (response.isSuccess())
				{
					refreshView(response);
				}
				return null;
			}
		});
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.hotel_detail_info_fragment_address_layout:
				Intent mpaIntent = new Intent(this, HotelMapActivity.class);
				// Until a reply has been parsed, tapping the address row does nothing.
				if (response != null)
				{
					Bundle mapBundle = new Bundle();
					// TYPE 2 with a single hotel under "HOTEL"; the list screen uses TYPE 1 with a
					// list under "Hts".
					mapBundle.putInt("TYPE", 2);
					Hotel hotel = new Hotel();
					if (response != null)
					{
						hotel.setBdjd(response.getBdjd());
						hotel.setBdwd(response.getBdwd());
						hotel.setJdzwmc(response.getJdmc());
						hotel.setXjmc(response.getXjmc());
						hotel.setJddz(response.getJddz());
						// This second setXjmc overwrites the star name set two lines above, so the
						// map receives the score, for example "4.5分" when getJdpp returns "4.5".
						hotel.setXjmc(response.getJdpp() + "分");
					}
					mapBundle.putSerializable("HOTEL", hotel);
					mpaIntent.putExtras(mapBundle);
					startActivity(mpaIntent);
				}
				break;

			case R.id.hotel_detail_info_fragment_phone_layout:
				// Reached only before refreshView runs, since refreshView swaps in its own
				// listener on this row.
				AppInfoUtils.call(jddh.getText().toString(), this);
				break;
			default:
				break;
		}
	}
}
