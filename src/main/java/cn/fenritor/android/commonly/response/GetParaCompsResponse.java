package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;

import java.util.ArrayList;

/**
 * Answer of getParaComps: the site's / company's parameters (IndexLogic keeps them as
 * "CACHE_LOGIN_INFO", read by TrainLogic: 1001 booking days, 1002-1008 train notes, 060001).
 */
public class GetParaCompsResponse extends BaseResponse {
    private ArrayList<ParaComp> csjh;

    /**
     * Returned as held and may be null. Unlike GetBankResponse.formatData, no empty list is
     * substituted.
     */
    public ArrayList<ParaComp> getCsjh() {
        return csjh;
    }
}
