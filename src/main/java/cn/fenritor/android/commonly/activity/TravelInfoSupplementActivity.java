/*
 * Works on one TravelItemsInfo for the whole screen. initWidget seeds it from the extra, or from
 * an order form's CommonTravelInfo (its approval number, items, reason and project), shows only
 * the panels CommonlyLogic requires for MODEL, and fills them. Cost centre and project are picked
 * in TravelCostProjectCenterActivity and arrive in onActivityResult, while the three text fields
 * are read back only on submit. Submit hands the collected info to
 * CommonlyLogic.booleanTravelInfoComplete, whose callback either finishes with a result or shows a
 * toast. On success, an order form's object gets the approval number, items and reason copied
 * back.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 补充差旅信息 before sending an order for approval: the travel items the company requires for the
 * product (MODEL) and the order lacks — approval number, cost centre, project, travel matter,
 * reason for breaking the policy. Once complete (the approval number checked with the server when
 * the company asks) it returns "itemsinfo" with result 101 when the order goes on to approval
 * (ISNEEDAPPROVE), else 100. From an order form (FLAG 0) "itemsinfo" is the form's
 * CommonTravelInfo, returned completed.
 */
@ContentView(R.layout.travel_info_supplement_layout)
public class TravelInfoSupplementActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for the cost-centre and project pickers; onActivityResult tells the two
     * answers apart by them.
     */
    private static final int COST = 1, PROJECT = 2;
    @ViewInject(R.id.travel_info_supplement_topview)
    TopView topView;
    @ViewInject(R.id.travel_info_supplement_bmn_layout)
    View bmnLayout;
    @ViewInject(R.id.travel_info_supplement_bmn)
    ClearEditText bmn;
    @ViewInject(R.id.travel_info_supplement_cost_layout)
    View costLayout;
    @ViewInject(R.id.travel_info_supplement_cost)
    TextView cost;
    @ViewInject(R.id.travel_info_supplement_project_layout)
    View projectLayout;
    @ViewInject(R.id.travel_info_supplement_project)
    TextView project;
    @ViewInject(R.id.travel_info_supplement_items_layout)
    View itemsLayout;
    @ViewInject(R.id.travel_info_supplement_items)
    ClearEditText items;
    @ViewInject(R.id.travel_info_supplement_reason_layout)
    View reasonLayout;
    @ViewInject(R.id.travel_info_supplement_reason)
    ClearEditText reason;
    @ViewInject(R.id.travel_info_supplement_submit)
    Button submit;

    /**
     * The working copy that every panel reads from and writes to; never null after initWidget,
     * since a fresh one is made when the extra is not a TravelItemsInfo.
     */
    private TravelItemsInfo itemsinfo;
    /**
     * Non-null only when the extra is a CommonTravelInfo; it then hides the cost-centre panel and
     * receives the results on submit.
     */
    private CommonTravelInfo travelInfo;
    private int model;

    @Override
    public void initWidget() {
        topView.setTitle("补充差旅信息");
        // MODEL defaults to 1; it decides which panels CommonlyLogic requires and is also passed,
        // as a string, to the completeness check.
        model = getIntent().getIntExtra("MODEL", 1);
        Serializable extra = getIntent().getSerializableExtra("itemsinfo");
        itemsinfo = extra instanceof TravelItemsInfo ? (TravelItemsInfo) extra : new TravelItemsInfo();
        // FLAG 0: the order form's details (CommonTravelInfo), completed here and handed back
        travelInfo = extra instanceof CommonTravelInfo ? (CommonTravelInfo) extra : null;
        if (travelInfo != null) {
            itemsinfo.setBmn(travelInfo.getApn());
            itemsinfo.setTravelitems(travelInfo.getTravelitems());
            // Whether the order breaks the policy comes from the ISWEIBEI extra, not from the
            // form's object; false keeps the reason panel hidden below.
            itemsinfo.setIsweibei(getIntent().getBooleanExtra("ISWEIBEI", false));
            itemsinfo.setTrr(travelInfo.getReason() == null ? null : travelInfo.getReason().getYy());
            // Project id and name are copied only when a project is already chosen; otherwise they
            // stay as the fresh object had them.
            if (travelInfo.getCurrentProjectMx() != null) {
                itemsinfo.setPjn(travelInfo.getPid());
                itemsinfo.setPnm(travelInfo.getCurrentProjectMx().getMc());
            }
        }
        SetViewUtils.setVisible(bmnLayout, CommonlyLogic.booleanEnterPriseExamineNumber(this, model));
        // on an order form each traveller carries his own cost centre
        SetViewUtils.setVisible(costLayout, travelInfo == null && CommonlyLogic.booleanCostcenterNumber(this, model));
        SetViewUtils.setVisible(projectLayout, CommonlyLogic.booleanProjectcenterNumber(this, model));
        SetViewUtils.setVisible(itemsLayout, CommonlyLogic.booleanTravelItems(this, model));
        // The reason panel needs both the company rule for MODEL and an order that breaks the
        // policy.
        SetViewUtils.setVisible(reasonLayout, CommonlyLogic.booleanWeiBeiReason(this, model) && itemsinfo.isIsweibei());
        // Hidden panels still get their text here, so submit reads the same value back instead of
        // wiping it.
        bmn.setText(itemsinfo.getBmn());
        SetViewUtils.setView(cost, itemsinfo.getCnm());
        SetViewUtils.setView(project, itemsinfo.getPnm());
        items.setText(itemsinfo.getTravelitems());
        reason.setText(itemsinfo.getTrr());
        costLayout.setOnClickListener(this);
        projectLayout.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == costLayout || v == projectLayout) {
            Intent intent = new Intent(this, TravelCostProjectCenterActivity.class);
            // MODEL 1 is sent for the cost panel and 2 for the project panel, alongside the
            // matching request code.
            intent.putExtra("MODEL", v == costLayout ? 1 : 2);
            startActivityForResult(intent, v == costLayout ? COST : PROJECT);
        } else if (v == submit) {
            itemsinfo.setBmn(bmn.getTextTrim());
            itemsinfo.setTravelitems(items.getTextTrim());
            itemsinfo.setTrr(reason.getTextTrim());
            itemsinfo.setTrrnumber(reason.getTextTrim());
            // The check answers through the callback, so the result is set and the screen finished
            // only inside onResult, not when this call returns.
            CommonlyLogic.booleanTravelInfoComplete(itemsinfo, this, String.valueOf(model), new ResultImpl() {
                @Override
                public void onResult(boolean ok) {
                    if (ok) {
                        if (travelInfo != null) {
                            travelInfo.setApn(itemsinfo.getBmn());
                            travelInfo.setTravelitems(itemsinfo.getTravelitems());
                            Reason why = new Reason();
                            why.setYy(itemsinfo.getTrr());
                            // An empty reason clears the form's Reason instead of leaving one with
                            // blank text.
                            travelInfo.setReason(TextUtils.isEmpty(itemsinfo.getTrr()) ? null : why);
                        }
                        // For example, ISNEEDAPPROVE true returns 101 with the form's object when
                        // there is one, otherwise with the TravelItemsInfo.
                        setResult(getIntent().getBooleanExtra("ISNEEDAPPROVE", false) ? 101 : 100,
                                new Intent().putExtra("itemsinfo", travelInfo != null ? travelInfo : itemsinfo));
                        finish();
                    } else {
                        ToastUtils.Toast_default("请补充必要的差旅信息");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent changes nothing.
        if (data == null) {
            return;
        }
        // Only the TravelItemsInfo gets the cost centre; an order form's object is left alone,
        // matching its hidden cost panel.
        if (requestCode == COST && data.getSerializableExtra("CostMx") != null) {
            CostMx costMx = (CostMx) data.getSerializableExtra("CostMx");
            itemsinfo.setCcn(costMx.getId());
            itemsinfo.setCnm(costMx.getMc());
            SetViewUtils.setView(cost, costMx.getMc());
        } else if (requestCode == PROJECT && data.getSerializableExtra("ProjectMx") != null) {
            ProjectMx projectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
            itemsinfo.setPjn(projectMx.getId());
            itemsinfo.setPnm(projectMx.getMc());
            // On an order form the project is stored on its object at once, unlike the text
            // fields, which wait for submit.
            if (travelInfo != null) {
                travelInfo.setCurrentProjectMx(projectMx);
                travelInfo.setPid(projectMx.getId());
            }
            SetViewUtils.setView(project, projectMx.getMc());
        }
    }
}
