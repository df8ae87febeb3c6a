/*
 * Checks the current trip against the first entry of gkjh: the city against yxcs, the product type
 * against yxcp, and the clock time against the kssj–jssj window. Each check passes when there is
 * no rule or when the relevant rule field is blank; otherwise a refusal can show a toast. When a
 * rule exists, currentCityCanUser reads CacheB2GData.standardRequest, which SearchLogic sets
 * together with this response, and timeIsCanUser reads requests held by SpecialCache.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.rentcar.entity.YC_GKFS;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 用车差旅标准（B2G getTripStandard）：sfqm "1" 不受管控；gkjh 管控方式，按第一条检查当前行程
 * （城市为 CacheB2GData.standardRequest 的 csbh，时间为专车或接送查询的用车时间）。
 */
public class GetTripStandardResponse extends BaseResponse {
    private String sfqm;
    private List<YC_GKFS> gkjh;

    private YC_GKFS rule() {
        // A null or empty gkjh yields no rule, so every check passes; entries after the first are
        // never consulted.
        return gkjh == null || gkjh.isEmpty() ? null : gkjh.get(0);
    }

    private static boolean allowed(String list, String value, boolean isToast, String message) {
        // The list is split on commas and matched exactly. For example, "010,020" allows "020" but
        // not "20" or " 020".
        if (StringUtils.isBlank(list) || Arrays.asList(list.split(",")).contains(value)) {
            return true;
        }
        if (isToast) {
            ToastUtils.Toast_default(message);
        }
        return false;
    }

    public boolean currentCityCanUser(boolean isToast) {
        YC_GKFS rule = rule();
        return rule == null || allowed(rule.getYxcs(), CacheB2GData.standardRequest.getCsbh(), isToast, "差旅标准不允许在该城市用车");
    }

    public boolean currentProductTypeCanUser(boolean isToast, String cplx) {
        YC_GKFS rule = rule();
        return rule == null || allowed(rule.getYxcp(), cplx, isToast, "差旅标准不允许预订该用车服务");
    }

    /** type 1 专车、2 接送机/站的用车时间（空为现在）须在可用时段内 */
    public boolean timeIsCanUser(boolean isToast, int type) {
        YC_GKFS rule = rule();
        if (rule == null || StringUtils.isBlank(rule.getKssj()) || StringUtils.isBlank(rule.getJssj())) {
            return true;
        }
        // type 1 selects the special product request; any other value selects the pickup request.
        String ycsj = 1 == type ? SpecialCache.getInstance().getProductListRequest().getYcsj()
                : SpecialCache.getInstance().getSearchCarProductListRequest().getYcsj();
        // The last five characters of ycsj are taken as the clock time, so a ycsj ending in 08:30
        // gives "08:30".
        String hm = StringUtils.isBlank(ycsj) ? VeDate.getTimeHourMin() : ycsj.substring(ycsj.length() - 5);
        // The comparison is lexicographic on strings, with both ends inclusive. For example, the
        // window "08:00"–"18:00" accepts "18:00" and rejects "18:01".
        if (hm.compareTo(rule.getKssj()) >= 0 && hm.compareTo(rule.getJssj()) <= 0) {
            return true;
        }
        if (isToast) {
            ToastUtils.Toast_default("差旅标准只允许在" + rule.getKssj() + "-" + rule.getJssj() + "用车");
        }
        return false;
    }

    public List<YC_GKFS> getGkjh() {
        return gkjh;
    }

    public String getSfqm() {
        return sfqm;
    }
}
