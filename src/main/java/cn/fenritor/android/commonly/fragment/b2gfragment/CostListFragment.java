/*
 * Plugs cost centres into the shared picker in CostProjectListFragment. It builds the
 * getCostCenter request that the base class sends, turns the reply into CostMx items, and gives
 * the base each item's id for the tick, mc for the name line and bh for the number line.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.response.B2GResponse.CostCenterResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/** 成本中心 list (getCostCenter); the choice returns as "CostMx". */
public class CostListFragment extends CostProjectListFragment<CostMx> {
    public CostListFragment() {
    }

    public CostListFragment(CostMx current, String yycj) {
        // A null current gives a null id, so no row is ticked.
        super(current == null ? null : current.getId(), yycj);
    }

    @Override
    RequestParams request(String xml) {
        return new RequestForJson(VeApplication.getAppTravelType()).getCostCenter(xml);
    }

    @Override
    List<CostMx> parse(String json, String[] error) {
        CostCenterResponse response = PraseUtils.parseJson(json, CostCenterResponse.class);
        error[0] = response.getRtp();
        // A successful reply with a null cbzxjh becomes an empty list, which the base shows as its
        // no-data view. A failed reply gives null, and the base then shows rtp, stored in
        // error[0], as the failure message.
        return response.isSuccess() ? (response.getCbzxjh() == null ? new ArrayList<CostMx>() : response.getCbzxjh()) : null;
    }

    @Override
    String id(CostMx item) {
        return item.getId();
    }

    @Override
    String name(CostMx item) {
        return item.getMc();
    }

    @Override
    String number(CostMx item) {
        return item.getBh();
    }

    @Override
    String resultKey() {
        return "CostMx";
    }
}
