package cn.fenritor.android.travel.logic;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import java.util.ArrayList;
import java.util.List;
import org.xutils.image.ImageOptions;

public class TravelLogic {
    public static void addFlowLayoutView(FlowLayout p0, int p1, String p2, Context p3) {
        // GEN-STUB
    }

    public static void cacheTravelRouteScreenData(FragmentActivity p0) {
        // GEN-STUB
    }

    public static ArrayList<PassengerInfo> changeToPassengerInfos(String p0, int p1) {
        // GEN-STUB
        return null;
    }

    public static Object formatRouteName(String p0) {
        // GEN-STUB
        return null;
    }

    public static ArrayList<String> getAdvUrls(List<VisaAdavitiseinfos> p0) {
        // GEN-STUB
        return null;
    }

    public static ArrayList<TravelContrastProductHistory> getContrastProductHistory() {
        // GEN-STUB
        return null;
    }

    public static ImageOptions getFailedImage(int p0, int p1) {
        // GEN-STUB
        return null;
    }
}
