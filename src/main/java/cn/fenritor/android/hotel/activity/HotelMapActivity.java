/*
 * Shows hotels on a Baidu map in one of two modes chosen by the launching intent's "TYPE" extra:
 * type 1 plots a list of hotels, and type 2 plots a single hotel. In type 1 each hotel gets two
 * markers that share its list position as z-index: a small icon that is always shown and a price
 * card that appears only when zoomed in past 16 or when its icon is tapped. Visibility changes are
 * queued through the activity's Handler rather than applied directly. Tapping a shown card stores
 * the hotel in HotelCache and opens the room list. In type 2, tapping the marker hands the hotel's
 * address and coordinates to HotelMapLogic.jumpMap.
 */
package cn.fenritor.android.hotel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.HotelMarker;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.ViewCatch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelMapLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_map_layout)
public class HotelMapActivity extends BaseActivity implements View.OnClickListener, BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {
	/**
	 * Holds every icon built for markers so that onDestroy can clear them; it exists only in type
	 * 1, being created in initJumpData.
	 */
	List<BitmapDescriptor> bitmapDescriptors;
	int height;
	@ViewInject(R.id.hotel_map_docenter_layout)
	private LinearLayout hotel_map_docenter_layout;
	@ViewInject(R.id.hotel_map_mapview_layout)
	LinearLayout hotel_map_mapview_layout;
	@ViewInject(R.id.hotel_map_sub_layout)
	private LinearLayout hotel_map_sub_layout;
	ArrayList<Hotel> htlist;
	/**
	 * Running z-index counter: after either overlay loop it equals the number of markers added,
	 * and the single-hotel card is placed at index + 2.
	 */
	int index;
	private BaiduMap mBaiduMap;
	private MapView mMapView;
	private Marker mMarker;
	@ViewInject(R.id.hotel_map_plus_layout)
	LinearLayout plus_layout;
	private Hotel roomListJump;
	private int type;
	ViewCatch viewCatch;
	int width;
	GeoCoder mSearch = null;
	/**
	 * Zoom level after the previous status change, compared with the new zoom to detect a crossing
	 * of 16 in either direction.
	 */
	private float LastZoomLevel = 0;
	private float zoomLevel = 14;// 地图层级
	private final float criticalValue = 16;
	/**
	 * One always-visible icon per hotel, in htlist order.
	 */
	ArrayList<HotelMarker> price_markers = new ArrayList<HotelMarker>();
	/**
	 * One price card per hotel, in htlist order; the marker z-index is its position in this list.
	 */
	ArrayList<HotelMarker> detail_markers = new ArrayList<HotelMarker>();
	/**
	 * Guards init_show so that overlays are built on the first onResume only.
	 */
	private boolean isfirst = true;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				break;
			case 2:
				HotelMarker marker = (HotelMarker) msg.obj;
				marker.setVisible();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * In showLocationOverlay, the first non-detail call centres on the device location and later
	 * calls use the screen centre.
	 */
	boolean first = true;
	ArrayList<HotelMarker> markers =new ArrayList<HotelMarker>();

	@Override
	public void initWidget() {
		// initJumpData must run first because initMap reads type to decide on navigateTo and the
		// zoom-crossing logic.
		initJumpData();
		initMap();
		// A cached search type of 1 opens at zoom 11; any other value keeps the default of 14.
		if (HotelCache.getInstance().getCacheSearch().getType() == 1) {
			zoomLevel = 11;
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
		} else {
			mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
		}
		plus_layout.setOnClickListener(this);
		hotel_map_sub_layout.setOnClickListener(this);
		hotel_map_docenter_layout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// init_show adds overlays every time it runs, so without this flag each return to the
		// activity would stack another full set of markers.
		if (isfirst) {
			isfirst = false;
			init_show();
		}
		mMapView.onResume();
	}

	private void initJumpData() {
		Bundle bundle = getIntent().getExtras();
		// With no extras, type stays 0 and htlist stays null, so init_show draws nothing.
		if (bundle != null) {
			type = bundle.getInt("TYPE", 1);
			if (1 == type) {
				htlist = (ArrayList<Hotel>) bundle.getSerializable("Hts");
				bitmapDescriptors = new ArrayList<BitmapDescriptor>();
				viewCatch = new ViewCatch();
			} else {
				roomListJump = (Hotel) bundle.getSerializable("HOTEL");
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initMap() {
		// The SDK must be initialised before the MapView is constructed below.
		SDKInitializer.initialize(VeApplication.getAppContext());
		mSearch = GeoCoder.newInstance();
		MapStatus mapStatus = null;
		// Zero in either coordinate is treated as "no fix", and the map starts at fixed fallback
		// coordinates instead.
		if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
			mapStatus = new MapStatus.Builder().target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(zoomLevel).build();
		} else {
			mapStatus = new MapStatus.Builder().target(new LatLng(39.904965, 116.327764)).zoom(zoomLevel).build();
		}
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.zoomControlsEnabled(false).mapStatus(mapStatus);
		// The MapView is built in code with these options (zoom controls off, initial status set)
		// and added to the placeholder layout.
		mMapView = new MapView(this,mapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		mMapView.setLayoutParams(params);
		hotel_map_mapview_layout.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setMyLocationEnabled(true);
		UiSettings mUiSettings = mBaiduMap.getUiSettings();
		mUiSettings.setCompassEnabled(true);
		mSearch.setOnGetGeoCodeResultListener(this);
		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			@Override
			public void onMapStatusChangeStart(MapStatus arg0) {
			}

			@Override
			public void onMapStatusChangeFinish(MapStatus mapStatus) {
				// Keeping zoomLevel in sync here lets the +/- buttons step from the real level
				// after a pinch zoom.
				zoomLevel = mBaiduMap.getMapStatus().zoom;
				if (1 == type) {
					// Both comparisons are strict. For example, going from 15 to 16.5 shows the
					// cards, and going from 17 to 15 hides them; moves that stay on one side
					// change nothing.
					if (zoomLevel > 16 && LastZoomLevel < 16) {
						MarkerVisable(detail_markers, true);
					} else if (zoomLevel < 16 && LastZoomLevel > 16) {
						MarkerVisable(detail_markers, false);
					}
				}
				LastZoomLevel = mapStatus.zoom;
			}

			@Override
			public void onMapStatusChange(MapStatus arg0) {
			}
		});
		if (type == 1) {
			navigateTo();
		}
		try {
			VeApplication.mLocationClient.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示范围的半径（米）
	 */
	private int getCircleSize() {
		String range = HotelCache.getInstance().getCacheSearch().getRange();
		// The range is in kilometres; "3" becomes 3000 metres. A non-numeric string makes
		// Double.valueOf throw.
		Double rangeKm = Double.valueOf(range);
		return (int) Arith.mul(rangeKm, 1000);
	}

	private void navigateTo() {
		// Sets the blue location dot only when both app coordinates are non-zero.
		if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
			MyLocationData.Builder builder = new MyLocationData.Builder();
			builder.latitude(VeApplication.mlatitude);
			builder.longitude(VeApplication.mlontitude);
			MyLocationData data = builder.build();
			mBaiduMap.setMyLocationData(data);
		}	}

	private void init_show() {
		if (2 == type) {
			showLocationOverlay("", true);
		} else {
			if (htlist != null) {
				initPriceOverlay(htlist);
				initDetailOverlay(htlist);
				// Price icons are shown, while cards are built and then hidden, so only the zoom
				// crossing or a tap reveals them.
				MarkerVisable(price_markers, true);
				// A cached search type of 2 also draws the search radius around the device
				// location.
				if (HotelCache.getInstance().getCacheSearch().getType() == 2) {
					CircleOptions co = new CircleOptions();
					LatLng point = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
					co.center(point);
					co.radius(getCircleSize());// 设置半径
					co.fillColor(Color.parseColor("#30005AFF"));// 设置填充色
					mBaiduMap.addOverlay(co);
				}
				MarkerVisable(detail_markers, false);
				Hotel ht = htlist.get(0);
				// Pans to the first hotel after the one-second delay in timer; timer takes
				// longitude first, hence getBdjd before getBdwd.
				timer(ht.getBdjd(), ht.getBdwd());
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initDetailOverlay(List<Hotel> list) {
		index = 0;
		for (final Hotel ht : list) {
			View detailview = null;
			// One inflated view is reused for every hotel: it is refilled with that hotel's text,
			// and fromView snapshots it into a separate bitmap each pass.
			if (viewCatch.getDetailview() == null) {
				detailview = getLayoutInflater().inflate(R.layout.hotel_map_price_detail, null);
				viewCatch.setDetailview(detailview);
			} else {
				detailview = viewCatch.getDetailview();
			}
			TextView price = (TextView) detailview.findViewById(R.id.hotel_map_price_detail_price);
			TextView name = (TextView) detailview.findViewById(R.id.hotel_map_price_detail_name);
			TextView info = (TextView) detailview.findViewById(R.id.hotel_map_price_detail_info);
			name.setText(ht.getJdzwmc());
			price.setText("¥" + ht.getZdj() + "起");
			info.setText(ht.getXjmc());
			BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromView(detailview);
			bitmapDescriptors.add(bitmaps);
			double lat = ht.getBdwd();
			double lon = ht.getBdjd();
			LatLng lng = new LatLng(lat, lon);
			try {
				// zIndex(index) ties the marker to its hotel position, and onMarkerClick relies on
				// this to look up detail_markers and htlist.
				OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmaps).zIndex(index);
				mMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
				detail_markers.add(new HotelMarker(mMarker, false));
				index++;
				detailview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						jumpRoomPrice(ht);
					}
				});
			} catch (Exception e) {
				LogUtils.e(lat + " " + lon + "-----------" + lng);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void initPriceOverlay(List<Hotel> list) {
		index = 0;
		for (final Hotel ht : list) {
			BitmapDescriptor bitmaps = BitmapDescriptorFactory.fromResource(R.mipmap.hotel_d);
			bitmapDescriptors.add(bitmaps);
			double lat = ht.getBdwd();
			double lon = ht.getBdjd();
			LatLng lng = new LatLng(lat, lon);
			// Uses the same 0..n-1 z-index scheme as the cards, so icon i and card i share z-index
			// i and refer to the same hotel.
			OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmaps).zIndex(index);
			mMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
			price_markers.add(new HotelMarker(mMarker, true));
			index++;
		}
	}

	public void MarkerVisable(List<HotelMarker> markers, boolean isshow) {
		mBaiduMap.hideInfoWindow();
		// mMarker is the last marker added, so this skips the work until some overlay exists.
		if (mMarker != null) {
			if (markers.size() > 0) {
				for (HotelMarker mark : markers) {
					Message msg = new Message();
					msg.what = 2;
					msg.obj = mark;
					// The flag is set before the message is queued; the handler's case 2 then
					// applies it on the main thread.
					mark.setShwo(isshow);
					handler.sendMessage(msg);
				}
			}
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	private void showLocationOverlay(String str, boolean isDetail) {
		String address = str;
		LatLng latLng = null;
		// width and height give the screen-centre point that is projected to a LatLng when not in
		// detail mode after the first call.
		Point p = new Point(width / 2, height / 2);
		if (isDetail) {
			if (roomListJump != null) {
				// The hotel is placed and the map panned only when both coordinates are positive;
				// otherwise latLng stays null and no marker is added.
				if (roomListJump.getBdwd() > 0 && roomListJump.getBdjd() > 0) {
					latLng = new LatLng(roomListJump.getBdwd(), roomListJump.getBdjd());
					timer(roomListJump.getBdjd(), roomListJump.getBdwd());
					address = roomListJump.getJddz();
				}
			}
		} else {
			if (first) {
				latLng = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
				first = false;
			} else {
				latLng = mBaiduMap.getProjection().fromScreenLocation(p);
			}
		}
		navigateTo();
		View mView = LayoutInflater.from(this).inflate(R.layout.hotel_map_price_detail, null);
		TextView price = (TextView) mView.findViewById(R.id.hotel_map_price_detail_price);
		TextView name = (TextView) mView.findViewById(R.id.hotel_map_price_detail_name);
		TextView start_title = (TextView) mView.findViewById(R.id.hotel_map_price_detail_start_title);
		TextView info = (TextView) mView.findViewById(R.id.hotel_map_price_detail_info);
		SetViewUtils.setView(start_title, "地址:");
		SetViewUtils.setView(info, address);
		SetViewUtils.setView(name, roomListJump.getJdzwmc());
		if (StringUtils.isNotBlank(roomListJump.getZdj())) {
			SetViewUtils.setView(price, "¥" + roomListJump.getZdj() + "起");
		}
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mView);
		// A null position skips the marker, but the bitmap is still recorded below when the list
		// exists.
		if (bitmap != null && latLng != null) {
			OverlayOptions overlayOptions = new MarkerOptions().position(latLng).icon(bitmap).zIndex(index + 2);
			Marker ma = (Marker) (mBaiduMap.addOverlay(overlayOptions));
			markers.add(new HotelMarker(ma, true));
		}
		if (bitmapDescriptors != null) {
			bitmapDescriptors.add(bitmap);
		}
	}

	private void init_location_Overlay(double mlatitude, double mlontitude) {
		// Clears the hotel markers from the map before dropping a single pin at the given point
		// with z-index 0.
		delMarker();
		View popview = getLayoutInflater().inflate(R.layout.hotel_map_popview, null);
		TextView location = (TextView) popview.findViewById(R.id.image);
		location.setBackgroundResource(R.mipmap.icon_mark_hotel);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(popview);
		LatLng lng = new LatLng(mlatitude, mlontitude);
		OverlayOptions overlayOptions = new MarkerOptions().position(lng).icon(bitmap).zIndex(0);
		mMarker = (Marker) (mBaiduMap.addOverlay(overlayOptions));
		markers.add(new HotelMarker(mMarker, true));
	}

	private void delMarker() {
		mBaiduMap.hideInfoWindow();
		// Removes the markers from the map only; both lists keep their HotelMarker entries.
		if (mMarker != null) {
			if (price_markers.size() > 0) {
				for (int i = 0; i < price_markers.size(); i++) {
					price_markers.get(i).getMarker().remove();
				}
			}
			if (detail_markers.size() > 0) {
				for (int i = 0; i < detail_markers.size(); i++) {
					detail_markers.get(i).getMarker().remove();
				}
			}
		}
	}

	/**
	 * Pans after 1000 ms, and only when both values are positive. For example, timer(2.0, 1.0)
	 * animates to LatLng(1.0, 2.0).
	 */
	public void timer(final double lon, final double lat) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (lon > 0 && lat > 0) {
					LatLng ll = new LatLng(lat, lon);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
				}
			}
		}, 1000);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null or failed reverse geocode shows a toast; a successful result does nothing
		// further.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtils.Toast_default("抱歉，未能找到结果");
			return;
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (1 == type) {
			if (htlist != null) {
				if (htlist.size() > 0) {
					// The z-index i selects card i whether the tapped marker is the icon or the
					// card itself.
					if (marker.getZIndex() >= 0) {
						HotelMarker mark = detail_markers.get(marker.getZIndex());
						// First tap: hide all cards, then show only this one. Tap on an already
						// shown card: open its room list.
						if (!mark.isShwo()) {
							MarkerVisable(detail_markers, false);
							Message msg = new Message();
							msg.what = 2;
							msg.obj = mark;
							mark.setShwo(true);
							handler.sendMessage(msg);
						} else {
							jumpRoomPrice(htlist.get(marker.getZIndex()));
						}
					}
				}
			}
		} else if (2 == type) {
			if (roomListJump != null) {
				HotelPoi poi = new HotelPoi();
				poi.setPnm(roomListJump.getJddz());
				poi.setLat(String.valueOf(roomListJump.getBdwd()));
				poi.setLon(String.valueOf(roomListJump.getBdjd()));
				// Prefers the city from the hotel list request and falls back to the cached search
				// city when that is blank.
				String cityId = HotelCache.getInstance().getHotelListRequest().getSzcs();
				if (StringUtils.isNotBlank(cityId)) {
					poi.setCsbh(cityId);
				} else {
					poi.setCsbh(HotelCache.getInstance().getCacheSearch().getSruCityId());
				}
				HotelMapLogic.jumpMap(HotelMapActivity.this, String.valueOf(roomListJump.getBdjd()), String.valueOf(roomListJump.getBdwd()), roomListJump.getJdzwmc(), poi);
			}
		}
		// Returning false leaves the map's default marker-click handling in place.
		return false;
	}

	@SuppressLint("InflateParams")
	private void initPopOverlay(int index, Hotel ht) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_map_plus_layout:
			// Each press steps 0.9 levels from the tracked zoom, for example 14 to 14.9; the
			// status-change listener then resyncs zoomLevel.
			zoomLevel += 0.9f;
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu);
			break;
		case R.id.hotel_map_sub_layout:
			zoomLevel -= 0.9f;
			MapStatusUpdate msu1 = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(msu1);
			break;
		case R.id.hotel_map_docenter_layout:
			// Recentres on the app-wide location, or shows a toast when either coordinate is zero.
			if(VeApplication.mlatitude!=0&&VeApplication.mlontitude!=0){
				LatLng ll = new LatLng(VeApplication.mlatitude, VeApplication.mlontitude);
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}else{
				ToastUtils.Toast_default("定位失败");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 跳转至价格页面
	 * 
	 * @param ht
	 */
	private void jumpRoomPrice(Hotel ht) {
		Intent intent = new Intent(HotelMapActivity.this, HotelRoomListActivity.class);
		// The chosen hotel is passed through HotelCache rather than the intent, so it must be
		// stored before the activity starts; finish then removes the map from the back stack.
		HotelCache.getInstance().setChooseHotelCache(ht);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		// Map resources are released before the MapView is destroyed and before super.onDestroy.
		if (bitmapDescriptors != null) {
			bitmapDescriptors.clear();
		}
		if (mMarker != null) {
			mMarker.remove();
		}
		if (mBaiduMap != null) {
			mBaiduMap.clear();
		}
		price_markers.clear();
		detail_markers.clear();
		mMapView.removeAllViews();
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwards the pause to the MapView, matching the onResume forwarding above.
		mMapView.onPause();
	}
}
