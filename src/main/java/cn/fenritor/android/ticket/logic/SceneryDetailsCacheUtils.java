/*
 * Static holders shared across screens: response is a public field read directly, while product
 * goes through its getter and setter. Nothing here clears either value, so each stays until it is
 * overwritten.
 */
package cn.fenritor.android.ticket.logic;

import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;

/**
 * 正在查看的景点详情和选中的门票产品，供详情页的各个 fragment 与下单页读取
 */
public class SceneryDetailsCacheUtils {
    public static SceneryDetailsResponse response;
    private static SceneryDetailsProduct product;

    public static SceneryDetailsProduct getProduct() {
        return product;
    }

    public static void setProduct(SceneryDetailsProduct product) {
        SceneryDetailsCacheUtils.product = product;
    }

    public static void setSceneryDetailsResponseResponse(SceneryDetailsResponse response) {
        SceneryDetailsCacheUtils.response = response;
    }
}
