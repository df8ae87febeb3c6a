package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * getCompanySet: the company's approval settings (isjjsp urgent approval allowed, isjjjs whether
 * the normal process goes on after it, istssp) and, per product code (cplx, e.g. "0100"), its
 * booking settings: approval number required (isspdh) and checked (isyzspdh), cost centre
 * (iscbzx), project (isxm), travel matter (isclsx), colleagues bookable (isysyg), traveller must
 * be insured (cxrysfbx), reason for breaking the policy (iswbyy); "1" = yes.
 */
public class CompanySetResponse extends BaseResponse {
    private String isjjjs;
    private String isjjsp;
    private String istssp;
    private List<ProductSet> cpszjh;

    public String getIsjjjs() {
        return isjjjs;
    }

    public String getIsjjsp() {
        return isjjsp;
    }

    public String getIstssp() {
        return istssp;
    }

    /**
     * A null cplx, an unknown cplx or a missing cpszjh gives an empty ProductSet whose fields are
     * all null. Every getter then returns null instead of throwing, so compare with
     * "1".equals(...).
     */
    private ProductSet of(String cplx) {
        if (cpszjh != null && cplx != null) {
            for (ProductSet set : cpszjh) {
                // If cplx appears twice, the first matching set wins.
                if (set != null && cplx.equals(set.cplx)) {
                    return set;
                }
            }
        }
        return new ProductSet();
    }

    public String getCxrysfbx(String cplx) {
        return of(cplx).cxrysfbx;
    }

    public String getIscbzx(String cplx) {
        return of(cplx).iscbzx;
    }

    public String getIsclsx(String cplx) {
        return of(cplx).isclsx;
    }

    public String getIsspdh(String cplx) {
        return of(cplx).isspdh;
    }

    public String getIswbyy(String cplx) {
        return of(cplx).iswbyy;
    }

    public String getIsxm(String cplx) {
        return of(cplx).isxm;
    }

    public String getIsysyg(String cplx) {
        return of(cplx).isysyg;
    }

    public String getIsyzspdh(String cplx) {
        return of(cplx).isyzspdh;
    }

    /** The settings of one product code. */
    public static class ProductSet implements Serializable {
        private String cplx;
        private String cxrysfbx;
        private String iscbzx;
        private String isclsx;
        private String isspdh;
        private String iswbyy;
        private String isxm;
        private String isysyg;
        private String isyzspdh;
    }
}
