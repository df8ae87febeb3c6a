package cn.fenritor.android.hotel.logic;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HotelOrderEditLogic {
    public static void doCheckAgainTravelStandardRequest(HotelOrderEditActivity p0, boolean p1, HotelInter.CheckAgainTravelStandardCallBack p2) {
        // GEN-STUB
    }

    public static void formatViolationData(HotelOrderCreateRequest p0, CommonTravelInfo p1) {
        // GEN-STUB
    }

    public static ArrayList<Contact> getAllChoosePerson() {
        // GEN-STUB
        return null;
    }

    public static List<ArriveTime> getArriveTimeeScope() {
        // GEN-STUB
        return null;
    }

    public static ArrayList<RoomCheckinInfo> getHotelRoomList(ArrayList<Contact> p0, int p1) {
        // GEN-STUB
        return null;
    }

    public static PriceInfo getInsurancePriceInfo(ArrayList<CommonInsuranceTypeInfo> p0) {
        // GEN-STUB
        return null;
    }

    public static ArrayList<PriceInfo> getOrderEditBootomPriceData() {
        // GEN-STUB
        return null;
    }

    public static Serializable getOrderEditBootomPriceData(boolean p0) {
        // GEN-STUB
        return null;
    }

    public static void orderCreate(HotelOrderEditActivity p0, HotelOrderCreateRequest p1, ProgressDialog.HpptRequestCallBackImpl p2) {
        // GEN-STUB
    }
}
