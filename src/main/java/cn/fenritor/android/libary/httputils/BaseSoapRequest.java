package cn.fenritor.android.libary.httputils;

import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;

import org.xutils.http.RequestParams;

/**
 * Builds the POST that carries one remote operation: the URL is the server address of the
 * NAMESPACE setting joined to the operation's path, and the body holds the operation name
 * ("service"), the request XML ("xml"), the travel type ("lx", B2C or B2G) and, for payments,
 * the module and function codes ("mkbh", "gnbh"). RequestForJson picks the operation and path.
 */
public abstract class BaseSoapRequest {
    public static final String PARAM_SERVICE = "service";
    public static final String PARAM_XML = "xml";
    public static final String PARAM_TYPE = "lx";
    public static final String PARAM_MKBH = "mkbh";
    public static final String PARAM_GNBH = "gnbh";

    public BaseSoapRequest() {
    }

    public RequestParams httpPostRequestB2G(String xml, String op, String path) {
        return build("B2G", xml, op, path);
    }

    public RequestParams httpPostRequestB2C(String xml, String op, String path) {
        return build("B2C", xml, op, path);
    }

    public RequestParams httpPostRequestB2G(String xml, String op, String path, String mkbh, String gnbh) {
        RequestParams params = build("B2G", xml, op, path);
        addCodes(params, mkbh, gnbh);
        return params;
    }

    public RequestParams httpPostRequestB2C(String xml, String op, String path, String mkbh, String gnbh) {
        RequestParams params = build("B2C", xml, op, path);
        addCodes(params, mkbh, gnbh);
        return params;
    }

    /** The server address and the path joined with exactly one slash; the path is kept as written. */
    public static String url(String namespace, String path) {
        String base = namespace == null ? "" : namespace.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return base + "/" + p;
    }

    private RequestParams build(String type, String xml, String op, String path) {
        RequestParams params = new RequestParams(url(SharedPreferencesUtils.get(PropertiesUtil.NAMESPACE), path));
        params.setMultipart(false);
        params.addBodyParameter(PARAM_SERVICE, op);
        params.addBodyParameter(PARAM_XML, xml == null ? "" : xml);
        params.addBodyParameter(PARAM_TYPE, type);
        return params;
    }

    private void addCodes(RequestParams params, String mkbh, String gnbh) {
        params.addBodyParameter(PARAM_MKBH, mkbh == null ? "" : mkbh);
        params.addBodyParameter(PARAM_GNBH, gnbh == null ? "" : gnbh);
    }

    public abstract RequestParams imitateRequestTest(String xml, String m_RequestKey);
    public abstract RequestParams checkValidateCode(String requestXML);
    public abstract RequestParams registration(String requestXML);
    public abstract RequestParams memberModify(String requestXML);
    public abstract RequestParams mobileValideCodeSend(String requestXML);
    public abstract RequestParams memberLogin(String requestXML);
    public abstract RequestParams getHomebackground(String xml);
    public abstract RequestParams checkTravelOrderNo(String xml);
    public abstract RequestParams getHotCity(String xml);
    public abstract RequestParams getAdministrationArea(String xml);
    public abstract RequestParams checkLogin(String xml);
    public abstract RequestParams getLoginMember(String xml);
    public abstract RequestParams modifyProject(String xml);
    public abstract RequestParams getInsurance(String xml);
    public abstract RequestParams getCollections(String xml);
    public abstract RequestParams getApprover(String xml);
    public abstract RequestParams queryInsuranceSpecies(String xml);
    public abstract RequestParams subscribeSearch(String xml);
    public abstract RequestParams createSubscribe(String xml);
    public abstract RequestParams editSubscribe(String xml);
    public abstract RequestParams deleteSubscribe(String xml);
    public abstract RequestParams messageType(String xml);
    public abstract RequestParams messageSearch(String xml);
    public abstract RequestParams getTourInfo(String xml);
    public abstract RequestParams availableCostCenter(String xml);
    public abstract RequestParams availableXm(String xml);
    public abstract RequestParams getClbz(String xml);
    public abstract RequestParams memberAdvise(String xml);
    public abstract RequestParams getAdviseList(String xml);
    public abstract RequestParams getAdvertisement(String xml);
    public abstract RequestParams getAdvanceRequestList(String xml);
    public abstract RequestParams modifyAdvanceRequest(String xml);
    public abstract RequestParams getAdvanceRequestDetail(String xml);
    public abstract RequestParams bxjztzlb(String xml);
    public abstract RequestParams getbxjzsm(String xml);
    public abstract RequestParams getExpenseAccountList(String xml);
    public abstract RequestParams getTravelList2(String xml);
    public abstract RequestParams collectionCostList(String xml);
    public abstract RequestParams collectionCostDetail(String xml);
    public abstract RequestParams getBaseData(String xml);
    public abstract RequestParams collectionCost(String xml);
    public abstract RequestParams modifyExpenseAccount(String xml);
    public abstract RequestParams modifyCcsqd(String xml);
    public abstract RequestParams getExpenseAccountOrder(String xml);
    public abstract RequestParams getExpenseAccountCcsqd(String xml);
    public abstract RequestParams getApprovalList(String xml);
    public abstract RequestParams applyOrderDetail(String xml);
    public abstract RequestParams getExpenseAccountDetail(String xml);
    public abstract RequestParams updatedjzt(String xml);
    public abstract RequestParams getCheckInAirways(String xml);
    public abstract RequestParams getFlightFromAirways(String requestXML);
    public abstract RequestParams getCheckInFlight(String requestXML);
    public abstract RequestParams sendCheckInEmail(String requestXML);
    public abstract RequestParams checkSupportBoard(String requestXML);
    public abstract RequestParams getCheckInSeatList(String requestXML);
    public abstract RequestParams toCheckIn(String requestXML);
    public abstract RequestParams handleCheckIn(String requestXML);
    public abstract RequestParams getCheckInOrder(String requestXML);
    public abstract RequestParams getCancelCheckInValidate(String requestXML);
    public abstract RequestParams getCheckInVerificationCode(String requestXML);
    public abstract RequestParams cancelCheckIn(String requestXML);
    public abstract RequestParams getUsualhotel(String requestXML);
    public abstract RequestParams getMemberAccount(String requestXML);
    public abstract RequestParams searchTicket(String requestXML);
    public abstract RequestParams queryMoreCabin(String requestXML);
    public abstract RequestParams cabinValidWhiteList(String requestXML);
    public abstract RequestParams queryPatBySegment(String requestXML);
    public abstract RequestParams getDeliveryType(String requestXML);
    public abstract RequestParams getRemark(String requestXML);
    public abstract RequestParams againStandardTravelTicket(String requestXML);
    public abstract RequestParams bookTicket(String requestXML);
    public abstract RequestParams queryTicketOrder(String requestXML);
    public abstract RequestParams queryTicketReturnOrder(String requestXML);
    public abstract RequestParams querychangeOrder(String requestXML);
    public abstract RequestParams getRefundReason(String requestXML);
    public abstract RequestParams getOrderInfoByNo(String requestXML);
    public abstract RequestParams getOrderApprovalRecords(String requestXML);
    public abstract RequestParams getRefundInfoByNo(String requestXML);
    public abstract RequestParams getchangeOrderByNo(String requestXML);
    public abstract RequestParams refundLeg(String requestXML);
    public abstract RequestParams applyTicketRefund(String requestXML);
    public abstract RequestParams endorseleg(String requestXML);
    public abstract RequestParams applyChangeTicket(String requestXML);
    public abstract RequestParams getlowFlight(String requestXML);
    public abstract RequestParams cancelTicketOrder(String requestXML);
    public abstract RequestParams frequentPassengerAddOrModify(String requestXML);
    public abstract RequestParams getStopover(String requestXML);
    public abstract RequestParams getSegment(String requestXML);
    public abstract RequestParams queryStandarPrice(String requestXML);
    public abstract RequestParams getRelatedOrders(String requestXML);
    public abstract RequestParams modifyTicketOrder(String requestXML);
    public abstract RequestParams validWhite(String requestXML);
    public abstract RequestParams cancelEndorseTicketOrder(String requestXML);
    public abstract RequestParams cancelReturnTicketOrder(String requestXML);
    public abstract RequestParams countTicketRefundCost(String requestXML);
    public abstract RequestParams countChangeTicketCost(String requestXML);
    public abstract RequestParams getNearLocation(String requestXML);
    public abstract RequestParams getHotelBaseDataList(String requestXML);
    public abstract RequestParams poiList(String requestXML);
    public abstract RequestParams getDistrict(String requestXML);
    public abstract RequestParams getHotelList(String requestXML);
    public abstract RequestParams getHotelList_xyjdlb(String requestXML);
    public abstract RequestParams HOTEL_B2G_xyjdjg(String requestXML);
    public abstract RequestParams getRoomList(String requestXML);
    public abstract RequestParams getRoomInfo(String requestXML);
    public abstract RequestParams getArriveTime(String requestXML);
    public abstract RequestParams getCommonContact(String requestXML);
    public abstract RequestParams getBookRange(String requestXML);
    public abstract RequestParams getBookRangeDept(String requestXML);
    public abstract RequestParams getCostCenter(String requestXML);
    public abstract RequestParams againStandardHotelTicket(String requestXML);
    public abstract RequestParams valideVouch(String requestXML);
    public abstract RequestParams orderCreate(String requestXML);
    public abstract RequestParams getReasonOfContrary(String requestXML);
    public abstract RequestParams senApproveList(String requestXML);
    public abstract RequestParams senApprove(String requestXML);
    public abstract RequestParams searchTrainOrder(String requestXML);
    public abstract RequestParams getTrainRefundOrder(String requestXML);
    public abstract RequestParams getTrainEndorseOrder(String requestXML);
    public abstract RequestParams getTrainApplyEndorse(String requestXML);
    public abstract RequestParams getTrainCancelEndorse(String requestXML);
    public abstract RequestParams getTrainEndorseConfirm(String requestXML);
    public abstract RequestParams getMemberRanks(String requestXML);
    public abstract RequestParams queryPaySubject(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams querySupportBank(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams queryBankOfCardNo(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams queryPayResult(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams pay(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams getCode(String requestXML);
    public abstract RequestParams getProject(String requestXML);
    public abstract RequestParams verifyCode(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams verifyCodeReceive(String requestXML, String mkbh, String gnbh);
    public abstract RequestParams getB2GFlightSchedule(String requestXML);
    public abstract RequestParams customB2GFlightSchedule(String requestXML);
    public abstract RequestParams cancelB2GFlightSchedule(String requestXML);
    public abstract RequestParams attentionB2GFlightSchedule(String requestXML);
    public abstract RequestParams Dynamic_B2C_getFlightList(String curr);
    public abstract RequestParams Dynamic_B2C_concernFlight(String curr);
    public abstract RequestParams Dynamic_B2C_getConcernFlightList(String curr);
    public abstract RequestParams Dynamic_B2C_cancelConcernFlight(String curr);
    public abstract RequestParams getHoteOrderList(String requestXML);
    public abstract RequestParams getHoteOrderInfo(String requestXML);
    public abstract RequestParams orderCancel(String requestXML);
    public abstract RequestParams getHotelInfo(String requestXML);
    public abstract RequestParams refundOrder(String requestXML);
    public abstract RequestParams getHoteRefundOrderList(String requestXML);
    public abstract RequestParams getHoteRefundOrderInfo(String requestXML);
    public abstract RequestParams getHoteRefundPrice(String requestXML);
    public abstract RequestParams getNearPlace(String requestXML);
    public abstract RequestParams searchTrainOrderDetail(String requestXML);
    public abstract RequestParams getLocateCity(String requestXML);
    public abstract RequestParams addProject(String requestXML);
    public abstract RequestParams COMM_B2C_OrdergetInsurance(String requestXML);
    public abstract RequestParams COMM_B2C_collectProduct(String requestXML);
    public abstract RequestParams getAllCity(String requestXML);
    public abstract RequestParams queryTrainLxr(String requestXML);
    public abstract RequestParams approvalList(String requestXML);
    public abstract RequestParams getApplyOrderDetail(String requestXML);
    public abstract RequestParams getParas(String requestXML);
    public abstract RequestParams getTravelList(String requestXML);
    public abstract RequestParams modifyEmployee(String requestXML);
    public abstract RequestParams modifyPassword(String requestXML);
    public abstract RequestParams getCommonAddress(String requestXML);
    public abstract RequestParams getTravelDiary(String requestXML);
    public abstract RequestParams regMember(String requestXML);
    public abstract RequestParams modifyCommonAddress(String requestXML);
    public abstract RequestParams modifyCommonContact(String requestXML);
    public abstract RequestParams searchTrainReturnTicketDetail(String requestXML);
    public abstract RequestParams searchTrainGqDetail(String requestXML);
    public abstract RequestParams getTrainAccount(String requestXML);
    public abstract RequestParams getMemberBusinessInfo(String requestXML);
    public abstract RequestParams approveOrder(String requestXML);
    public abstract RequestParams approvalListBPM(String requestXML);
    public abstract RequestParams sendEmail(String requestXML);
    public abstract RequestParams getParaComps(String requestXML);
    public abstract RequestParams sendTravelListService(String requestXML);
    public abstract RequestParams getPassword(String requestXML);
    public abstract RequestParams againStanderdTrainTicket(String requestXML);
    public abstract RequestParams trainCancel(String requestXML);
    public abstract RequestParams trainRetrunTicket(String requestXML);
    public abstract RequestParams SCENERY_B2C_autoPay(String requestXML);
    public abstract RequestParams SCENERY_B2C_scenicTheme(String requestXML);
    public abstract RequestParams searchProductList(String requestXML);
    public abstract RequestParams queryDiscounts(String requestXML);
    public abstract RequestParams createOrder(String requestXML);
    public abstract RequestParams getVisaCountry(String requestXML);
    public abstract RequestParams getVisaType(String requestXML);
    public abstract RequestParams getHotVisaCountry(String requestXML);
    public abstract RequestParams queryDistrict(String requestXML);
    public abstract RequestParams queryExpressInfo(String requestXML);
    public abstract RequestParams queryOrders(String requestXML);
    public abstract RequestParams queryRefundOrders(String requestXML);
    public abstract RequestParams queryOrderDetail(String requestXML);
    public abstract RequestParams queryRefundOrderDetail(String requestXML);
    public abstract RequestParams cancelOrder(String requestXML);
    public abstract RequestParams applyRefund(String requestXML);
    public abstract RequestParams applyRefundReason(String requestXML);
    public abstract RequestParams queryVisaProductDetail(String requestXML);
    public abstract RequestParams queryServiceproviders(String requestXML);
    public abstract RequestParams VISA_B2C_queryNeedMaterial(String requestXML);
    public abstract RequestParams sendMeterials(String requestXML);
    public abstract RequestParams receiveVisa(String requestXML);
    public abstract RequestParams VISA_B2C_sendEmail(String requestXML);
    public abstract RequestParams commgetStation(String requestXML);
    public abstract RequestParams car_cancelOrder(String requestXML);
    public abstract RequestParams car_queryOrderDetail(String requestXML);
    public abstract RequestParams CAR_getNormalOrder(String requestXML);
    public abstract RequestParams CAR_getCancelOrder(String requestXML);
    public abstract RequestParams car_queryOrder(String requestXML);
    public abstract RequestParams car_applyRefundOrder(String requestXML);
    public abstract RequestParams car_getRefundPrice(String requestXML);
    public abstract RequestParams car_getRefundOrder(String requestXML);
    public abstract RequestParams car_getRefundOrderDetail(String requestXML);
    public abstract RequestParams car_confirmServiceFinish(String requestXML);
    public abstract RequestParams SCENERY_B2C_queryHotScenic(String requestXML);
    public abstract RequestParams SCENERY_B2C_querySceneryScenic(String requestXML);
    public abstract RequestParams SCENERY_B2C_queryCityScenic(String requestXML);
    public abstract RequestParams SCENERY_B2C_getPriceRange(String requestXML);
    public abstract RequestParams SCENERY_B2C_queryScenicDetail(String requestXML);
    public abstract RequestParams getScreeningInfo(String requestXML);
    public abstract RequestParams SCENERY_B2C_bookScenery(String requestXML);
    public abstract RequestParams SCENERY_B2C_querySceneryOrder(String requestXML);
    public abstract RequestParams SCENERY_B2C_querySceneryOrderDetail(String requestXML);
    public abstract RequestParams SCENERY_B2C_applyRefund(String requestXML);
    public abstract RequestParams SCENERY_B2C_applyRefundReason(String requestXML);
    public abstract RequestParams SCENERY_B2C_cancelOrder(String requestXML);
    public abstract RequestParams SCENERY_B2C_getRemark(String requestXML);
    public abstract RequestParams SCENERY_B2C_queryRefundOrder(String requestXML);
    public abstract RequestParams SCENERY_B2C_queryRefundOrderDetail(String requestXML);
    public abstract RequestParams SCENERY_B2C_queryCalendarPrice(String requestXML);
    public abstract RequestParams getTripBasicData(String requestXML);
    public abstract RequestParams getTripProducts(String requestXML);
    public abstract RequestParams getSpecialTripProductList(String requestXML);
    public abstract RequestParams getHotTheme(String requestXML);
    public abstract RequestParams searchCommendDestination(String requestXML);
    public abstract RequestParams HotDestinations(String requestXML);
    public abstract RequestParams searchTrip(String requestXML);
    public abstract RequestParams getTripProductList(String requestXML);
    public abstract RequestParams getTripProductDetail(String requestXML);
    public abstract RequestParams getTripProductCommentDetail(String requestXML);
    public abstract RequestParams getTripProductContrastDetail(String requestXML);
    public abstract RequestParams getTripProductPriceDetail(String requestXML);
    public abstract RequestParams tripCreateOrder(String requestXML);
    public abstract RequestParams searchTripOrders(String requestXML);
    public abstract RequestParams searchTripRefundOrders(String requestXML);
    public abstract RequestParams getTripOrdersDetail(String requestXML);
    public abstract RequestParams getTripRefundOrdersDetail(String requestXML);
    public abstract RequestParams cancelTripOrder(String requestXML);
    public abstract RequestParams tripCancelApply(String requestXML);
    public abstract RequestParams updateTripOrder(String requestXML);
    public abstract RequestParams createCustomTravelDemandOrder(String requestXML);
    public abstract RequestParams searchCustomTravelDemandOrders(String requestXML);
    public abstract RequestParams getCustomTravelDemandOrderDetails(String requestXML);
    public abstract RequestParams cancelCustomTravelDemandOrder(String requestXML);
    public abstract RequestParams catcreateOrder(String requestXML);
    public abstract RequestParams createSpecialOrder(String requestXML);
    public abstract RequestParams getSpecialOrderDetail(String requestXML);
    public abstract RequestParams CAR_B2C_getOrderDetail(String requestXML);
    public abstract RequestParams CAR_B2C_getOrderStatus(String requestXML);
    public abstract RequestParams cancelSpecialOrder(String requestXML);
    public abstract RequestParams frequentPassengerSearch(String requestXML);
    public abstract RequestParams deleteFrequentPassenger(String requestXML);
    public abstract RequestParams CAR_B2C_cancelReasonList(String requestXML);
    public abstract RequestParams catsearchProductList(String requestXML);
    public abstract RequestParams getCompanySet(String requestXML);
    public abstract RequestParams CAR_B2C_searchSpecialProductList(String requestXML);
    public abstract RequestParams CARqueryRepeatOrder(String requestXML);
    public abstract RequestParams CAR_B2C_getStation(String requestXML);
    public abstract RequestParams CAR_B2C_cancelOrder(String requestXML);
    public abstract RequestParams CAR_B2C_getRefundOrderDetail(String requestXML);
    public abstract RequestParams DynamicquickSearch(String requestXML);
    public abstract RequestParams TRAIN_B2C_matchTrainBx(String requestXML);
    public abstract RequestParams trainCreateOrder(String requestXML);
    public abstract RequestParams TRAIN_B2C_getTrainOrder(String requestXML);
    public abstract RequestParams mobileRegistration(String requestXML);
    public abstract RequestParams getCompApprover(String requestXML);
    public abstract RequestParams uploadPhoto(String requestXML);
    public abstract RequestParams getWebParams(String requestXML);
    public abstract RequestParams TRAIN_B2C_getPassStation(String requestXML);
    public abstract RequestParams getTrainList(String requestXML);
    public abstract RequestParams CAR_B2G_autoPay(String xml);
    public abstract RequestParams Hotel_hqfxtp(String xml);
    public abstract RequestParams getHomePageNotices(String xml);
    public abstract RequestParams yearConsumeCount(String info);
    public abstract RequestParams getNoticeList(String info);
    public abstract RequestParams getNoticeDetail(String requestXML);
    public abstract RequestParams XYCP(String requestXML);
    public abstract RequestParams BZGZ(String info);
    public abstract RequestParams equipmentRegistration(String requestXML);
    public abstract RequestParams airserGetOrderList(String requestXML);
    public abstract RequestParams airserGetCancelOrderList(String requestXML);
    public abstract RequestParams airserGetOrderDetail(String requestXML);
    public abstract RequestParams airserGetCancelOrderDetail(String requestXML);
    public abstract RequestParams airserCancelOrder(String requestXML);
    public abstract RequestParams airserApplyRefundOrder(String requestXML);
    public abstract RequestParams getTripStandard(String requestXML);
    public abstract RequestParams bankCardQuery(String requestXML);
    public abstract RequestParams bankCardModify(String requestXML);
    public abstract RequestParams getBank(String requestXML);
    public abstract RequestParams rewardList(String requestXML);
    public abstract RequestParams checkMemberRepeat(String requestXML);
    public abstract RequestParams preDepositBill(String requestXML);
    public abstract RequestParams getAvailableProducts(String requestXML);
    public abstract RequestParams attentionList(String requestXML);
    public abstract RequestParams getAllCountry(String requestXML);
    public abstract RequestParams rechargeRecord(String requestXML);
    public abstract RequestParams cashRegister(String requestXML);
    public abstract RequestParams IntegralRule(String requestXML);
    public abstract RequestParams rewardDescription(String requestXML);
    public abstract RequestParams getTravelStandsMs(String requestXML);
    public abstract RequestParams SPLC(String requestXML);
    public abstract RequestParams getAirSerProduct(String requestXML);
    public abstract RequestParams queryRefundPrice(String requestXML);
    public abstract RequestParams confirmServiceFinish(String requestXML);
    public abstract RequestParams AIRSER_B2C_createOrder(String requestXML);
    public abstract RequestParams cancelReasonList(String requestXML);
    public abstract RequestParams queryRepeatOrder(String requestXML);
    public abstract RequestParams AIRSER_autoPay(String requestXML);
}
