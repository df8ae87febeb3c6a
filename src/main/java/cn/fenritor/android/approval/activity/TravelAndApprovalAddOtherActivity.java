/*
 * Adds or edits one "other" expense plan for a single travel item and returns the updated item to
 * the calling screen. initJumpData reads the item `xcdx` and its date range from the intent, and
 * copies the item's existing other plans into `qtjh`; initWidget depends on those values, so it
 * calls initJumpData first. When TAG is 1, the screen edits the entry at `position` and fills the
 * form from it. Otherwise it adds a new entry. The date comes back from CalendarActivity through
 * request 101. Saving builds the entry in getData, writes `qtjh` back into the item's fydx, and
 * finishes with result 102.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅申请下的添加其他计划
 */
@ContentView(R.layout.travelandapproval_addother_layout)
public class TravelAndApprovalAddOtherActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Each view field is bound by xUtils to the layout id named in its annotation.
     */
    @ViewInject(R.id.travelandapproval_addother_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_otherdate_tv)
    TextView otherdate_tv;
    @ViewInject(R.id.travelandapproval_otherdate_arrow_img)
    ImageView arrow_img;
    @ViewInject(R.id.travelandapproval_othertype_tv)
    TextView othertype_tv;
    @ViewInject(R.id.travelandapproval_othertype_arrow_img)
    ImageView othertype_arrow_img;
    @ViewInject(R.id.travelandapproval_other_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_other_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_other_save_btn)
    SubmitButton   save_btn;

    /**
     * Date sent to the calendar as its preselection and written into the saved entry;
     * onActivityResult replaces it with the chosen date.
     */
    String   currentDate;
    /**
     * Fixed expense-type choices; `position2` is an index into this array.
     */
    String[] items = new String[]{"礼品", "招待费"};


    String  startDate;
    String  endDate;
    /**
     * 1 means edit mode; any other value, including the default 0, means a new entry is appended.
     */
    int     tag;
    /**
     * Index in `qtjh` of the entry being edited, replaced on save when `tag` is 1.
     */
    int     position;
    /**
     * Selected index in `items`, used to preselect the type dialog and updated when the user picks
     * a type.
     */
    int     position2;
    boolean noEdit;
    TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * A single instance that getData refills on each call, so each save hands back this same
     * object.
     */
    TravelAndApprovalAddApplyOtherinfos  othertravel = new TravelAndApprovalAddApplyOtherinfos();
    TravelAndApprovalAddApplyOtherinfos  qtlist;
    /**
     * Working copy of the item's other plans; the save adds to or replaces within this list before
     * it is attached back to `xcdx`.
     */
    List<TravelAndApprovalAddApplyOtherinfos> qtjh   = new ArrayList<>();

    TravelAndApprovalApplyDeatilResponse response;

    @Override
    public void initWidget() {
        topView.setTitle("添加其他计划");
        initJumpData();
        //是否到达日和出发日是否为同一天
        if(VeDate.getDays(endDate, startDate) < 1){
            arrow_img.setVisibility(View.GONE);
        } else{
            arrow_img.setVisibility(View.VISIBLE);
        }
        // Default date display; setData overwrites it in edit mode.
        SetViewUtils.setView(otherdate_tv, startDate);
        if(1 == tag){
            // In edit mode the entry to edit and its list index both come from the intent.
            qtlist = (TravelAndApprovalAddApplyOtherinfos) getIntent().getSerializableExtra("qtlist");
    		position = getIntent().getIntExtra("position", 0);
            setData();
        }
        // 编辑已有计划时保留其原有的类型和日期
        if(null == qtlist){
            SetViewUtils.setView(othertype_tv, items[0]);
        }
        // Example: if an entry with a non-empty cfrq is being edited, the calendar opens on that
        // date; for a new entry or an empty cfrq, it opens on the trip start date.
        currentDate = null != qtlist && !TextUtils.isEmpty(qtlist.getCfrq()) ? qtlist.getCfrq() : startDate;
        otherdate_tv.setOnClickListener(this);
        othertype_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }


    private void initJumpData() {
        // Missing TAG yields 0, which means add mode.
        tag = getIntent().getIntExtra("TAG", 0);
        noEdit = getIntent().getBooleanExtra("noEdit", false);
        response = ApprovalCache.getInstance().getResponse();
        xcdx = (TravelAndApprovalAddApplyTravelinfos) getIntent().getSerializableExtra("xcdx");
        // Without `xcdx` the dates stay null and `qtjh` stays empty.
        if(null != xcdx){
            startDate = xcdx.getXcrq();
            endDate = xcdx.getXcrqz();
            // Copying the full existing list means an added entry is appended after the plans
            // already on the item.
            if(null != xcdx.getFydx() && null != xcdx.getFydx().getQtxcjh() && !xcdx.getFydx().getQtxcjh().isEmpty()){
                qtjh.addAll(xcdx.getFydx().getQtxcjh());
            }
        }
    }

    private void setData() {
        if(null != qtlist){
            SetViewUtils.setView(otherdate_tv, qtlist.getCfrq());
            SetViewUtils.setView(othertype_tv, qtlist.getQtfymc());
            // Shows the Xxfyhj total when it is non-null, otherwise the Qtfyhj total.
            SetViewUtils.setView(budget_edit, null == qtlist.getXxfyhj() ? qtlist.getQtfyhj() : qtlist.getXxfyhj());
            SetViewUtils.setView(reason_edit, qtlist.getFysm());
            // Finds the stored type name in `items`; if none matches, `position2` keeps 0, so the
            // first type is preselected.
            for (int i = 0; i < items.length; i++) {
                if(qtlist.getQtfymc().equals(items[i])){
                    position2 = i;
                }
            }
            // In read-only mode, hides the arrows and the save button, disables the date, type and
            // text inputs, and clears the hints.
            if(noEdit){
                SetViewUtils.setVisible(arrow_img, false);
                SetViewUtils.setVisible(othertype_arrow_img, false);
                SetViewUtils.setVisible(save_btn, false);
                otherdate_tv.setClickable(false);
                otherdate_tv.setEnabled(false);
                othertype_tv.setClickable(false);
                othertype_tv.setEnabled(false);
                budget_edit.setHint("");
                budget_edit.setShowClean(false);
                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.travelandapproval_otherdate_tv:
                // Picker range runs from the trip start date to a maximum that VeDate.getNextDay
                // derives from the end date; the result returns via request 101.
                Intent intent = new Intent(TravelAndApprovalAddOtherActivity.this, CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择行程日期");
                intent.putExtra("minDate", startDate);
                intent.putExtra("maxDate", VeDate.getNextDay(endDate, "1"));
                intent.putExtra("DATE", currentDate);
                intent.putExtra("MODEL", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_othertype_tv:
                final CustomDialog dialog = new CustomDialog(this);
                dialog.setTitle("选择费用类型");
                // The dialog preselects `position2`. A pick updates both the label and
                // `position2`, so reopening the dialog shows the last choice.
                dialog.setSingleItems(items, position2, true, new AdapterView.OnItemClickListener() {
	
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        othertype_tv.setText(items[position]);
                        position2 = position;
                        dialog.dismiss();
                    }
                });
                dialog.setType(1);
                dialog.setCanceledOnTouchOutside(true);
                dialog.showDialogBottom();
                break;
            case R.id.travelandapproval_other_save_btn:// 保存
                // Saves only when the trimmed budget is non-empty; otherwise the click does
                // nothing and the screen stays open.
                if(!TextUtils.isEmpty(budget_edit.getTextTrim().toString())){
                    Intent intent_save = new Intent();
                    // Edit mode overwrites the entry at `position`; add mode appends.
                    if(1 == tag){
                        qtjh.set(position, getData());
                    } else{
                        qtjh.add(getData());
                    }

                    // Creates an fydx when the item has none, so the list always has a holder
                    // before the item is returned.
                    if(null != xcdx.getFydx()){
                        xcdx.getFydx().setQtxcjh(qtjh);
                    } else{
                        TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
                        fydx.setQtxcjh(qtjh);
                        xcdx.setFydx(fydx);
                    }
                    intent_save.putExtra("xcdx", xcdx);
                    // Result code 102 tells the caller that `xcdx` carries the saved plan list.
                    setResult(102, intent_save);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private TravelAndApprovalAddApplyOtherinfos getData() {
        // Copies the current form state into the shared entry. Fylb and czlx are fixed constants,
        // and the traveller name and id come from ApprovalCache.
        othertravel.setCfrq(currentDate);
        othertravel.setQtfyhj(budget_edit.getTextTrim());
        othertravel.setCxrxm(ApprovalCache.getInstance().cxrStr);
        othertravel.setCxrid(ApprovalCache.getInstance().cxridStr);
        othertravel.setFylb("31201160404");
        othertravel.setFysm(reason_edit.getTextTrim());
        othertravel.setCzlx("1");
        othertravel.setQtfymc(othertype_tv.getText().toString());
        return othertravel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode){
            case 101: {
                //行程日期
                if(null != data){
                    currentDate = data.getStringExtra("CHOOSE_DATE");
                    otherdate_tv.setText(currentDate);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Read-only screens leave without a prompt or a result.
        if(noEdit){
            super.onBackPressed();
        } else if(null != qtjh && !qtjh.isEmpty()){
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您的信息尚未保存，确定离开吗？");
            dialog.setRightButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setLeftButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialog();
        } else{
            // With no plans, returns the unchanged item with result 100 and noEdit set to true.
            Intent intent = new Intent();
            intent.putExtra("xcdx", xcdx);
            intent.putExtra("noEdit", true);
            setResult(100, intent);
            finish();
        }
    }
}
