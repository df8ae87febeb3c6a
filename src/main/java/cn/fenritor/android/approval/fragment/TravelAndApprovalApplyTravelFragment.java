/*
 * Shows and edits one segment of a travel-approval itinerary: the segment's start and end dates,
 * its traffic, lodging and other expense lists, and cost labels per category and in total. The
 * segments arrive as a list under the "LIST" argument, and refreshView picks the one at a given
 * index, fills the three adapters or placeholders and reprices it. The add buttons and date icons
 * launch editor and calendar activities whose results come back through onActivityResult and
 * update that segment. Deleting a whole segment, or deleting the last expense of one, can shrink
 * the list, and the host activity's item fragment is then told the new count and position.
 * Read-only mode, taken from ApprovalCache, hides every editing control, and the host must be
 * TravelAndApprovalApplyDeatilActivity because several paths cast getActivity() to it.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyJtTravelAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyQtTravelAdapter;
import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyZsTravelAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 差旅申请行程编辑
 */

public class TravelAndApprovalApplyTravelFragment extends BaseFragment implements View.OnClickListener{


    //初始化解析
    @ViewInject(R.id.travelandapproval_applydetail_firstdate_tv)
    TextView firstdate_tv;
    @ViewInject(R.id.travelandapproval_applydetail_enddate_tv)
    TextView enddate_tv;
    @ViewInject(R.id.travelandapproval_applydetail_delete_img)
    ImageView delete_img;
    @ViewInject(R.id.travelandapproval_applydetail_firstdate_img)
    ImageView firstdate_img;
    @ViewInject(R.id.travelandapproval_applydetail_enddate_img)
    ImageView enddate_img;

    /**
     * Placeholder texts, one per expense category; refreshView shows each one instead of its list
     * view when that category has no entries, and hides it otherwise.
     */
    @ViewInject(R.id.travelandapproval_traffic_first_tv)
    TextView traffic_first_tv;
    @ViewInject(R.id.travelandapproval_live_first_tv)
    TextView live_first_tv;
    @ViewInject(R.id.travelandapproval_other_first_tv)
    TextView other_first_tv;

    /**
     * List views for the three categories, each driven by one adapter; each is hidden whenever its
     * category list is null or empty.
     */
    @ViewInject(R.id.travelandapproval_live_listview)
    ListViewForScrollView live_listview;
    @ViewInject(R.id.travelandapproval_traffic_listview)
    ListViewForScrollView traffic_listview;
    @ViewInject(R.id.travelandapproval_other_listview)
    ListViewForScrollView other_listview;

    /**
     * Add buttons for traffic, lodging and other expenses; each opens its editor activity with the
     * current segment under request code 102, and all three are hidden in read-only mode.
     */
    @ViewInject(R.id.travelandapproval_apply_trafficadd_img)
    TextView trafficadd_tv;
    @ViewInject(R.id.travelandapproval_apply_liveadd_img)
    TextView liveadd_tv;
    @ViewInject(R.id.travelandapproval_apply_otheradd_img)
    TextView otheradd_tv;

    @ViewInject(R.id.travelandapproval_reason_edit)
    EditText reason_edit;

    /**
     * Cost labels written only by refreshBottomPrice: one per category plus the sum of the three,
     * each prefixed with a yuan sign.
     */
    @ViewInject(R.id.travelandapproval_trafficprice_tv)
    TextView trafficprice_tv;
    @ViewInject(R.id.travelandapproval_liveprice_tv)
    TextView liveprice_tv;
    @ViewInject(R.id.travelandapproval_otherprice_tv)
    TextView otherprice_tv;
    @ViewInject(R.id.travelandapproval_allprice_tv)
    TextView allprice_tv;

    //数据及适配器
    String start_day,end_day;
    /**
     * Expense lists of the segment on screen, copied from its fydx by refreshView each time a
     * segment with a non-null fydx is shown.
     */
    List<TravelAndApprovalAddApplyTrafficinfos> jtLists;
    List<TravelAndApprovalAddApplyLiveinfos> zsLists;
    List<TravelAndApprovalAddApplyOtherinfos> qtLists;
    /**
     * One adapter per category, built once in onViewCreated and refilled through upDate with the
     * list and segment whenever refreshView shows a non-empty category.
     */
    TravelAndApprovalApplyJtTravelAdapter jtTravelAdapter;
    TravelAndApprovalApplyZsTravelAdapter zsTravelAdapter;
    TravelAndApprovalApplyQtTravelAdapter qtTravelAdapter;
    boolean noEdit;//无编辑权限
    /**
     * Detail response from ApprovalCache; its ccrqs and ccrqz bound the calendar pickers, and
     * ccrqs seeds the start date of a fresh segment.
     */
    TravelAndApprovalApplyDeatilResponse deatilResponse;

    /**
     * Segment currently on screen. When taken from xcjh it is the list's own element, so date and
     * price setters on it change that entry directly; when xcjh is empty it is a new object that
     * only enters the list after an editor returns under request code 102.
     */
    TravelAndApprovalAddApplyTravelinfos xcdx;
    /**
     * All segments of the itinerary, read from the "LIST" argument; the position of the shown
     * segment is kept in index.
     */
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_applytravel_detail_fragment,container,false);
        // Binds every @ViewInject field to its view in the inflated layout; the fields stay null
        // until this runs, so it must come before any use in onViewCreated.
        x.view().inject(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化
        noEdit = ApprovalCache.getInstance().noEdit;
        // The detail response is read from the ApprovalCache singleton; refreshView reads its
        // ccrqs when xcjh is empty, and the date pickers read ccrqs and ccrqz.
        deatilResponse = ApprovalCache.getInstance().getResponse();
        // getArguments() must be non-null here; the unchecked cast expects a serialized list of
        // segments, and a missing "LIST" entry leaves xcjh null, which refreshView treats like an
        // empty itinerary.
        xcjh = (List<TravelAndApprovalAddApplyTravelinfos>) getArguments().getSerializable("LIST");
        // The adapters are created before refreshView runs because refreshView pushes data into
        // them through upDate; creating them later would make that call hit a null adapter.
        jtTravelAdapter = new TravelAndApprovalApplyJtTravelAdapter(getActivity(),jtLists,xcdx,noEdit);
        traffic_listview.setAdapter(jtTravelAdapter);

        zsTravelAdapter = new TravelAndApprovalApplyZsTravelAdapter(getActivity(),zsLists,xcdx,noEdit);
        live_listview.setAdapter(zsTravelAdapter);

        qtTravelAdapter = new TravelAndApprovalApplyQtTravelAdapter(getActivity(),qtLists,xcdx,noEdit);
        other_listview.setAdapter(qtTravelAdapter);
        // Read-only mode hides the delete, date and add controls and puts a fixed placeholder in
        // the reason field, which is also disabled and made unfocusable; otherwise the field is
        // explicitly enabled.
        if (noEdit) {
            SetViewUtils.setVisible(delete_img,false);
            SetViewUtils.setVisible(firstdate_img,false);
            SetViewUtils.setVisible(enddate_img,false);
            SetViewUtils.setVisible(trafficadd_tv,false);
            SetViewUtils.setVisible(liveadd_tv,false);
            SetViewUtils.setVisible(otheradd_tv,false);
            SetViewUtils.setView(reason_edit,"无");
            reason_edit.setEnabled(false);
            reason_edit.setFocusable(false);
        }else{
            reason_edit.setEnabled(true);
            reason_edit.setFocusable(true);
        }

        // index still holds its field initializer of 0 here, so the first segment is shown on
        // entry.
        refreshView(index);

        delete_img.setOnClickListener(this);
        firstdate_img.setOnClickListener(this);
        enddate_img.setOnClickListener(this);
        trafficadd_tv.setOnClickListener(this);
        liveadd_tv.setOnClickListener(this);
        otheradd_tv.setOnClickListener(this);

    }
    /**
     * Zero-based position of the shown segment in xcjh; refreshView updates it only when xcjh has
     * entries, and the delete paths step it back by one.
     */
    int index = 0;
    /**
     * The parameter shadows the field, so this.index is set explicitly, and it must be below
     * xcjh.size() when the list has entries. With xcjh null or empty, a new segment is built that
     * runs from the trip start date to one day later, without being added to xcjh.
     */
    public  void refreshView(int index){
        if (xcjh!=null&&!xcjh.isEmpty()){
            xcdx = xcjh.get(index);
            this.index = index;
            if (xcdx != null && xcdx.getFydx() != null) {
                start_day = xcdx.getXcrq();
                end_day = xcdx.getXcrqz();

                jtLists = xcdx.getFydx().getJtxcjh();
                zsLists = xcdx.getFydx().getZsxcjh();
                qtLists = xcdx.getFydx().getQtxcjh();

                if (jtLists != null && !jtLists.isEmpty()) {
                    traffic_first_tv.setVisibility(View.GONE);
                    traffic_listview.setVisibility(View.VISIBLE);
                    jtTravelAdapter.upDate(jtLists,xcdx);

                } else {
                    traffic_first_tv.setVisibility(View.VISIBLE);
                    traffic_listview.setVisibility(View.GONE);
                }

                if (zsLists != null && !zsLists.isEmpty()) {
                    live_first_tv.setVisibility(View.GONE);
                    live_listview.setVisibility(View.VISIBLE);
                    zsTravelAdapter.upDate(zsLists,xcdx);
                } else {
                    live_first_tv.setVisibility(View.VISIBLE);
                    live_listview.setVisibility(View.GONE);
                }
                if (qtLists != null && !qtLists.isEmpty()) {
                    other_first_tv.setVisibility(View.GONE);
                    other_listview.setVisibility(View.VISIBLE);
                    qtTravelAdapter.upDate(qtLists,xcdx);
                } else {
                    other_first_tv.setVisibility(View.VISIBLE);
                    other_listview.setVisibility(View.GONE);
                }
                refreshBottomPrice(xcdx);
            }else{
                //如果对象为空，或者费用对象为空，则根据条件进来时同等处理展示
                if (xcdx != null) {
                    start_day = xcdx.getXcrq();
                    end_day = xcdx.getXcrqz();
                }
                traffic_first_tv.setVisibility(View.VISIBLE);
                traffic_listview.setVisibility(View.GONE);
                live_first_tv.setVisibility(View.VISIBLE);
                live_listview.setVisibility(View.GONE);
                other_first_tv.setVisibility(View.VISIBLE);
                other_listview.setVisibility(View.GONE);
                refreshBottomPrice(xcdx);
            }
        }else{//如果行程计划数组为空，则新增，进行初始化操作
            // Price labels are not refreshed on this path, so they keep whatever text they already
            // had.
            start_day = deatilResponse.getCcrqs();
            end_day = VeDate.getNextDay(start_day,"1");
            xcdx = new TravelAndApprovalAddApplyTravelinfos();
            xcdx.setXcrq(start_day);
            xcdx.setXcrqz(end_day);
            traffic_first_tv.setVisibility(View.VISIBLE);
            traffic_listview.setVisibility(View.GONE);
            live_first_tv.setVisibility(View.VISIBLE);
            live_listview.setVisibility(View.GONE);
            other_first_tv.setVisibility(View.VISIBLE);
            other_listview.setVisibility(View.GONE);
        }
        // Both date labels are written on every path, from whatever start_day and end_day now
        // hold.
        SetViewUtils.setView(firstdate_tv,start_day);
        SetViewUtils.setView(enddate_tv,end_day);
    }

    /**
     * Runs after an item is deleted from one of the three lists. When more than one segment exists
     * and all three lists of the current segment are now empty, the segment is dropped and the
     * view moves to the previous segment, or stays at index 0 when the first one was removed.
     * Otherwise the segment is redrawn and repriced; with a single segment an empty segment is
     * kept, so at least one segment always remains.
     */
    private void refreshXcjh(TravelAndApprovalAddApplyTravelinfos xcdx) {
        // Only an itinerary with more than one segment can lose a segment here; xcdx.getFydx()
        // must be non-null, since all three checks read from it.
        if (xcjh.size()>1){
            if ((xcdx.getFydx().getJtxcjh()==null||xcdx.getFydx().getJtxcjh().isEmpty())&&
                    (xcdx.getFydx().getZsxcjh()==null||xcdx.getFydx().getZsxcjh().isEmpty())&&
                    (xcdx.getFydx().getQtxcjh()==null||xcdx.getFydx().getQtxcjh().isEmpty())){
                xcjh.remove(index);
                if (index==0){
                    refreshView(index);
                }else {
                    // Pre-decrement so the field and the shown segment agree: removing segment 2
                    // of 3 leaves index 1, which is the new last segment.
                    refreshView(--index);
                }
                ((TravelAndApprovalApplyDeatilActivity)getActivity()).travelFragment.itemFragment.refreshItem(xcjh.size());
                ((TravelAndApprovalApplyDeatilActivity)getActivity()).travelFragment.itemFragment.refreshBtns(index+1);
            }else{
                refreshView(index);
            }
        }else{
            refreshView(index);
        }
    }

    /**
     * Called with the traffic list left after an entry is removed. A non-empty list replaces the
     * segment's traffic list; an empty one is not written back, so only visibility changes and
     * refreshXcjh judges emptiness from the list the segment already holds. xcdx and its fydx must
     * be non-null.
     */
    public void refreshJTDelete(List<TravelAndApprovalAddApplyTrafficinfos> jtList){
        if (jtList!=null&&!jtList.isEmpty()){
            traffic_first_tv.setVisibility(View.GONE);
            traffic_listview.setVisibility(View.VISIBLE);
            xcdx.getFydx().setJtxcjh(jtList);
        }else{
            traffic_first_tv.setVisibility(View.VISIBLE);
            traffic_listview.setVisibility(View.GONE);
        }
        refreshXcjh(xcdx);
    }
    /**
     * Same steps as refreshJTDelete, applied to the lodging list.
     */
    public void refreshZSDelete(List<TravelAndApprovalAddApplyLiveinfos> zsList){
        if (zsList!=null&&!zsList.isEmpty()){
            live_first_tv.setVisibility(View.GONE);
            live_listview.setVisibility(View.VISIBLE);
            xcdx.getFydx().setZsxcjh(zsList);
        }else{
            live_first_tv.setVisibility(View.VISIBLE);
            live_listview.setVisibility(View.GONE);
        }
        refreshXcjh(xcdx);
    }
    /**
     * Same steps as refreshJTDelete, applied to the other-expense list.
     */
    public void refreshQTDelete(List<TravelAndApprovalAddApplyOtherinfos> qtList){
        if (qtList!=null&&!qtList.isEmpty()){
            other_first_tv.setVisibility(View.GONE);
            other_listview.setVisibility(View.VISIBLE);
            xcdx.getFydx().setQtxcjh(qtList);
        }else{
            other_first_tv.setVisibility(View.VISIBLE);
            other_listview.setVisibility(View.GONE);
        }
        refreshXcjh(xcdx);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.travelandapproval_applydetail_delete_img:
                // A segment may be deleted only while at least two exist; with one left, a toast
                // says so and nothing changes.
                if (xcjh.size()>1){
                    final CustomDialog dialog = new CustomDialog(getActivity());
                    dialog.setTitle("提示");
                    dialog.setMessage("您是否确定删除本段行程？");
                    dialog.setRightButton("确定",new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The host's refreshBottom(true) is called only when the segment being
                            // removed carried an expense object.
                            if (xcjh.get(index).getFydx()!=null) {
                                ((TravelAndApprovalApplyDeatilActivity) getActivity()).refreshBottom(true);
                            }
                            // After removal the view moves to the previous segment, or stays at 0
                            // when the first was removed, and the item fragment then receives the
                            // new count and the position as index+1.
                            xcjh.remove(index);
                            if (index==0){
                                refreshView(index);
                            }else {
                                index = index -1;
                                refreshView(index);
                            }
                            ((TravelAndApprovalApplyDeatilActivity)getActivity()).travelFragment.itemFragment.refreshItem(xcjh.size());
                            ((TravelAndApprovalApplyDeatilActivity)getActivity()).travelFragment.itemFragment.refreshBtns(index+1);
                            ((TravelAndApprovalApplyDeatilActivity)getActivity()).travelFragment.itemFragment.refreshFragment(index+1);
                            dialog.dismiss();
                        }
                    });
                    dialog.setLeftButton("取消",new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    // Touching outside the dialog dismisses it like the cancel button, leaving the
                    // itinerary unchanged.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                }else{
                    ToastUtils.Toast_default("至少保留一段行程");
                }
                break;
            case R.id.travelandapproval_applydetail_firstdate_img://出发日期
                // Calendar for the segment start date, limited from the trip start ccrqs to one
                // day after the trip end ccrqz and preset to start_day; the chosen date returns
                // under request code 104.
                Intent intent4 = new Intent(getActivity(), CalendarActivity.class);
                intent4.putExtra("TITEL_VALUE","行程出发日期");
                intent4.putExtra("minDate",deatilResponse.getCcrqs());
                intent4.putExtra("maxDate",VeDate.getNextDay(deatilResponse.getCcrqz(),"1"));
                intent4.putExtra("DATE",start_day);
                intent4.putExtra("MODEL",1);
                // The host's refreshBottom(true) call that follows runs at once, whether or not a
                // date is later chosen.
                startActivityForResult(intent4,104);

                ((TravelAndApprovalApplyDeatilActivity)getActivity()).refreshBottom(true);
                break;
            case R.id.travelandapproval_applydetail_enddate_img://结束日期
                // Same bounds for the end date, preset to end_day and returned under request code
                // 105; the end date is not checked against the start date here.
                Intent intent5 = new Intent(getActivity(), CalendarActivity.class);
                intent5.putExtra("TITEL_VALUE","行程结束日期");
                intent5.putExtra("minDate",deatilResponse.getCcrqs());
                intent5.putExtra("maxDate",VeDate.getNextDay(deatilResponse.getCcrqz(),"1"));
                intent5.putExtra("DATE",end_day);
                intent5.putExtra("MODEL",1);
                startActivityForResult(intent5,105);

                ((TravelAndApprovalApplyDeatilActivity)getActivity()).refreshBottom(true);
                break;
            case R.id.travelandapproval_apply_trafficadd_img://交通行程编辑
                // All three editors share request code 102 and receive the current segment; each
                // is expected to send the edited segment back under the "xcdx" extra.
                Intent intent = new Intent(getActivity(), TravelAndApprovalAddTrafficActivity.class);
                intent.putExtra("xcdx", xcdx);
                startActivityForResult(intent,102);
                break;
            case R.id.travelandapproval_apply_liveadd_img://住宿行程编辑
                Intent intent2 = new Intent(getActivity(), TravelAndApprovalAddLiveActivity.class);
                intent2.putExtra("xcdx",xcdx);
                startActivityForResult(intent2,102);
                break;
            case R.id.travelandapproval_apply_otheradd_img://其他行程编辑
                Intent intent3 = new Intent(getActivity(), TravelAndApprovalAddOtherActivity.class);
                intent3.putExtra("xcdx",xcdx);
                startActivityForResult(intent3,102);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent, as from an activity that finished without setting data, is ignored
        // for every request code; resultCode is not checked.
        if (data!=null){
            switch (requestCode){
                case 102:
                    // The returned segment replaces xcdx; a missing extra would leave it null.
                    xcdx = (TravelAndApprovalAddApplyTravelinfos) data.getSerializableExtra("xcdx");
                    // The editor's "noEdit" extra, false when absent, decides whether the host's
                    // refreshBottom(true) runs.
                    boolean isNoEdit = data.getBooleanExtra("noEdit",false);
                    if (!isNoEdit){
                        ((TravelAndApprovalApplyDeatilActivity)getActivity()).refreshBottom(true);
                    }
                    // Replaces the entry at index, or appends when the itinerary is empty, which
                    // is how a fresh segment from refreshView first enters xcjh.
                    if (xcjh!=null&&!xcjh.isEmpty()){
                        xcjh.set(index,xcdx);
                    }else{
                        xcjh.add(xcdx);
                    }
                    refreshView(index);
                    refreshBottomPrice(xcdx);
                    // Publishes the updated itinerary to ApprovalCache.newXcjh; date changes under
                    // codes 104 and 105 are not published here, but they edit xcdx, which is the
                    // list's own element when it came from xcjh.
                    ApprovalCache.getInstance().newXcjh = xcjh;
                    break;
                case 104:
                    if (data != null) {
                        // Stores the chosen date in the field, the label and the segment; xcdx
                        // must be non-null.
                        start_day = data.getStringExtra("CHOOSE_DATE");
                        SetViewUtils.setView(firstdate_tv, start_day);
                        xcdx.setXcrq(start_day);
                    }
                    break;
                case 105:
                    if (data != null) {
                        end_day = data.getStringExtra("CHOOSE_DATE");
                        SetViewUtils.setView(enddate_tv, end_day);
                        xcdx.setXcrqz(end_day);
                    }
                    break;
            }
        }
    }

    /**
     * Traffic and lodging add each entry's xxfyhj, while other expenses add both qtfyhj and xxfyhj
     * per entry. Null amounts are skipped, but a non-numeric string makes Double.parseDouble throw
     * NumberFormatException. Example: traffic 120.5 and 79.5 give 200, one lodging entry of 300
     * gives 300, one other entry with 50 and 10 gives 60, so fyys becomes formatPrice(560) and
     * each label shows its formatted amount after the yuan sign.
     */
    private void refreshBottomPrice(TravelAndApprovalAddApplyTravelinfos xcdx) {
        //费用合计
        double jtf = 0 ;
        double zsf = 0 ;
        double qtf = 0 ;
        if (xcdx!=null&&xcdx.getFydx()!=null){
            if (xcdx.getFydx().getJtxcjh()!=null&&!xcdx.getFydx().getJtxcjh().isEmpty()){
                for(int i=0;i<xcdx.getFydx().getJtxcjh().size();i++){
                    if (xcdx.getFydx().getJtxcjh().get(i).getXxfyhj()!=null){
                        jtf += Double.parseDouble(xcdx.getFydx().getJtxcjh().get(i).getXxfyhj());
                    }
                }
            }
            if (xcdx.getFydx().getZsxcjh()!=null&&!xcdx.getFydx().getZsxcjh().isEmpty()){
                for (int i=0;i<xcdx.getFydx().getZsxcjh().size();i++){
                    if (xcdx.getFydx().getZsxcjh().get(i).getXxfyhj()!=null){
                        zsf += Double.parseDouble(xcdx.getFydx().getZsxcjh().get(i).getXxfyhj());
                    }
                }
            }
            if (xcdx.getFydx().getQtxcjh()!=null&&!xcdx.getFydx().getQtxcjh().isEmpty()){
                for (int i=0;i<xcdx.getFydx().getQtxcjh().size();i++){
                    if (xcdx.getFydx().getQtxcjh().get(i).getQtfyhj()!=null){
                        qtf += Double.parseDouble(xcdx.getFydx().getQtxcjh().get(i).getQtfyhj());
                    }
                    if (xcdx.getFydx().getQtxcjh().get(i).getXxfyhj()!=null){
                        qtf += Double.parseDouble(xcdx.getFydx().getQtxcjh().get(i).getXxfyhj());
                    }
                }
            }
        }
        // xcdx is dereferenced here without the null check above, so callers must pass a segment;
        // czlx is set to "1" and fyys to the formatted total.
        xcdx.setCzlx("1");
        xcdx.setFyys(FormatUtils.formatPrice(jtf+zsf+qtf));

        SetViewUtils.setView(trafficprice_tv,"¥"+FormatUtils.formatPrice(jtf));
        SetViewUtils.setView(liveprice_tv,"¥"+FormatUtils.formatPrice(zsf));
        SetViewUtils.setView(otherprice_tv,"¥"+FormatUtils.formatPrice(qtf));
        SetViewUtils.setView(allprice_tv,"¥"+FormatUtils.formatPrice(jtf+zsf+qtf));
    }
}
