/*
 * Shows and edits the civil-servant part of a passenger form: a verification type, a card-issuing
 * bank or a budget-unit name, depending on the type. On creation it builds parallel bank name and
 * code arrays from CacheFlightCommonData, then pre-fills the views from the GWYLX, YHBM and YSDW
 * arguments through refreshShow. verificationTypePos and bankPos are shared by the pickers, the
 * display logic, checkInput and fromatContentGW. fromatContentGW copies the chosen values into a
 * FrequentPassengerAddOrModifyRequest, and checkInput validates only the field that the current
 * type makes visible.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 公务员信息
 */
public class CivilServantFragment extends BaseFragment implements View.OnClickListener{
    private RelativeLayout civil_servant_fragment_verification_type_layout;
    private TextView civil_servant_fragment_verification_type;
    private RelativeLayout civil_servant_fragment_bank_layout;
    private TextView civil_servant_fragment_bank;
    private LinearLayout civil_servant_fragment_company_name_layout;
    private ClearEditText civil_servant_fragment_company_name;
    /**
     * Parallel arrays, so bankName[i] and bankCode[i] describe the same bank; both stay null when
     * the cache holds no banks.
     */
    private String[] bankName;
    private String[] bankCode;
    /**
     * Index into both CacheFlightCommonData.gwyyzfscode and gwyyzfsname; the default 0 selects the
     * first verification type.
     */
    int verificationTypePos = 0;
    private CustomDialog verificationTypeDialog,bankDialog;
    private final int JUMP_FKYH = 101;
    /**
     * Index into bankName and bankCode. It stays -1 until a bank code matches or the user picks a
     * bank; with -1 no bank is shown or sent.
     */
    private int bankPos =-1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before the arguments are read, because refreshShow looks up the bank code in
        // bankCode.
        initBinkData();
        View view = inflater.inflate(R.layout.civil_servant_fragment,container,false);
        civil_servant_fragment_verification_type_layout = view.findViewById(R.id.civil_servant_fragment_verification_type_layout);
        civil_servant_fragment_verification_type = view.findViewById(R.id.civil_servant_fragment_verification_type);
        civil_servant_fragment_bank_layout = view.findViewById(R.id.civil_servant_fragment_bank_layout);
        civil_servant_fragment_bank = view.findViewById(R.id.civil_servant_fragment_bank);
        civil_servant_fragment_company_name_layout = view.findViewById(R.id.civil_servant_fragment_company_name_layout);
        civil_servant_fragment_company_name = view.findViewById(R.id.civil_servant_fragment_company_name);

        civil_servant_fragment_verification_type_layout.setOnClickListener(this);
        civil_servant_fragment_bank_layout.setOnClickListener(this);

        // GWYLX is the type code, YHBM the bank code and YSDW the budget-unit name; any of them
        // may be absent or blank.
        if(getArguments()!=null){

            String gwylx = getArguments().getString("GWYLX");
            String yhbm = getArguments().getString("YHBM");
            String ysdw = getArguments().getString("YSDW");
            refreshShow(gwylx,yhbm,ysdw);
        }
        return view;
    }

    /**
     * 初始化银行信息
     */
    private void initBinkData(){
        List<GwyBankInfo> gwybanks = CacheFlightCommonData.getGwybanks();
        // A null or empty cache leaves both arrays null. A null entry leaves a null slot at its
        // index, so the remaining indices stay aligned.
        if(gwybanks!=null&&!gwybanks.isEmpty()){
            bankName = new String[gwybanks.size()];
            bankCode = new String[gwybanks.size()];
            for(int i=0;i<gwybanks.size();i++){
                GwyBankInfo gwyBankInfo = gwybanks.get(i);
                if(gwyBankInfo!=null){
                    bankName[i] = gwyBankInfo.getName();
                    bankCode[i] = gwyBankInfo.getCode();
                }
            }
        }
    }

    /**
     * 格式化下公务员验证方式
     */
    private void fromatPos(String code){
        // Takes the first matching index; if no code matches, verificationTypePos keeps its
        // previous value (0 on a fresh fragment).
        for(int i=0;i<CacheFlightCommonData.gwyyzfscode.length;i++){
            String value = CacheFlightCommonData.gwyyzfscode[i];
            if(value.equals(code)){
                verificationTypePos = i;
                break;
            }
        }
    }

    /**
     * 刷新界面显示
     */
    public void refreshShow(String gwylx,String yhbm,String ysdw){
        // A blank type keeps the current selection instead of resetting it.
        if(StringUtils.isNotBlank(gwylx)){
            fromatPos(gwylx);
        }
        if(StringUtils.isNotBlank(yhbm)){
            // If nothing matches, or no banks are cached, bankPos stays -1 and no bank is shown.
            fromatCurrentBankByCode(yhbm);
            if (bankPos >= 0)
                SetViewUtils.setView(civil_servant_fragment_bank,bankName[bankPos]);
        }
        // The budget unit is applied whatever the type, and the visibility refresh comes last so
        // it reflects the type just set.
        SetViewUtils.setView(civil_servant_fragment_company_name,ysdw);
        fromatVerificationTypeShow();
    }

    /**
     * 组装公务员相关字段
     * @param model
     */
    public void fromatContentGW(FrequentPassengerAddOrModifyRequest model){
        if(model!=null){
            // The type code is always written and ysdw is written even for types that hide it; the
            // bank fields are skipped while bankPos is -1.
            model.setGwylx(CacheFlightCommonData.gwyyzfscode[verificationTypePos]);//公务员类型
            if (bankPos >= 0) {
                model.setKhyh(bankCode[bankPos]);//开户银行
                model.setKhyhmc(bankName[bankPos]);//开户银行名称
            }
            model.setYsdw(civil_servant_fragment_company_name.getTextTrim());//预算单位
        }
    }

    /**
     * Scans the whole array without stopping, so with duplicate codes the last match wins; a blank
     * code, a null array or no match leaves bankPos unchanged.
     */
    private void fromatCurrentBankByCode(String code){
        if(StringUtils.isNotBlank(code)&&bankCode!=null){
            for(int i=0;i<bankCode.length;i++){
                String value = bankCode[i];
                if(code.equals(value)){
                    bankPos = i;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.civil_servant_fragment_verification_type_layout:
                // Each dialog is created once and reused, but its items are set again on every
                // click so the checked row follows the current index.
                if(verificationTypeDialog==null){
                    verificationTypeDialog=new CustomDialog(getActivity());
                    verificationTypeDialog.setType(1);
                    verificationTypeDialog.setTitle("选择公务员验证方式");
                }
                verificationTypeDialog.setSingleItems(CacheFlightCommonData.gwyyzfsname, verificationTypePos,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {
                        verificationTypePos=position;
                        fromatVerificationTypeShow();
                        verificationTypeDialog.dismiss();
                    }
                });
                verificationTypeDialog.showDialogBottom();
                break;
            case R.id.civil_servant_fragment_bank_layout:
                if(bankDialog==null){
                    bankDialog=new CustomDialog(getActivity());
                    bankDialog.setType(1);
                }
                // bankPos is passed as the checked row, so -1 opens the list with nothing checked;
                // a pick stores the row index and shows that bank's name.
                bankDialog.setSingleItems(bankName, bankPos,new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int position, long id) {
                        bankPos=position;
                        SetViewUtils.setView(civil_servant_fragment_bank,bankName[bankPos]);
                        bankDialog.dismiss();
                    }
                });
                bankDialog.showDialogBottom();
                break;
        }
    }

    /**
     * 格式化显示验证方式相关组件
     */
    private void fromatVerificationTypeShow(){
        // Code "1" shows only the bank row, code "2" shows only the budget-unit row, and any other
        // code hides both.
        SetViewUtils.setView(civil_servant_fragment_verification_type, CacheFlightCommonData.gwyyzfsname[verificationTypePos]);
        SetViewUtils.setVisible(civil_servant_fragment_bank_layout,"1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
        SetViewUtils.setVisible(civil_servant_fragment_company_name_layout,"2".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos]));
    }

    public boolean checkInput(){
        // For code "1" the displayed bank text is checked rather than bankPos, so a bank filled in
        // by refreshShow passes. Codes other than "1" and "2" always pass.
        if("1".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos])){
            if(StringUtils.isBlank(civil_servant_fragment_bank.getText().toString())){
                ToastUtils.Toast_default("选择发卡银行");
                return false;
            }
        }else if("2".equals(CacheFlightCommonData.gwyyzfscode[verificationTypePos])){
            if(StringUtils.isBlank(civil_servant_fragment_company_name.getTextTrim())){
                ToastUtils.Toast_default("请填写预算单位名称");
                return false;
            }
        }
        return true;
    }
}
