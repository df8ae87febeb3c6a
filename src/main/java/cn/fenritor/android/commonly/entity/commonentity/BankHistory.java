/*
 * Carries one bank card and its holder as plain strings that callers fill through setters.
 * saveHistory copies six of them (yhid, yhkid, klx, yhkh, ckrxm and ckrsj) into a
 * BankCardModifyRequest and hands it to RequestLogic.startNetWork.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import cn.fenritor.android.commonly.logic.RequestLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import java.io.Serializable;

import org.xutils.ex.HttpException;

public class BankHistory implements Serializable {
    private String ckrsj;
    private String ckrxm;
    private String ckrzjhm;
    private String ckrzjlx;
    private String klx;
    private String yhid;
    private String yhkh;
    private String yhkid;

    public String getCkrsj() {
        return ckrsj;
    }

    public String getCkrxm() {
        return ckrxm;
    }

    public String getKlx() {
        return klx;
    }

    public String getYhid() {
        return yhid;
    }

    public String getYhkh() {
        return yhkh;
    }

    public String getYhkid() {
        return yhkid;
    }

    /** Keeps a card just paid with among the member's common bank cards (bankCardModify "I"), in the background. */
    public void saveHistory() {
        // Each call builds a fresh request from the fields as they stand at that moment, so the
        // setters must run before saveHistory, and a field never set is passed on as null.
        BankCardModifyRequest request = new BankCardModifyRequest();
        request.setXglx("I");
        request.setYhid(yhid);
        request.setYhkid(yhkid);
        request.setKlx(klx);
        request.setYhkh(yhkh);
        request.setCkrxm(ckrxm);
        request.setCkrsj(ckrsj);
        // The request is serialized with toXML and sent through a RequestForJson built for the
        // application's travel type. Both callbacks ignore the outcome: onSuccess returns null and
        // onFailure does nothing, so the caller learns of neither.
        RequestLogic.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bankCardModify(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }

    public void setCkrsj(String ckrsj) {
        this.ckrsj = ckrsj;
    }

    public void setCkrxm(String ckrxm) {
        this.ckrxm = ckrxm;
    }

    public void setCkrzjhm(String ckrzjhm) {
        this.ckrzjhm = ckrzjhm;
    }

    public void setCkrzjlx(String ckrzjlx) {
        this.ckrzjlx = ckrzjlx;
    }

    public void setYhkh(String yhkh) {
        this.yhkh = yhkh;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public void setKlx(String klx) {
        this.klx = klx;
    }
}
