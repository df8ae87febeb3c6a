package cn.fenritor.android.commonly.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailApprovalFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.fragment.OrderDetailTravelFragment;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaOrderDetailpsinfos;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Base of the order detail screens of every module. A subclass loads its order and then calls
 * initView with its own base-info fragment; this screen adds below it the travel (差旅) section,
 * the invoice/delivery section, the insurance list and the approval record as the order has them,
 * and keeps the bottom price bar with the order's buttons. getDDLX/getDDBH name the order.
 */
@ContentView(R.layout.order_detail_layout)
public abstract class OrderDetailActivity extends BaseActivity {
    @ViewInject(R.id.order_detail_topview)
    TopView topview;
    @ViewInject(R.id.order_detail_distribution_layout)
    LinearLayout distributionLayout;
    @ViewInject(R.id.order_detail_distribution_invoice)
    TextView distributionInvoice;
    @ViewInject(R.id.order_detail_distribution_post)
    TextView distributionPost;

    public CommonBottomPriceFragment priceFragment = new CommonBottomPriceFragment();
    private OrderDetailTravelFragment travelFragment;
    private OrderDetailInsuranceInter insuranceInter;
    private TopView.Dobutton doBack;

    /** Order type code of the shown order (e.g. "03001"), sent with approvals. */
    public abstract String getDDLX();

    /** Number of the shown order. */
    public abstract String getDDBH();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar's back button goes the same way as the back key.
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.order_detail_bottom_layout, priceFragment).commit();
    }

    public void setTitleValue(String title) {
        topview.setTitle(title);
    }

    /** What the back button and the back key do instead of closing the screen. */
    public void setDoBack(TopView.Dobutton doBack) {
        this.doBack = doBack;
    }

    /** Told about the order's insurance once the insurance list has loaded. */
    public void setOrderDetailInsuranceInter(OrderDetailInsuranceInter insuranceInter) {
        this.insuranceInter = insuranceInter;
    }

    /**
     * Shows the order: baseFragment on top (added once), the insurance list when showInsurance,
     * the invoice/delivery and travel sections when given, the approval record when showApproval.
     * May be called after every load; sections already there are refreshed.
     */
    public void initView(BaseFragment baseFragment, boolean showInsurance, OrderDetailDistribution distribution, OrderDetailTravel travel, boolean showApproval) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The base fragment is added only once; later calls leave it as it is.
        if (!baseFragment.isAdded()) {
            transaction.replace(R.id.order_detail_baseinfo_layout, baseFragment);
        }
        // The insurance section is created once and takes insuranceInter at creation.
        // setOrderDetailInsuranceInter must be called before the first initView that shows
        // insurance.
        if (showInsurance && findSection(R.id.order_detail_insurance_layout) == null) {
            OrderDetailInsuranceRequest request = new OrderDetailInsuranceRequest();
            request.setDdbh(getDDBH());
            request.setDdlx(getDDLX());
            OrderDetailInsuranceFragment insuranceFragment = new OrderDetailInsuranceFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("OrderDetailInsuranceRequest", request);
            insuranceFragment.setArguments(bundle);
            insuranceFragment.setInterface(insuranceInter);
            transaction.replace(R.id.order_detail_insurance_layout, insuranceFragment);
        }
        Fragment approval = findSection(R.id.order_detail_approval_layout);
        if (showApproval) {
            GetOrderApprovalRecordsRequest request = new GetOrderApprovalRecordsRequest();
            request.setDdbh(getDDBH());
            request.setDdlx(getDDLX());
            request.setBpmid(getIntent().getStringExtra("BPMID"));
            // An existing approval section is refreshed with the new request instead of being
            // replaced.
            if (approval instanceof OrderDetailApprovalFragment) {
                ((OrderDetailApprovalFragment) approval).refreshView(request);
            } else {
                OrderDetailApprovalFragment approvalFragment = new OrderDetailApprovalFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("GetOrderApprovalRecordsRequest", request);
                approvalFragment.setArguments(bundle);
                transaction.replace(R.id.order_detail_approval_layout, approvalFragment);
            }
        } else if (approval != null) {
            // An order that no longer shows approval loses the section shown before.
            transaction.remove(approval);
        }
        if (travel != null && travelFragment == null) {
            travelFragment = new OrderDetailTravelFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("OrderDetailTravel", travel);
            travelFragment.setArguments(bundle);
            transaction.replace(R.id.order_detail_travel_layout, travelFragment);
            // The new travel fragment gets its data through arguments. travel is cleared so
            // refreshView below does not push the same data into a fragment whose view is not
            // created yet.
            travel = null;
        }
        // Lets a load that finishes after the state was saved still change the screen. The change
        // may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
        // Runs before the transaction executes, so it touches only the views and the travel
        // fragment kept from earlier calls.
        refreshView(distribution, travel);
    }

    /** The approval-record section, or null when the order shows none. */
    public Fragment getApprovalFragment() {
        return findSection(R.id.order_detail_approval_layout);
    }

    /** The travel (差旅) section, or null. */
    public Fragment getTravelFragment() {
        return travelFragment;
    }

    /** Takes a section off the screen (e.g. approval and travel of a private-trip order); null is ignored. */
    public void removeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Clearing the field lets a later initView with travel data create the section again.
        if (fragment == travelFragment) {
            travelFragment = null;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Sees only transactions that have already executed. A section committed by initView is not
     * found until the commit has run.
     */
    private Fragment findSection(int containerId) {
        return getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Refreshes the invoice/delivery and travel sections after a reload (null hides / keeps them). */
    public void refreshView(OrderDetailDistribution distribution, OrderDetailTravel travel) {
        // A null distribution hides the whole invoice/delivery block.
        SetViewUtils.setVisible(distributionLayout, distribution != null);
        if (distribution != null) {
            StringBuilder invoice = new StringBuilder();
            append(invoice, "发票抬头：", distribution.getFptt());
            append(invoice, "发票类型：", distribution.getFplx());
            append(invoice, "发票明细：", distribution.getFpmx());
            append(invoice, "纳税人识别号：", distribution.getNsrsbh());
            // trim drops the last line break, and an all-blank invoice leaves an empty text.
            SetViewUtils.setView(distributionInvoice, invoice.toString().trim());
            StringBuilder post = new StringBuilder();
            append(post, "配送方式：", distribution.getPsfs());
            append(post, "快递公司：", distribution.getKd());
            append(post, "邮寄费：¥", distribution.getYjpsf());
            append(post, "收件人：", distribution.getSjr());
            append(post, "联系电话：", distribution.getSjrdh());
            append(post, "收件地址：", distribution.getSjdz());
            SetViewUtils.setView(distributionPost, post.toString().trim());
        }
        // A null travel keeps what the travel section already shows.
        if (travel != null && travelFragment != null) {
            travelFragment.refreshView(travel);
        }
    }

    private static void append(StringBuilder sb, String label, String value) {
        // A blank or null value leaves out the whole line, label included.
        if (StringUtils.isNotBlank(value)) {
            sb.append(label).append(value).append('\n');
        }
    }

    public void refreshBootomPriceViewShow(BottomPriceInfo priceInfo) {
        priceFragment.refreshBootomPriceViewShow(priceInfo);
    }

    /** The price list the bottom bar's 明细 opens. */
    public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos) {
        priceFragment.refreshPriceData(priceInfos);
    }

    /** Same, with the title of the list's total line (e.g. "退票费用"). */
    public void refreshBootomPriceViewShow(ArrayList<PriceInfo> priceInfos, String title) {
        // The title is passed only once the bar has a view. Before that the list is set without
        // its title.
        if (priceFragment.getView() != null) {
            priceFragment.refreshPriceData(priceInfos, title);
        } else {
            priceFragment.refreshPriceData(priceInfos);
        }
    }

    public boolean booleanPopWindowIsShow() {
        return priceFragment.booleanPopWindowIsShow();
    }

    public void dissPopWindow() {
        priceFragment.dissPopWindow();
    }

    private void goBack() {
        // Back first closes the price popup, then runs the screen's own doBack, and only without
        // one closes the screen.
        if (booleanPopWindowIsShow()) {
            dissPopWindow();
        } else if (doBack != null) {
            doBack.execute();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            // The back key is always consumed, so it never closes the screen past goBack.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** The visa order's extra delivery lines (VisaOrderDetailActivity), added after refreshView. */
    public final DistributionSection distributionFragment = new DistributionSection();

    public class DistributionSection {
        public void setInvoiceVisibleOrGone(boolean visible) {
            // Hides only the invoice text, not the delivery block around it.
            SetViewUtils.setVisible(distributionInvoice, visible);
        }

        /** The courier and number the materials were mailed with, and the supplier's address. */
        public void setEditVisibleOrGone(boolean visible, String kdmc, String kddh, String address) {
            // Appends to the text refreshView set, so it must come after it. Each call appends
            // again, and false only skips appending without removing earlier lines.
            if (visible && StringUtils.isNotBlank(kddh)) {
                StringBuilder sb = new StringBuilder(distributionPost.getText()).append("\n\n");
                append(sb, "材料寄送：", kdmc + " " + kddh);
                append(sb, "寄往：", address);
                SetViewUtils.setView(distributionPost, sb.toString().trim());
            }
        }

        /** How the visa comes back to the traveller. */
        public void setBackVisibleOrGone(boolean visible, VisaOrderDetailpsinfos psdx) {
            // No return-delivery lines without psdx. Like the courier lines, they append to the
            // text already shown.
            if (visible && psdx != null) {
                StringBuilder sb = new StringBuilder(distributionPost.getText()).append("\n\n");
                append(sb, "签证配送：", psdx.getPsfs());
                append(sb, "配送费：¥", psdx.getPsf());
                append(sb, "收件地址：", psdx.getPsdz());
                SetViewUtils.setView(distributionPost, sb.toString().trim());
            }
        }
    }
}
