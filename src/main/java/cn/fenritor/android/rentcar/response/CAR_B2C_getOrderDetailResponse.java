/*
 * Carries a regular order's detail reply as seven nested objects plus a version string, and turns
 * the payment part into display rows through formatPayInfo. That method reads zfxx for method,
 * account and time, then uses ycxx.getSfykj() to choose between the guarantee and difference
 * amounts from jgxx and ddxx or the actual paid amount from jgxx. zfxx, ycxx and jgxx must be set
 * before the call, and ddxx too unless sfykj is "1", or a NullPointerException is thrown.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPay;
import cn.fenritor.android.rentcar.entity.MeetSendOrderPsg;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CAR_B2C_getOrderDetailResponse extends BaseResponse {
    private MeetSendOrderInfo ddxx;
    private MeetSendPrice jgxx;
    private RentCarOrderDetailInsuaranceInfos bxxx;
    private MeetSendOrderPay zfxx;
    private MeetSendOrderPsg ckxx;
    private MeetSendCar ycxx;
    private MeetSendOrderDriv sjxx;
    private String version;

    public MeetSendOrderInfo getDdxx() {
        return ddxx;
    }

    public void setDdxx(MeetSendOrderInfo ddxx) {
        this.ddxx = ddxx;
    }

    public MeetSendPrice getJgxx() {
        return jgxx;
    }

    public void setJgxx(MeetSendPrice jgxx) {
        this.jgxx = jgxx;
    }

    public RentCarOrderDetailInsuaranceInfos getBxxx() {
        return bxxx;
    }

    public void setBxxx(RentCarOrderDetailInsuaranceInfos bxxx) {
        this.bxxx = bxxx;
    }

    public MeetSendOrderPay getZfxx() {
        return zfxx;
    }

    public void setZfxx(MeetSendOrderPay zfxx) {
        this.zfxx = zfxx;
    }

    public MeetSendOrderPsg getCkxx() {
        return ckxx;
    }

    public void setCkxx(MeetSendOrderPsg ckxx) {
        this.ckxx = ckxx;
    }

    public MeetSendCar getYcxx() {
        return ycxx;
    }

    public void setYcxx(MeetSendCar ycxx) {
        this.ycxx = ycxx;
    }

    public MeetSendOrderDriv getSjxx() {
        return sjxx;
    }

    public void setSjxx(MeetSendOrderDriv sjxx) {
        this.sjxx = sjxx;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 支付信息
     */
    public ArrayList<CommonOrderPayInfo> formatPayInfo() {
        // A new list is built on every call, so rows never pile up across calls, and it is empty
        // when every checked value is blank.
        ArrayList<CommonOrderPayInfo> payinfolist = new ArrayList<>();
        // isNotBlank rejects null, empty and whitespace-only text, so a row is added only when the
        // value has visible content.
        if (StringUtils.isNotBlank(zfxx.getZffs())) {
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            info.setName("支付方式");
            info.setContent(zfxx.getZffs());
            payinfolist.add(info);
        }
        if (StringUtils.isNotBlank(zfxx.getZfzh())) {
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            info.setName("支付账号");
            info.setContent(zfxx.getZfzh());
            payinfolist.add(info);
        }
        if (StringUtils.isNotBlank(zfxx.getZfsj())) {
            CommonOrderPayInfo info = new CommonOrderPayInfo();
            info.setName("支付时间");
            info.setContent(zfxx.getZfsj());
            payinfolist.add(info);
        }
        // Written as "1".equals, so a null sfykj counts as not "1" and takes the guarantee branch
        // instead of failing.
        if (!"1".equals(ycxx.getSfykj())) {
            if (StringUtils.isNotBlank(jgxx.getDbje())) {
                CommonOrderPayInfo info = new CommonOrderPayInfo();
                info.setName("担保金额");
                info.setContent("¥" + jgxx.getDbje());
                // Only the amount rows get this colour; the method, account and time rows keep the
                // default.
                info.setCorlorid("#FD7E15");
                payinfolist.add(info);
            }
            // The abs check skips values that parse to zero, such as "0" or "-0.00". "-12.5"
            // passes and shows as "¥-12.5" because the raw text is used, and non-numeric text
            // throws NumberFormatException.
            if (StringUtils.isNotBlank(ddxx.getBcje()) && Math.abs(Double.parseDouble(ddxx.getBcje())) > 0) {
                CommonOrderPayInfo info = new CommonOrderPayInfo();
                info.setName("补差金额");
                info.setCorlorid("#FD7E15");
                info.setContent("¥" + ddxx.getBcje());
                // bclx "1" tags the row 补 (top-up) and "2" tags it 退 (refund); any other value
                // leaves otherContent unset but still adds the row.
                if ("1".equals(ddxx.getBclx())) {
                    info.setOtherContent("补");
                } else if ("2".equals(ddxx.getBclx())) {
                    info.setOtherContent("退");
                }
                payinfolist.add(info);
            }
        } else {
            /** 实付金额*/
            if (StringUtils.isNotBlank(jgxx.getSfje())) {
                // Reached only when sfykj is exactly "1", so the guarantee and difference rows are
                // never added alongside it.
                CommonOrderPayInfo info = new CommonOrderPayInfo();
                info.setName("实付金额");
                info.setContent("¥" + jgxx.getSfje());
                info.setCorlorid("#FD7E15");
                payinfolist.add(info);
            }
        }

        // Rows keep the order they were added in: method, account, time, then the amount rows.
        return payinfolist;
    }
}
