/*
 * Builds a read-only list of the borrow slips linked to a reimbursement from the detail rows
 * passed in under the intent extra "bodyinfoses". Each qualifying row becomes one borrow-list
 * entry, and the list is shown through the adapter.
 */
package cn.fenritor.android.approval.activity;

import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalRelateBorrowlistAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalRelateBorrowlistinfos;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_relateborrowlist_layout)
public class TravelAndApprovalRelateBorrowListActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_relateborrowlist_topview)
    TopView topView;
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses;
    List<TravelAndApprovalRelateBorrowlistinfos> list;
    @ViewInject(R.id.travelandapproval_relateborrowlist_listview)
    ListView listView;
    TravelAndApprovalRelateBorrowlistAdapter adapter;

    @Override
    public void initWidget() {
        topView.setTitle("关联借支单列表");
        // The extra is cast unchecked, so it must be a serialized List of detail rows.
        bodyinfoses = ( List<TravelAndApprovalReimburseDetailBodyinfos>)getIntent().getSerializableExtra("bodyinfoses");
        list = new ArrayList<TravelAndApprovalRelateBorrowlistinfos>();
        // When the extra is missing or empty, no adapter is set and the list view stays blank. If
        // rows exist but none qualify, the adapter is set with an empty list.
        if(bodyinfoses!=null&&!bodyinfoses.isEmpty()){
            for(int i=0;i<bodyinfoses.size();i++){
                TravelAndApprovalReimburseDetailBodyinfos bodyinfos = bodyinfoses.get(i);
                // Only the borrow-slip rows (yelx 99003) are listed.
                if (!"99003".equals(bodyinfos.getYelx())) {
                    continue;
                }
                TravelAndApprovalRelateBorrowlistinfos borrowlistinfos = new TravelAndApprovalRelateBorrowlistinfos();
                // Maps each slip row's business number, cost amount and reimbursed amount onto the
                // borrowing number, borrowed amount and offset amount.
                borrowlistinfos.setJzdh(bodyinfos.getYwdh());
                borrowlistinfos.setJzje(bodyinfos.getFyje());
                borrowlistinfos.setCdje(bodyinfos.getBxje());
                list.add(borrowlistinfos);
            }
            adapter = new TravelAndApprovalRelateBorrowlistAdapter(TravelAndApprovalRelateBorrowListActivity.this,list);
            listView.setAdapter(adapter);
        }
    }
}
