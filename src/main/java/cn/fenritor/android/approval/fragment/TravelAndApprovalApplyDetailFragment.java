/*
 * Shows the read-only detail of one travel application taken from ApprovalCache. onViewCreated
 * reads the cached response, builds the traveller adapter and hands the response to setData.
 * setData fills the header, traveller list, dates, cities, project, reason and budget, and decides
 * whether the borrow row and the special-approval note appear. onClick serves three controls:
 * folding the traveller list, explaining special approval in a dialog, and opening the borrow
 * screen with the host activity's response. assembleDatas turns per-day travel entries into
 * summary items with fee totals per group.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyPeopleAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalTranvelPlanAdapter;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyPeopleinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalApplyDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Read from ApprovalCache in onViewCreated; when the cache holds none, it stays null and no
     * field below is filled.
     */
    TravelAndApprovalApplyDeatilResponse response;

    @ViewInject(R.id.deatil_number_tv)
    TextView number_tv;

    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_tv)
    TextView applydetail_people_tv;

    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_listview)
    ListViewForScrollView listView;
    /**
     * Empty list the traveller adapter is built with; the real travellers reach the adapter later
     * through upDate in setData.
     */
    List<Contact>            contacts;
    TravelAndApprovalApplyPeopleAdapter peopleAdapter;

    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_pull_img)
    ImageView pull_img;
    @ViewInject(R.id.travelandapproval_applydetail_travelpeople_pull_layout)
    LinearLayout pull_layout;
    /**
     * Whether the traveller list is expanded; starts true, and each tap on pull_layout flips it
     * together with the arrow icon and the list's visibility.
     */
    boolean peopleShow = true;

    List<TravelAndApprovalTravelIteminfos> listinfos;
    TravelAndApprovalTranvelPlanAdapter adapter;
    @ViewInject(R.id.travelandapproval_applydetail_daterange_content_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_applydetail_traveltype_content_tv)
    TextView traveltype_tv;
    @ViewInject(R.id.travelandapproval_applydetail_departruecity_content_tv)
    TextView arrivecity_tv;
    @ViewInject(R.id.travelandapproval_applydetail_travelitem_content_tv)
    TextView item_tv;
    @ViewInject(R.id.travelandapproval_applydetail_travelreason_edit)
    TextView travelreason_tv;
    @ViewInject(R.id.travelandapproval_applydetail_budget_tv)
    TextView budget_tv;
    @ViewInject(R.id.travelandapproval_applydetail_applyborrow_layout)
    LinearLayout applyborrow_layout;
    @ViewInject(R.id.travelandapproval_applydetail_applyborrow_tv)
    TextView applyborrow_tv;
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_layout)
    LinearLayout special_approval_layout;
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_img)
    ImageView special_approval_img;
    @ViewInject(R.id.travelandapproval_applydetail_special_approval_tv)
    TextView special_approval_tv;
    String ddbh;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.travelandapproval_applydetail_fragment, container, false);
        x.view().inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applydetail_people_tv.setFocusable(true);
        applydetail_people_tv.setFocusableInTouchMode(true);
        applydetail_people_tv.requestFocus();

        // The detail comes from the shared ApprovalCache rather than from arguments, so the cache
        // must be filled before this view is created. When it is null, no adapter is set and
        // setData is skipped, but the click listeners below are still attached.
        response = ApprovalCache.getInstance().getResponse();
        if (response != null) {
            contacts = new ArrayList<>();
            peopleAdapter = new TravelAndApprovalApplyPeopleAdapter(getActivity(), contacts, false);
            listView.setAdapter(peopleAdapter);
            setData(response);
        }

        applydetail_people_tv.setOnClickListener(this);
        special_approval_img.setOnClickListener(this);
        pull_layout.setOnClickListener(this);
    }

    private void setData(TravelAndApprovalApplyDeatilResponse deatilResponse) {
        // Header reads as sqdh followed by sqdztmc in parentheses.
        number_tv.setText(deatilResponse.getSqdh() + "(" + deatilResponse.getSqdztmc() + ")");
        List<Contact> cts = new ArrayList<>();
        // Each cxrjh entry is copied into a Contact (cbzxid to cct, cbzxmc to cmc, cxrid to empId,
        // cxrxm to name, bmmc to dpm); when cxrjh is null, the label and adapter keep their
        // initial state.
        if (deatilResponse.getCxrjh() != null) {
            for (int i = 0; i < deatilResponse.getCxrjh().size(); i++) {
                Contact contact = new Contact();

                contact.setCct(deatilResponse.getCxrjh().get(i).getCbzxid());
                contact.setCmc(deatilResponse.getCxrjh().get(i).getCbzxmc());
                contact.setEmpId(deatilResponse.getCxrjh().get(i).getCxrid());
                contact.setName(deatilResponse.getCxrjh().get(i).getCxrxm());
                contact.setDpm(deatilResponse.getCxrjh().get(i).getBmmc());
                cts.add(contact);
            }
            // Label carries the number of copied travellers, e.g. three entries give "出差人员(已选3人)".
            applydetail_people_tv.setText("出差人员(已选" + cts.size() + "人)");
            peopleAdapter.upDate(cts);
        }
        // Date range and route are joined with fixed separators: start and end dates around "至",
        // departure and destination around "到".
        date_tv.setText(deatilResponse.getCcrqs() + "至" + deatilResponse.getCcrqz());
        traveltype_tv.setText(deatilResponse.getCclxmc());
        arrivecity_tv.setText(deatilResponse.getCfd() + "到" + deatilResponse.getMdd());
        item_tv.setText(deatilResponse.getXmmc());
        travelreason_tv.setText(deatilResponse.getCcsy());
        budget_tv.setText(deatilResponse.getYsfy());
        // The borrow row is shown, and its click listener registered, only when sfkjz is exactly
        // "1"; any other value hides it, so the applyborrow_tv case in onClick can only fire after
        // the first branch.
        if (deatilResponse.getSfkjz().equals("1")) {
            applyborrow_layout.setVisibility(View.VISIBLE);
            applyborrow_tv.setOnClickListener(this);
        } else {
            applyborrow_layout.setVisibility(View.GONE);
        }
        // The note needs both tsspbh and tsspmc; if either is null, the layout keeps the
        // visibility it was inflated with.
        if (deatilResponse.getTsspbh() != null && deatilResponse.getTsspmc() != null) {
            special_approval_layout.setVisibility(View.VISIBLE);
            SetViewUtils.setView(special_approval_tv, "需特殊审批，原因：" + deatilResponse.getTsspmc());
        }

    }


    /**
     * Builds one summary item per travel entry, in input order. The date comes from xcrq. The city
     * starts as the first jtxcjh entry's xccfd and xcddd joined by "-", and the first zsxcjh
     * entry's xccfd replaces it when zsxcjh is non-null.
     */
    private List<TravelAndApprovalTravelIteminfos> assembleDatas(List<TravalandApprovalApplyTravelinfos> infos) {
        List<TravelAndApprovalTravelIteminfos> iteminfoseList = new ArrayList<>();
        for (int j = 0; j < infos.size(); j++) {
            TravelAndApprovalTravelIteminfos itemInfos = new TravelAndApprovalTravelIteminfos();
            TravalandApprovalApplyTravelinfos travelinfos = infos.get(j);
            itemInfos.setDate(travelinfos.getXcrq());
            if (travelinfos.getJtxcjh() != null) {
                itemInfos.setCity(travelinfos.getJtxcjh().get(0).getXccfd() + "-" + travelinfos.getJtxcjh().get(0).getXcddd());
            }
            if (travelinfos.getZsxcjh() != null) {
                itemInfos.setCity(travelinfos.getZsxcjh().get(0).getXccfd());
            }
            // Totals for the jtxcjh, zsxcjh, zdfjh and qtxcjh groups restart at zero for each
            // entry, so nothing carries across entries.
            double jtf = 0;
            double zsf = 0;
            double zdf = 0;
            double qtf = 0;
            if (travelinfos.getJtxcjh() != null && !travelinfos.getJtxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getJtxcjh().size(); k++) {
                    // Blank amounts are skipped rather than parsed; a non-blank value that is not
                    // a number makes Double.parseDouble throw NumberFormatException.
                    if (StringUtils.isNotBlank(travelinfos.getJtxcjh().get(k).getXxfyhj())) {
                        jtf += Double.parseDouble(travelinfos.getJtxcjh().get(k).getXxfyhj());
                    }
                }
            }
            if (travelinfos.getZsxcjh() != null && !travelinfos.getZsxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getZsxcjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getZsxcjh().get(k).getXxfyhj())) {
                        zsf += Double.parseDouble(travelinfos.getZsxcjh().get(k).getXxfyhj());
                    }
                }
            }
            if (travelinfos.getZdfjh() != null && !travelinfos.getZdfjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getZdfjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getZdfjh().get(k).getZdfhj())) {
                        zdf += Double.parseDouble(travelinfos.getZdfjh().get(k).getZdfhj());
                    }
                }
            }
            if (travelinfos.getQtxcjh() != null && !travelinfos.getQtxcjh().isEmpty()) {
                for (int k = 0; k < travelinfos.getQtxcjh().size(); k++) {
                    if (StringUtils.isNotBlank(travelinfos.getQtxcjh().get(k).getQtfyhj())) {
                        qtf += Double.parseDouble(travelinfos.getQtxcjh().get(k).getQtfyhj());
                    }
                }
            }
            // Totals are stored as double text, e.g. amounts "120.5" and "30" give "150.5", and a
            // group with no amounts gives "0.0".
            itemInfos.setTrafficPrice(String.valueOf(jtf));
            itemInfos.setLivePrice(String.valueOf(zsf));
            itemInfos.setTreatPrice(String.valueOf(zdf));
            itemInfos.setOtherPrice(String.valueOf(qtf));
            iteminfoseList.add(itemInfos);
        }
        return iteminfoseList;
    }

    @Override
    public void onClick(View v) {
        // One listener serves three views, each registered in onViewCreated or setData.
        switch (v.getId()) {
            case R.id.travelandapproval_applydetail_travelpeople_pull_layout:
                // Collapsing swaps to the down icon and hides the list; expanding restores the up
                // icon and shows it.
                if (peopleShow) {
                    peopleShow = false;
                    pull_img.setImageResource(R.mipmap.down);
                    SetViewUtils.setVisible(listView, false);
                } else {
                    peopleShow = true;
                    pull_img.setImageResource(R.mipmap.up);
                    SetViewUtils.setVisible(listView, true);
                }

                break;
            case R.id.travelandapproval_applydetail_special_approval_img:
                // A new dialog is built on each tap; it only explains special approval and changes
                // no state.
                PromotDialog dialog = new PromotDialog(getActivity());
                dialog.showDialog("特殊审批说明", "因特殊原因出差时，请开启特殊审批，开启后您的本次出差将不会匹配差旅标准，且只需由项追加审批人审批后即可出差！");
                break;
            case R.id.travelandapproval_applydetail_applyborrow_tv:
                Intent intent = new Intent(getActivity(), TravelAndApprovalAddBorrowActivity.class);
                // The response passed on comes from the host activity's getResponse, not from the
                // cached field, so the host must be TravelAndApprovalApplyDeatilActivity for the
                // cast to succeed.
                intent.putExtra("TravelAndApprovalApplyDeatilResponse", ((TravelAndApprovalApplyDeatilActivity) getActivity()).getResponse());
                intent.putExtra("MODEL", 2);
                startActivity(intent);
                break;
        }
    }

}
