/*
 * Lists the contacts passed in under "contacts" together with their cost centres. When opened with
 * tag 0, it lets the user fill in missing cost centres and confirm. A cost centre chosen in
 * another screen comes back through onActivityResult and is written into the contact at the
 * position held by ApprovalCache. Confirming checks that every contact has a cost-centre name,
 * then forwards the list to TravelAndApprovalAddApplyActivity and finishes this screen. Any other
 * tag makes the screen view-only.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectCostcentreAdapter;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_selectcostcentre_layout)
public class TravelAndApprovalSelectCostcentreActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_selectcostcentre_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_selectcostcentre_listview)
    ListView listView;
    TravelAndApprovalSelectCostcentreAdapter adapter;
    @ViewInject(R.id.travelandapproval_selectcostcentre_submitbtn)
    SubmitButton submitbtn;
    ArrayList<Contact> contacts;

    private CostMx currentCostMx;//当前选中成本中心
    int tag ;

    @Override
    public void initWidget() {
        topView.setTitle("选择成本中心");
        contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        tag = getIntent().getIntExtra("tag",0);
        // The adapter is built even for a null or empty list but is only attached when there are
        // contacts; tag is passed on to it as well.
        adapter = new TravelAndApprovalSelectCostcentreAdapter(TravelAndApprovalSelectCostcentreActivity.this,contacts,tag);
        if(contacts!=null&&!contacts.isEmpty()){
            listView.setAdapter(adapter);
        }
        // Tag 0 is edit mode with a confirm button; any other tag hides the button and disables
        // the list.
        if(tag==0){
            submitbtn.setVisibility(View.VISIBLE);
            submitbtn.setOnClickListener(TravelAndApprovalSelectCostcentreActivity.this);
        }else{
            submitbtn.setVisibility(View.GONE);
            listView.setEnabled(false);
            listView.setClickable(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100&&data!=null){
            currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
            if(currentCostMx!=null){
                // The row index comes from the shared ApprovalCache costcentrePosition, not from
                // the result, so it must still name the row whose cost centre was being chosen.
                // That contact's cct takes the CostMx id and its cmc takes the mc.
                contacts.get(ApprovalCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
                contacts.get(ApprovalCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
                adapter.upDate(contacts);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.travelandapproval_selectcostcentre_submitbtn://确定按钮
                if(checkCost()){
                    Intent intent = new Intent();
                    intent.putExtra("contacts",contacts);
                    intent.setClass(TravelAndApprovalSelectCostcentreActivity.this,TravelAndApprovalAddApplyActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the apply screen skips it.
                    finish();
                }
                break;
            default:
                break;
        }
    }
    /**
     * Counts contacts whose cmc is null, and any such contact fails the check with a toast. An
     * empty string counts as set, and an empty list passes.
     */
    private boolean checkCost() {
        int count =0;
        for (int i=0;i<contacts.size();i++){
            if(contacts.get(i).getCmc()==null){
                count++;
            }
        }
        if(count!=0){
            ToastUtils.Toast_default("请选择成本中心");
            return false;
        }else{
            return true;
        }
    }
}
