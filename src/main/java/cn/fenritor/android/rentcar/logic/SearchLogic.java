package cn.fenritor.android.rentcar.logic;

import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.request.GetTripStandardRequest;

public class SearchLogic {
    public static void getTripStandard(RentCarSpecialCarSearchActivity p0, GetTripStandardRequest p1, MemberLoginLogic.LoginCallBack p2) {
        // GEN-STUB
    }

    public static void refreshLocaCity(RentCarSpecialCarMapActivity p0, GetNearPlaceRequest p1, boolean p2, HotelInter.LocationCallBack p3) {
        // GEN-STUB
    }
}
