/*
 * One form serves both adding and editing an invoice header. initWidget reads the mode and the
 * invoice from the intent, wires both type radios to one listener that also shows or hides the VAT
 * block, prefills the texts when editing and hooks the save button. A save click runs checkInput
 * and, only when that passes, save(edit), which builds the request from the trimmed texts and
 * posts it through ProgressDialog; a successful BaseResponse closes the screen.
 */
package cn.fenritor.android.commonly.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.request.AddOrEditInvoiceHeaderRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增/修改发票抬头 (FLAG 0 add, 1 edit the "invoiceinfo" given): type (普通发票 / 增值税专用发票),
 * title, tax number and, for a VAT invoice, the company's address, phone, bank and account.
 * Saved with modifyInvoiceTitle (xglx I / U); the list reloads on result 100.
 */
@ContentView(R.layout.add_or_edit_invoice_header_layout)
public class AddOrEditInvoiceHeaderActivity extends BaseActivity {
    /**
     * These views are filled by the xUtils injection in BaseActivity.onCreate, which runs before
     * initWidget, so they are set by the time initWidget uses them.
     */
    @ViewInject(R.id.add_or_edit_invoice_header_topview)
    TopView topView;
    @ViewInject(R.id.add_or_edit_invoice_header_type_normal)
    RadioButton typeNormal;
    @ViewInject(R.id.add_or_edit_invoice_header_type_vat)
    RadioButton typeVat;
    @ViewInject(R.id.add_or_edit_invoice_header_fptt)
    ClearEditText fptt;
    @ViewInject(R.id.add_or_edit_invoice_header_nsrsbh)
    ClearEditText nsrsbh;
    @ViewInject(R.id.add_or_edit_invoice_header_vat_layout)
    View vatLayout;
    @ViewInject(R.id.add_or_edit_invoice_header_gsdz)
    ClearEditText gsdz;
    @ViewInject(R.id.add_or_edit_invoice_header_gsdh)
    ClearEditText gsdh;
    @ViewInject(R.id.add_or_edit_invoice_header_yhmc)
    ClearEditText yhmc;
    @ViewInject(R.id.add_or_edit_invoice_header_yhzh)
    ClearEditText yhzh;
    @ViewInject(R.id.add_or_edit_invoice_header_save)
    Button save;

    /**
     * Holds the header from the "invoiceinfo" extra. It is null when the extra is absent, and edit
     * mode then prefills nothing and sends ttbh as null.
     */
    private CommonInvoiceInfo invoice;

    /** Invoice type code to its name: "2" 增值税专用发票, otherwise 普通发票. */
    public static String invoiceTypeName(String fplx) {
        // The literal comes first, so a null fplx gives 普通发票 without a NullPointerException; "1",
        // "" and null all map to 普通发票.
        return "2".equals(fplx) ? "增值税专用发票" : "普通发票";
    }

    @Override
    public void initWidget() {
        // A missing FLAG extra reads as 0, so the screen opens in add mode unless the caller
        // passes exactly 1.
        final boolean edit = getIntent().getIntExtra("FLAG", 0) == 1;
        invoice = (CommonInvoiceInfo) getIntent().getSerializableExtra("invoiceinfo");
        topView.setTitle(edit ? "修改发票抬头" : "新增发票抬头");
        View.OnClickListener typeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeNormal.setChecked(v == typeNormal);
                typeVat.setChecked(v == typeVat);
                vatLayout.setVisibility(v == typeVat ? View.VISIBLE : View.GONE);
            }
        };
        typeNormal.setOnClickListener(typeListener);
        typeVat.setOnClickListener(typeListener);
        // Calling the listener directly sets the starting type: VAT only for an edited invoice
        // whose fplx is "2", and normal, with the VAT block hidden, in every other case.
        typeListener.onClick(edit && invoice != null && "2".equals(invoice.getFplx()) ? typeVat : typeNormal);
        if (edit && invoice != null) {
            // All six texts are filled even for a normal invoice, so the hidden VAT fields keep
            // old values, which save then leaves out.
            fptt.setText(invoice.getFptt());
            nsrsbh.setText(invoice.getNsrsbh());
            gsdz.setText(invoice.getGsdz());
            gsdh.setText(invoice.getGsdh());
            yhmc.setText(invoice.getYhmc());
            yhzh.setText(invoice.getYhzh());
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkInput()) {
                    save(edit);
                }
            }
        });
    }

    private boolean checkInput() {
        String message = null;
        // The title is tested first, so with a blank title only that message shows, even if VAT
        // fields are blank too; a normal invoice needs nothing but the title.
        if (StringUtils.isBlank(fptt.getTextTrim())) {
            message = "请填写发票抬头";
        } else if (typeVat.isChecked() && (StringUtils.isBlank(nsrsbh.getTextTrim()) || StringUtils.isBlank(gsdz.getTextTrim())
                || StringUtils.isBlank(gsdh.getTextTrim()) || StringUtils.isBlank(yhmc.getTextTrim()) || StringUtils.isBlank(yhzh.getTextTrim()))) {
            message = "增值税专用发票需填写税号、公司地址电话及开户行账号";
        }
        if (message != null) {
            ToastUtils.Toast_default(message);
        }
        return message == null;
    }

    private void save(boolean edit) {
        AddOrEditInvoiceHeaderRequest request = new AddOrEditInvoiceHeaderRequest();
        request.setXglx(edit ? "U" : "I");
        request.setTtbh(edit && invoice != null ? invoice.getTtbh() : null);
        request.setFplx(typeVat.isChecked() ? "2" : "1");
        request.setFptt(fptt.getTextTrim());
        request.setNsrsbh(nsrsbh.getTextTrim());
        // VAT-only fields are sent only while the VAT radio is checked, so values left in the
        // hidden block after switching to normal are dropped.
        if (typeVat.isChecked()) {
            request.setGsdz(gsdz.getTextTrim());
            request.setGsdh(gsdh.getTextTrim());
            request.setYhmc(yhmc.getTextTrim());
            request.setYhzh(yhzh.getTextTrim());
        }
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyInvoiceTitle(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                // On success the screen finishes and null is returned; otherwise the string handed
                // back to ProgressDialog is the server's rtp, or "" when rtp is null.
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("保存成功");
                    // The result must be set before finish so that the caller receives code 100.
                    setResult(100);
                    finish();
                    return null;
                }
                return response.getRtp() == null ? "" : response.getRtp();
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }
        });
    }
}
