/*
 * Screen for reporting mailed visa materials. On start it fetches the supplier's addresses and
 * stores them in the shared VisaCache. Tapping the address row opens VisaSelectAddressActivity for
 * a result, and the submit button sends the order number, courier name, tracking number and chosen
 * address. address is set only in onActivityResult, and onClick refuses to send until it and both
 * text fields are filled. A successful send returns RESULT_OK and closes the screen.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.android.visa.request.VisaExpressInfoRequest;
import cn.fenritor.android.visa.request.VisaSendMeterialsRequest;
import cn.fenritor.android.visa.response.VisaQueryExpressInfoResponse;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 寄送材料（订单详情“寄送材料”）：选服务商的收件地址（VisaSelectAddressActivity，地址来自
 * queryExpressInfo），填所用快递公司和快递单号后提交（sendMeterials）。
 */
@ContentView(R.layout.visa_distribution_layout)
public class VisaDistributionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that ties startActivityForResult to onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int SELECT_ADDRESS = 1;
    @ViewInject(R.id.visa_distribution_topview)
    TopView topView;
    @ViewInject(R.id.visa_distribution_address_layout)
    RelativeLayout address_layout;
    @ViewInject(R.id.visa_distribution_address_tv)
    TextView address_tv;
    @ViewInject(R.id.visa_distribution_kdgs_et)
    EditText kdgs_et;
    @ViewInject(R.id.visa_distribution_kddh_et)
    EditText kddh_et;
    @ViewInject(R.id.visa_distribution_submit_btn)
    SubmitButton submit_btn;
    /**
     * Order number from the launching Intent's ddbh extra. It is null if the extra is missing, and
     * it is sent as it is.
     */
    String ddbh;
    /**
     * Stays null until a selection comes back, which is what blocks submission in onClick.
     */
    VisaGysAddressinfos address;

    @Override
    public void initWidget() {
        ddbh = getIntent().getStringExtra("ddbh");
        topView.setTitle("寄送材料");
        address_layout.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
        VisaExpressInfoRequest request = new VisaExpressInfoRequest();
        // The gysid extra selects whose addresses are fetched. The result lands in a singleton
        // cache rather than on this screen.
        request.setGy_shbh(getIntent().getStringExtra("gysid"));
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryExpressInfo(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        VisaQueryExpressInfoResponse response = PraseUtils.parseJson(json, VisaQueryExpressInfoResponse.class);
                        if (response.isSuccess()) {
                            // Overwrites any list cached by an earlier visit. On failure the old
                            // cached list is left in place.
                            VisaCache.getInstance().gysdzjh = response.getGysdzjh();
                        } else {
                            ToastUtils.Toast_default(response.getRtp() == null ? "获取服务商地址失败！" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常请重试！");
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The address row is checked first so it works before any input. Every other click comes
        // from submit_btn, the only other view given this listener.
        if (v.getId() == R.id.visa_distribution_address_layout) {
            startActivityForResult(new Intent(this, VisaSelectAddressActivity.class), SELECT_ADDRESS);
        } else if (address == null) {
            ToastUtils.Toast_default("请选择服务商收件地址");
        } else if (TextUtils.isEmpty(kdgs_et.getText().toString().trim()) || TextUtils.isEmpty(kddh_et.getText().toString().trim())) {
            ToastUtils.Toast_default("请填写快递公司和快递单号");
        } else {
            send();
        }
    }

    /**
     * Called only from onClick after its checks, so address is non-null and both fields are
     * non-blank here.
     */
    private void send() {
        VisaSendMeterialsRequest request = new VisaSendMeterialsRequest();
        request.setDdbh(ddbh);
        request.setJskdmc(kdgs_et.getText().toString().trim());
        request.setJskddh(kddh_et.getText().toString().trim());
        // Only the address text dz is sent; the contact name and phone shown on screen stay local.
        request.setGysdz(address.getDz());
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).sendMeterials(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                        if (response.isSuccess()) {
                            ToastUtils.Toast_default("寄送信息已提交");
                            // Only on success does this set RESULT_OK with an empty Intent and
                            // close the screen, so a failed submit leaves the input in place for
                            // another try.
                            setResult(RESULT_OK, new Intent());
                            finish();
                        } else {
                            ToastUtils.Toast_default(response.getRtp() == null ? "提交失败！" : response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常请重试！");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent with this request code is taken as a selection; a return with null
        // data, such as a back press, is skipped.
        if (requestCode == SELECT_ADDRESS && data != null) {
            address = (VisaGysAddressinfos) data.getSerializableExtra("item");
            // Shows the contact and phone separated by two spaces on the first line, and the
            // address on the second.
            SetViewUtils.setView(address_tv, address.getLxr() + "  " + address.getLxdh() + "\n" + address.getDz());
        }
    }
}
