/*
 * Builds a reimbursement-detail screen from lists passed in the launching Intent, choosing which
 * list to read by the integer "tag" extra. Tags 1, 2 and 6 yield reimburse-list entries, either
 * read directly or converted from order entries by assembelDatas. Tags 3, 4 and 5 yield
 * detail-body entries instead, and the size of whichever list was read becomes number. initWidget
 * hands the list, tag, model and IS_PEND flag to the detail fragment and the tag and count to the
 * bottom fragment, then places both; the approval fragment is added only when detail-body entries
 * exist. refreshBottom later pushes a new index and count into the same bottom fragment.
 */
package cn.fenritor.android.approval.activity;

import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApprovalFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalGenerateDetailBottomFragment;
import cn.fenritor.android.approval.fragment.TravelApprovalReimbursementDetailFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_generate_detail_activity)
public class TravelAndApprovalGenerateDetailActivity extends BaseActivity {
    @ViewInject(R.id.generate_detail_activity_topview)
    TopView topView;
    @ViewInject(R.id.generate_detail_activity_reimbursement_details_layout)
    LinearLayout reimbursement_details_layout;//报销明细
    @ViewInject(R.id.generate_detail_activity_apply_details_layout)
    LinearLayout apply_details_layout;//申请明细
    @ViewInject(R.id.generate_detail_activity_toolbutton)
    LinearLayout bottom_layout;//底部按钮
    public TravelApprovalReimbursementDetailFragment reimbursementDetailFragment = new TravelApprovalReimbursementDetailFragment();
    public TravelAndApprovalApprovalFragment approvalFragment = new TravelAndApprovalApprovalFragment();
    public TravelAndApprovalGenerateDetailBottomFragment bottomFragment = new TravelAndApprovalGenerateDetailBottomFragment();
    /**
     * Rows handed to the detail fragment as LIST; only tags 1, 2 and 6 fill it, so it stays null
     * for tags 3, 4 and 5.
     */
    List<TravelAndApprovalGetReimburseListinfos> selectList;
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos;
    public List<TravelAndApprovalDetailOrderinfos> cityjh;
    /**
     * Read only for tag 2; assembelDatas pairs its entries with cityjh by index.
     */
    List<TravelAndApprovalGetReimburseListinfos> cityjh2;
    int tag;
    int model;
    /**
     * Row count for the bottom bar; stays 0 when the tag is outside 1 to 6 or the chosen list is
     * missing or empty.
     */
    public int number;
    boolean isShowSp;

    @Override
    public void initWidget() {
        topView.setTitle("\u62a5\u9500\u660e\u7ec6");
        // A missing tag or model extra defaults to 1, so an Intent without them takes the
        // single-order branch.
        tag = getIntent().getIntExtra("tag",1);
        model = getIntent().getIntExtra("model",1);
        isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
        if (tag == 1){//报销一单(的多个历史报销记录)
            // The raw List cast does not check element types, so entries of another type fail only
            // when an element is read as a reimburse-list entry.
            selectList = (List) getIntent().getSerializableExtra("selectlist");
            if (selectList != null && !selectList.isEmpty()) {

                number = selectList.size();
            }
        } else if (tag == 2){//报销多单
            cityjh = (List<TravelAndApprovalDetailOrderinfos>) getIntent().getSerializableExtra("selectlist");
            // selectlist2 must be read before assembelDatas runs, because that method reads
            // cityjh2; tag 6 never sets it.
            cityjh2 = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectlist2");
            if (cityjh != null && !cityjh.isEmpty()) {
                selectList = assembelDatas(cityjh);
                number = selectList.size();
            }
        } else if (3 == tag) {//关联申请单,已存在的报销单详情
            bodyinfos = (List) getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");
            if (bodyinfos != null && !bodyinfos.isEmpty()){
                number = bodyinfos.size();
            }
        } else if (4 == tag||5==tag) {//可编辑的报销单
            bodyinfos = (List) getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");
            if (bodyinfos != null && !bodyinfos.isEmpty()) {

                number = bodyinfos.size();
            }
        }else if(6 == tag){//多订单生成报销单
            cityjh = (List<TravelAndApprovalDetailOrderinfos>) getIntent().getSerializableExtra("selectlist");
            if (cityjh != null && !cityjh.isEmpty()) {

                selectList = assembelDatas(cityjh);
                number = selectList.size();
            }
        }

        // Set before the fragments are attached; for an unknown tag this passes 0.
        bottomFragment.setNumber(number);

        Bundle arguments = new Bundle();
        // For tags 3 to 5 selectList is still null here, so the detail fragment receives a null
        // LIST.
        arguments.putSerializable("LIST", (Serializable) selectList);
        arguments.putInt("TAG", tag);
        arguments.putInt("model", model);
        arguments.putBoolean("IS_PEND", isShowSp);
        reimbursementDetailFragment.setArguments(arguments);

        Bundle arguments2= new Bundle();
        arguments2.putInt("TAG", tag);
        bottomFragment.setArguments(arguments2);


        getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_reimbursement_details_layout, reimbursementDetailFragment)
                .replace(R.id.generate_detail_activity_toolbutton, bottomFragment).commit();
        // Only tags 3, 4 and 5 set bodyinfos, so the apply-details container stays empty for every
        // other tag, and for those tags too when the list is empty.
        if (bodyinfos != null
                && !bodyinfos.isEmpty()){
            getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_apply_details_layout, approvalFragment).commit();
        }

    }

    /**
     * 多申请单id生成报销单
     */
    private List<TravelAndApprovalGetReimburseListinfos> assembelDatas(List<TravelAndApprovalDetailOrderinfos> cityjh1) {
        List<TravelAndApprovalGetReimburseListinfos> reimburseListinfoList = new ArrayList<>();
        // Makes one reimburse-list entry per order entry, in the same order; each gets the fixed
        // Ywlx code 99001, while the order's Ywlx goes into Ddlx and its Sqdh into Ddbh.
        for(int i=0;i<cityjh1.size();i++){
            TravelAndApprovalGetReimburseListinfos reimburseListinfos = new TravelAndApprovalGetReimburseListinfos();
            TravelAndApprovalDetailOrderinfos cityjh = cityjh1.get(i);
            reimburseListinfos.setYwlx("99001");
            reimburseListinfos.setDdlx(cityjh.getYwlx());//业务类型
            reimburseListinfos.setDdbh(cityjh.getSqdh());//订单编号
            reimburseListinfos.setCxrq(cityjh.getCxrq());
            reimburseListinfos.setXcxx(cityjh.getXcxx());
            reimburseListinfos.setPj(cityjh.getFyje());
            //报销费用编号和说明
            if (cityjh2!=null){
                if (cityjh2.size()>i){
                    reimburseListinfos.setBxfpjh(cityjh2.get(i).getBxfpjh());
                    reimburseListinfos.setNote(cityjh2.get(i).getNote());
                    reimburseListinfos.setEditJe(cityjh2.get(i).getEditJe());
                }
            }

            reimburseListinfoList.add(reimburseListinfos);
        }

        return reimburseListinfoList;

    }
    /**
     * 刷新底部栏
     */
    public void refreshBottom(int index,int number){
        // Forwards to the bottom fragment placed by initWidget; the same index goes to both
        // setIndex and setPreviousClick.
        bottomFragment.setNumber(number);
        bottomFragment.setIndex(index);
        bottomFragment.setPreviousClick(index);
    }
}
