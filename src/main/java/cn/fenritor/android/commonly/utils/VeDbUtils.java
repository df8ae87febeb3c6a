package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.commonly.entity.HotelCityHistory;
import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.flight.entity.FlightBtnSearchHistory;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.ticket.entity.TicketSearchHistory;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.visa.entity.VisaCountryContent;
import java.util.ArrayList;
import java.util.List;

public class VeDbUtils {
    public static void cleanHistory(Class<MemberCentSearchHistoryListinfos> p0) {
        // GEN-STUB
    }

    public static void deleteAll(Class<TravelContrastProductHistory> p0) {
        // GEN-STUB
    }

    public static void deleteCityHisory(Class<TrainSearchHistory> p0, int p1) {
        // GEN-STUB
    }

    public static ArrayList<RentCarSearchHistory> getCarPoiHistory(RentCarSearchHistory p0) {
        // GEN-STUB
        return null;
    }

    public static ArrayList<FlightBtnSearchHistory> getFlightBtnSearchHistoryData() {
        // GEN-STUB
        return null;
    }

    public static void saveOrUpdateAllProducts(MemberCentSearchHistoryListinfos p0) {
        // GEN-STUB
    }

    public static void saveOrUpdateHistoryCity(HotelCityHistory p0) {
        // GEN-STUB
    }

    public static void saveOrUpdateRentCar(RentCarSearchHistory p0) {
        // GEN-STUB
    }

    public static void saveTicketSearchHistory(TicketSearchHistory p0) {
        // GEN-STUB
    }

    public static void saveTrainCityHistory(TrainSearchHistory p0) {
        // GEN-STUB
    }

    public static List<Nationality> searchNationalByCode(String p0) {
        // GEN-STUB
        return null;
    }

    public static List<VisaCountryContent> searchVisaCountryBylike(String p0) {
        // GEN-STUB
        return null;
    }
}
