/*
 * Lets the user add or edit a saved bank card and either send the change to the server or just
 * close with a result. initWidget copies the card passed in the Intent into modifyRequest, sets
 * the title and change type from YYCJ, fills the fields, then loads the bank list and matches the
 * card's bank in it. The card-type row opens a single-choice dialog, and the issuing-bank row
 * opens BankListActivity for a result. Submit checks all five fields, and when IS_DO_NET is true
 * it copies them back into modifyRequest and posts it. modifyRequest, currentBank, bankTypePos and
 * yhkjh are shared by every step.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.GetBankResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.BankCardModifyRequest;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.bank_edit_layout)
public class BankEditActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.bank_edit_topview)
    private TopView topview;
    @ViewInject(R.id.bank_edit_yhklx_layout)
    private RelativeLayout yhklx_layout;
    @ViewInject(R.id.bank_edit_yhklx)
    private TextView yhklx;
    @ViewInject(R.id.bank_edit_fkyh_layout)
    private RelativeLayout fkyh_layout;
    @ViewInject(R.id.bank_edit_fkyh)
    private TextView fkyh;
    @ViewInject(R.id.bank_edit_yhkh_layout)
    private RelativeLayout yhkh_layout;
    @ViewInject(R.id.bank_edit_yhkh)
    private ClearEditText yhkh;
    @ViewInject(R.id.bank_edit_ckrxm_layout)
    private RelativeLayout ckrxm_layout;
    @ViewInject(R.id.bank_edit_ckrxm)
    private ClearEditText ckrxm;
    @ViewInject(R.id.bank_edit_ckrdh_layout)
    private RelativeLayout ckrdh_layout;
    @ViewInject(R.id.bank_edit_ckrdh)
    private ClearEditText ckrdh;
    @ViewInject(R.id.bank_edit_submit)
    private SubmitButton submit;
    /**
     * Parallel arrays where index i pairs a card-type code with its label; bankTypePos indexes
     * both, so they must keep the same length and order.
     */
    private String[] bankTypeCode = new String[]{"1007501", "1007503", "1007504"};
    private String[] bankTypeValue = new String[]{"借记卡", "信用卡", "公务卡"};
    /**
     * Set by getKlxByCode when the fields are filled and by the dialog pick; at submit it selects
     * the code that is sent, e.g. 2 gives "1007504".
     */
    private int bankTypePos = 0;
    /**
     * Built lazily on the first tap of the card-type row and reused afterwards.
     */
    private CustomDialog bankTypeDialog;
    private BankCardModifyRequest modifyRequest = new BankCardModifyRequest();
    private static final int JUMP_FKYH = 10;
    /**
     * Stays null until the loaded list matches the stored yhid or the user picks a bank in
     * BankListActivity.
     */
    private PayBankBean currentBank;


    /**
     * Read from the "YYCJ" extra with default 1; 1 gives the add title and change type "I", 2 the
     * edit title and "U", and any other value leaves the title empty and the change type unset.
     */
    private int yycj;
    private boolean isDoNet;
    /**
     * Replaced wholesale by each successful getBanks call and passed whole to BankListActivity.
     */
    ArrayList<PayBankBean> yhkjh = new ArrayList<PayBankBean>();

    @Override
    public void initWidget() {
        // Must run before initTopView and formatShow, which read yycj and the request this fills.
        initJumpData();
        initTopView();
        yhklx_layout.setOnClickListener(this);
        fkyh_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        formatShow(modifyRequest);
        // The callback runs only when the list arrives non-empty, so formatCurrentBank always sees
        // loaded banks.
        getBanks(new MemberLoginLogic.LoginCallBack() {
            @Override
            public void execut(boolean isSuccess) {
                formatCurrentBank();
            }
        });

    }

    /**
     * Finds the bank whose code (getYhbm) equals the card's bank (yhid) and shows its name; in add
     * mode (no BankHistory extra) there is none yet.
     */
    private void formatCurrentBank() {
        // The first match wins through the break; with no match currentBank and the issuing-bank
        // text keep their earlier values.
        if (yhkjh==null||yhkjh.isEmpty())return;
        for (PayBankBean bank : yhkjh){
            if (bank!=null){
                if(bank.getYhbm() != null && bank.getYhbm().equals(modifyRequest.getYhid())){
                    currentBank = bank;
                    SetViewUtils.setView(fkyh, currentBank.getYhmc());
                    break;
                }
            }
        }
    }


    private void initJumpData() {
        yycj = getIntent().getIntExtra("YYCJ", 1);
        isDoNet = getIntent().getBooleanExtra("IS_DO_NET", false);
        BankHistory bank = (BankHistory) getIntent().getSerializableExtra("BankHistory");
        // Without the extra, modifyRequest keeps whatever it was created with and the screen
        // starts empty apart from the card type.
        if (null != bank) {
            modifyRequest.setYhid(bank.getYhid());
            modifyRequest.setYhkid(bank.getYhkid());
            modifyRequest.setKlx(bank.getKlx());
            modifyRequest.setYhkh(bank.getYhkh());
            modifyRequest.setCkrsj(bank.getCkrsj());
            modifyRequest.setCkrxm(bank.getCkrxm());
        }
    }

    private void initTopView() {
        StringBuilder topTitle = new StringBuilder();
        if (1 == yycj) {
            topTitle.append("新增常用银行卡");
            modifyRequest.setXglx("I");
        } else if (2 == yycj) {
            topTitle.append("修改常用银行卡");
            modifyRequest.setXglx("U");
        }
        topview.setTitle(topTitle.toString());
    }

    /**
     * getKlxByCode also moves bankTypePos, so the dialog later opens on the stored card type.
     */
    public void formatShow(BankCardModifyRequest bank) {
        SetViewUtils.setView(yhklx, getKlxByCode(bank.getKlx()));
        SetViewUtils.setView(fkyh, bank.getYhkid());
        SetViewUtils.setView(yhkh, bank.getYhkh());
        SetViewUtils.setView(ckrxm, bank.getCkrxm());
        SetViewUtils.setView(ckrdh, bank.getCkrsj());

    }

    /**
     * "1007503" matches index 1, so bankTypePos becomes 1 and the second label is returned; a
     * blank or unknown code resets to index 0 and the first label.
     */
    private String getKlxByCode(String code) {
        if (StringUtils.isNotBlank(code)) {
            for (int i = 0; i < bankTypeCode.length; i++) {
                if (code.equals(bankTypeCode[i])) {
                    bankTypePos = i;
                    return bankTypeValue[i];
                }
            }
        }
        bankTypePos = 0;
        return bankTypeValue[0];
    }


    /**
     * Fields are checked in screen order and only the first blank one is reported; text made only
     * of whitespace counts as blank.
     */
    private boolean checkInput() {
        boolean isCanSubmit = false;
        if (StringUtils.isBlank(yhklx.getText().toString())) {
            ToastUtils.Toast_default("请选择银行卡类型");
        } else if (StringUtils.isBlank(fkyh.getText().toString())) {
            ToastUtils.Toast_default("请选择发卡银行");
        } else if (StringUtils.isBlank(yhkh.getText().toString())) {
            ToastUtils.Toast_default("请选输入银行卡号");
        } else if (StringUtils.isBlank(ckrxm.getText().toString())) {
            ToastUtils.Toast_default("请选输入持卡人姓名");
        } else if (StringUtils.isBlank(ckrdh.getText().toString())) {
            ToastUtils.Toast_default("请选输入持卡人手机号码");
        } else {
            isCanSubmit = true;
        }
        return isCanSubmit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bank_edit_yhklx_layout:
                if (null == bankTypeDialog) {
                    bankTypeDialog = new CustomDialog(BankEditActivity.this);
                    bankTypeDialog.setType(1);
                    bankTypeDialog.setTitle("选择证件类型");
                }
                // The items are set again on every tap so the preselected row follows the latest
                // bankTypePos.
                bankTypeDialog.setSingleItems(bankTypeValue, bankTypePos, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        bankTypePos = position;
                        SetViewUtils.setView(yhklx, bankTypeValue[bankTypePos]);
                        bankTypeDialog.dismiss();
                    }
                });
                bankTypeDialog.showDialogBottom();
                break;
            case R.id.bank_edit_fkyh_layout:
                /**
                 * 银行列表为空时先请求一次再跳转
                 */
                if (yhkjh.isEmpty()){
                    // If this reload fails or yields an empty list, the callback never runs and no
                    // jump happens.
                    getBanks(new MemberLoginLogic.LoginCallBack() {
                        @Override
                        public void execut(boolean isSuccess) {
                            jumpToBankist();
                        }
                    });
                }else{
                    jumpToBankist();
                }
                break;
            case R.id.bank_edit_submit:
                if (checkInput()) {
                    // When false the activity closes with result 100 without sending, and the
                    // edited fields are not copied into modifyRequest.
                    if (isDoNet) {
                        modifyRequest.setKlx(bankTypeCode[bankTypePos]);
                        modifyRequest.setYhkh(yhkh.getTextTrim());
                        // Keeps the stored yhid when currentBank is null. It is set when the loaded list matches the
                        // stored bank, or when the user picks a bank. The bank goes as yhid; yhkid
                        // stays the card's own id (edit).
                        if (currentBank != null) modifyRequest.setYhid(currentBank.getYhbm());
                        modifyRequest.setCkrxm(ckrxm.getTextTrim());
                        modifyRequest.setCkrsj(ckrdh.getTextTrim());
                        // apptraveltype is inherited from BaseActivity; on success result 100 is
                        // set before finish so the caller can refresh.
                        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).bankCardModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String json) {
                                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                                if (response.isSuccess()) {
                                    Intent intent = new Intent();
                                    setResult(100, intent);
                                    BankEditActivity.this.finish();
                                } else {
                                    // The server's rtp text is shown and the screen stays open for
                                    // another try.
                                    ToastUtils.Toast_default(response.getRtp());
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException e, String bodys, ProgressDialog dialog) {

                            }
                        });
                    } else {
                        Intent intent = new Intent();
                        setResult(100, intent);
                        BankEditActivity.this.finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts an empty BaseRequest as XML and replaces yhkjh with formatData(); a non-success
     * response only shows rtp and skips the callback.
     */
    private void getBanks(final MemberLoginLogic.LoginCallBack callBack) {
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).getBank(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetBankResponse bankresponse = PraseUtils.parseJson(json, GetBankResponse.class);
                if (bankresponse.isSuccess()) {
                    yhkjh = bankresponse.formatData();
                    if (!yhkjh.isEmpty() && callBack != null)callBack.execut(true);
                } else {
                    ToastUtils.Toast_default(bankresponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String bodys, ProgressDialog dialog) {

            }
        });

    }

    /**
     * CHOOLSED may be null, and request code JUMP_FKYH routes the pick back to onActivityResult.
     */
    private void jumpToBankist() {
        Intent intent = new Intent(BankEditActivity.this, BankListActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("BANKS",yhkjh);
        intent.putExtra("CHOOLSED",currentBank);
        intent.putExtra("TOP_VALUE", "选择银行");
        startActivityForResult(intent, JUMP_FKYH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent changes nothing; resultCode is not checked, so only the
        // extra decides.
        if (null != data) {
            switch (requestCode) {
                case JUMP_FKYH:
                    currentBank = (PayBankBean) data.getSerializableExtra("CHOOLSED");
                    if (currentBank!=null){
                        // The picked bank's code is the card's bank (yhid).
                        modifyRequest.setYhid(currentBank.getYhbm());
                        SetViewUtils.setView(fkyh, currentBank.getYhmc());
                    }
                    break;
            }
        }
    }
}
