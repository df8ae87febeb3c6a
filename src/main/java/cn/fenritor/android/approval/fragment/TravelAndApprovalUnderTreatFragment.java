/*
 * Collects one main expense budget and note, plus any number of extra rows that each hold a budget
 * and a note, and turns them into a list of TravelAndApprovalAddApplyTreatinfos. onViewCreated
 * reads dates, contacts and the edit flags from the arguments; in edit mode it prefills the main
 * fields from the first entry and adds one row for each later entry. viewList mirrors the rows
 * placed in other_layout: adding a row appends to both, and deleting a row removes it from both.
 * checkEdit validates the budget fields, and getZdfjh builds one entry for the main fields and
 * then one per row, all sharing dateStart and the contacts' joined names and ids.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalUnderTreatFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tapping this layout adds an extra row through onClick.
     */
    @ViewInject(R.id.travelandapproval_underdetail_other_addview_layout)
    LinearLayout addview_layout;
    @ViewInject(R.id.underdetail_other_budget_edit)
    ClearEditText budget_edit;
    /**
     * Container that extra rows are inflated into; its added children match viewList.
     */
    @ViewInject(R.id.travelandapproval_underdetail_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.underdetail_other_reason_edit)
    ClearEditText reason_edit;

    /**
     * Every entry built by getZdfjh copies these contacts' names and ids, so it must be non-null
     * and non-empty by then.
     */
    ArrayList<Contact> contacts;
    /**
     * Becomes cfrq on every entry; refreshStartDate replaces it after creation.
     */
    String dateStart;
    String dateEnd;
    List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
    /**
     * Extra rows in the order they were added, walked by both checkEdit and getZdfjh.
     */
    List<View> viewList=new ArrayList<>();
    List<TravelAndApprovalAddApplyTreatinfos> editZdxcjh;
    boolean isEdit;
    boolean isDetail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_other_itemlayout, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments.
        isEdit = getArguments().getBoolean("isEdit",false);
        isDetail = getArguments().getBoolean("isDetail",false);
            dateStart = getArguments().getString("dateStart");
            dateEnd = getArguments().getString("dateEnd");
            contacts=(ArrayList<Contact>) getArguments().getSerializable("contacts");
        if (isEdit){
            // The list read here fills the main form and one extra row per later entry.
            editZdxcjh = (List<TravelAndApprovalAddApplyTreatinfos>)
                    getArguments().getSerializable("zdxcjh");
            setData();
        }

        addview_layout.setOnClickListener(this);


    }



    /**
     * Only entries built after this call see the new date; lists already returned by getZdfjh keep
     * the old value.
     */
    public void refreshStartDate(String dateStart){
        this.dateStart=dateStart;
    }
    /**
     * Example: with three entries, entry 0 fills the main fields and the loop runs twice, adding
     * rows for entries 1 and 2.
     */
    private void setData() {
        if (editZdxcjh==null||editZdxcjh.isEmpty()){
            return;
        }
            budget_edit.setText(editZdxcjh.get(0).getZdfhj());
            reason_edit.setText(editZdxcjh.get(0).getFysm());

        for (int i = 0; i < editZdxcjh.size() - 1; i++) {
            addView();
            // addView has just appended, so the last element is the row created for entry i + 1.
            View row = viewList.get(viewList.size() - 1);
            TravelAndApprovalAddApplyTreatinfos entry = editZdxcjh.get(i + 1);
            ((ClearEditText) row.findViewById(R.id.underdetail_other_budget_edit)).setText(entry.getZdfhj());
            ((ClearEditText) row.findViewById(R.id.underdetail_other_reason_edit)).setText(entry.getFysm());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_underdetail_other_addview_layout:
                addView();
                break;
        }
    }

    /**
     * The row is inflated with no parent and then added by hand, so both other_layout and viewList
     * gain it in the same step.
     */
    private void addView() {
        final View view = View.inflate(getActivity(), R.layout.underdetail_other_addview_layout, null);

        other_layout.addView(view);
        viewList.add(view);
        LinearLayout delete_layout=(LinearLayout)view.findViewById(R.id.underdetail_traffic_delete_layout);
        // The listener captures this exact row, so deleting removes the same instance from the
        // layout and the list, keeping them aligned.
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                other_layout.removeView(view);
                viewList.remove(view);
            }
        });
    }

    /**
     * Only budget fields are checked. An empty main budget fails at once; with no rows the form
     * passes. Otherwise every blank row budget shows a toast, and the filled count must equal the
     * row count. Example: three rows with one blank give adviewStuts 2, not 3, so the result is
     * false.
     */
    public boolean checkEdit() {
        int adviewStuts=0;
        if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("填写费用预算");
            return false;
        } else
            {
            if (viewList==null||viewList.isEmpty()){
                return true;
            }
            for (int i=0;i<viewList.size();i++){
                View view=viewList.get(i);
                ClearEditText price_tv=(ClearEditText)view.findViewById(R.id.underdetail_other_budget_edit);

                ClearEditText text=(ClearEditText)view.findViewById(R.id.underdetail_other_reason_edit);;
                if (TextUtils.isEmpty(price_tv.getTextTrim())) {
                    ToastUtils.Toast_default("填写费用预算");
                } else {
                    adviewStuts++;
                }
            }

        }
        if ((viewList.size()==0)||(adviewStuts!=viewList.size())){
            return false;
        }
        return true;
    }

    /**
     * A new list is built on each call from the current field text, so repeated calls reflect
     * later edits.
     */
    public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
        zdfjh=new ArrayList<>();

            TravelAndApprovalAddApplyTreatinfos zdfjhSubmit = new TravelAndApprovalAddApplyTreatinfos();
            zdfjhSubmit.setZdfhj(budget_edit.getTextTrim());
            zdfjhSubmit.setFylb("31201160403");
            zdfjhSubmit.setFysm(reason_edit.getTextTrim());
            zdfjhSubmit.setCfrq(dateStart);
            StringBuffer cxrxm=new StringBuffer();
            StringBuffer cxrid=new StringBuffer();
            // Example: contacts A (id 7) and B (id 9) give "A,B" and "7,9"; the substring drops
            // the final comma, so an empty contacts list has no comma to drop.
            for (int i=0;i<contacts.size();i++){
                Contact contact=contacts.get(i);
                cxrxm.append(contact.getName()+",");
                cxrid.append(contact.getEmpId()+",");
            }
            zdfjhSubmit.setCxrxm(cxrxm.substring(0,cxrxm.length()-1));
            zdfjhSubmit.setCxrid(cxrid.substring(0,cxrid.length()-1));

            zdfjh.add(zdfjhSubmit);

            if (viewList.size()!=0){
                for (int n=0;n<viewList.size();n++){
                    View view=viewList.get(n);
                    ClearEditText price_tv=(ClearEditText)view.findViewById(R.id.underdetail_other_budget_edit);
                    ClearEditText note_tv=(ClearEditText)view.findViewById(R.id.underdetail_other_reason_edit);
                    TravelAndApprovalAddApplyTreatinfos zdfjhSubmit2 = new TravelAndApprovalAddApplyTreatinfos();
                    zdfjhSubmit2.setZdfhj(price_tv.getTextTrim());
                    // Row entries use fylb "3" and carry the main entry's fylb code as zdfid.
                    zdfjhSubmit2.setFylb("3");
                    zdfjhSubmit2.setFysm(note_tv.getTextTrim());
                    zdfjhSubmit2.setCfrq(dateStart);
                    StringBuffer cxrxm2=new StringBuffer();
                    StringBuffer cxrid2=new StringBuffer();
                    for (int i=0;i<contacts.size();i++){
                        Contact contact=contacts.get(i);
                        cxrxm2.append(contact.getName()+",");
                        cxrid2.append(contact.getEmpId()+",");
                    }
                    zdfjhSubmit2.setCxrxm(cxrxm2.substring(0,cxrxm2.length()-1));
                    zdfjhSubmit2.setCxrid(cxrid2.substring(0,cxrid2.length()-1));
                    zdfjhSubmit2.setZdfid("31201160403");

                    zdfjh.add(zdfjhSubmit2);
                }
            }

        return zdfjh;
    }


}
