/*
 * Answer to the pay-subject query: three separate lists of PayTypeBean choices, each possibly
 * null, plus jylsh, the serial number that PayRequest and PayVerifyCodeRequest later carry.
 */
package cn.fenritor.android.pay.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.pay.entity.PayTypeBean;
import java.util.ArrayList;

public class PaySubjectResponse extends BaseResponse {
    private ArrayList<PayTypeBean> dsfjh;
    private String jylsh;
    private ArrayList<PayTypeBean> yckjh;
    private ArrayList<PayTypeBean> yhkjh;

    public ArrayList<PayTypeBean> getDsfjh() {
        return dsfjh;
    }

    public String getJylsh() {
        return jylsh;
    }

    public ArrayList<PayTypeBean> getYckjh() {
        return yckjh;
    }

    public ArrayList<PayTypeBean> getYhkjh() {
        return yhkjh;
    }
}
