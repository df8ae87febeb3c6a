package cn.fenritor.android.pay.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.pay.entity.OrderInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 支付请求: the orders (ddlist) and total (zfzje), the pay method (zffsid; a bank card: its pay
 * subject zfid) and serial number (jylsh)
 * from queryPaySubject, goods name/description for third-party channels, and for a bank card the
 * card and holder (yhkh, yhbm, ckrxm, ckrzjlx, ckrzjhm, ckrsj).
 */
public class PayRequest extends BaseRequest {
    private String czlx;
    private ArrayList<OrderInfo> ddlist;
    private String jylsh;
    private String spmc;
    private String spms;
    private String zfid;
    private String zffsid;
    /**
     * zfzje is set on its own. Nothing here ties it to getPrice(), which sums ddlist.
     */
    private String zfzje;
    private String cllx;
    private String yhkh;
    private String yhbm;
    private String ckrxm;
    private String ckrzjlx;
    private String ckrzjhm;
    /**
     * The card fields yhkh to ckrsj stay null unless set, as they are for any method that is not a
     * bank card.
     */
    private String ckrsj;

    /** B2G only: the trip kind, 1 因公 (the default) or 2 因私; B2C sends none. */
    public void formatB2GCLLX(String cllx) {
        // Under B2G, any value other than "2", null included, becomes "1". Outside B2G the field
        // is null whatever is passed.
        this.cllx = "B2G".equals(VeApplication.getAppTravelType()) ? ("2".equals(cllx) ? "2" : "1") : null;
    }

    public ArrayList<OrderInfo> getDdlist() {
        return ddlist;
    }

    public String getJylsh() {
        return jylsh;
    }

    /** The number of the (first) order paid; null without orders (a recharge). */
    public String getOrderNumber() {
        return ddlist == null || ddlist.isEmpty() ? null : ddlist.get(0).getDdbh();
    }

    /** The sum of the orders' amounts (a blank amount counts 0). */
    public double getPrice() {
        double sum = 0;
        // A null list gives 0. Orders with a null or blank amount add nothing.
        if (ddlist != null) {
            for (OrderInfo info : ddlist) {
                if (StringUtils.isNotBlank(info.getDdje())) {
                    // The amount is trimmed first, so " 120.50 " parses as 120.5. A non-numeric
                    // amount throws NumberFormatException out of getPrice.
                    sum = Arith.add(sum, Double.parseDouble(info.getDdje().trim()));
                }
            }
        }
        return sum;
    }

    public String getZfzje() {
        return zfzje;
    }

    public String getYhkh() {
        return yhkh;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setDdlist(ArrayList<OrderInfo> ddlist) {
        this.ddlist = ddlist;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public void setSpmc(String spmc) {
        this.spmc = spmc;
    }

    public void setSpms(String spms) {
        this.spms = spms;
    }

    public void setZfid(String zfid) {
        this.zfid = zfid;
    }

    public void setZffsid(String zffsid) {
        this.zffsid = zffsid;
    }

    public void setZfzje(String zfzje) {
        this.zfzje = zfzje;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public void setYhbm(String yhbm) {
        this.yhbm = yhbm;
    }

    public void setCkrxm(String ckrxm) {
        this.ckrxm = ckrxm;
    }

    public void setCkrzjlx(String ckrzjlx) {
        this.ckrzjlx = ckrzjlx;
    }

    public void setCkrzjhm(String ckrzjhm) {
        this.ckrzjhm = ckrzjhm;
    }

    public void setCkrsj(String ckrsj) {
        this.ckrsj = ckrsj;
    }
}
