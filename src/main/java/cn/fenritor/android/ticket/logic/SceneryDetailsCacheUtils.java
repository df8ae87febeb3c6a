package cn.fenritor.android.ticket.logic;

import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;

public class SceneryDetailsCacheUtils {
    public static SceneryDetailsResponse response;

    public static SceneryDetailsProduct getProduct() {
        // GEN-STUB
        return null;
    }

    public static void setProduct(SceneryDetailsProduct p0) {
        // GEN-STUB
    }

    public static void setSceneryDetailsResponseResponse(SceneryDetailsResponse p0) {
        // GEN-STUB
    }
}
