/*
 * Lets the user tick insurance products and the travellers they cover for one booking, then hands
 * that selection back to the caller. initWidget reads the intent extras, installs the list
 * fragment and wires the retry and confirm buttons, then calls load. load asks the server for the
 * insurance kinds of the product code CommonlyLogic.getBxlx(type) and passes them to showKinds.
 * showKinds pre-ticks products and travellers from the earlier choice and the bound list, then
 * fills the shared fragment. sure reads the ticks back from that same fragment, so the fragment
 * instance is the state that links display and result.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.CommonOrderInsuranceChooseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonInsuranceRequest;
import cn.fenritor.android.commonly.response.CommonInsuranceResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择保险 for a booking (TYPE: the product index of CommonlyLogic.getBxlx): the insurance the
 * product offers (getInsurance), the products chosen before and the bound or given ones ticked,
 * and the travellers (CONTACTLIST) to insure. 确定 returns the chosen products, each with its
 * copies and insured travellers, as "CHOOSEDINSURANCETYPEINFOS".
 */
@ContentView(R.layout.common_insurance_choose_layout)
public class CommonInsuranceChooseActivity extends BaseActivity {
    @ViewInject(R.id.common_insurance_choose_topview)
    TopView topView;
    @ViewInject(R.id.common_insurance_choose_errorlayout)
    ContentErrorLayout errorLayout;
    @ViewInject(R.id.common_insurance_choose_content)
    View content;
    @ViewInject(R.id.common_insurance_choose_sure)
    Button sure;

    /** The product index the insurance is for (read by the list fragment). */
    public int type;
    /**
     * Travellers the chosen products may cover; not null once initWidget has run, and showKinds
     * overwrites their three insurance flags on every successful load.
     */
    private ArrayList<Contact> contacts;
    /**
     * Earlier selection passed back in by the caller; may be null, which find and isInsuredBefore
     * both treat as no earlier choice.
     */
    private ArrayList<CommonInsuranceTypeInfo> chosenBefore;
    /**
     * Bound or given insurance; findForced matches an entry by its getBxlx against a product's
     * getBxbh.
     */
    private ArrayList<ForceOrGivenInsuranceInfo> forced;
    /**
     * One fragment instance for the screen's lifetime, so the lists that showKinds fills are the
     * same ones sure reads back.
     */
    private final CommonOrderInsuranceChooseFragment fragment = new CommonOrderInsuranceChooseFragment();

    @SuppressWarnings("unchecked")
    @Override
    public void initWidget() {
        topView.setTitle("选择保险");
        // A missing TYPE falls back to product index 0.
        type = getIntent().getIntExtra("TYPE", 0);
        contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("CONTACTLIST");
        // A missing traveller list becomes empty, so showKinds and sure can loop over it without
        // null checks.
        if (contacts == null) {
            contacts = new ArrayList<Contact>();
        }
        chosenBefore = (ArrayList<CommonInsuranceTypeInfo>) getIntent().getSerializableExtra("CHOOSEDINSURANCETYPEINFOS");
        forced = (ArrayList<ForceOrGivenInsuranceInfo>) getIntent().getSerializableExtra("FOOCEORGIVENINSURANCEINFOINFOS");
        getSupportFragmentManager().beginTransaction().replace(R.id.common_insurance_choose_content, fragment).commit();
        errorLayout.init(content, 1);
        // The error layout's retry button re-runs the whole load.
        errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                load();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        load();
    }

    private void load() {
        // Switches back to the content view first, so a retry after a failure clears the old error
        // before the new request starts.
        errorLayout.setSuccessViewShow();
        CommonInsuranceRequest request = new CommonInsuranceRequest();
        request.setCplx(CommonlyLogic.getBxlx(type));
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getInsurance(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                CommonInsuranceResponse response = PraseUtils.parseJson(json, CommonInsuranceResponse.class);
                // A null or empty kind list counts as a failure even when the reply succeeds: a
                // successful reply then shows 暂无可购买的保险, and an unsuccessful one shows the server's
                // getRtp text.
                if (response.isSuccess() && response.getXzjh() != null && !response.getXzjh().isEmpty()) {
                    showKinds(response.getXzjh());
                } else {
                    errorLayout.setFailViewShow(response.isSuccess() ? "暂无可购买的保险" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                // Any transport failure shows the shared network-error string, with the retry
                // button still able to call load.
                errorLayout.setFailViewShow(getString(R.string.flight_interneterror));
            }
        });
    }

    /** Ticks what was chosen before (same product number) and the bound/given products, then shows the lists. */
    private void showKinds(List<CommonInsuranceProductInfo> kinds) {
        // Records whether any product was pre-ticked; the traveller loop below uses it to decide
        // its default.
        boolean anyChosen = false;
        for (CommonInsuranceProductInfo kind : kinds) {
            // A kind without a product list is skipped and stays unticked.
            if (kind.getCpjh() == null) {
                continue;
            }
            for (CommonInsuranceTypeInfo product : kind.getCpjh()) {
                // Products are matched by getBxbh, and an earlier choice wins over a bound entry
                // for both the type and the copy count.
                CommonInsuranceTypeInfo before = find(chosenBefore, product.getBxbh());
                ForceOrGivenInsuranceInfo bound = findForced(product.getBxbh());
                if (before != null || bound != null) {
                    product.setIschecked(true);
                    product.setType(before != null ? before.getType() : bound.getType());
                    // An earlier choice keeps its own count, so 2 stays 2. A bound entry with
                    // getForceinsurancecount 0 becomes 1 through Math.max, so a ticked product
                    // never starts with zero copies.
                    product.setInsurancechooseCount(before != null ? before.getInsurancechooseCount() : Math.max(1, bound.getForceinsurancecount()));
                    // A kind is ticked as soon as any one of its products is.
                    kind.setIschecked(true);
                    anyChosen = true;
                }
            }
        }
        for (Contact contact : contacts) {
            contact.setCanChooseInsurance(true);
            contact.setCanCancleCheckedInsurance(true);
            // When nothing is pre-ticked, every traveller starts insured. Otherwise only
            // travellers found by isInsuredBefore start ticked. For example, if the only ticks
            // come from bound products and chosenBefore is null, no traveller starts ticked.
            contact.setIscheckedInsurance(!anyChosen || isInsuredBefore(contact));
        }
        fragment.refreshProductData(kinds);
        fragment.refreshContactData(contacts);
    }

    /**
     * Returns the first item whose getBxbh equals bxbh; a null list or null number gives null.
     */
    private static CommonInsuranceTypeInfo find(List<CommonInsuranceTypeInfo> list, String bxbh) {
        if (list != null && bxbh != null) {
            for (CommonInsuranceTypeInfo item : list) {
                if (bxbh.equals(item.getBxbh())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Same lookup as find over the forced list, but it compares the product number with each
     * entry's getBxlx.
     */
    private ForceOrGivenInsuranceInfo findForced(String bxbh) {
        if (forced != null && bxbh != null) {
            for (ForceOrGivenInsuranceInfo item : forced) {
                if (bxbh.equals(item.getBxlx())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * A traveller counts as insured before when any earlier product lists someone with the same
     * getName and getEmpId. TextUtils.equals treats two nulls as equal, so two entries both
     * lacking getEmpId match on the name alone.
     */
    private boolean isInsuredBefore(Contact contact) {
        if (chosenBefore != null) {
            for (CommonInsuranceTypeInfo item : chosenBefore) {
                if (item.getContactList() != null) {
                    for (Contact insured : item.getContactList()) {
                        if (TextUtils.equals(insured.getName(), contact.getName()) && TextUtils.equals(insured.getEmpId(), contact.getEmpId())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void sure() {
        List<CommonInsuranceProductInfo> kinds = fragment.checkChoosed();
        // Copied into an ArrayList because the same list object is set on every chosen product and
        // is carried inside the result intent.
        ArrayList<Contact> insured = new ArrayList<Contact>(fragment.checkChoosedContact());
        // Choosing no insurance at all is allowed and returns an empty list; only ticked products
        // with no ticked traveller are refused.
        if (!kinds.isEmpty() && insured.isEmpty()) {
            ToastUtils.Toast_default("请选择被保险人");
            return;
        }
        ArrayList<CommonInsuranceTypeInfo> chosen = new ArrayList<CommonInsuranceTypeInfo>();
        for (CommonInsuranceProductInfo kind : kinds) {
            for (CommonInsuranceTypeInfo product : kind.getCpjh()) {
                // Only products that report haseChooseInsurance are returned, and each receives
                // the same traveller list.
                if (product.haseChooseInsurance()) {
                    product.setContactList(insured);
                    chosen.add(product);
                }
            }
        }
        // The result reuses the extra name the caller passed in, so the list can be sent straight
        // back here the next time the screen opens.
        setResult(RESULT_OK, new Intent().putExtra("CHOOSEDINSURANCETYPEINFOS", chosen));
        finish();
    }
}
