/*
 * Shows one reimbursement line at a time in read-only text views, picking it from a list that the
 * host activity passes in its intent. onViewCreated loads the list and the starting position,
 * marks the fragment as created, and then draws. After that, the host can call refrshView to
 * switch to another line. Each text falls back to an empty string when its entity field is null,
 * or to "0" for amounts.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 申请明细 of an existing reimbursement line in the detail sheet: the document it belongs to, its
 * trip, date, amount and the amount approved. The lines come from the host's intent
 * ("TravelAndApprovalReimburseDetailBodyinfos"); refrshView shows line index (1-based).
 */
public class TravelAndApprovalApprovalFragment extends BaseFragment {
    /**
     * Bound by x.view().inject in onCreateView and null until then, which is why refrshView checks
     * created before touching them.
     */
    @ViewInject(R.id.travelandapproval_approval_number_tv)
    TextView number_tv;
    @ViewInject(R.id.travelandapproval_approval_type_tv)
    TextView type_tv;
    @ViewInject(R.id.travelandapproval_approval_travel_tv)
    TextView travel_tv;
    @ViewInject(R.id.travelandapproval_approval_date_tv)
    TextView date_tv;
    @ViewInject(R.id.travelandapproval_approval_price_tv)
    TextView price_tv;
    @ViewInject(R.id.travelandapproval_approval_approvedprice_tv)
    TextView approvedprice_tv;

    /**
     * Read from the intent once and never changed here; when the extra is absent it stays null,
     * and every index then shows blank fields.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;
    /**
     * 1-based position of the shown line; the list element used is index - 1.
     */
    int index = 1;
    /**
     * Set only in onViewCreated, after the views are injected and the list is loaded.
     */
    boolean created;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_approval_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast is unchecked, so the extra must hold a List of these entities.
        bodyinfos = (List<TravelAndApprovalReimburseDetailBodyinfos>) getActivity().getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");
        // The intent's position is zero-based, as in the bottom bar of the same screen.
        index = getActivity().getIntent().getIntExtra("position", 0) + 1;
        created = true;
        refrshView(index);
    }

    /**
     * Shows line index (1-based); an index outside the lines clears the fields.
     */
    public void refrshView(int index) {
        // The index is recorded even before the view exists, but onViewCreated then replaces it
        // with the intent's position, so only calls made after creation change what is shown.
        this.index = index;
        if (!created) {
            return;
        }
        TravelAndApprovalReimburseDetailBodyinfos item = null;
        // Example: with 3 lines, index 3 shows bodyinfos.get(2), while index 0 or 4 leaves item
        // null and blanks every field.
        if (bodyinfos != null && index >= 1 && index <= bodyinfos.size()) {
            item = bodyinfos.get(index - 1);
        }
        if (item == null) {
            SetViewUtils.setView(number_tv, "");
            SetViewUtils.setView(type_tv, "");
            SetViewUtils.setView(travel_tv, "");
            SetViewUtils.setView(date_tv, "");
            SetViewUtils.setView(price_tv, "");
            SetViewUtils.setView(approvedprice_tv, "");
            return;
        }
        // Prefers sqdh, then ywdh, then an empty string.
        SetViewUtils.setView(number_tv, item.getSqdh() != null ? item.getSqdh() : (item.getYwdh() == null ? "" : item.getYwdh()));
        SetViewUtils.setView(type_tv, typeName(item.getYelx()));
        SetViewUtils.setView(travel_tv, item.getXcxx() == null ? "" : item.getXcxx());
        SetViewUtils.setView(date_tv, item.getFyfsrq() == null ? "" : item.getFyfsrq());
        // A null fyje is formatted as "0", so the field still shows the currency sign.
        SetViewUtils.setView(price_tv, "¥" + FormatUtils.formatPrice(item.getFyje() == null ? "0" : item.getFyje()));
        // The approved amount is spfy if present, otherwise bxje, otherwise "0".
        SetViewUtils.setView(approvedprice_tv, "¥" + FormatUtils.formatPrice(item.getSpfy() == null ? (item.getBxje() == null ? "0" : item.getBxje()) : item.getSpfy()));
    }

    /**
     * Name of a business type code, e.g. "01001" 机票.
     */
    static String typeName(String yelx) {
        // Null gives empty text, unlike an unknown code, which gives 其他.
        if (yelx == null) {
            return "";
        }
        // Prefixes are tested in this order and the first match wins: "03002" gives 酒店, while
        // "04001" and "99002" match no branch and fall through to 其他.
        if (yelx.startsWith("01") || yelx.startsWith("02")) {
            return "机票";
        } else if (yelx.startsWith("03")) {
            return "酒店";
        } else if (yelx.startsWith("05")) {
            return "机场服务";
        } else if (yelx.startsWith("06")) {
            return "火车票";
        } else if (yelx.startsWith("07")) {
            return "旅游";
        } else if (yelx.startsWith("08")) {
            return "门票";
        } else if (yelx.startsWith("09")) {
            return "签证";
        } else if (yelx.startsWith("10")) {
            return "用车";
        } else if ("99001".equals(yelx)) {
            return "出差申请单";
        } else if ("99003".equals(yelx)) {
            return "借支单";
        } else if ("00001".equals(yelx)) {
            return "费用补录单";
        }
        return "其他";
    }
}
