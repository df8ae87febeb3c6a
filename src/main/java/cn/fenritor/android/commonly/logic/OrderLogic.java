package cn.fenritor.android.commonly.logic;

import android.os.Bundle;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import java.util.ArrayList;

public class OrderLogic {
    public static String[] airportServiceOrderdateStateCode;
    public static String[] airportServiceOrderdateStateValue;
    public static String[] airportServiceReturnOrderdateStateCode;
    public static String[] airportServiceReturnOrderdateStateValue;
    public static String[] applyOrderStateCode;
    public static String[] applyOrderStateValue;
    public static String[] approvalOrderTypeCode;
    public static String[] approvalOrderTypeValue;
    public static String[] borrowOrderStateCode;
    public static String[] borrowOrderStateValue;
    public static String[] cardCode;
    public static String[] cardName;
    public static String[] cashRegisterTypeCode;
    public static String[] cashRegisterTypeValue;
    public static String[] figltEndorseOrderTypeCode;
    public static String[] figltEndorseOrderTypeCodeB2G;
    public static String[] figltEndorseOrderTypeValue;
    public static String[] figltEndorseOrderTypeValueB2G;
    public static String[] figltOrderTypeCode;
    public static String[] figltOrderTypeCodeB2G;
    public static String[] figltOrderTypeValue;
    public static String[] figltOrderTypeValueB2G;
    public static String[] figltRefundOrderTypeCode;
    public static String[] figltRefundOrderTypeCodeB2G;
    public static String[] figltRefundOrderTypeValue;
    public static String[] figltRefundOrderTypeValueB2G;
    public static String[] getReimburseTypeCode;
    public static String[] getReimburseTypeValue;
    public static String[] hotelNomalOrderTypeCode;
    public static String[] hotelNomalOrderTypeValue;
    public static String[] hotelRefundOrderTypeCode;
    public static String[] hotelRefundOrderTypeValue;
    public static String[] preDepositBillTypeCode;
    public static String[] preDepositBillTypeValue;
    public static String[] rechargeRecordTypeCode;
    public static String[] rechargeRecordTypeValue;
    public static String[] reimburseOrderStateCode;
    public static String[] reimburseOrderStateValue;
    public static String[] rentcarNomalOrderTypeCode;
    public static String[] rentcarNomalOrderTypeValue;
    public static String[] rentcarRefundOrderTypeCode;
    public static String[] rentcarRefundOrderTypeValue;
    public static String[] sexValueItems;
    public static String[] supplyConsumeTypeCode;
    public static String[] supplyConsumeTypeValue;
    public static String[] ticketOrderTypeCode;
    public static String[] ticketOrderTypeValue;
    public static String[] ticketRefundOrderTypeCode;
    public static String[] ticketRefundOrderTypeValue;
    public static String[] trainGqOrderTypeCode;
    public static String[] trainGqOrderTypeValue;
    public static String[] trainNomalOrderTypeCode;
    public static String[] trainNomalOrderTypeValue;
    public static String[] trainReturnOrderTypeCode;
    public static String[] trainReturnOrderTypeValue;
    public static String[] travelCommonOrderTypeCode;
    public static String[] travelCommonOrderTypeValue;
    public static String[] travelCustomMadeOrderTypeCode;
    public static String[] travelCustomMadeOrderTypeValue;
    public static String[] travelRefundOrderTypeCode;
    public static String[] travelRefundOrderTypeValue;
    public static String[] visaOrderStateCode;
    public static String[] visaOrderStateValue;
    public static String[] visaRefundOrderStateCode;
    public static String[] visaRefundOrderStateValue;

    public static String formatCardTypeByNew(String p0) {
        // GEN-STUB
        return null;
    }

    public static String formatCardTypeByOld(String p0) {
        // GEN-STUB
        return null;
    }

    public static String getCardCodeByName(String p0) {
        // GEN-STUB
        return null;
    }

    public static String getCardNameByCode(String p0) {
        // GEN-STUB
        return null;
    }

    public static int getOrderDatTypePosByCode(String[] p0, String p1) {
        // GEN-STUB
        return 0;
    }

    public static String getOrderDetailOrderTypeCode(String p0) {
        // GEN-STUB
        return null;
    }

    public static int getOrderTypPosByCode(String[] p0, String p1) {
        // GEN-STUB
        return 0;
    }

    public static ZJDX getShowZjdx(ArrayList<ZJDX> p0) {
        // GEN-STUB
        return null;
    }

    public static ZJDX getShowZjdx(ArrayList<ZJDX> p0, boolean p1) {
        // GEN-STUB
        return null;
    }

    public static ZJDX getShowZjdxByUsefulCertificateInfos(ArrayList<ZJDX> p0, ArrayList<GetUsefulCertificateInfo> p1) {
        // GEN-STUB
        return null;
    }

    public static Bundle getTrainZjjh() {
        // GEN-STUB
        return null;
    }
}
