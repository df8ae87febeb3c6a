/*
 * Static helpers for a flight-status screen: they turn numeric status codes into Chinese labels,
 * colour a delay label, pick default departure and arrival city codes from shared preferences,
 * load weather into a text and image view, and filter or summarise lists of FlightData. In
 * initScreenDynamicListData, a time-window pass builds the result list, and then airline and
 * status passes remove entries through booleanContainScreen. No state is kept between calls.
 */
package cn.fenritor.android.flightdynamic.logic;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BaiduWeatherResponse;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.libary.baidu.BaiduWeatherUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class FlightDynamicsUtils {
    
    /**
     * 航班动态-航班状态
     * @return
     */
    public static String getFlightScheduleState(String flight_status, String delayed_status) {
    	// Codes outside 0 to 4 add no label, so an unknown status with delayed_status "1" gives
    	// just "(延误)", and both unknown give an empty string.
    	StringBuffer sb = new StringBuffer();
        if ("0".equals(flight_status)) {
            sb.append("未起飞");
        } else if ("1".equals(flight_status)) {
            sb.append("待起飞");
        } else if ("2".equals(flight_status)) {
        	sb.append("飞行中");
        } else if ("3".equals(flight_status)) {
        	sb.append("已到达");
        }else if ("4".equals(flight_status)) {
        	sb.append("已取消");
        }
        if ("1".equals(delayed_status)) {
        	sb.append("(延误)");
        }

        return sb.toString();
    }
    
    /**
     * 航班动态航班状态
     * @param String ast
     * @return String
     */
    public static String FlightStatus(String ast) {
		// Null or empty input keeps fst at 0 and so yields "未起飞"; whitespace or other non-numeric
		// text makes parseInt throw NumberFormatException.
		int fst = 0;
    	if(!StringUtils.isEmpty(ast)){
    		fst = Integer.parseInt(ast);
    	}
		return 0 == fst ? "未起飞" : 1 == fst ? "待起飞" :2 == fst ? "飞行中" :
			   3 == fst ? "已降落" :  4 == fst ? "已取消" : "----";
	}
    
    /**
     * 航班动态航班状态
     * @param int fst
     * @return
     */
    public static String FlightStatus(int fst) {
		// Same mapping as the String overload, except that unknown codes give "--:--" rather than
		// "----"; booleanisCanconcerdFlight compares against these exact labels.
		return 0 == fst ? "未起飞" : 1 == fst ? "待起飞" :2 == fst ? "飞行中" :
			   3 == fst ? "已降落" :  4 == fst ? "已取消" : "--:--";
	}
    
    /**
     * 判断手机号码是否符合标准
     * @param mobiles
     * @return
     */
    public static boolean isMobileNO(String mobiles) {  
            // matches needs the whole string to fit, so only 11 digits starting with 1 and then 3,
            // 5, 8 or 7 pass: "13800000000" passes, "+8613800000000" fails.
            String telRegex = "[1][3587]\\d{9}";
            if (TextUtils.isEmpty(mobiles)) return false;  
            else return mobiles.matches(telRegex);  
    } 
    
    /**
     * 航班延误状态，并设置对应的文字颜色
     * @param String dst
     * @param TextView tv
     * @return String
     */
	public static String delay(String dst, final TextView tv) {
		String s = "";
		if(StringUtils.isEmpty(dst)){
			s = "";
		}else{
			// Any non-zero value, negatives included, counts as delayed; empty input returns ""
			// and leaves the colour alone, and non-numeric input throws.
			int idst = Integer.parseInt(dst);
			if(idst == 0){
				s = "(准点)";
				tv.setTextColor(Color.parseColor("#00A9B7"));
			}else{
				s = "(延误)";
				tv.setTextColor(Color.parseColor("#E0201F"));
			}
		}
		return s;
	}
	
	/**
	 * 获取默认的到达城市CODE
	 * @return
	 */
	public static String defaultToCityCode() {
		// A stored arrival code wins; otherwise the stored default city code is used, which may
		// itself be empty.
		String fntc = SharedPreferencesUtils.get("FLIGHT_NAMIC_TO_CODE");
		if(StringUtils.isEmpty(fntc)){
			fntc = SharedPreferencesUtils.get("DEFAULT_CITYCODE");
		}
		return fntc;
	}
	
	/**
	 * 获取默认的出发城市CODE
	 * @return
	 */
	public static String defaultFoCityCode() {
		String fnfc = SharedPreferencesUtils.get("FLIGHT_NAMIC_FO_CODE");
		if(StringUtils.isEmpty(fnfc)){
			// With no stored departure code, PEK is chosen unless the arrival default is already
			// PEK, in which case SSS is used, so the two defaults differ.
			if (!"PEK".equals(defaultToCityCode())) {
				fnfc = "PEK";
			} else {
				fnfc = "SSS";
			}
		}
		return fnfc;
	}
	
	/**
	 * 默认空数据
	 * @param str
	 * @return
	 */
	public static String defaultTostr(String str) {
		// Null, empty or whitespace-only input becomes "--:--"; anything else comes back unchanged
		// and untrimmed.
		return !StringUtils.isNotBlank(str) ? "--:--" : str ;
	}
	
	
	/**
	 * 调用百度接口    获取到达城市的天气情况
	 * @param cityName
	 * @param tv
	 * @param iv
	 * @param flightName
	 */
	public static void toWeather(String cityName, final TextView tv, final ImageView iv, final String flightName) {
		// Any name containing 北京 or 上海 is cut to the bare city name before the lookup; cityName
		// must not be null.
		if(cityName.contains("北京")){
        	cityName = "北京";
        }else if (cityName.contains("上海")) {
        	cityName = "上海";
		}
		// The callback writes to tv and iv when the answer arrives, so both views must still be
		// usable then.
		BaiduWeatherUtils.getWeather(cityName, new BaiduWeatherUtils.WeatherRequestCallBack() {
			@Override
			public void onSuccess(BaiduWeatherResponse result) {
				String temperature = "";
				String ImageUrl = "";
				// A null results list gives size 0, so the label gets an empty temperature; each
				// loop pass overwrites both values, so the last index wins.
				int size = result.getResults() == null ? 0 : result.getResults().size();
				for (int i = 0; i < size; i++) {
					temperature = result.getResults().get(i).getWeather_data().get(i).getTemperature();
					ImageUrl = result.getResults().get(i).getWeather_data().get(i).getDayPictureUrl();
				}
				tv.setText(flightName+":"+temperature);
				x.image().bind(iv, ImageUrl);
			}
		});
	}
	
	/**
	 * 调用百度接口    获取出发城市的天气情况
	 * @param cityName
	 * @param tv
	 * @param iv
	 * @param flightname
	 */
	public static void foWeather(String cityName,final TextView tv,final ImageView iv,final String flightname) {
		// Same flow as toWeather, used for the departure city's views.
		if (cityName.contains("北京")) {
			cityName = "北京";
		} else if (cityName.contains("上海")) {
			cityName = "上海";
		}
		BaiduWeatherUtils.getWeather(cityName,
				new BaiduWeatherUtils.WeatherRequestCallBack() {

					@Override
					public void onSuccess(BaiduWeatherResponse result) {
						String temperature = "";
						String ImageUrl = "";
						int size = result.getResults() == null ? 0
								: result.getResults()
										.size();
						for (int i = 0; i < size; i++) {
							temperature = result
									.getResults()
									.get(i)
									.getWeather_data()
									.get(i)
									.getTemperature();
							ImageUrl = result.getResults()
									.get(i).getWeather_data().get(i)
									.getDayPictureUrl();
						}
						tv.setText(flightname + ":" + temperature);
						x.image().bind(iv, ImageUrl);
					}
					
				});
	}
	
	/**
	 * 判断筛选项    初始化筛选后的数据
	 * @param screendata
	 * @param flightdata
	 * @return
	 */
	public static List<FlightData> initScreenDynamicListData(List<String> screendata, List<FlightData> flightdata) {
		// Only screen entry 0, the departure time windows, adds flights; entries 1 and 2 only
		// remove them, and later entries are ignored. Null or empty inputs return an empty list.
		List<FlightData> screenflightlistdata = new ArrayList<FlightData>();
		if(screendata != null && !screendata.isEmpty()){
			if(flightdata != null && !flightdata.isEmpty()){
				for (int i = 0; i < screendata.size(); i++) {
					String screen = screendata.get(i);
					if (i == 0) {                                        //  起飞时间段
						// Entry 0 holds start-end windows joined by commas; each window adds its
						// matching flights, so a flight inside two windows is added twice.
						String[] split = screen.split(",");
						for (int j = 0; j < split.length; j++) {
							String content = split[j];
							// An empty window copies every flight; since "".split(",") yields one
							// empty item, an empty entry 0 keeps all flights.
							if("".equals(content)){
								for(int k = 0 ; k < flightdata.size() ; k++){
									FlightData data = flightdata.get(k);
									screenflightlistdata.add(data);
								}
							}else{
								String[] split2 = content.split("-");
								for(int k = 0 ; k < flightdata.size() ; k++){
									FlightData data = flightdata.get(k);
									// A flight is kept when getTwoHourDM against the start is at
									// least 0 and against the end at most 0; a window without "-"
									// makes split2[1] throw ArrayIndexOutOfBoundsException.
									if(VeDate.getTwoHourDM(data.getJhcf(), split2[0]) >= 0 && VeDate.getTwoHourDM(data.getJhcf(), split2[1]) <= 0){
										screenflightlistdata.add(data);
									}
								}
							}
						}
					} else if (i == 1) {                                //  航空公司
						if(!"".equals(screen)){
							// Walking from the end keeps the remaining indexes valid while
							// elements are removed; an empty entry skips this pass.
							for(int k = screenflightlistdata.size() - 1 ; k >= 0 ; k--){
								FlightData flightData = screenflightlistdata.get(k);
								String fno = flightData.getHkgs();
								// A flight stays only if its airline exactly equals one of the
								// comma-separated names in screen.
								if(FlightDynamicsUtils.booleanContainScreen(fno, screen) == false){			  // screen是否包含->fno
									screenflightlistdata.remove(flightData);
								}
							}
						
						}
					} else if (i == 2) {                                // 航班状态
						if(!"".equals(screen)){
							for(int k = screenflightlistdata.size() - 1 ; k >= 0 ; k--){
								FlightData flightData = screenflightlistdata.get(k);
								// The raw getHbzt code is compared, so this entry must list codes
								// such as "2", not labels.
								String fst = flightData.getHbzt();
								if(FlightDynamicsUtils.booleanContainScreen(fst, screen) == false){
									screenflightlistdata.remove(flightData);
								}
							}
						}
					}
				}
			}
		}
		return screenflightlistdata;
	}
	
	
	/**
	 * 判断是否包含筛选项数据    true包含/false不包含
	 * @param fno	
	 * @param screen
	 * @return
	 */
	private static boolean booleanContainScreen(String fno, String screen) {
		// Exact, case-sensitive match on each comma-separated item with no trimming, so "A, B"
		// does not match "B"; a null fno throws NullPointerException.
		String[] split = screen.split(",");
		for(int j = 0 ; j < split.length ; j++){
			String content = split[j];
			if(fno.equals(content)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 航空公司筛选列表(去重)
	 * @param datalist
	 * @return
	 */
	public static ArrayList<String> getAiwlist(List<FlightData> datalist) {
		ArrayList<String> aiwlist = new ArrayList<String>();
		// The map serves as a set, key and value both the airline, so duplicates collapse; HashMap
		// order is unspecified, so the list order can differ from the input.
		HashMap<String, String> hashlist = new HashMap<String, String>();
		if(datalist != null && !datalist.isEmpty()){
			for (int i = 0; i < datalist.size(); i++) {
				FlightData data = datalist.get(i);
				String aiw = data.getHkgs();
				if (!TextUtils.isEmpty(aiw)) {
					hashlist.put(aiw, aiw);
				}
			}
		}
		Iterator<Map.Entry<String, String>> iter = hashlist.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            aiwlist.add(val);
        }
		return aiwlist;
	}

	/**
	 * 是否可以使用关注功能   因为已降落和已取消的航班不可以点击关注
	 * @param fdts
	 * @return
	 */
	public static boolean booleanisCanconcerdFlight(List<FlightData> fdts) {
		// True once any non-null flight has a status other than landed or cancelled; a null, empty
		// or all-finished list gives false. A null code maps to "未起飞" and an unknown one to
		// "----", and both count as followable.
		boolean boo = false;
		
		if(fdts != null && !fdts.isEmpty()){
			for (int i = 0; i < fdts.size(); i++) {
				FlightData flightData = fdts.get(i);
				if(flightData != null){
					if(!"已降落".equals(FlightDynamicsUtils.FlightStatus(flightData.getHbzt())) && !"已取消".equals(FlightDynamicsUtils.FlightStatus(flightData.getHbzt()))){
						boo = true;
						break;
					}
				}
			}
		}
		return boo;
	}
	
	
}
