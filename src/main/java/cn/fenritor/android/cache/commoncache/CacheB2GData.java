/*
 * Keeps B2G settings and the per-login travel context in static fields shared by the whole app,
 * read and written through static accessors. It extends CacheData, so that class's static helpers
 * are also reachable through it. The approval switches are strings that mostly start as "0".
 * getGiveInsuranceCount combines insurancetype with the travel type from VeApplication,
 * booleanIsShowWeiImg and booleanYgkzCxr derive flags from tssqd and kzxcInfo, and cleanData
 * resets only part of the state.
 */
package cn.fenritor.android.cache.commoncache;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.member.entity.MemberCard;
import cn.fenritor.android.member.response.GetMemberAccountInfo;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;
import cn.fenritor.android.rentcar.response.GetTripStandardResponse;

public class CacheB2GData extends CacheData {
	
	/**B2G中乘机人签单授权-1:签授权;-0:不签授权，默认：0**/
	public static String tssqd = "0";
	/**B2G机票审批开关*/
	public static String flightapprove = "0";
	/**B2G机票退票审批开关*/
	public static String flightrefundorder = "0";
	/**B2G机票改签审批开关*/
	public static String flightendorseorder = "0";
	/**B2G机票优惠审批开关*/
	public static String flightyouhuiprice = "0";
	/**B2G酒店审批开关*/
	public static String hotelapprove = "0";
	/**B2G火车票审批开关*/
	public static String trainapprove = "0";
	/**B2G差旅申请审批开关*/
	public static String travelapproveswitch;
	/**
	 * Starts at 0; getGiveInsuranceCount only reports it under the conditions checked there.
	 */
	public static int insurancecount;
	/**
	 * Has no initializer, so it is null until setTravelstandard runs.
	 */
	public static String travelstandard;
	public static String empLv="";
	/**
	 * Starts at 1, and cleanData puts it back to 1.
	 */
	public static int searchType = 1;
	public static String travelSwitch = "0";
	/**开启保险--1表示关闭*/
	public static String insuranceisopen = "1";
	//新增地址时显示省市区或 直辖市
	public static String isOpenAddressChoose = "1";
	//送保险的类型(1.固定保险、2.随机保险、3.不送保险)
	public static int insurancetype = 3;
	//获取会员信息(用作身份证和手机号是否显示)
	private static GetMemberAccountInfo cachecoa;
	/**
	 * Public with no accessor here; it is null until assigned and is not touched by cleanData.
	 */
	public static MemberCard loginMemberCard;
	/**b2g返回是否隐藏身份证和手机号   1显示 0隐藏*/
	public static String isjiamshwoIDandPhone = "0";
	/**b2c CPF金额或费率审批类型(1费率，2金额，3默认费率或者金额)*/
	public static String serviceType = "1";
	//B2G标准接口对象
	public static GetTripStandardRequest standardRequest = new GetTripStandardRequest();
	/**
	 * Null until assigned; cleanData sets it back to null.
	 */
	public static GetTripStandardResponse tripStandardResponse;
	/**
	 * Starts as an empty string rather than null, and cleanData restores "".
	 */
	private static String empId = "";
	/**
	 * Has no initializer, so it is null before the first set, but it becomes "" after cleanData.
	 */
	public static String minempId;
	/**
	 * Read by booleanYgkzCxr; cleanData clears it to null, after which that check returns false.
	 */
	private static TravelXckzInfo kzxcInfo;
	public static boolean searchVipQueryTravelStandard = false; // 打印进入VIP查
													// 询企业差旅政策的方式，
													// false：点击行程单显示。
													// ture：vip查询
	private static CompanySetResponse setresponse = new CompanySetResponse();	
	/**
	 * Null until setCurrenttravelinfo runs, and cleared again by cleanData.
	 */
	private static CommonTravelInfo currenttravelinfo;
	public static String getTravelstandard() {
		return travelstandard;
	}

	public static void setTravelstandard(String travelstandard) {
		CacheB2GData.travelstandard = travelstandard;
	}
	public static String getFlightapprove() {
		return flightapprove;
	}

	public static void setFlightapprove(String flightapprove) {
		CacheB2GData.flightapprove = flightapprove;
	}
	public static String getFlightrefundorder() {
		return flightrefundorder;
	}

	public static void setFlightrefundorder(String flightrefundorder) {
		CacheB2GData.flightrefundorder = flightrefundorder;
	}
	public static String getFlightendorseorder() {
		return flightendorseorder;
	}

	public static void setFlightendorseorder(String flightendorseorder) {
		CacheB2GData.flightendorseorder = flightendorseorder;
	}

	public static String getFlightyouhuiprice() {
		return flightyouhuiprice;
	}

	public static void setFlightyouhuiprice(String flightyouhuiprice) {
		CacheB2GData.flightyouhuiprice = flightyouhuiprice;
	}
	
	public static String getHotelapprove() {
		return hotelapprove;
	}

	public static void setHotelapprove(String hotelapprove) {
		CacheB2GData.hotelapprove = hotelapprove;
	}

	public static String getTrainapprove() {
		return trainapprove;
	}

	public static void setTrainapprove(String trainapprove) {
		CacheB2GData.trainapprove = trainapprove;
	}
	
	/**
	 * travelapproveswitch, unlike the other approval switches, has no "0" default, so this returns
	 * null until it is set.
	 */
	public static String getTravelapproveswitch() {
		return travelapproveswitch;
	}

	public static void setTravelapproveswitch(String travelapproveswitch) {
		CacheB2GData.travelapproveswitch = travelapproveswitch;
	}

	public static String getTravelSwitch() {
		return travelSwitch;
	}

	public static void setTravelSwitch(String travelSwitch) {
		CacheB2GData.travelSwitch = travelSwitch;
	}

	/**
	 * Writes the same field as setCachecoa, so either setter replaces the value both getters
	 * return.
	 */
	public static void setMemberAccountInfo(GetMemberAccountInfo memberAccountInfo){
		cachecoa = memberAccountInfo;
		
	}
	
	public static GetMemberAccountInfo getMemberAccountInfo(){
		return cachecoa;
		
	}
	/**
	 * @Title: getIsjiamshwoIDandPhone 
	 * @Description: 返回是否隐藏身份证和手机号  1显示 0隐藏 
	 * @return String 
	 */
	public static String getIsjiamshwoIDandPhone() {
		return isjiamshwoIDandPhone;
	}

	public static void setIsjiamshwoIDandPhone(String isjiamshwoIDandPhone) {
		CacheB2GData.isjiamshwoIDandPhone = isjiamshwoIDandPhone;
	}

	
	public static String getServiceType() {
		return serviceType;
	}

	public static void setServiceType(String serviceType) {
		CacheB2GData.serviceType = serviceType;
	}
	
	public static String getEmpLv() {
		return empLv;
	}

	public static void setEmpLv(String empLv) {
		CacheB2GData.empLv = empLv;
	}
	
	public static String getEmpId() {
        return empId;
    }

    public static void setEmpId(String empId) {
        CacheB2GData.empId = empId;
    }

    public static int getSearchType() {
        return searchType;
    }

    public static void setSearchType(int searchT) {
        searchType = searchT;
    }
    /**
     * Returns insurancecount only when insurancetype is 2 and the app travel type is exactly
     * "B2G"; otherwise it returns 0. For example, with the default insurancetype of 3 the result
     * is 0 whatever the count, and with type 2 and count 5 in B2G mode it is 5.
     */
    public static int getGiveInsuranceCount() {
		if (insurancetype != 2 || !"B2G".equals(VeApplication.getAppTravelType())) {
			return 0;
		}
		return insurancecount;
	}
    /**
     * Resets only the search type, employee ids and level, the current travel info, the trip
     * standard response, tssqd and kzxcInfo. The approval switches, insurance settings,
     * setresponse, cachecoa, loginMemberCard and standardRequest keep their values.
     */
    public static void cleanData() {
        searchType = 1;
        empId = "";
        empLv = "";
        minempId = "";
        currenttravelinfo = null;
        tripStandardResponse = null;
        tssqd = "0";
        kzxcInfo = null;
    }
	
	public static String getMinempId() {
        return minempId;
    }
	
	public static void setMinempId(String minempId) {
		CacheB2GData.minempId = minempId;
    }
	
	/**
	 * Assigns the same field as setFlightapprove; the two names differ only in letter case.
	 */
	public static void setFlightApprove(String prv) {
		flightapprove = prv;
	}


	
	public static int getInsurancecount() {
		return insurancecount;
	}

	public static void setInsurancecount(int insurancecount) {
		CacheB2GData.insurancecount = insurancecount;
	}
	
	public static int getInsurancetype() {
		return insurancetype;
	}

	public static void setInsurancetype(int insurancetype) {
		CacheB2GData.insurancetype = insurancetype;
	}

	public static String getIsOpenAddressChoose() {
		return isOpenAddressChoose;
	}

	public static void setIsOpenAddressChoose(String isOpenAddressChoose) {
		CacheB2GData.isOpenAddressChoose = isOpenAddressChoose;
	}


	public static String getInsuranceisopen() {
		return insuranceisopen;
	}

	public static void setInsuranceisopen(String insuranceisopen) {
		CacheB2GData.insuranceisopen = insuranceisopen;
	}
	
	/**
	 * Non-null from class load because the field starts as an empty CompanySetResponse; cleanData
	 * does not touch it, so it is null only after setSetresponse(null).
	 */
	public static CompanySetResponse getSetresponse() {
		return setresponse;
	}

	public static void setSetresponse(CompanySetResponse setresponse) {
		CacheB2GData.setresponse = setresponse;
	}

	public static boolean isSearchVipQueryTravelStandard() {
		return searchVipQueryTravelStandard;
	}

	public static void setSearchVipQueryTravelStandard(
			boolean searchVipQueryTravelStandard) {
		CacheB2GData.searchVipQueryTravelStandard = searchVipQueryTravelStandard;
	}
	
	public static GetMemberAccountInfo getCachecoa() {
		return cachecoa;
	}

	public static void setCachecoa(GetMemberAccountInfo cachecoa) {
		CacheB2GData.cachecoa = cachecoa;
	}
	
	public static CommonTravelInfo getCurrenttravelinfo() {
		return currenttravelinfo;
	}

	public static void setCurrenttravelinfo(CommonTravelInfo currenttravelinfo) {
		CacheB2GData.currenttravelinfo = currenttravelinfo;
	}

	public static TravelXckzInfo getKzxcInfo() {
		return kzxcInfo;
	}

	public static void setKzxcInfo(TravelXckzInfo kzxcInfo) {
		CacheB2GData.kzxcInfo = kzxcInfo;
	}
	
	/**
	 * 根据CPF 是否签单授权 {@link CacheB2GData#tssqd} 来判断行程单上是否展示 二维码
	 * @return 是否展示未签单授权二维码
	 */
	public static boolean booleanIsShowWeiImg(){
		// Any value other than exactly "1", including null and the default "0", gives true.
		return !"1".equals(tssqd);
	}

	/**
	 * A null kzxcInfo counts as false, so this is true only when the object is present and
	 * isKzcxr() returns true.
	 */
	public static boolean booleanYgkzCxr(){
		if(kzxcInfo != null && kzxcInfo.isKzcxr()){
			return true;
		}
		return false;
	}
}
