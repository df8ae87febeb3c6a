/*
 * Drives one reimbursement bill through modes chosen by intent extras: a new bill, possibly seeded
 * with a preselected list (tag 2); a modify pass over a bill passed in (tag 1); and a read-only
 * view (isEdit) that loads the bill and offers submit, abort or pass/fail actions. The
 * ApprovalCache singleton carries state both ways: initWidget clears its lists, and picker screens
 * started with request code 100 leave their selection there. onActivityResult reads that selection
 * back, rebuilds the grouped lines and totals, and refreshes the traffic, live and other
 * fragments. Saving flattens the cached groups, uploads local invoice pictures first, then sends
 * one modify request. View mode reloads through doRequest after each action.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.approval.fragment.CommonBottomButtonsFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalReimburseItemFragment;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.approval.request.TravelAndApprovalAddReimburseRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndReimbursementDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddReimburseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimbursementResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新增报销单界面
 */
@ContentView(R.layout.travelandapproval_reimburse_fragment)
public class TravelAndApprovalNewAddReimburseActivity extends BaseActivity implements View.OnClickListener{

    @ViewInject(R.id.travelandapproval_reimbursement_topview)
    TopView topview;
    @ViewInject(R.id.travelandapproval_reimbursement_num_layout)
    RelativeLayout num_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_num_tv)
    TextView num_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_state_tv)
    TextView state_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_people_tv)
    TextView people_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_trafficitem_layout)
    LinearLayout trafficitem_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_liveitem_layout)
    LinearLayout liveitem_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_otheritem_layout)
    LinearLayout otheritem_layout;
    /**
     * The three add controls are TextViews despite the _img names; each starts the spend-list
     * picker with its own type extra (1, 2 or 3).
     */
    @ViewInject(R.id.travelandapproval_reimbursement_trafficadd_img)
    TextView trafficadd_img;
    @ViewInject(R.id.travelandapproval_reimbursement_liveadd_img)
    TextView liveadd_img;
    @ViewInject(R.id.travelandapproval_reimbursement_otheradd_img)
    TextView otheradd_img;
    @ViewInject(R.id.travelandapproval_reimbursement_bottom_layout)
    LinearLayout bottom_layout;
    /**
     * A section's pull layout gets its click listener only when that section first receives a
     * line, through setJtVisibleOrGone and its siblings.
     */
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_pull_layout)
    LinearLayout traffic_pull_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_pull_img)
    ImageView traffic_pull_img;
    @ViewInject(R.id.travelandapproval_reimbursement_live_pull_layout)
    LinearLayout live_pull_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_live_pull_img)
    ImageView live_pull_img;
    @ViewInject(R.id.travelandapproval_reimbursement_other_pull_layout)
    LinearLayout other_pull_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_other_pull_img)
    ImageView other_pull_img;
    @ViewInject(R.id.travelandapproval_reimbursement_applyprice_layout)
    LinearLayout applyprice_layout;//借款总金额整体布局
    @ViewInject(R.id.travelandapproval_reimbursement_applylist_layout)
    LinearLayout applylist_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_applyandtravel_layout)
    LinearLayout applyandtravel_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_timetravel_layout)
    LinearLayout timetravel_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_applyallprice_tv)
    TextView applyallprice_tv;//本次费用总金额
    @ViewInject(R.id.travelandapproval_reimbursement_borrowprice_tv)
    TextView borrowprice_tv;//借款总金额
    @ViewInject(R.id.travelandapproval_reimbursement_discountprice_tv)
    TextView discountprice_tv;//冲销总金额
    /**
     * Placed into bottom_layout in initWidget. Its buttons come from setAddBottom for new and
     * modify bills, or from setBottom once a viewed bill has loaded.
     */
    CommonBottomButtonsFragment bottomButtonsFragment = new CommonBottomButtonsFragment();

    @ViewInject(R.id.travelandapproval_reimbursement_detail_tv)
    TextView detail_tv;

    /**
     * Set on every doRequest reply, even a failed one. The detail link reads its lines, and
     * goApprvoal(false) only adds a related order while it is non-null.
     */
    public TravelAndApprovalReimbursementResponse reimburseDetailsResponse;

    //交通
    public TravelAndApprovalReimburseItemFragment trafficFragment = new TravelAndApprovalReimburseItemFragment();
    //住宿
    public TravelAndApprovalReimburseItemFragment liveFragment = new TravelAndApprovalReimburseItemFragment();
    //其他
    public TravelAndApprovalReimburseItemFragment otherFragment = new TravelAndApprovalReimburseItemFragment();
    /**
     * Reused for every abort; setBottom fills its type and number just before each send.
     */
    TravelAndApprovalCancelApprovalRequest cancelApprovalRequest;
    /**
     * One instance serves every save, so fields set by an earlier doAddRequest stay on it until
     * overwritten.
     */
    TravelAndApprovalAddReimburseRequest request;
    /**
     * The last save reply. goApprvoal(true) reads the new bill number from it.
     */
    TravelAndApprovalAddReimburseResponse response;
    /**
     * Bill number, from the "ddbh" extra when editing or for tag 1. For tag 2, initView replaces
     * it with the "sqdh" extra. doAddRequest sends it for updates; doRequest, abort and approve
     * use it to address the bill.
     */
    String ddbh;
    /**
     * Set from the logged-in member's getClkid when a member is cached. sepratePriceType copies it
     * onto every line it builds from a pick.
     */
    String cxr;
    boolean isEdit;
    /**
     * From the "tag" extra, default 0. Case 1 loads editResponse, case 2 reads a preselected list;
     * any other value starts an empty new bill.
     */
    int tag;
    /**
     * The current selection: the "selectList" extra for tag 2, then
     * ApprovalCache.getAllSeletlist() after each picker returns. setBottomPrice edits its items in
     * place.
     */
    List<TravelAndApprovalGetReimburseListinfos> listinfos;
    /**
     * Head rows, one per priced group, rebuilt by sepratePriceType or sepratePriceTypeResponse and
     * sent with each save.
     */
    List<TravelAndApprovalReimburseDeatilHeadinfos> headinfoses = new ArrayList<>();
    /**
     * Flat list of detail lines sent on save. It is replaced by the tag 1 extra or by the picker's
     * "bodyinfos" result, and refilled by getAddRequestData before each save.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses = new ArrayList<>();
    //交通费用明细
    List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos;
    /**
     * Like jtBodyinfos, recreated on every sepratePriceType call and then published to
     * ApprovalCache.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos;
    List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos;
    /**
     * The bill passed under the "listinfos" extra when tag is 1. Its head rows and lines are kept
     * beside any new picks.
     */
    TravelAndApprovalReimbursementResponse editResponse;
    /**
     * The "MODEL" extra, default 1. Value 2 makes setBottom offer pass/fail buttons instead of
     * submit/abort.
     */
    int model;
    String bpmid;
    BottomPriceInfo bottomPriceInfo;
    CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Expanded state of each section's list, flipped by its pull layout and passed to the
     * fragment's showList.
     */
    boolean jtShow = true;
    boolean zsShow = true;
    boolean qtShow = true;
    private boolean isShowSp = true;
    /**
     * Lets onResume start the first load only once; later resumes do not reload.
     */
    boolean isFirst = true;
    /**
     * Set by the add-bottom buttons before saving. After a successful save, true opens the
     * approval view and false finishes with result 200; refreshViewRequest makes the same choice.
     */
    boolean isApproval = false;
    /**
     * zfy sums the head rows' fpfy and sqbxfy sums their sqbxfy; both are sent by doAddRequest.
     * finalbxfy is the displayed total, lowered by refreshPrice.
     */
    double zfy;
    double sqbxfy;
    double finalbxfy;
    /**
     * Re-read from ApprovalCache.sqdjh after each picker returns and handed to the apply-list
     * picker as "seletlist".
     */
    List<TravelAndApprovalDetailOrderinfos> sqdjh;//申请单单号
    @Override
    public void initWidget() {
        // ApprovalCache outlives this screen, so every group list is emptied before anything reads
        // it; otherwise lines from an earlier bill would show or be saved. getAllSeletlist() is
        // cleared without a null check, so it must return a list.
        ApprovalCache.getInstance().getAllSeletlist().clear();
        if(ApprovalCache.getInstance().bodyinfos!=null){
            ApprovalCache.getInstance().bodyinfos.clear();
        }
        if(ApprovalCache.getInstance().jtBodyinfos!=null){
            ApprovalCache.getInstance().jtBodyinfos.clear();
        }
        if(ApprovalCache.getInstance().zsBodyinfos!=null){
            ApprovalCache.getInstance().zsBodyinfos.clear();
        }
        if(ApprovalCache.getInstance().qtBodyinfos!=null){
            ApprovalCache.getInstance().qtBodyinfos.clear();
        }
        if(ApprovalCache.getInstance().jtBodyDetailsinfos!=null){
            ApprovalCache.getInstance().jtBodyDetailsinfos.clear();
        }
        if(ApprovalCache.getInstance().zsBodyDetailsinfos!=null){
            ApprovalCache.getInstance().zsBodyDetailsinfos.clear();
        }
        if(ApprovalCache.getInstance().qtBodyDetailsinfos!=null){
            ApprovalCache.getInstance().qtBodyDetailsinfos.clear();
        }
        request = new TravelAndApprovalAddReimburseRequest();
        cancelApprovalRequest = new TravelAndApprovalCancelApprovalRequest();
        // Order matters: initJumpData sets isEdit, tag, editResponse and listinfos, which
        // initTopView and initView read. It also sets each fragment's model before the fragments
        // are attached.
        initJumpData();
        initTopView();
        // For tag 1, initView then overwrites people_tv from the loaded bill. In view mode
        // doRequest overwrites it when the reply arrives.
        if(CacheLoginMemberInfo.getVipMember() != null) {
            SetViewUtils.setView(people_tv, CacheLoginMemberInfo.getVipMember().getXm() + "(" +CacheLoginMemberInfo.getVipMember().getBmmc()+ ")");
            cxr = CacheLoginMemberInfo.getVipMember().getClkid();
        }
        // The pull layouts are left out here; they become clickable only when their section gets
        // lines.
        trafficadd_img.setOnClickListener(this);
        liveadd_img.setOnClickListener(this);
        otheradd_img.setOnClickListener(this);
        applylist_layout.setOnClickListener(this);
        timetravel_layout.setOnClickListener(this);
        detail_tv.setOnClickListener(this);
        initView();
        // Runs after initView, so for tag 1 and tag 2 each fragment's "ITEM" argument holds the
        // group list just built. For a plain new bill it holds the cleared list, or null if the
        // cache never had one.
        Bundle bundle = new Bundle();
        bundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().jtBodyinfos);
        trafficFragment.setArguments(bundle);
        Bundle liveBundle = new Bundle();
        liveBundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().zsBodyinfos);
        liveFragment.setArguments(liveBundle);
        Bundle otherBundle = new Bundle();
        otherBundle.putSerializable("ITEM", (Serializable) ApprovalCache.getInstance().qtBodyinfos);
        otherFragment.setArguments(otherBundle);

        // A single transaction puts the three item fragments and the bottom bar into their
        // containers.
        getSupportFragmentManager().beginTransaction().replace(R.id.travelandapproval_reimbursement_trafficitem_layout, trafficFragment).replace(R.id.travelandapproval_reimbursement_liveitem_layout, liveFragment)
                .replace(R.id.travelandapproval_reimbursement_otheritem_layout,otherFragment).replace(R.id.travelandapproval_reimbursement_bottom_layout,bottomButtonsFragment).commit();
        // New and modify bills get draft and submit buttons now. View mode waits for doRequest to
        // call setBottom with the server's flags.
        if(!isEdit){
            setAddBottom();
        }
    }
    /**
     * Reads the launch extras only. View changes here are limited to showing the bill number row.
     */
    private void initJumpData() {
        isEdit = this.getIntent().getBooleanExtra("isEdit",false);
        tag = this.getIntent().getIntExtra("tag",0);
        if(isEdit){
            ddbh = this.getIntent().getStringExtra("ddbh");
            SetViewUtils.setVisible(num_layout, true);
            num_tv.setText(ddbh);
        }
        if(tag == 1) {
            // For tag 1 the "listinfos" extra is required; without it the calls below throw. Its
            // detail list replaces the empty one made at field init; its head rows are added to
            // headinfoses by sepratePriceTypeResponse.
            editResponse = (TravelAndApprovalReimbursementResponse) getIntent().getSerializableExtra("listinfos");
            ddbh = this.getIntent().getStringExtra("ddbh");
            bodyinfoses = editResponse.getBxmxjh();
            SetViewUtils.setVisible(num_layout, true);
            num_tv.setText(ddbh);
        }else if(2 == tag){
            listinfos = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectList");
            if(listinfos!=null&&!listinfos.isEmpty()){
                setBottomPrice();
            }

        }
        // In model 2 the "IS_PEND" extra (default false) decides whether pass/fail buttons appear.
        // Each fragment gets the same pair of values.
        model = getIntent().getIntExtra("MODEL",1);
        if(2 == model){
            bpmid = getIntent().getStringExtra("BPMID");
            isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
            trafficFragment.setModel(2,isShowSp);
            otherFragment.setModel(2,isShowSp);
            liveFragment.setModel(2,isShowSp);
        }
    }

    /**
     * Fills the screen per tag. Tag 1 shows the bill passed in, tag 2 builds lines from the
     * preselected list, and any other tag starts empty with arrows and borrow totals hidden.
     */
    private void initView(){
        if(tag == 1){
            trafficFragment.setTag(5);
            otherFragment.setTag(5);
            liveFragment.setTag(5);
            // Label text comes from getSpztmc here, while doRequest uses getDjztmc for the same
            // label.
            state_tv.setText("("+editResponse.getSpztmc()+")");
            people_tv.setText(editResponse.getCxrxm()+"("+editResponse.getBmmc()+")" );
            // Only lines typed 99001 or 99003 count: fyje into the borrow total and bxje into the
            // write-off total, skipping nulls. Example: two such lines with fyje "300" and "200"
            // and bxje "100" and null give 500 and 100, and any other line type is ignored.
            // getYelx() must be non-null.
            double sqjsje = 0;
            double cdje = 0;
            if(editResponse.getBxmxjh()!=null && !editResponse.getBxmxjh().isEmpty()){
                for(int i = 0;i<editResponse.getBxmxjh().size();i++){
                    if(editResponse.getBxmxjh().get(i).getYelx().equals("99001") || editResponse.getBxmxjh().get(i).getYelx().equals("99003")){
                        applyprice_layout.setVisibility(View.VISIBLE);
                        if(editResponse.getBxmxjh().get(i).getFyje()!=null){
                            sqjsje = sqjsje + Double.parseDouble(editResponse.getBxmxjh().get(i).getFyje());
                        }
                        if(editResponse.getBxmxjh().get(i).getBxje()!=null){
                            cdje = cdje + Double.parseDouble(editResponse.getBxmxjh().get(i).getBxje());
                        }
                    }
                }
                // Both labels are written only when the bill has lines; otherwise they keep the
                // layout's text.
                SetViewUtils.setView(borrowprice_tv,"¥"+FormatUtils.formatPrice(sqjsje));
                SetViewUtils.setView(discountprice_tv,"¥"+ FormatUtils.formatPrice(cdje));
            }
            // bodyinfoses is editResponse's line list here. Since tag is 1, the lines go into the
            // editable cache lists and the add controls stay visible.
            sepratePriceTypeResponse(editResponse.getBxbtjh(),bodyinfoses);
        }else if(2 == tag){
            // The "sqdh" extra replaces any ddbh read earlier. refreshData then builds lines and
            // totals from listinfos.
            ddbh = getIntent().getStringExtra("sqdh");
            trafficFragment.setTag(4);
            liveFragment.setTag(4);
            otherFragment.setTag(4);
            refreshData();
        }else{
            // A new bill starts with arrows and the borrow area hidden. Adding lines re-shows the
            // arrows and, for 99001 or 99003 picks, the borrow area.
            traffic_pull_img.setVisibility(View.GONE);
            live_pull_img.setVisibility(View.GONE);
            other_pull_img.setVisibility(View.GONE);
            applyprice_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The tag 1 title is set last, so it wins over either isEdit title.
     */
    private void initTopView() {
        if(isEdit){
            topview.setTitle("报销单详情");
        }else{
            topview.setTitle("新增报销单");
        }
        if(tag == 1){
            topview.setTitle("修改报销单");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The view-mode load starts on the first resume only, after initWidget has attached the
        // fragments. Later reloads come from the abort, approve and refreshViewRequest callbacks.
        if(isFirst){
            isFirst = false;
            if(isEdit){
                doRequest();
            }
        }
        int tag = ApprovalCache.getInstance().tag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Each pull toggle flips its flag, shows the down arrow when collapsed and the up
            // arrow when expanded, and tells its fragment to show or hide the list.
            case R.id.travelandapproval_reimbursement_traffic_pull_layout:
                if(jtShow){
                    jtShow = false;
                    traffic_pull_img.setImageResource(R.mipmap.down);
                }else{
                    jtShow = true;
                    traffic_pull_img.setImageResource(R.mipmap.up);
                }
                trafficFragment.showList(jtShow);
                break;
            // Before leaving, all three fragments get tag 1. For a new bill the current selection
            // goes along as "seletlist", with null or empty replaced by a new empty list. Every
            // picker uses request code 100, so onActivityResult treats them alike.
            case R.id.travelandapproval_reimbursement_trafficadd_img:
                //添加交通报销item
                trafficFragment.setTag(1);
                otherFragment.setTag(1);
                liveFragment.setTag(1);
                Intent trafficintent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalSpendListActivity.class);
                trafficintent.putExtra("type",1);
                if(!isEdit){
                    if(listinfos==null || listinfos.isEmpty()) {
                        listinfos = new ArrayList<>();
                    }
                    trafficintent.putExtra("seletlist", (Serializable) listinfos);
                }
                startActivityForResult(trafficintent, 100);
                break;
            // Same toggle as the traffic section, driving liveFragment and zsShow.
            case R.id.travelandapproval_reimbursement_live_pull_layout:
                if(zsShow){
                    zsShow = false;
                    live_pull_img.setImageResource(R.mipmap.down);
                }else{
                    zsShow = true;
                    live_pull_img.setImageResource(R.mipmap.up);
                }
                liveFragment.showList(zsShow);
                break;
            // Same flow as the traffic add control, with type 2.
            case R.id.travelandapproval_reimbursement_liveadd_img:
                //添加住宿报销item
                trafficFragment.setTag(1);
                otherFragment.setTag(1);
                liveFragment.setTag(1);
                Intent liveintent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalSpendListActivity.class);
                liveintent.putExtra("type",2);
                if(!isEdit){
                    if(listinfos==null || listinfos.isEmpty()) {
                        listinfos = new ArrayList<>();
                    }
                    liveintent.putExtra("seletlist", (Serializable) listinfos);
                }
                startActivityForResult(liveintent, 100);
                break;
            // Same toggle, driving otherFragment and qtShow.
            case R.id.travelandapproval_reimbursement_other_pull_layout:
                if(qtShow){
                    qtShow = false;
                    other_pull_img.setImageResource(R.mipmap.down);
                }else{
                    qtShow = true;
                    other_pull_img.setImageResource(R.mipmap.up);
                }
                otherFragment.showList(qtShow);
                break;
            // Same flow as the traffic add control, with type 3.
            case R.id.travelandapproval_reimbursement_otheradd_img:
                //添加其他报销item
                trafficFragment.setTag(1);
                otherFragment.setTag(1);
                liveFragment.setTag(1);
                Intent otherintent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalSpendListActivity.class);
                otherintent.putExtra("type",3);
                if(!isEdit){
                    if(listinfos==null || listinfos.isEmpty()) {
                        listinfos = new ArrayList<>();
                    }
                    otherintent.putExtra("seletlist", (Serializable) listinfos);
                }
                startActivityForResult(otherintent, 100);
                break;
            // Unlike the other pickers, sqdjh and listinfos are passed as they are, possibly null,
            // and only for a non-edit bill.
            case R.id.travelandapproval_reimbursement_applylist_layout:
                Intent applyintent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalNewReimbursementApplyListActivity.class);
                if(!isEdit) {
                    applyintent.putExtra("seletlist", (Serializable) sqdjh);
                    applyintent.putExtra("seletlist2", (Serializable) listinfos);
                }
                startActivityForResult(applyintent,100);
                break;
            // Trip picker. For a new bill it gets the current selection, or a new empty list.
            case R.id.travelandapproval_reimbursement_timetravel_layout:
                Intent timetravelintent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalMyTravelActivity.class);
                if(!isEdit) {
                    if(listinfos==null || listinfos.isEmpty()) {
                        listinfos = new ArrayList<>();
                    }
                    timetravelintent.putExtra("seletlist", (Serializable) listinfos);
                }
                startActivityForResult(timetravelintent,100);
                break;
            // Read-only list of lines: the loaded bill's lines in view mode, else the working
            // bodyinfoses. The extra is left out when there are none. No result is awaited.
            case R.id.travelandapproval_reimbursement_detail_tv:
                Intent detailIntent = new Intent(TravelAndApprovalNewAddReimburseActivity.this,TravelAndApprovalRelateBorrowListActivity.class);
                if(isEdit){
                    if(reimburseDetailsResponse!=null && reimburseDetailsResponse.getBxmxjh()!=null && ! reimburseDetailsResponse.getBxmxjh().isEmpty()){
                        detailIntent.putExtra("bodyinfoses", (Serializable) reimburseDetailsResponse.getBxmxjh());
                    }
                }else{
                    if(bodyinfoses!=null&&!bodyinfoses.isEmpty()) {
                        detailIntent.putExtra("bodyinfoses", (Serializable) bodyinfoses);
                    }
                }
                startActivity(detailIntent);
                break;
        }

    }

    /**
     * Called by both add-bottom buttons. Rebuilds bodyinfoses in place as traffic, then live, then
     * other lines from the cache, so it always reflects the fragments' current groups, not earlier
     * picker results.
     */
    private void getAddRequestData(){
        bodyinfoses.clear();
        if(ApprovalCache.getInstance().jtBodyinfos!=null && !ApprovalCache.getInstance().jtBodyinfos.isEmpty()){
            bodyinfoses.addAll(ApprovalCache.getInstance().jtBodyinfos);
        }
        if(ApprovalCache.getInstance().zsBodyinfos!=null && !ApprovalCache.getInstance().zsBodyinfos.isEmpty()){
            bodyinfoses.addAll(ApprovalCache.getInstance().zsBodyinfos);
        }
        if(ApprovalCache.getInstance().qtBodyinfos!=null && !ApprovalCache.getInstance().qtBodyinfos.isEmpty()){
            bodyinfoses.addAll(ApprovalCache.getInstance().qtBodyinfos);
        }
        if(bodyinfoses!=null && !bodyinfoses.isEmpty()){
            final UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
            final List<UploadPhotoinfos> wjjh = new ArrayList<>();
            for(int i = 0;i<bodyinfoses.size();i++){
                    if(bodyinfoses.get(i).getBxfpjh() != null && !bodyinfoses.get(i).getBxfpjh().isEmpty()) {
                        for (int j = 0; j < bodyinfoses.get(i).getBxfpjh().size(); j++) {
                            UploadPhotoinfos photoitem = new UploadPhotoinfos();
                            String picPath = bodyinfoses.get(i).getBxfpjh().get(j).getUrl();
                            File file = new File(picPath);
                            if(file.exists()){
                                String tpsj = BitmapUtils.Bitmap2StrByBase64(picPath,500);
                                photoitem.setTpsj(tpsj);
                                photoitem.setTplb("2");
                                photoitem.setTphz("png");
                                photoitem.setX(i);
                                photoitem.setY(j);
                                wjjh.add(photoitem);
                            }

                        }
                    }
            }
            // All invoices are uploaded in one request and the bill is saved once: after the
            // upload when there are pictures, at once otherwise.
            if(!wjjh.isEmpty()){
                        request.setWjjh(wjjh);
                        // Invoices whose path is not an existing file are not sent and keep their
                        // url unchanged.
                        CommonlyLogic.uploadPhoto(this,request,new ProgressDialog.HpptRequestCallBackImpl(){

                            @Override
                            public String onSuccess(String json) {
                                UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                                if(response.isSuccess()){
                                    List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                                    if(tpdzjh!=null && !tpdzjh.isEmpty()){
                                        for(int i = 0;i<tpdzjh.size();i++){
                                            bodyinfoses.get(wjjh.get(i).getX()).getBxfpjh().get(wjjh.get(i).getY()).setUrl(tpdzjh.get(i).getTpdz());
                                        }
                                    }
                                    doAddRequest();
                                }else{
                                    // On an upload failure reported by the server, nothing is
                                    // saved; the toast shows rtp or a default text.
                                    ToastUtils.Toast_default(response.getRtp()==null?"上传图片失败！":response.getRtp());
                                }
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                            }
                        });

            }else{
                    doAddRequest();
            }
        }else{
            // Nothing is uploaded or saved when no group has lines.
            ToastUtils.Toast_default("还未添加任何报销明细！");
        }
    }
    private void doAddRequest(){
        // Modify and edit flows update the bill numbered ddbh ("U"); any other flow inserts a new
        // bill ("I") and the server assigns its number.
        if(tag == 1 || isEdit){
            request.setCzlx("U");
            request.setBxdh(ddbh);
        }else{
            request.setCzlx("I");
        }
        // zfy and sqbxfy are the field totals last set by refreshData or, for a loaded bill, by
        // sepratePriceTypeResponse.
        request.setZfy(String.valueOf(zfy));
        request.setSqbxzje(String.valueOf(sqbxfy));
        // Head rows and lines are attached by reference, so they go out as they stand when toXML
        // runs.
        request.setBxbtjh(headinfoses);
        request.setBxmxjh(bodyinfoses);
        ProgressDialog dialog = new ProgressDialog(TravelAndApprovalNewAddReimburseActivity.this,true,true);
        // The request is sent as XML through modifyExpenseAccount. On success, the draft choice
        // returns result 200 and closes; the submit choice opens the approval view with the number
        // from this reply.
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyExpenseAccount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                response = PraseUtils.parseJson(json, TravelAndApprovalAddReimburseResponse.class);
                if(response.isSuccess()){
                    if(isApproval){
                        goApprvoal(isApproval);
                    }else{
                        Intent intent=new Intent();
                        setResult(200,intent);
                        finish();
                    }
                }else{
                    // A failed save keeps the screen open with everything entered, so the user can
                    // retry.
                    ToastUtils.Toast_default(response.getRtp()==null?"新增报销单失败!":response.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }
    /**
     * Loads the bill numbered ddbh. All three fragments get tag 3 before the call. It runs on
     * first resume in view mode and again after an abort, an approval decision or a submit.
     */
    public void doRequest(){
        TravelAndReimbursementDetailRequest request = new TravelAndReimbursementDetailRequest();
        request.setBxdh(ddbh);
        trafficFragment.setTag(3);
        liveFragment.setTag(3);
        otherFragment.setTag(3);
        ProgressDialog dialog = new ProgressDialog(TravelAndApprovalNewAddReimburseActivity.this,true,true);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                reimburseDetailsResponse = PraseUtils.parseJson(json, TravelAndApprovalReimbursementResponse.class);
                if(reimburseDetailsResponse.isSuccess()){
                    // Same borrow and write-off sums as initView, here taken from the reply's
                    // lines.
                    state_tv.setText("("+reimburseDetailsResponse.getDjztmc()+")");
                    people_tv.setText(reimburseDetailsResponse.getCxrxm()+"(" +reimburseDetailsResponse.getBmmc()+ ")");
                    double sqjsje = 0;
                    double cdje = 0;
                    if(reimburseDetailsResponse.getBxmxjh()!=null && !reimburseDetailsResponse.getBxmxjh().isEmpty()){
                        for(int i = 0;i<reimburseDetailsResponse.getBxmxjh().size();i++){
                            if(reimburseDetailsResponse.getBxmxjh().get(i).getYelx().equals("99001") || reimburseDetailsResponse.getBxmxjh().get(i).getYelx().equals("99003")){
                                applyprice_layout.setVisibility(View.VISIBLE);
                                if(reimburseDetailsResponse.getBxmxjh().get(i).getFyje()!=null){
                                    sqjsje = sqjsje + Double.parseDouble(reimburseDetailsResponse.getBxmxjh().get(i).getFyje());
                                }
                                if(reimburseDetailsResponse.getBxmxjh().get(i).getBxje()!=null){
                                    cdje = cdje + Double.parseDouble(reimburseDetailsResponse.getBxmxjh().get(i).getBxje());
                                }
                            }
                        }
                        SetViewUtils.setView(borrowprice_tv,"¥"+FormatUtils.formatPrice(sqjsje));
                        SetViewUtils.setView(discountprice_tv,"¥"+FormatUtils.formatPrice(cdje));
                }
                // tag is not 1 in view mode, so the lines go into the read-only detail cache lists
                // and the add controls are hidden. The fragments are then redrawn from those lists
                // in read-only mode.
                sepratePriceTypeResponse(reimburseDetailsResponse.getBxbtjh(), reimburseDetailsResponse.getBxmxjh());
                trafficFragment.refreshView(ApprovalCache.getInstance().jtBodyDetailsinfos,false,listinfos);
                liveFragment.refreshView(ApprovalCache.getInstance().zsBodyDetailsinfos,false,listinfos);
                otherFragment.refreshView(ApprovalCache.getInstance().qtBodyDetailsinfos,false,listinfos);
                // Buttons are rebuilt from this reply's flags, so they follow the bill's state
                // after every reload.
                setBottom(reimburseDetailsResponse);
                }else{
                    ToastUtils.Toast_default(reimburseDetailsResponse.getRtp()==null?"获取报销详情失败":reimburseDetailsResponse.getRtp());
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }
    /**
     * Both buttons save the same way; only isApproval differs. Clicks are matched by title text,
     * so a renamed title must change in both places.
     */
    public void setAddBottom() {
        bottomPriceInfo = new BottomPriceInfo() ;
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
        buttonConfigs.add(new GroupButton.ButtonConfig("存为草稿"));
        buttonConfigs.add(new GroupButton.ButtonConfig("直接送审"));
        bottomPriceInfo.setButtons(buttonConfigs);
        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                if(config.getTitle().equals("直接送审")) {
                    isApproval = true;
                    getAddRequestData();
                }
                if(config.getTitle().equals("存为草稿")){
                    isApproval = false;
                    getAddRequestData();
                }
            }
        });

        bottomButtonsFragment.setBottomPriceInfo(bottomPriceInfo);
    }
    /**
     * Model 2 shows "不通过" and "通过" only while isShowSp holds. Otherwise "送审" and "中止审批" appear
     * when getSfkss() or getSfkzz() is "1". Those flags and getSfkxg() must be non-null.
     */
    public void setBottom(final TravelAndApprovalReimbursementResponse response) {
        bottomPriceInfo = new BottomPriceInfo();
        ArrayList<GroupButton.ButtonConfig> buttonConfigs = new ArrayList<GroupButton.ButtonConfig>();
        if(model==2){
            if(isShowSp){
                buttonConfigs.add(new GroupButton.ButtonConfig("不通过"));
                buttonConfigs.add(new GroupButton.ButtonConfig("通过"));
            }
        }else{
            if (response.getSfkss().equals("1")) {
                buttonConfigs.add(new GroupButton.ButtonConfig("送审"));
            }
            if (response.getSfkzz().equals("1")) {
                buttonConfigs.add(new GroupButton.ButtonConfig("中止审批"));
            }
        }
        bottomPriceInfo.setButtons(buttonConfigs);

        bottomPriceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig config) {
                // In view mode isApproval stays false, so this calls goApprvoal(false), which uses
                // ddbh. reimburseDetailsResponse is set, because setBottom runs after a load.
                if (config.getTitle().equals("送审")) {
                    goApprvoal(isApproval);
                }
                if (config.getTitle().equals("中止审批")) {
                    // Confirm is the left button and cancel the right. Confirm sends the abort for
                    // ddbh with type 99004 and reloads only if the call reports success. The
                    // dialog closes right after sending, without waiting.
                    final CustomDialog dialog = new CustomDialog(TravelAndApprovalNewAddReimburseActivity.this);
                    dialog.setTitle("温馨提示");
                    dialog.setMessage("中止审批以后，您本次出差申请流程将会中止，您可编辑出差申请后重新发起送审。是否确定操作?");
                    dialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelApprovalRequest.setDjlx("99004");
                            cancelApprovalRequest.setDjbh(ddbh);
                            TaveAndapprovalBaseDataLogic.doCancelApprovalRequest(TravelAndApprovalNewAddReimburseActivity.this, cancelApprovalRequest, new ApplyImpl() {
                                @Override
                                public void isSuccess(boolean isok) {
                                    if(isok){
                                        doRequest();
                                    }
                                }
                            });
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                }
                if (config.getTitle().equals("通过")) {
                    checkApprove(true);
                }
                if (config.getTitle().equals("不通过")) {
                    checkApprove(false);
                }
            }
        });
        // When the reply allows it, the top bar's right text opens a new copy of this screen as a
        // tag 1 modify pass, with the reply as "listinfos" and isEdit false. It is not started for
        // result, and this screen does not reload when it returns.
        if (response.getSfkxg().equals("1")) {
            topview.setRighttext("修改");
            topview.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    Intent intent = new Intent(TravelAndApprovalNewAddReimburseActivity.this,TravelAndApprovalNewAddReimburseActivity.class);
                    intent.putExtra("listinfos",response);
                    intent.putExtra("ddbh",ddbh);
                    intent.putExtra("tag",1);
                    intent.putExtra("isEdit",false);
                    startActivity(intent);
                }
            });
        }
        // refreshBootomPriceViewShow is used here, while setAddBottom hands its config over with
        // setBottomPriceInfo.
        bottomButtonsFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Builds at most one related order of type 99004. Its number is the new bill's from the last
     * save (isAdd) or ddbh from a loaded bill. If the needed reply is null, the list is empty but
     * the approval view still opens. Callbacks arrive through orderDetailInterface.
     */
    private void goApprvoal(boolean isAdd){
        List<RelatedOrderInfo> orderinfo = new ArrayList<>();
        RelatedOrderInfo info = new RelatedOrderInfo();
       if(isAdd){
           if(response!=null) {
               info.setOno(response.getBxdbh());
               info.setOtp("99004");
               orderinfo.add(info);
           }
       }else {
           if (reimburseDetailsResponse != null) {
               info.setOno(ddbh);
               info.setOtp("99004");
               orderinfo.add(info);
           }
       }
        CommonlyLogic.showApprovalViewShow(this, "43", "1", false, orderinfo, null, null, orderDetailInterface);
    }
    /**
     * refreshViewRequest finishes with result 200 after a submit started from the new or modify
     * flow, else reloads the bill. The stored interface later receives the approvers picked in
     * onActivityResult.
     */
    OrderDetailInterface orderDetailInterface = new OrderDetailInterface() {
        @Override
        public void refreshViewRequest() {
            if(isApproval){
                Intent intent = new Intent();
                setResult(200,intent);
                finish();
            }else{
                doRequest();
            }
        }
        @Override
        public void refreshCommonSendApproveInterface(
                CommonSendApproveInterface approveinterface) {
            chooseapprovepeopleinterface = approveinterface;
        }
    };

    /**
     * Sends the pass (true) or fail decision for bill ddbh, type 99004, with bpmid from the
     * "BPMID" extra. On success it reloads, and clearing isShowSp keeps any later setBottom from
     * offering pass/fail again.
     */
    protected void checkApprove(boolean sftg) {
        TravelLogic.approveOrder(TravelAndApprovalNewAddReimburseActivity.this,sftg, new ResultImpl() {
            @Override
            public void onResult(boolean ok) {
                if(ok){
                    doRequest();
                    isShowSp = false;
                }
            }
        }, "99004",ddbh,bpmid);
    }
    /**
     * Offers two sources for a section's items: the spend-list picker with the given type, or the
     * supply list opened with tag 2. Both use request code 100 and close the dialog. The all-list
     * row in the layout is hidden.
     */
    private void showSelectDialog(final int type) {
        final CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, R.layout.travelandapproval_selecttype_dialog, null);
        TextView spendlist_tv = (TextView) view.findViewById(R.id.travelandapproval_selecttype_spendlist_tv);
        TextView pricesupply_tv = (TextView) view.findViewById(R.id.travelandapproval_selecttype_pricesupply_tv);
        LinearLayout alllist_layout = (LinearLayout)view.findViewById(R.id.travelandapproval_alllist_layout);
        alllist_layout.setVisibility(View.GONE);
        spendlist_tv.setText("从消费单据中添加");
        pricesupply_tv.setText("费用补录");
        dialog.setContentView(view);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();

        spendlist_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalSpendListActivity.class);
                intent.putExtra("type",type);
                if(!isEdit) {
                    if(listinfos==null || listinfos.isEmpty()) {
                        listinfos = new ArrayList<>();
                    }
                    intent.putExtra("seletlist", (Serializable) listinfos);
                }
                startActivityForResult(intent,100);
                dialog.dismiss();
            }
        });

        pricesupply_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TravelAndApprovalNewAddReimburseActivity.this, TravelAndApprovalSupplyListActivity.class);
                intent.putExtra("tag",2);
                if(!isEdit) {
                    if(listinfos==null || listinfos.isEmpty()) {
                        listinfos = new ArrayList<>();
                    }
                    intent.putExtra("seletlist", (Serializable) listinfos);
                }
                startActivityForResult(intent,100);
                dialog.dismiss();
            }
        });

    }
    /**
     * Sorts loaded lines by yelx: 01001, 06001 and 10001 go to traffic, 03001 to live, and every
     * other code to other. Example: yelx 01001, 03001 and 99001 give one line in each group. Tag 1
     * publishes the groups as the editable cache lists; other tags publish them as detail lists
     * and hide the add controls.
     */
    private void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh,List<TravelAndApprovalReimburseDetailBodyinfos> datas){
        if(tag!=1) {
            setButtonsGone();
        }
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyDetailsinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyDetailsinfos = new ArrayList<>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyDetailsinfos = new ArrayList<>();
        for(int i = 0;i<datas.size();i++){
            TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = datas.get(i);
            if (reimburseListinfos.getYelx().equals("01001") || reimburseListinfos.getYelx().equals("06001") || reimburseListinfos.getYelx().equals("10001")) {
                jtBodyDetailsinfos.add(reimburseListinfos);
                setJtVisibleOrGone(true);
            } else if (reimburseListinfos.getYelx().equals("03001")) {
                zsBodyDetailsinfos.add(reimburseListinfos);
                setZsVisibleOrGone(true);
            } else {
                qtBodyDetailsinfos.add(reimburseListinfos);
                setQtVisibleOrGone(true);
            }
        }
        // A group is published only when non-empty, so an empty group leaves the list the cache
        // already held.
        if(!jtBodyDetailsinfos.isEmpty()) {
            if(tag==1) {
                ApprovalCache.getInstance().jtBodyinfos = jtBodyDetailsinfos;
            }else{
                ApprovalCache.getInstance().jtBodyDetailsinfos = jtBodyDetailsinfos;
            }
        }

        if(!zsBodyDetailsinfos.isEmpty()) {
            if(tag==1) {
                ApprovalCache.getInstance().zsBodyinfos = zsBodyDetailsinfos;
            }else{
                ApprovalCache.getInstance().zsBodyDetailsinfos = zsBodyDetailsinfos;
            }
        }

        if(!qtBodyDetailsinfos.isEmpty()) {
            if (tag == 1) {
                ApprovalCache.getInstance().qtBodyinfos = qtBodyDetailsinfos;
            } else {
                ApprovalCache.getInstance().qtBodyDetailsinfos = qtBodyDetailsinfos;
            }
        }
        // Head rows replace whatever headinfoses held, so a reload does not stack them, and the
        // totals below, which doAddRequest sends, are taken over that list. A null fpfy or
        // sqbxfy is skipped, and Double.parseDouble throws if one is not a number.
        headinfoses.clear();
        headinfoses.addAll(bxbtjh);
        zfy = 0;
        sqbxfy = 0;
        if(headinfoses!=null && !headinfoses.isEmpty()){
            for(int i=0;i<headinfoses.size();i++){
                if(headinfoses.get(i)!=null) {
                    if (headinfoses.get(i).getFpfy() != null) {
                        zfy = zfy + Double.parseDouble(headinfoses.get(i).getFpfy());
                    }
                    if (headinfoses.get(i).getSqbxfy() != null) {
                        sqbxfy = sqbxfy + Double.parseDouble(headinfoses.get(i).getSqbxfy());
                    }
                }
            }
            // Only sqbxfy is shown; zfy is only sent. Unlike refreshData, finalbxfy is not reset
            // here, and with no head rows the label is not updated.
            SetViewUtils.setView(applyallprice_tv,"¥"+ FormatUtils.formatPrice(sqbxfy));
        }
    }
    /**
     * Makes a loaded bill read-only: hides the three add controls and the apply-and-trip row.
     */
    private void setButtonsGone() {
        SetViewUtils.setVisible(trafficadd_img, false);
        SetViewUtils.setVisible(liveadd_img, false);
        SetViewUtils.setVisible(otheradd_img, false);
        SetViewUtils.setVisible(applyandtravel_layout,false);
    }

    /**
     * 分为交通，住宿，其他三种类型
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> datas){
        jtBodyinfos = new ArrayList<>();
        zsBodyinfos = new ArrayList<>();
        qtBodyinfos = new ArrayList<>();
        // For each group the plain sum adds editJe and becomes the head row's sqbxfy; the sum
        // ending in 2 adds pj and becomes fpfy. Example: traffic picks with pj "500"/editJe "450"
        // and pj "300"/editJe "300" give fpfy "800.0" and sqbxfy "750.0".
        double trafficPrice = 0;
        double trafficPrice2 = 0;
        double livePrice = 0;
        double livePrice2 = 0;
        double otherPrice = 0;
        double otherPrice2 =0;
        // Head rows are rebuilt from scratch on every call, so repeated refreshes do not stack
        // totals. A bill being modified (tag 1) keeps its loaded lines and head rows beside the
        // new picks.
        headinfoses.clear();
        // The loaded lines are regrouped by the same codes as sepratePriceTypeResponse, but their
        // amounts are not added to the sums; they count only through the loaded head rows, and the
        // new picks get separate head rows after them.
        if(tag == 1){
            headinfoses.addAll(editResponse.getBxbtjh());
            for(TravelAndApprovalReimburseDetailBodyinfos line : editResponse.getBxmxjh()){
                if (line.getYelx().equals("01001") || line.getYelx().equals("06001") || line.getYelx().equals("10001")) {
                    jtBodyinfos.add(line);
                } else if (line.getYelx().equals("03001")) {
                    zsBodyinfos.add(line);
                } else {
                    qtBodyinfos.add(line);
                }
            }
        }
        // For every pick, getDdlx, getEditJe and getPj must be non-null, and the two amounts must
        // parse as numbers, or Double.parseDouble throws.
        for(int i = 0;i<datas.size();i++){
            TravelAndApprovalGetReimburseListinfos reimburseListinfos = datas.get(i);
            if (reimburseListinfos.getDdlx().equals("01001") || reimburseListinfos.getDdlx().equals("06001") || reimburseListinfos.getDdlx().equals("10001")) {
                trafficPrice = trafficPrice + Double.parseDouble(reimburseListinfos.getEditJe());
                trafficPrice2 = trafficPrice2 + Double.parseDouble(reimburseListinfos.getPj());
                // The local variable shadows the field; the line is added through
                // this.jtBodyinfos. Mapping: pj becomes fyje, editJe becomes bxje, cxrq becomes
                // fyfsrq, ddbh becomes ywdh and note becomes bz, with xcxx taken from what
                // setBottomPrice wrote.
                TravelAndApprovalReimburseDetailBodyinfos jtBodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
                jtBodyinfos.setYelx(reimburseListinfos.getDdlx());
                jtBodyinfos.setXcxx(reimburseListinfos.getXcxx());
                jtBodyinfos.setFyje(reimburseListinfos.getPj());
                jtBodyinfos.setBxje(reimburseListinfos.getEditJe());
                jtBodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
                jtBodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());
                jtBodyinfos.setCxr(cxr);
                jtBodyinfos.setYwdh(reimburseListinfos.getDdbh());
                jtBodyinfos.setBz(reimburseListinfos.getNote());
                this.jtBodyinfos.add(jtBodyinfos);
                setJtVisibleOrGone(true);
            } else if (reimburseListinfos.getDdlx().equals("03001")) {
                livePrice = livePrice + Double.parseDouble(reimburseListinfos.getEditJe());
                livePrice2 = livePrice2 + Double.parseDouble(reimburseListinfos.getPj());
                TravelAndApprovalReimburseDetailBodyinfos zsBodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
                zsBodyinfos.setYelx(reimburseListinfos.getDdlx());
                zsBodyinfos.setXcxx(reimburseListinfos.getXcxx());
                zsBodyinfos.setFyje(reimburseListinfos.getPj());
                zsBodyinfos.setBxje(reimburseListinfos.getEditJe());
                zsBodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
                zsBodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());
                zsBodyinfos.setCxr(cxr);
                zsBodyinfos.setYwdh(reimburseListinfos.getDdbh());
                zsBodyinfos.setBz(reimburseListinfos.getNote());
                this.zsBodyinfos.add(zsBodyinfos);
                setZsVisibleOrGone(true);
            } else {
                otherPrice = otherPrice + Double.parseDouble(reimburseListinfos.getEditJe());
                otherPrice2 = otherPrice2 + Double.parseDouble(reimburseListinfos.getPj());
                TravelAndApprovalReimburseDetailBodyinfos qtBodyinfos = new TravelAndApprovalReimburseDetailBodyinfos();
                qtBodyinfos.setYelx(reimburseListinfos.getDdlx());
                qtBodyinfos.setXcxx(reimburseListinfos.getXcxx());
                qtBodyinfos.setFyje(reimburseListinfos.getPj());
                qtBodyinfos.setBxje(reimburseListinfos.getEditJe());
                qtBodyinfos.setFyfsrq(reimburseListinfos.getCxrq());
                qtBodyinfos.setBxfpjh(reimburseListinfos.getBxfpjh());
                qtBodyinfos.setCxr(cxr);
                qtBodyinfos.setYwdh(reimburseListinfos.getDdbh());
                qtBodyinfos.setBz(reimburseListinfos.getNote());
                this.qtBodyinfos.add(qtBodyinfos);
                setQtVisibleOrGone(true);
            }
            // The cache lists are assigned inside the loop after each pick, and only for non-empty
            // groups. A group with no lines in this call keeps whatever list the cache held.
            if(!jtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().jtBodyinfos = jtBodyinfos;
            }
            if(!zsBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().zsBodyinfos = zsBodyinfos;
            }
            if(!qtBodyinfos.isEmpty()) {
                ApprovalCache.getInstance().qtBodyinfos = qtBodyinfos;
            }
        }
        // A head row is added only for a non-zero sum, with bxxm "1", "2" or "3" for traffic, live
        // and other. Picks whose editJe sums to 0 still get lines but no head row.
        if(trafficPrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos trafficHeadinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            trafficHeadinfos.setBxxm("1");
            trafficHeadinfos.setFpfy(String.valueOf(trafficPrice2));
            trafficHeadinfos.setSqbxfy(String.valueOf(trafficPrice));
            headinfoses.add(trafficHeadinfos);
        }
        if(livePrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos liveHeadinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            liveHeadinfos.setBxxm("2");
            liveHeadinfos.setFpfy(String.valueOf(livePrice2));
            liveHeadinfos.setSqbxfy(String.valueOf(livePrice));
            headinfoses.add(liveHeadinfos);
        }
        if(otherPrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos otherHeadinfos = new TravelAndApprovalReimburseDeatilHeadinfos();
            otherHeadinfos.setBxxm("3");
            otherHeadinfos.setFpfy(String.valueOf(otherPrice2));
            otherHeadinfos.setSqbxfy(String.valueOf(otherPrice));
            headinfoses.add(otherHeadinfos);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every code-100 return, whatever resultCode is. The selection is read from
        // ApprovalCache, not from the result intent.
        if(requestCode == 100){
            sqdjh = ApprovalCache.getInstance().sqdjh;
            if(data!=null) {
                bodyinfoses = (List<TravelAndApprovalReimburseDetailBodyinfos>) data.getSerializableExtra("bodyinfos");
            }
            listinfos = ApprovalCache.getInstance().getAllSeletlist();
            // setBottomPrice must run before refreshData: it writes each pick's xcxx, which
            // sepratePriceType then copies onto the lines it builds.
            setBottomPrice();
            refreshData();
            trafficFragment.setTag(4);
            liveFragment.setTag(4);
            otherFragment.setTag(4);
            // The fragments are redrawn from the rebuilt editable cache lists, with true and the
            // current selection.
            trafficFragment.refreshView(ApprovalCache.getInstance().jtBodyinfos,true,listinfos);
            liveFragment.refreshView(ApprovalCache.getInstance().zsBodyinfos,true,listinfos);
            otherFragment.refreshView(ApprovalCache.getInstance().qtBodyinfos,true,listinfos);
        }else if(CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE == requestCode){
            if(data!=null){
                ArrayList<Contact> contacts = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if(contacts!=null&&!contacts.isEmpty()){
                    List<ApproverPeopleInfo> changeClkMXToApproverPeople = CommonlyLogic.changeClkMXToApproverPeople(contacts);
                    if(changeClkMXToApproverPeople == null || changeClkMXToApproverPeople.isEmpty())return;
                    if(chooseapprovepeopleinterface!=null){
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(changeClkMXToApproverPeople);
                    }
                }
            }
        }
    }

    /**
     * Sums borrow (pj) and write-off (editJe) over picks typed 99001 or 99003. Example: such picks
     * with pj "800" and editJe "200" show 800 and 200. Both labels are always written, so with no
     * such picks they show the formatted zero. getDdlx() must be non-null.
     */
    private void setBottomPrice() {
        double sqjsje = 0;
        double cdje = 0;
        if(listinfos != null) {
            for (int i = 0; i < listinfos.size(); i++) {
                TravelAndApprovalGetReimburseListinfos listinfo = listinfos.get(i);
                String ddlx = listinfo.getDdlx();
                if(ddlx.equals("99001")||ddlx.equals("99003")){
                    applyprice_layout.setVisibility(View.VISIBLE);
                    if(listinfo.getPj()!=null) {
                        sqjsje = sqjsje + Double.parseDouble(listinfo.getPj());
                    }
                    if(listinfo.getEditJe()!=null){
                        cdje = cdje + Double.parseDouble(listinfo.getEditJe());
                    }
                }
                // Unless ywlx is "99001", each pick's xcxx is rebuilt from its own fields by ddlx.
                // Example: for 01001 with cfd "A" and ddd "B" it becomes "A-B"; 10001 puts cxms
                // and a space first. Codes not listed keep their xcxx.
                if (!"99001".equals(listinfo.getYwlx())) {
                    if (ddlx.equals("01001")) {
                        listinfo.setXcxx(listinfo.getCfd() + "-" + listinfo.getDdd());
                    } else if (ddlx.equals("06001")) {
                        listinfo.setXcxx(listinfo.getCfd() + "-" + listinfo.getDdd());
                    } else if (ddlx.equals("10001")) {
                        listinfo.setXcxx(listinfo.getCxms() + " " + listinfo.getCfd() + "-" + listinfo.getDdd());
                    } else if (ddlx.equals("03001")) {
                        listinfo.setXcxx(listinfo.getCxms());
                    } else if (ddlx.equals("07001")) {
                        listinfo.setXcxx(listinfo.getCxms());
                    } else if (ddlx.equals("08001")) {
                        listinfo.setXcxx(listinfo.getCfzd());
                    } else if (ddlx.equals("09001")) {
                        listinfo.setXcxx(listinfo.getCxms());
                    } else if (ddlx.equals("05001")) {
                        listinfo.setXcxx(listinfo.getCxms());
                    } else if (ddlx.equals("99003")) {
                        listinfo.setXcxx(listinfo.getCxms());
                    } else if (ddlx.equals("00001")) {
                        listinfo.setXcxx(listinfo.getCxms());
                    }
                }
            }
        }
        SetViewUtils.setView(borrowprice_tv,"¥"+FormatUtils.formatPrice(sqjsje));
        SetViewUtils.setView(discountprice_tv,"¥"+ FormatUtils.formatPrice(cdje));
    }

    /**
     * Does nothing when there is no selection. With no head rows it zeroes zfy and sqbxfy but
     * leaves finalbxfy and the label as they were.
     */
    private void refreshData() {
        if(listinfos!=null){
            sepratePriceType(listinfos);
            zfy = 0;
            sqbxfy = 0;
            if(headinfoses!=null && !headinfoses.isEmpty()){
                for(int i=0;i<headinfoses.size();i++){
                    if(headinfoses.get(i)!=null) {
                        if (headinfoses.get(i).getFpfy() != null) {
                            zfy = zfy + Double.parseDouble(headinfoses.get(i).getFpfy());
                        }
                        if (headinfoses.get(i).getSqbxfy() != null) {
                            sqbxfy = sqbxfy + Double.parseDouble(headinfoses.get(i).getSqbxfy());
                        }
                    }
                }
                // Resetting finalbxfy to the fresh total drops any earlier refreshPrice
                // deductions.
                finalbxfy = sqbxfy;
                SetViewUtils.setView(applyallprice_tv,"¥"+ FormatUtils.formatPrice(sqbxfy));
            }
        }
    }
    /**
     * Lowers only the displayed total; zfy and sqbxfy, which doAddRequest sends, change only in
     * refreshData or sepratePriceTypeResponse. Example: 750 shown, removing 300 shows 450.
     */
    public void refreshPrice(double removePrice){
        finalbxfy = finalbxfy - removePrice;
        SetViewUtils.setView(applyallprice_tv,"¥"+ FormatUtils.formatPrice(finalbxfy));
    }

    /**
     * Showing makes the arrow visible and the section header clickable for collapsing. Hiding
     * removes only the arrow; a listener already set stays.
     */
    private void setJtVisibleOrGone(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(traffic_pull_img,true);
            traffic_pull_layout.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(traffic_pull_img,false);
        }
    }
    /**
     * Same as setJtVisibleOrGone, for the live section's arrow and header.
     */
    private void setZsVisibleOrGone(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(live_pull_img,true);
            live_pull_layout.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(live_pull_img,false);
        }
    }
    /**
     * Same as setJtVisibleOrGone, for the other section's arrow and header.
     */
    private void setQtVisibleOrGone(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(other_pull_img,true);
            other_pull_layout.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(other_pull_img,false);
        }
    }
}
