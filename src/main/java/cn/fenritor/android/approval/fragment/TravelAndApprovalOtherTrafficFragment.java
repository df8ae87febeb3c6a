/*
 * Form for one traffic entry on a trip: a date within the trip's range, a type picked from a fixed
 * list, a budget and a note. onViewCreated reads the date range from the arguments and the mode
 * from the host intent; in edit mode it fills the form from a passed entry. Save builds a new
 * entry with getData, writes it into the host activity's jtjh list, attaches that list to the
 * host's xcdx and returns xcdx as the result. The date picker is a CalendarActivity started with
 * request code 101, and its answer updates currentDate.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.entity.TravalAndApprovalAddApplyPriceTypeModel;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalOtherTrafficFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.travelandapproval_othertraffic_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_othertraffic_date_arrow_img)
    ImageView arrow_img;
    @ViewInject(R.id.travelandapproval_othertraffic_type_tv)
    TextView type_tv;
    @ViewInject(R.id.travelandapproval_othertraffic_type_arrow_img)
    ImageView type_arrow_img;
    public @ViewInject(R.id.travelandapproval_othertraffic_search_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_othertraffic_search_reason_edit)
    ClearEditText reason_edit;
    @ViewInject(R.id.travelandapproval_othertraffic_save_btn)
    SubmitButton save_btn;

    /**
     * Created on the first tap on the type and reused afterwards.
     */
    CustomDialog travelTypeDialog;

    /**
     * startDate and endDate are the trip bounds from the SDATE and EDATE arguments, used as the
     * picker's minimum and maximum; in edit mode startDate is replaced by the saved entry's date.
     */
    String startDate;
    String endDate;
    /**
     * Date written into saved entries; it starts at startDate and changes only when the picker
     * returns a date.
     */
    String currentDate;
    String[] items = {"轮船","大巴","的士"};
    /**
     * Index into items of the chosen type; it is 0 unless edit mode finds a match or the dialog
     * changes it.
     */
    int index;

    /**
     * Slot in the host's jtjh list being edited, or -1 when the argument is absent.
     */
    public int position;

    TravelAndApprovalAddApplyTrafficinfos jtlist;
    /**
     * Read-only switch from the host intent, applied only in edit mode.
     */
    boolean noEdit;
    TravelAndApprovalAddApplyTrafficinfos flightinfos;

    int tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_othertraffic_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TAG comes from the host activity's intent, not from this fragment's arguments, and 1
        // means edit; getArguments() must be non-null here.
        tag = getActivity().getIntent().getIntExtra("TAG",0);
        startDate = getArguments().getString("SDATE");
        endDate = getArguments().getString("EDATE");

        if(startDate!=null){
            date_tv.setText(startDate);
        }

        // When VeDate.getDays for end and start is below 1, the date can't be changed: the arrow
        // is hidden and no listener is attached.
        if( VeDate.getDays(endDate, startDate) <1){
            arrow_img.setVisibility(View.GONE);
        }else {
            arrow_img.setVisibility(View.VISIBLE);
            date_tv.setOnClickListener(this);
        }
        if( 1 == tag){
            jtlist = (TravelAndApprovalAddApplyTrafficinfos) getArguments().getSerializable("jtlist");
            noEdit = getActivity().getIntent().getBooleanExtra("noEdit",false);
            position = getArguments().getInt("position",-1);
            setData();
        }

        // Runs after setData, so in edit mode this replaces the saved type name with items[index];
        // a name not in items leaves index at 0 and shows the first item.
        SetViewUtils.setView(type_tv, items[index]);

        // After setData, startDate may hold the saved entry's date, so editing starts there and
        // the picker's minimum moves to it as well.
        currentDate = startDate;
        type_tv.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    private void setData(){
        if (jtlist != null) {
            startDate = jtlist.getCfrq();
            SetViewUtils.setView(date_tv, jtlist.getCfrq());
            SetViewUtils.setView(type_tv, jtlist.getJtcplxmc());
            SetViewUtils.setView(budget_edit, jtlist.getXxfyhj());
            SetViewUtils.setView(reason_edit, jtlist.getFysm());
            // Needs a non-null type name on jtlist; if the name appears more than once, the last
            // match wins.
            for(int i =0;i< items.length;i++){
                if(jtlist.getJtcplxmc().equals(items[i])){
                    index = i;
                }
            }
            // Read-only mode hides save and both arrows and disables every input, clearing the
            // hints so empty fields show blank.
            if (noEdit) {
                SetViewUtils.setVisible(save_btn, false);
                SetViewUtils.setVisible(arrow_img, false);
                SetViewUtils.setVisible(type_arrow_img, false);
                date_tv.setClickable(false);
                date_tv.setEnabled(false);
                type_tv.setClickable(false);
                type_tv.setEnabled(false);
                budget_edit.setHint("");
                reason_edit.setHint("");
                budget_edit.setEnabled(false);
                reason_edit.setEnabled(false);
            }

        }
    }
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.travelandapproval_othertraffic_date_tv:
                intent = new Intent(getActivity(), CalendarActivity.class);
                intent.putExtra("TITEL_VALUE", "选择行程日期");
                intent.putExtra("minDate", startDate);
                intent.putExtra("maxDate", endDate);
                // The picker receives the current date along with the bounds, and its answer comes
                // back in onActivityResult under request code 101.
                intent.putExtra("DATE", currentDate);
                intent.putExtra("MODEL",  1);
                startActivityForResult(intent, 101);
                break;
            case R.id.travelandapproval_othertraffic_type_tv:
                if (travelTypeDialog == null) {
                    travelTypeDialog = new CustomDialog(getActivity());
                    travelTypeDialog.setTitle("选择交通类型");
                    travelTypeDialog.setType(1);
                    travelTypeDialog.setCanceledOnTouchOutside(true);

                }
                // Set again on each tap with the current index, so a reused dialog opens at the
                // latest choice.
                travelTypeDialog.setSingleItems(items, index, true, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        type_tv.setText(items[position]);
                        index = position ;
                        travelTypeDialog.dismiss();
                    }
                });

                travelTypeDialog.showDialogBottom();
                break;
            case R.id.travelandapproval_othertraffic_save_btn:
                // Budget is the only required field; when it is empty, a toast asks for it and
                // nothing is saved.
                if(!TextUtils.isEmpty(budget_edit.getTextTrim())){
                    intent = new Intent();

                    List<TravelAndApprovalAddApplyTrafficinfos> jtjh = ((TravelAndApprovalAddTrafficActivity)getActivity()).jtjh;

                    // Edit mode replaces the entry at position; if position is -1 nothing is
                    // written, yet the list is still returned. New mode appends an entry.
                    if(1 ==tag){
                        if(-1 != position){
                            jtjh.set(position,getData());
                        }
                    }else {
                        jtjh.add(getData());
                    }

                    TravelAndApprovalAddApplyTravelinfos xcdx = ((TravelAndApprovalAddTrafficActivity)getActivity()).xcdx;

                    // The list is attached to xcdx's fydx, which is created when absent, so the
                    // host's xcdx carries the updated list back as extra "xcdx" with result code
                    // 100.
                    if(xcdx.getFydx()!=null){
                        xcdx.getFydx().setJtxcjh(jtjh);
                    }else {
                        TravalAndApprovalAddApplyPriceTypeModel fydx = new TravalAndApprovalAddApplyPriceTypeModel();
                        fydx.setJtxcjh(jtjh);
                        xcdx.setFydx(fydx);
                    }
                    intent.putExtra("xcdx",xcdx);
                    getActivity().setResult(100,intent);
                    getActivity().finish();
                }
                else {
                    ToastUtils.Toast_default("请填写费用预算");
                }
                break;
        }
    }
    /**
     * Builds a new entry from the current form on each call: traveller name and id come from
     * ApprovalCache, the date from currentDate, and jtcplx, fylb and czlx get fixed codes. The
     * result is also kept in flightinfos.
     */
    public TravelAndApprovalAddApplyTrafficinfos getData(){
        flightinfos = new TravelAndApprovalAddApplyTrafficinfos();
        flightinfos.setXxfyhj(budget_edit.getTextTrim());
        flightinfos.setJtcplx("3");
        flightinfos.setJtcplxmc(type_tv.getText().toString());
        flightinfos.setCfrq(currentDate);
        flightinfos.setCxrxm(ApprovalCache.getInstance().cxrStr);
        flightinfos.setCxrid(ApprovalCache.getInstance().cxridStr);
        flightinfos.setFylb("31201160401");
        flightinfos.setFysm(reason_edit.getTextTrim());
        flightinfos.setCzlx("1");

        return flightinfos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // Any result code is accepted, and a null intent keeps the previous date.
            case  101:
                if(data!=null){
                    currentDate = data.getStringExtra("CHOOSE_DATE");
                    date_tv.setText(currentDate);
                }
                break;
        }
    }
}
