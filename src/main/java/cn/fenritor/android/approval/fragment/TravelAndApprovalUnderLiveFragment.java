/*
 * Shows one day's lodging form on the price detail screen and turns it into a one-item list of
 * TravelAndApprovalAddApplyLiveinfos. onCreateView inflates the layout and lets xUtils bind the
 * three inputs that checkEdit and getData read. getData builds the entry even when the budget is
 * empty, so checkEdit has to run first to keep that out. The travellers come from the
 * ApprovalCache singleton and the day from the host activity.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddPriceDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The lodging cost of one day in the price detail screen: hotel, budget and note.
 */
public class TravelAndApprovalUnderLiveFragment extends BaseFragment {
    @ViewInject(R.id.travelandapproval_underlive_hotel_edit)
    ClearEditText hotel_edit;
    @ViewInject(R.id.travelandapproval_underlive_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.travelandapproval_underlive_reason_edit)
    ClearEditText reason_edit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underlive_fragment, container, false);
        // Until this binds the @ViewInject fields they are null, so checkEdit or getData called
        // before onCreateView would throw.
        x.view().inject(this, view);
        return view;
    }

    /**
     * The budget is required; shows a message and returns false while it is empty.
     */
    public boolean checkEdit() {
        // Hotel and note may stay empty, and the budget is not checked to be a number.
        if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("填写费用预算");
            return false;
        }
        return true;
    }

    /**
     * The day's plan built from the form, dated with the host's chosen day when there is one; the
     * travellers come from ApprovalCache.
     */
    public List<TravelAndApprovalAddApplyLiveinfos> getData() {
        List<TravelAndApprovalAddApplyLiveinfos> list = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
        TravelAndApprovalAddApplyLiveinfos item = new TravelAndApprovalAddApplyLiveinfos();
        item.setJdmc(hotel_edit.getTextTrim());
        item.setFjs("1");
        item.setXxfyhj(budget_edit.getTextTrim());
        // fjs, czlx and this fylb code are fixed; the other two cost fragments set different fylb
        // codes.
        item.setFylb("31201160402");
        item.setCzlx("1");
        item.setFysm(reason_edit.getTextTrim());
        item.setCxrxm(ApprovalCache.getInstance().cxrStr);
        item.setCxrid(ApprovalCache.getInstance().cxridStr);
        // The cast throws ClassCastException under any other host activity, and getActivity is
        // null once the fragment is detached.
        TravelAndApprovalAddPriceDetailActivity host = (TravelAndApprovalAddPriceDetailActivity) getActivity();
        // With two chosen days and currentPosition 2, the size check leaves cfrq unset instead of
        // throwing.
        if (host != null && host.choosed != null && host.choosed.size() > host.currentPosition) {
            item.setCfrq(cn.fenritor.android.commonly.utils.VeDate.dateToStr(host.choosed.get(host.currentPosition).getDate()));
        }
        list.add(item);
        return list;
    }
}
