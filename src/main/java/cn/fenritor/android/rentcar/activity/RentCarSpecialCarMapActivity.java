/*
 * Lets the user pick a place either on a map or by keyword search, and hands it back to the caller
 * as a HotelPoi. A serialized Dzdx from the launching intent supplies the starting city and
 * coordinates. When it carries both coordinates, a Baidu map is built and a marker placed, and
 * every finished map move triggers a nearby-place lookup whose first hit labels an info window and
 * the "current" row. Typing two or more characters runs a keyword lookup into a separate list,
 * while one character shows stored history for the city. The two request objects are shared by the
 * map, search and city-change paths, so each path overwrites fields the others later send.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.PoiListRequest;
import cn.fenritor.android.hotel.response.NearLocationResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.adapter.RentcarSearchAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.vip.ui.wzdh.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.special_car_map_layout)
public class RentCarSpecialCarMapActivity extends BaseActivity{
	
	@ViewInject(R.id.special_car_map_mapview_layout)
	private LinearLayout mapview_layout;
	
	@ViewInject(R.id.special_car_poi_bottom_current)
	private TextView special_car_poi_bottom_current;
	@ViewInject(R.id.special_car_poi_bottom_listview)
	private ListView special_car_poi_bottom_listview;
	@ViewInject(R.id.special_car_poi_search)
	private ClearEditText special_car_poi_search;
	@ViewInject(R.id.special_car_poi_search_content)
	private ContentLayout special_car_poi_search_content;
	@ViewInject(R.id.special_car_poi_local_city_rly)
	RelativeLayout local_city_rly;
	@ViewInject(R.id.special_car_poi_local_city)
	private TextView local_city;
	
	@ViewInject(R.id.special_car_poi_history_layout)
	LinearLayout poi_history_layout;
	@ViewInject(R.id.special_car_poi_history_listview)
	ListView poi_history_listview;
	
	
	/**
	 * Built from a mipmap in initMap and recycled in onDestroy; stays null when no map is created.
	 */
	BitmapDescriptor markerIcon;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	
	/**
	 * Three instances of one adapter class, told apart by the last constructor argument: places
	 * around the map centre, keyword results inside the content layout, and the city's search
	 * history.
	 */
	private RentcarSearchAdapter bottomPoiAdapter,poiAdapter,poiHistoryAdapter;
	
	/**
	 * Starting location read from the intent; null when the caller sent none, and replaced by the
	 * cached location when the user later picks the cached location's city.
	 */
	private Dzdx locationResponse;
	private CityContent currentCity;
	/**
	 * Null until initOverlay runs, which happens only when a map exists; the "current" click
	 * handler returns early while it is null.
	 */
	private Marker mMarker;
	@Override
	public void initWidget() {
		// Created before initJump because initJump copies the incoming city code and name into it.
		currentCity=new CityContent();
		// Must run before initMap, which reads locationResponse when building the first map
		// status.
		initJump();
		// Without both coordinates no map is built, so mBaiduMap stays null and the map listener
		// setup below is skipped.
		if(locationResponse!=null&&StringUtils.isNotBlank(locationResponse.getLon())
				&&StringUtils.isNotBlank(locationResponse.getLat())){
			initMap();
			initOverlay(Double.parseDouble(locationResponse.getLon()), Double.parseDouble(locationResponse.getLat()));
		}
		// Each adapter starts with a null list and is filled later through refreshHistory.
		bottomPoiAdapter=new RentcarSearchAdapter(null, this, 2);
		special_car_poi_bottom_listview.setAdapter(bottomPoiAdapter);
		
		poiHistoryAdapter=new RentcarSearchAdapter(null, this, 0);
		poi_history_listview.setAdapter(poiHistoryAdapter);
		
		// Keyword results go into a ListView made in code and handed to the ContentLayout, which
		// is later told to show either this list or an info message.
		ListView poiListView=new ListView(this);
		special_car_poi_search_content.init(poiListView);
		poiAdapter=new RentcarSearchAdapter(null, this, 1);
		poiListView.setAdapter(poiAdapter);
		
		special_car_poi_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			// Each edit stores the text as both the PoiListRequest value and the near-place
			// keyword, and sets the business type to "3", which mapMoveSearch switches to "2" on
			// the same object. Visibility by length: "" shows only the bottom list, "a" only the
			// history, "ab" the keyword results plus a lookup.
			@Override
			public void afterTextChanged(Editable s) {
				request.setValue(special_car_poi_search.getText().toString());
				nearPlaceRequest.setGjz(special_car_poi_search.getText().toString());
				nearPlaceRequest.setYwlx("3");
				SetViewUtils.setVisible(special_car_poi_bottom_listview,s.length()==0);
				SetViewUtils.setVisible(special_car_poi_search_content, s.length()>1);
				SetViewUtils.setVisible(poi_history_layout,1==s.length());
				// A single character makes no request; lookups start at two characters.
				if(s.length()>1){
					refreshShow();
				}
			}
		});
		
		// mBaiduMap is non-null here only when locationResponse passed the coordinate check above,
		// so the reads of locationResponse in this block cannot hit a null.
		if(mBaiduMap!=null){
			mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
				@Override
				public void onMapStatusChangeStart(MapStatus mapStatus) {
					mBaiduMap.hideInfoWindow();
				}
				// Keeps the marker pinned to the map centre while the map moves; movelMarker also
				// hides the info window on each step.
				@Override
				public void onMapStatusChange(MapStatus mapStatus) {
					LatLng mCenterLatLng = mapStatus.target;
					double lat=mCenterLatLng.latitude;
					double lng=mCenterLatLng.longitude;
					movelMarker(lat,lng);
				}
				// The lookup runs only when movement ends, so one drag costs one request instead
				// of one per step.
				@Override
				public void onMapStatusChangeFinish(MapStatus mapStatus) {
					LatLng mCenterLatLng = mapStatus.target;
					double lat=mCenterLatLng.latitude;
					double lng=mCenterLatLng.longitude;
					mapMoveSearch(lat,lng);
				}
			});
			// The first lookup runs at the starting point, so the info window and bottom list are
			// filled before the user touches the map.
			if(StringUtils.isNotBlank(locationResponse.getLat())&&StringUtils.isNotBlank(locationResponse.getLon())){
				mapMoveSearch(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()));
			}
			SetViewUtils.setView(local_city,locationResponse.getCsmc());
		}
		special_car_poi_bottom_current.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This local shadows the field: a NearLocationResponse carrying only the displayed
				// address text, converted with the marker's position into the HotelPoi that is
				// returned.
				NearLocationResponse locationResponse=new NearLocationResponse();
				locationResponse.setArn(special_car_poi_bottom_current.getText().toString());
				// Without a map there is no marker, so a tap does nothing.
				if(mMarker==null){
					return;
				}
				HotelPoi poi=locationResponse.changToPOI(mMarker.getPosition().longitude, mMarker.getPosition().latitude);
				doChoose(poi);
			}
		});
		local_city_rly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Opens the city picker in mode 2 with request code 103, which onActivityResult
				// handles; the current city is also stored in SpecialCache.poiCity.
				Intent intent = new Intent(RentCarSpecialCarMapActivity.this,CityListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("MODEL", 2);
				bundle.putString("TOPVIEW_TITLE", "选择城市");
				bundle.putSerializable("CURRENT_CITY", currentCity);// 当前城市
				SpecialCache.getInstance().poiCity = currentCity;
				intent.putExtras(bundle);
				RentCarSpecialCarMapActivity.this.startActivityForResult(intent, 103);
			}
		});
		// Needs poiHistoryAdapter, created above, and currentCity, filled by initJump.
		getCarHistory();
	}
	/**
	 * Shows a fresh info window at the given point, offset vertically by minus the dp_51
	 * dimension. It then sends the coordinates with business type "2" through the shared
	 * nearPlaceRequest, which still carries the last keyword and city code set elsewhere. Each
	 * callback changes the window's text and image, then shows the same window again.
	 */
	private void mapMoveSearch(double lat,final double lng) {
		LatLng latLng=new LatLng(lat, lng);
		View windowView=View.inflate(RentCarSpecialCarMapActivity.this, R.layout.special_car_map_pop, null);
		final TextView mapTitle=(TextView) windowView.findViewById(R.id.special_car_map_pop_title);
		final ImageView location_load_img=(ImageView) windowView.findViewById(R.id.special_car_map_pop_img);
		final InfoWindow mInfoWindow = new InfoWindow(windowView, latLng, -(int)getResources().getDimension(R.dimen.dp_51));
		mBaiduMap.showInfoWindow(mInfoWindow);
		nearPlaceRequest.setJd(String.valueOf(lng));
		nearPlaceRequest.setWd(String.valueOf(lat));
		nearPlaceRequest.setYwlx("2");
		HotelLogic.getNearPlace(RentCarSpecialCarMapActivity.this, nearPlaceRequest, new HotelInter.LocationCallBack() {
			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				if(baseResponse!=null&&(baseResponse instanceof GetNearPlaceResponse)){
					GetNearPlaceResponse response=(GetNearPlaceResponse) baseResponse;
					List<Dzdx> dzjh=response.getDzjh();
					// A missing or empty list is handled like requestFail.
					if(dzjh==null||dzjh.isEmpty()){
						SetViewUtils.setView(mapTitle, "定位失败,请重试!");
						SetViewUtils.setVisible(location_load_img,View.INVISIBLE);
						mBaiduMap.showInfoWindow(mInfoWindow);
					}else {
						// The first entry names the point: its dbm becomes the window title, and
						// dz followed by dbm becomes the "current" row text that a tap returns.
						Dzdx current=dzjh.get(0);
						String dz=current.getDz();
						String dbm=current.getDbm();
						SetViewUtils.setView(mapTitle,current.getDbm());
						mBaiduMap.showInfoWindow(mInfoWindow);
						SetViewUtils.setView(special_car_poi_bottom_current,dz+dbm);
						SetViewUtils.setVisible(location_load_img,View.INVISIBLE);
						try{
							double lat = Double.parseDouble(current.getGdlat());
							Double.parseDouble(current.getGdlon());
							if(mMarker.getPosition().latitude==lat){
								double longitude = mMarker.getPosition().longitude;
							}
						}catch(Exception e){
							e.printStackTrace();
						}
						ArrayList<RentCarSearchHistory> rent=new ArrayList<RentCarSearchHistory>();
						// Rows are added only for two or more results, and then all of them, the
						// first included; one result gives an empty bottom list, three give three
						// rows.
						if(dzjh.size()>1){
							for (int i = 0; i < dzjh.size(); i++) {
								rent.add(dzjh.get(i).changeToRent());
							}
						}
						bottomPoiAdapter.refreshHistory(rent);
					}
				}
			}
			@Override
			public void requestFail() {
				SetViewUtils.setView(mapTitle, "定位失败,请重试!");
				SetViewUtils.setVisible(location_load_img,View.INVISIBLE);
				mBaiduMap.showInfoWindow(mInfoWindow);
			}
			@Override
			public void loading() {
				SetViewUtils.setView(mapTitle, "定位中...");
				SetViewUtils.setVisible(location_load_img,true);
				mBaiduMap.showInfoWindow(mInfoWindow);
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A picker closed without data changes nothing.
		if (data != null) {
			switch (requestCode) {
			case 103:
				// If the extra is missing, currentCity becomes null and the check below skips
				// every update, including the history reload.
				currentCity = (CityContent) data.getSerializableExtra("cityContent");
				if(currentCity!=null){
					SetViewUtils.setView(local_city,currentCity.getCityName());
					request.setCityId(currentCity.getCityId());
					nearPlaceRequest.setCsbh(currentCity.getCityId());
					
					// When no location is cached, the map's visibility is left as it was.
					Dzdx dzdx=SpecialCache.getInstance().getLoactionResponse();
					if(dzdx!=null){
						// The map and bottom list are shown only for the cached location's city;
						// any other city hides them with INVISIBLE, which keeps their layout
						// space.
						if(currentCity.getCityId().equals(dzdx.getCsbh())){
							SetViewUtils.setVisible(mapview_layout,View.VISIBLE);
							SetViewUtils.setVisible(special_car_poi_bottom_listview,View.VISIBLE);
							// The marker is redrawn when the screen opened without a location or
							// the cached location is in a different city from the one it opened with.
							if(locationResponse==null||!locationResponse.getCsbh().equals(dzdx.getCsbh())){
								locationResponse=SpecialCache.getInstance().getLoactionResponse();
								if(mBaiduMap==null){
									initMap();
								}
								initOverlay(Double.parseDouble(locationResponse.getLon()),Double.parseDouble(locationResponse.getLat()));
							}
						}else{
							SetViewUtils.setVisible(mapview_layout,View.INVISIBLE);
							SetViewUtils.setVisible(special_car_poi_bottom_listview,View.INVISIBLE);
						}
					}
					// History reloads for the newly chosen city whether or not the map changed.
					getCarHistory();
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Called on every map-status step and assumes mMarker exists; that holds because the listener
	 * is attached only after initOverlay has run.
	 */
	private void  movelMarker(double lat,double lng){
		LatLng latLng=new LatLng(lat, lng);
		mMarker.setPosition(latLng);
		mBaiduMap.hideInfoWindow();
	}
	private void initJump() {
		// The value may be absent; then the city and both requests keep their defaults.
		locationResponse=(Dzdx) getIntent().getSerializableExtra("NearLocationResponse");
		if(locationResponse!=null){
			currentCity.setCityId(locationResponse.getCsbh());
			currentCity.setCityName(locationResponse.getCsmc());
		}
		if(locationResponse!=null){
			request.setCityId(locationResponse.getCsbh());
			nearPlaceRequest.setCsbh(locationResponse.getCsbh());
		}
	}
	/**
	 * Adds a draggable marker with a grow animation at zIndex 9, then calls timer to recentre the
	 * camera and marker. Requires initMap first, since both mBaiduMap and markerIcon come from it.
	 */
	public void initOverlay(double lon, double lat) {
		LatLng latLng=new LatLng(lon, lat);
		MarkerOptions option = new MarkerOptions().position(latLng).icon(markerIcon).zIndex(9).draggable(true);
		option.animateType(MarkerOptions.MarkerAnimateType.grow);
		mMarker = (Marker) (mBaiduMap.addOverlay(option));
		timer(lon,lat);
	}
    /**
     * Lifecycle calls are forwarded to the map view only when one was created.
     */
    @Override
    protected void onPause() {
        if (mMapView != null) {
			mMapView.onPause();
		}
        super.onPause();
    }
	@Override
	protected void onResume() {
		 if(mMapView != null){
			 mMapView.onResume();
		 } 
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
		 // Recycled after the map view is torn down; null when no map was ever built.
		 if (markerIcon != null){
			 markerIcon.recycle();
	     }
	}
	/**
	 * SDKInitializer.initialize runs before the MapView is constructed, as the Baidu SDK requires.
	 * The view is added to fill mapview_layout, and markerIcon is created here, so initOverlay
	 * depends on this method.
	 */
	private void initMap() {
		SDKInitializer.initialize(VeApplication.getAppContext());
		mSearch = GeoCoder.newInstance();
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		MapStatus mapStatus;
		// The test reads the app-wide coordinates, but the centre is taken from locationResponse;
		// otherwise fixed coordinates are used.
		if(VeApplication.mlatitude!=0&&VeApplication.mlontitude!=0){
			mapStatus = new MapStatus.Builder().target(new LatLng(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()))).zoom(14).build();
		}else{
			mapStatus = new MapStatus.Builder().target(new LatLng(39.904965,116.327764)).zoom(14).build();
		}
		mapOptions.zoomControlsEnabled(false).mapStatus(mapStatus);
		mMapView = new MapView(this, mapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(	LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mMapView.setLayoutParams(params);
		mapview_layout.addView(mMapView);
		markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_hotel);
		if (mMapView != null) {
			mBaiduMap = mMapView.getMap();
			// Overrides the zoom of 14 set in the options, so the map opens at level 17.
			MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(17);
			mBaiduMap.setMapStatus(msu);
			mBaiduMap.setMyLocationEnabled(true);
			UiSettings mUiSettings = mBaiduMap.getUiSettings();
			mUiSettings.setCompassEnabled(true);
			// A failure to start the shared location client is printed and ignored, and map setup
			// still completes.
			try {
				VeApplication.mLocationClient.start();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	GeoCoder mSearch = null;
	/**
	 * Created with the activity so that initJump and the listeners can set fields on them before
	 * any request is sent.
	 */
	private PoiListRequest request=new PoiListRequest();;
	private GetNearPlaceRequest nearPlaceRequest=new GetNearPlaceRequest();
	
	/**
	 * Swaps the search box's left icon for an animation resource and starts it; the cast assumes
	 * that resource inflates to an AnimationDrawable. Success and failure both stop the animation,
	 * while loading does nothing.
	 */
	private void refreshShow(){
		refreshSearchDrawable(R.drawable.search_loading_anim);
		final AnimationDrawable animationDrawable = (AnimationDrawable)special_car_poi_search.getCompoundDrawables()[0];
		animationDrawable.start();
		special_car_poi_search_content.showContentView();
		SearchLogic.refreshLocaCity(RentCarSpecialCarMapActivity.this, nearPlaceRequest, true, new HotelInter.LocationCallBack() {
			@Override
			public void requestSuccess(BaseResponse baseResponse) {
				animationDrawable.stop();
				if(baseResponse!=null&&(baseResponse instanceof GetNearPlaceResponse)){
					GetNearPlaceResponse response=(GetNearPlaceResponse) baseResponse;
					List<Dzdx> dzjh=response.getDzjh();
					ArrayList<RentCarSearchHistory> rent=new ArrayList<RentCarSearchHistory>();
					// No results clears the list and shows a message quoting request.getValue(),
					// which holds the text typed in afterTextChanged.
					if(dzjh==null||dzjh.isEmpty()){
						poiAdapter.refreshHistory(rent);
						special_car_poi_search_content.showInfoMessage("很抱歉未找到您输入的地标["+request.getValue()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
					}else {
						for (Dzdx item : dzjh) {
							rent.add(item.changeToRent());
						}
						// The adapter receives the searched keyword along with the rows.
						poiAdapter.refreshHistory(rent,nearPlaceRequest.getGjz());
					}
				}
			}
			@Override
			public void requestFail() {
				animationDrawable.stop();
			}
			@Override
			public void loading() {}
		});
	}
	/**
	 * setCompoundDrawables uses the drawable's own bounds, which start empty, so they are first
	 * set from its minimum size; without this the icon would not appear.
	 */
	private void refreshSearchDrawable(int resDrable){
		Drawable drawable=getResources().getDrawable(resDrable);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		special_car_poi_search.setCompoundDrawables(drawable, null, null, null);
	}
	/**
	 * Posts a one-off task on a Handler bound to the calling thread's looper. The task animates
	 * the camera and moves the marker to (lat, lon) only when both values are positive; lon 113.0
	 * with lat 23.0 moves them, while a zero or negative value leaves the map as is.
	 */
	public void timer(final double lon, final double lat) {
		Handler timer=new Handler();
		timer.postAtTime(new Runnable() {
			@Override
			public void run() {
				if (lon>0&&lat>0) {// 百度地图定位成功后，要实现的动作;
					LatLng ll = new LatLng(lat,lon);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					mMarker.setPosition(ll);
				}
			}
		}, 1000);
	}
	
	/**
	 * Returns the place under the key "POI" with result code 100 and closes the screen.
	 */
	private void doChoose(HotelPoi poi){
		Intent intent=new Intent();
		intent.putExtra("POI", poi);
		setResult(100,intent);
		finish();
	}
	/**
	 * Builds a query with the current city code, left unset when currentCity is null, and model
	 * "1". It reads the matching rows through VeDbUtils and replaces the history list with them.
	 */
	public void getCarHistory() {
		RentCarSearchHistory history = new RentCarSearchHistory();
		if (currentCity != null) {
			history.setCsbh(currentCity.getCityId());
		}
		history.setModel("1");
		ArrayList<RentCarSearchHistory> historyList = VeDbUtils.getCarPoiHistory(history);
		poiHistoryAdapter.refreshHistory(historyList);
	}
}
