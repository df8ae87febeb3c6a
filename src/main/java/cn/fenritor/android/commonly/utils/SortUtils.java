package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import java.util.ArrayList;
import java.util.List;

public class SortUtils {
    public static void sorSpzjPeopleBySpzj(List<SendApproveChoosePeopleGroupInfo> p0, int p1) {
        // GEN-STUB
    }

    public static void sortFlightInternationalDataByPrice(String p0, int p1) {
        // GEN-STUB
    }

    public static void sortFlightInternationalDataByTime(String p0, int p1, String p2) {
        // GEN-STUB
    }

    public static void sortTrainByList(List<TrainZwdx> p0, int p1) {
        // GEN-STUB
    }

    public static void sortTrainList(ArrayList<TrainCcdx> p0, int p1, String p2) {
        // GEN-STUB
    }

    public static void sortVisaDataByPrice(String p0, int p1) {
        // GEN-STUB
    }

    public static void sortZjShowIndex(List<CertNumberInfo> p0, int p1) {
        // GEN-STUB
    }

    public static void sortxzcxpxChild(ArrayList<RentCarSpecialModelDetails> p0, int p1) {
        // GEN-STUB
    }
}
