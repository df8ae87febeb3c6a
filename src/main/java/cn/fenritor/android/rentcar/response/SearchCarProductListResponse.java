/*
 * Response for the car product list query, holding a list of car models and one string. It has no
 * setters, so both fields are filled only by reflective parsing and read as null when the reply
 * omits them.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import java.util.ArrayList;

/** 接送机/接送站车型列表（catsearchProductList）：车型 cxjh，各含产品 cplist；xcsm 行程说明。 */
public class SearchCarProductListResponse extends BaseResponse {
    private ArrayList<CarModelInfo> cxjh;
    private String xcsm;

    public ArrayList<CarModelInfo> getCxjh() {
        return cxjh;
    }

    public String getXcsm() {
        return xcsm;
    }
}
