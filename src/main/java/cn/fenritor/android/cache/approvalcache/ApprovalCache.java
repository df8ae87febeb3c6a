/*
 * Holds travel-application and reimbursement working data in one shared instance, created lazily
 * by getInstance, so one caller can fill fields and a later caller can read them. Most fields are
 * public and are read or written directly. The others sit behind getters that return a fresh empty
 * list or object when the field is null. No method here resets the fields, so values stay until a
 * caller overwrites them.
 */
package cn.fenritor.android.cache.approvalcache;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDateRangeinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;

import java.util.ArrayList;
import java.util.List;

public class ApprovalCache {
    public CityContent startCity;
    public CityContent inStartCity;
    public CityContent endCity;
    public String startDate;
    public String endDate;
    public List<TravelAndApprovalTravelIteminfos> travelinfos;
    public List<Contact> contacts;
    public List<TravelAndApprovalShijianinfos> services;
    public List<TravelAndApprovalShijianinfos> traveltype;
    public String leaveDate;
    public String priceDate;
    public List<String> otherLeaveDate;
    public CityContent liveCity;
    public CityContent newliveCity;
    public boolean noEdit;
    /**
     * Starts at 0; like the other int fields, it is only changed by direct writes from outside the
     * class.
     */
    public int currentPage = 0;
    public int liveCityPosition;
    public int adapterPosition;
    public int tag;

    public List<TravelAndApprovalGetReimburseListinfos> reimburseList;
    public List<TravelAndApprovalGetReimburseListinfos> supplylist;
    public List<TravelAndApprovalGetReimburseListinfos> spendlist;
    public List<TravelAndApprovalShijianinfos> spendtypes;
    public List<TravelAndApprovalShijianinfos> staffRank;
    public List<CityContent> cityContents;
    public int detailPosition;
    public List<TravelAndApprovalShijianinfos> cityLevel;
    public String cxrStr;
    public String cxridStr;
    private List<TravelAndApprovalGetReimburseListinfos> allSeletlist;
    private List<Contact> applyContacts;
    public List<TravelAndApprovalDetailOrderinfos> applylist;
    /**
     * Both are fixed two-slot arrays allocated with the instance and starting as {0, 0}; an index
     * other than 0 or 1 throws ArrayIndexOutOfBoundsException.
     */
    public int[] clickPosition = new int[2];
    public int[] clickPosition2 = new int[2];
    /**
     * dateCount starts at 1 and feeds endDate(); leaveDatePosition has no initializer and starts
     * at 0.
     */
    public int dateCount = 1, leaveDatePosition;
    /**
     * Created eagerly, so unlike the other public lists it is non-null from the start.
     */
    public List<CityContent> endCitys = new ArrayList<>();
    public CityContent currentcity;
    public int cityPosition;
    /**
     * Starts at 1 and is reached only through getNightCount and setNightCount.
     */
    private int nightCount = 1;
    public TravelAndApprovalReimbursementResponse reimburseDetailData;
    public List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyDetailsinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyDetailsinfos;
    public List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyDetailsinfos;
    public int costcentrePosition;
    /**
     * Static, so these arrays belong to the class rather than to the shared instance, and they are
     * null until assigned.
     */
    public static String[] supplyConsumeTypeCode;
    public static String[] supplyConsumeTypeValue;
    public int currentPosition;
    public List<TravelAndApprovalDetailOrderinfos> sqdjh;
    public String sqdh;
    public ArrayList<String> photos;
    public TravelAndApprovalSupplyDetailResponse supplyDetailResponse;

    public int trafficitem;
    public List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    public List<TravelAndApprovalAddApplyTravelinfos> xcdx;
    private List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh;
    private List<TravelAndApprovalAddApplyLiveinfos> zsxcjh;
    private List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    private List<TravelAndApprovalDateRangeinfos> dateFragments;
    private TravelAndApprovalAddApplyRequest request;
    private TravalAndApprovalAddApplyPriceTypeModel fydx;
    private List<TravelAndApprovalAddApplyPeopleinfos> cxrjh;
    /**新增行程集合*/
    public List<TravelAndApprovalAddApplyTravelinfos> newXcjh;


    /**
     * When the field is null, a new empty list is returned but not stored, so anything added to it
     * is lost; to keep changes, pass the list back through setApplyContacts.
     */
    public List<Contact> getApplyContacts() {
        return applyContacts == null ? new ArrayList<>() : applyContacts;
    }

    public void setApplyContacts(List<Contact> applyContacts) {
        this.applyContacts = applyContacts;
    }

    /**
     * Same null handling as getApplyContacts: an empty list that is not kept when the field is
     * unset.
     */
    public List<TravelAndApprovalGetReimburseListinfos> getAllSeletlist() {
        return allSeletlist == null ? new ArrayList<>() : allSeletlist;
    }

    public void setAllSeletlist(List<TravelAndApprovalGetReimburseListinfos> allSeletlist) {
        this.allSeletlist = allSeletlist;
    }

    /**
     * Returns the field as is, so the result is null until setResponse has been called.
     */
    public TravelAndApprovalApplyDeatilResponse getResponse() {
        return response;
    }

    public void setResponse(TravelAndApprovalApplyDeatilResponse response) {
        this.response = response;
    }

    private TravelAndApprovalApplyDeatilResponse response;

    private static ApprovalCache approvalCache;
    /**
     * synchronized makes the null check and the creation one step, so two threads making the first
     * call together still get the same object, and every later call returns it.
     */
    public static synchronized ApprovalCache getInstance(){
        if(approvalCache == null){
            approvalCache = new ApprovalCache();
        }
        return approvalCache;
    }
    /**
     * Same as the other list getters: a fresh empty list when the field is null, which does not
     * write it back.
     */
    public List<TravelAndApprovalGetReimburseListinfos> getReimburseList() {

        return reimburseList == null ? new ArrayList<>() : reimburseList;
    }

    public void setReimburseList(List<TravelAndApprovalGetReimburseListinfos> reimburseList) {
        this.reimburseList = reimburseList;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getSpendlist() {
        return spendlist == null ? new ArrayList<>() : spendlist;
    }

    public void setSpendlist(List<TravelAndApprovalGetReimburseListinfos> spendlist) {
        this.spendlist = spendlist;
    }

    public List<TravelAndApprovalGetReimburseListinfos> getSupplylist() {

        return supplylist == null ? new ArrayList<>() : supplylist;
    }

    public void setSupplylist(List<TravelAndApprovalGetReimburseListinfos> supplylist) {
        this.supplylist = supplylist;
    }

    public List<TravelAndApprovalDetailOrderinfos> getApplylist() {
        return applylist == null ? new ArrayList<>() : applylist;
    }

    public void setApplylist(List<TravelAndApprovalDetailOrderinfos> applylist) {
        this.applylist = applylist;
    }
    /**
     * Computed on each call by passing startDate and dateCount to VeDate.getNextDay, with
     * dateCount turned into its decimal string (3 becomes "3"); it neither reads nor updates the
     * endDate field of the same name.
     */
    public String endDate() {
        return VeDate.getNextDay(startDate, String.valueOf(dateCount));
    }

    public int getDateCount() {
        return dateCount;
    }

    public void setDateCount(int dateCount) {
        this.dateCount = dateCount;
    }

    /**
     * Returns an ArrayList rather than a List, matching the field type; the empty fallback is not
     * stored.
     */
    public ArrayList<String> getPhotos() {
        return photos == null ? new ArrayList<>() : photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public List<TravelAndApprovalAddApplyTravelinfos> getXcdx() {
        return xcdx == null ? new ArrayList<>() : xcdx;
    }

    public void setXcdx(List<TravelAndApprovalAddApplyTravelinfos> xcdx) {
        this.xcdx = xcdx;
    }

    public List<TravelAndApprovalAddApplyTrafficinfos> getJtxcjh() {
        return jtxcjh == null ? new ArrayList<>() : jtxcjh;
    }

    public void setJtxcjh(List<TravelAndApprovalAddApplyTrafficinfos> jtxcjh) {
        this.jtxcjh = jtxcjh;
    }

    public List<TravelAndApprovalAddApplyLiveinfos> getZsxcjh() {
        return zsxcjh == null ? new ArrayList<>() : zsxcjh;
    }

    public void setZsxcjh(List<TravelAndApprovalAddApplyLiveinfos> zsxcjh) {
        this.zsxcjh = zsxcjh;
    }

    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        return qtxcjh == null ? new ArrayList<>() : qtxcjh;
    }

    public void setQtxcjh(List<TravelAndApprovalAddApplyOtherinfos> qtxcjh) {
        this.qtxcjh = qtxcjh;
    }

    public int getNightCount() {
        return nightCount;
    }

    public void setNightCount(int nightCount) {
        this.nightCount = nightCount;
    }

    public List<TravelAndApprovalDateRangeinfos> getDateFragments() {
        return dateFragments == null ? new ArrayList<>() : dateFragments;
    }

    public void setDateFragments(List<TravelAndApprovalDateRangeinfos> dateFragments) {
        this.dateFragments = dateFragments;
    }

    /**
     * While the field is null, each call builds a different new request. Values set on the
     * returned object are not kept unless it is passed to setRequest.
     */
    public TravelAndApprovalAddApplyRequest getRequest() {

        return request == null ? new TravelAndApprovalAddApplyRequest() : request;
    }

    public void setRequest(TravelAndApprovalAddApplyRequest request) {
        this.request = request;
    }

    /**
     * Same as getRequest: a fresh model per call while fydx is null, kept only through setFydx.
     */
    public TravalAndApprovalAddApplyPriceTypeModel getFydx() {

        return fydx == null ? new TravalAndApprovalAddApplyPriceTypeModel() : fydx;
    }

    public void setFydx(TravalAndApprovalAddApplyPriceTypeModel fydx) {
        this.fydx = fydx;
    }

    /**
     * Unlike the other list getters, this one has no empty-list fallback, so callers get null
     * until setCxrjh has been called.
     */
    public List<TravelAndApprovalAddApplyPeopleinfos> getCxrjh() {
        return cxrjh;
    }

    public void setCxrjh(List<TravelAndApprovalAddApplyPeopleinfos> cxrjh) {
        this.cxrjh = cxrjh;
    }
}
