/*
 * Collects one supplementary cost entry and submits it. initWidget sets the date to today and
 * fetches base data if the type arrays are missing. The type dialog and the calendar (request code
 * 101) update typeIndex and date. Save runs canSave first; doRequest then copies the input into
 * the shared request, sends it and, on success, returns the new bldh with result code 200.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddSupplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddSupplyResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增费用补录单: records a cost that was not booked through the app (consumption type from the
 * base data, date, amount, provider, note) with collectionCost. After a save the screen closes
 * and the list reloads.
 */
@ContentView(R.layout.travelandapproval_addsupply_layout)
public class TravelAndApprovalAddSupplyActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addsupply_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_addsupply_type_tv)
    TextView type_tv;
    @ViewInject(R.id.travelandapproval_addsupply_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_addsupply_price_edit)
    ClearEditText price_edit;
    @ViewInject(R.id.travelandapproval_addsupply_provider_edit)
    ClearEditText provider_edit;
    @ViewInject(R.id.travelandapproval_addsupply_note_edit)
    ClearEditText note_edit;
    @ViewInject(R.id.travelandapproval_addsupply_save_btn)
    SubmitButton save_btn;

    /**
     * One request object serves every save. Each doRequest sets the same seven fields again, so a
     * retry after a failure sends the current input.
     */
    TravelAndApprovalAddSupplyRequest request = new TravelAndApprovalAddSupplyRequest();
    /**
     * Position in ApprovalCache's consumption type arrays; 0 is their "全部" entry, so a real type
     * is 1 or more.
     */
    int typeIndex = 0;
    /**
     * Starts as today's getStringDateShort value and is replaced only by a CHOOSE_DATE returned
     * from the calendar.
     */
    String date;

    @Override
    public void initWidget() {
        topView.setTitle("新增费用补录单");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        // The consumption types come with the travel-approval base data; they are fetched here
        // when this screen is reached before the hub loaded them.
        if (ApprovalCache.supplyConsumeTypeValue == null) {
            // If the array is still null when the type row is tapped, showTypeDialog only shows a
            // toast.
            TaveAndapprovalBaseDataLogic.getBaseData(this);
        }
        date = VeDate.getStringDateShort();
        SetViewUtils.setView(date_tv, date);
        type_tv.setOnClickListener(this);
        date_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_addsupply_type_tv:
                showTypeDialog();
                break;
            case R.id.travelandapproval_addsupply_date_tv:
                Intent intent = new Intent(this, CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "费用发生日期");
                // A supplementary cost lies in the past: up to one year back, at the latest today.
                intent.putExtra("minDate", VeDate.getDayForPreYear(VeDate.getStringDateShort(), -1));
                intent.putExtra("maxDate", VeDate.getStringDateShort());
                // The current date is passed so the calendar opens on it. The chosen day comes
                // back as CHOOSE_DATE under request code 101.
                intent.putExtra("DATE", date);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_addsupply_save_btn:
                if (canSave()) {
                    doRequest();
                }
                break;
            default:
                break;
        }
    }

    private void showTypeDialog() {
        final String[] values = ApprovalCache.supplyConsumeTypeValue;
        // A null array, or one holding only the 全部 entry, leaves nothing to pick.
        if (values == null || values.length < 2) {
            ToastUtils.Toast_default("暂无消费类型");
            return;
        }
        // Entry 0 is the "全部" filter entry, which is no type of its own.
        final String[] items = new String[values.length - 1];
        // Example: values [全部, A, B] give items [A, B], which shifts every position down by one.
        System.arraycopy(values, 1, items, 0, items.length);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle("选择消费类型");
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        // The checked row is typeIndex minus one. With no choice yet (typeIndex 0), the first row
        // is preselected. Example: typeIndex 2 checks items[1].
        dialog.setSingleItems(items, typeIndex > 0 ? typeIndex - 1 : 0, true, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adding one maps the row back into the full arrays, so typeIndex indexes
                // supplyConsumeTypeCode and supplyConsumeTypeValue directly.
                typeIndex = position + 1;
                type_tv.setText(items[position]);
                dialog.dismiss();
            }
        });
        dialog.showDialogBottom();
    }

    /**
     * Type, date and amount are required; the first missing one is named in a message.
     */
    private boolean canSave() {
        // Values below 1 cover both no choice and the 全部 slot.
        if (typeIndex < 1) {
            ToastUtils.Toast_default("请选择消费类型");
        } else if (TextUtils.isEmpty(date)) {
            ToastUtils.Toast_default("请选择费用发生日期");
        } else if (TextUtils.isEmpty(price_edit.getTextTrim())) {
            ToastUtils.Toast_default("请填写费用金额");
        } else {
            try {
                // Example: "0" and "-5" get the greater-than-zero message, "12.5" passes and "abc"
                // fails to parse. Only the number format and its sign are checked.
                if (Double.parseDouble(price_edit.getTextTrim()) <= 0) {
                    ToastUtils.Toast_default("费用金额须大于0");
                    return false;
                }
            } catch (NumberFormatException e) {
                ToastUtils.Toast_default("请填写正确的费用金额");
                return false;
            }
            return true;
        }
        return false;
    }

    private void doRequest() {
        request.setCzlx("I");
        // typeIndex is at least 1 here because canSave passed. Code and name are taken from the
        // same index of the two cached arrays.
        request.setXflx(ApprovalCache.supplyConsumeTypeCode[typeIndex]);
        request.setXflxmc(ApprovalCache.supplyConsumeTypeValue[typeIndex]);
        request.setFyfssj(date);
        request.setFyfsje(price_edit.getTextTrim());
        request.setFws(provider_edit.getTextTrim());
        request.setBz(note_edit.getTextTrim());
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCost(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                TravelAndApprovalAddSupplyResponse response = PraseUtils.parseJson(json, TravelAndApprovalAddSupplyResponse.class);
                if (response.isSuccess()) {
                    ToastUtils.Toast_default("保存成功！");
                    // Result code 200 with the new bldh tells the caller the save succeeded.
                    // Leaving through the back button calls finish without setting a result.
                    setResult(200, new Intent().putExtra("bldh", response.getBldh()));
                    finish();
                } else {
                    // A refusal keeps the screen open with its input. It shows the server's rtp
                    // text, or a fixed message when rtp is null.
                    ToastUtils.Toast_default(response.getRtp() == null ? "保存失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // The network layer's msg is not shown. The screen stays open so save can be
                // tapped again.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data or a CHOOSE_DATE extra, the previous date is kept.
        if (requestCode == 101 && data != null && data.getStringExtra("CHOOSE_DATE") != null) {
            date = data.getStringExtra("CHOOSE_DATE");
            SetViewUtils.setView(date_tv, date);
        }
    }
}
