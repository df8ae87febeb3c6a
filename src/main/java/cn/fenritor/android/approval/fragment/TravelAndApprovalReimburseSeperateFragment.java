/*
 * Shows a reimbursement split into three collapsible sections (traffic, lodging and other), each
 * with its own list, total and add button. onViewCreated reads tag and data from the arguments
 * Bundle. For tag 5 or 6 it splits the given items by business-type code, and refreshView builds
 * an adapter for each section and fills its total through refreshPrice. The add, document and trip
 * buttons open selection screens with request code 100. onActivityResult then reads the choice
 * back from the shared ApprovalCache and splits it again, rebuilding headinfoses and bodyinfoses,
 * the per-category summary rows and the flat item list kept on the fragment.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalMyTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSpendListActivity;
import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseTrafficAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDeatilHeadinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the click listener for every tappable view, so onClick dispatches on view
 * id.
 */
public class TravelAndApprovalReimburseSeperateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Root view inflated in onCreateView; in onViewCreated the parameter of the same name shadows
     * this field.
     */
    View                                                         view;
    private LinearLayout                                         timetravel_layout, applyandtravel_layout, applylist_layout;
    private TextView                                             traffic_first_tv, live_first_tv, other_first_tv;
    private TextView                                             traffic_add_tv, live_add_tv, other_add_tv;
    private LinearLayout                                         traffic_layout, live_layout, other_layout;
    private ListViewForScrollView                                traffic_listview, live_listview, other_listview;
    private ImageView                                            traffic_pullimg, live_pullimg, other_pullimg;
    private TextView                                             traffic_price_tv, live_price_tv, other_price_tv;
    /**
     * Adapters built fresh by refreshView each time a section gets items; until then they are
     * null.
     */
    TravelAndApprovalReimburseTrafficAdapter                     trafficAdapter, liveAdapter, otherAdapter;
    /**
     * Flat list of every item across the three sections, in input order; rebuilt by both selection
     * splits, or taken from the arguments for tag 5.
     */
    List<TravelAndApprovalReimburseDetailBodyinfos>              bodyinfoses;
    /**
     * Per-category summary rows, one for each category whose claimed total is nonzero, with bxxm
     * "1", "2" or "3" matching the section numbers used by refreshView.
     */
    List<TravelAndApprovalReimburseDeatilHeadinfos>              headinfoses;
    /**
     * Business-data selection; it is split for tag 6 or after a selection returns, and is passed
     * to every adapter and every selection screen.
     */
    List<TravelAndApprovalGetReimburseListinfos>                 listinfos;
    /**
     * Selected application documents, refreshed from ApprovalCache on every result with request
     * code 100 and handed to the document list screen.
     */
    List<TravelAndApprovalDetailOrderinfos>                      sqdjh;
    /**
     * Value of the IS_PEND argument, forwarded unchanged to each adapter.
     */
    boolean                                                      isShowSp;
    //0 默认 1选择业务数据 2选择申请单据 3查看详情
    int                                                          tag;
    /**
     * Value of the model argument, default 1, forwarded unchanged to each adapter.
     */
    int                                                          model;
    /**
     * Expansion state of each section list, true meaning expanded; toggled by the matching pull
     * image in onClick.
     */
    boolean                                                      jtShow                  = true, zsShow = true, qtShow = true;
    /**
     * Clkid of the logged-in member, written into every item built by sepratePriceType; stays null
     * if no member is cached when the view is created.
     */
    String cxr;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.travelandapproval_reimburse_seperate_fragment,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All views are looked up before any data is split, because the splitting methods below
        // write to these fields.
        traffic_pullimg=(ImageView)view.findViewById(R.id.travelandapproval_reimbursement_traffic_pull_img);
        live_pullimg=(ImageView)view.findViewById(R.id.travelandapproval_reimbursement_live_pull_img);
        other_pullimg=(ImageView)view.findViewById(R.id.travelandapproval_reimbursement_other_pull_img);
        traffic_add_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_trafficadd_img);
        live_add_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_liveadd_img);
        other_add_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_otheradd_img);
        traffic_first_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_traffic_first_tv);
        live_first_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_live_first_tv);
        other_first_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_other_first_tv);
        traffic_layout=(LinearLayout)view.findViewById(R.id.travelandapproval_reimbursement_traffic_layout);
        live_layout=(LinearLayout)view.findViewById(R.id.travelandapproval_reimbursement_live_layout);
        other_layout=(LinearLayout)view.findViewById(R.id.travelandapproval_reimbursement_other_layout);
        traffic_listview=(ListViewForScrollView)view.findViewById(R.id.travelandapproval_reimbursement_traffic_listview);
        live_listview=(ListViewForScrollView)view.findViewById(R.id.travelandapproval_reimbursement_live_listview);
        other_listview=(ListViewForScrollView)view.findViewById(R.id.travelandapproval_reimbursement_other_listview);
        traffic_price_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_traffic_allprice_tv);
        live_price_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_live_allprice_tv);
        other_price_tv=(TextView)view.findViewById(R.id.travelandapproval_reimbursement_other_allprice_tv);
        applyandtravel_layout=(LinearLayout)view.findViewById(R.id.travelandapproval_reimbursement_applyandtravel_layout);
        applylist_layout=(LinearLayout)view.findViewById(R.id.travelandapproval_reimbursement_applylist_layout);
        timetravel_layout=(LinearLayout)view.findViewById(R.id.travelandapproval_reimbursement_timetravel_layout);
        // A null member leaves cxr null rather than throwing.
        if(CacheLoginMemberInfo.getVipMember()!=null){
            cxr=CacheLoginMemberInfo.getVipMember().getClkid();
        }
        // getArguments must be non-null here: the fragment has to be created with a Bundle, or
        // these reads throw NullPointerException. Missing keys fall back to tag 1, not pending,
        // and model 1.
        tag=getArguments().getInt("TAG",1);
        isShowSp=getArguments().getBoolean("IS_PEND",false);
        model=getArguments().getInt("model",1);
        // Tag 5 shows ready-made detail rows: head and body lists come straight from the
        // arguments, and the host must be TravelAndApprovalReimbursementDetailActivity or the
        // casts below throw ClassCastException. setBottomPrice is called before the split and
        // refreshData after it, once the sections are filled.
        if(tag==5){
            headinfoses=(List<TravelAndApprovalReimburseDeatilHeadinfos>)getArguments().getSerializable("headinfoses");
            bodyinfoses=(List<TravelAndApprovalReimburseDetailBodyinfos>)getArguments().getSerializable("bodyinfoses");
            ((TravelAndApprovalReimbursementDetailActivity)getActivity()).setBottomPrice();
            // Passes headinfoses, which the method then stores back into the same field.
            sepratePriceTypeResponse(headinfoses,bodyinfoses);
            ((TravelAndApprovalReimbursementDetailActivity)getActivity()).refreshData();
        }else if(tag==6){
            // Tag 6 starts from raw business data and builds both head and body lists from it.
            listinfos=(List<TravelAndApprovalGetReimburseListinfos>)getArguments().getSerializable("listinfos");
            sepratePriceType(listinfos);
        }
        // Only tag 3 hides the add buttons and the document and trip row; every other tag,
        // including 5 and 6, shows them.
        if(tag!=3){
            SetViewUtils.setVisible(traffic_add_tv,true);
            SetViewUtils.setVisible(live_add_tv,true);
            SetViewUtils.setVisible(other_add_tv,true);
            SetViewUtils.setVisible(applyandtravel_layout,true);
        }else{
            SetViewUtils.setVisible(traffic_add_tv,false);
            SetViewUtils.setVisible(live_add_tv,false);
            SetViewUtils.setVisible(other_add_tv,false);
            SetViewUtils.setVisible(applyandtravel_layout,false);
        }
        // These are the adapters refreshView built during the tag 5 or 6 split above, so each list
        // gets the same adapter again; for other tags they are still null.
        traffic_listview.setAdapter(trafficAdapter);
        live_listview.setAdapter(liveAdapter);
        other_listview.setAdapter(otherAdapter);

        // The split above may already have registered the pull images through the
        // set...VisibleOrGone methods; setting the same listener again changes nothing.
        traffic_pullimg.setOnClickListener(this);
        live_pullimg.setOnClickListener(this);
        other_pullimg.setOnClickListener(this);
        traffic_add_tv.setOnClickListener(this);
        live_add_tv.setOnClickListener(this);
        other_add_tv.setOnClickListener(this);
        applylist_layout.setOnClickListener(this);
        timetravel_layout.setOnClickListener(this);
    }

    /**
     *   新增
     */
    private void sepratePriceType(List<TravelAndApprovalGetReimburseListinfos> listinfos) {
        // Turns each business-data entry into a body item, routes it to traffic, lodging or other
        // by its ddlx code, and keeps two totals per category: editJe as the claimed sum and pj as
        // the invoice sum. editJe becomes bxje and pj becomes fyje, the same fields
        // seprateResultPriceType sums, so both paths yield head rows of the same meaning.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        // Example: traffic entries with editJe "100" and "50.5" and pj "120" and "60" give
        // trafficPrice 150.5 and trafficPrice2 180.0.
        double trafficPrice=0,trafficPrice2=0,livePrice=0,livePrice2=0,otherPrice=0,otherPrice2=0;
        // Both fields are replaced, not appended to, so they reflect only this call's list. A
        // category with no entries here is neither hidden nor cleared; its section keeps whatever
        // it showed before.
        headinfoses=new ArrayList<TravelAndApprovalReimburseDeatilHeadinfos>();
        bodyinfoses=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        // listinfos must be non-null, each ddlx non-null, and editJe and pj parseable doubles;
        // otherwise this loop throws NullPointerException or NumberFormatException partway,
        // leaving sections and fields half-built.
        for(int i=0;i<listinfos.size();i++){
            TravelAndApprovalGetReimburseListinfos getReimburseListinfos = listinfos.get(i);
            // The first three codes are grouped as traffic; any code other than these and the
            // lodging code falls to other.
            if(getReimburseListinfos.getDdlx().equals("01001")||getReimburseListinfos.getDdlx().equals("06001")||getReimburseListinfos.getDdlx().equals("10001")){
                    //机票 ||火车||用车
                trafficPrice+=Double.parseDouble(getReimburseListinfos.getEditJe());
                trafficPrice2+=Double.parseDouble(getReimburseListinfos.getPj());
                // Each body item gets the fragment's cxr and the entry's ddbh as ywdh, so cxr must
                // be read before this runs, as onViewCreated does.
                TravelAndApprovalReimburseDetailBodyinfos jtBody=new TravelAndApprovalReimburseDetailBodyinfos();
                jtBody.setYelx(getReimburseListinfos.getDdlx());
                jtBody.setXcxx(getReimburseListinfos.getXcxx());
                jtBody.setFyje(getReimburseListinfos.getPj());
                jtBody.setBxje(getReimburseListinfos.getEditJe());
                jtBody.setFyfsrq(getReimburseListinfos.getCxrq());
                jtBody.setBxfpjh(getReimburseListinfos.getBxfpjh());
                jtBody.setCxr(cxr);
                jtBody.setYwdh(getReimburseListinfos.getDdbh());
                jtBody.setBz(getReimburseListinfos.getNote());
                jtBodyinfos.add(jtBody);
                // refreshView runs on every entry with the growing category list, so the adapter
                // is rebuilt each time; only the last call, which holds all of the category's
                // entries, decides what is shown.
                setJtVisibleOrGone(true);
                bodyinfoses.add(jtBody);
                refreshView(1, jtBodyinfos);
                continue;
            }else if(getReimburseListinfos.getDdlx().equals("03001")){
                //住宿
                livePrice+=Double.parseDouble(getReimburseListinfos.getEditJe());
                livePrice2+=Double.parseDouble(getReimburseListinfos.getPj());
                TravelAndApprovalReimburseDetailBodyinfos zsBody=new TravelAndApprovalReimburseDetailBodyinfos();
                zsBody.setYelx(getReimburseListinfos.getDdlx());
                zsBody.setXcxx(getReimburseListinfos.getXcxx());
                zsBody.setFyje(getReimburseListinfos.getPj());
                zsBody.setBxje(getReimburseListinfos.getEditJe());
                zsBody.setFyfsrq(getReimburseListinfos.getCxrq());
                zsBody.setBxfpjh(getReimburseListinfos.getBxfpjh());
                zsBody.setCxr(cxr);
                zsBody.setYwdh(getReimburseListinfos.getDdbh());
                zsBody.setBz(getReimburseListinfos.getNote());
                zsBodyinfos.add(zsBody);
                setZsVisibleOrGone(true);
                bodyinfoses.add(zsBody);
                refreshView(2, zsBodyinfos);
                continue;
            }else{
                //其他
                otherPrice+=Double.parseDouble(getReimburseListinfos.getEditJe());
                otherPrice2+=Double.parseDouble(getReimburseListinfos.getPj());
                TravelAndApprovalReimburseDetailBodyinfos qtBody=new TravelAndApprovalReimburseDetailBodyinfos();
                qtBody.setYelx(getReimburseListinfos.getDdlx());
                qtBody.setXcxx(getReimburseListinfos.getXcxx());
                qtBody.setFyje(getReimburseListinfos.getPj());
                qtBody.setBxje(getReimburseListinfos.getEditJe());
                qtBody.setFyfsrq(getReimburseListinfos.getCxrq());
                qtBody.setBxfpjh(getReimburseListinfos.getBxfpjh());
                qtBody.setCxr(cxr);
                qtBody.setYwdh(getReimburseListinfos.getDdbh());
                qtBody.setBz(getReimburseListinfos.getNote());
                qtBodyinfos.add(qtBody);
                setQtVisibleOrGone(true);
                bodyinfoses.add(qtBody);
                refreshView(3, qtBodyinfos);
                continue;
            }

        }
        //设置表头
        if(trafficPrice!=0){
            // Reached only when the claimed total is nonzero, so a category whose entries all
            // claim 0 still shows its section but gets no row. With the example above, the traffic
            // row holds bxxm "1", fpfy "180.0" and sqbxfy "150.5", since String.valueOf keeps one
            // decimal for whole values.
            TravelAndApprovalReimburseDeatilHeadinfos reimburseDeatilHeadinfos=new TravelAndApprovalReimburseDeatilHeadinfos();
            reimburseDeatilHeadinfos.setBxxm("1");
            reimburseDeatilHeadinfos.setFpfy(String.valueOf(trafficPrice2));
            reimburseDeatilHeadinfos.setSqbxfy(String.valueOf(trafficPrice));
            headinfoses.add(reimburseDeatilHeadinfos);
        }
        if(livePrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos reimburseDeatilHeadinfos=new TravelAndApprovalReimburseDeatilHeadinfos();
            reimburseDeatilHeadinfos.setBxxm("2");
            reimburseDeatilHeadinfos.setFpfy(String.valueOf(livePrice2));
            reimburseDeatilHeadinfos.setSqbxfy(String.valueOf(livePrice));
            headinfoses.add(reimburseDeatilHeadinfos);
        }
        if(otherPrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos reimburseDeatilHeadinfos=new TravelAndApprovalReimburseDeatilHeadinfos();
            reimburseDeatilHeadinfos.setBxxm("3");
            reimburseDeatilHeadinfos.setFpfy(String.valueOf(otherPrice2));
            reimburseDeatilHeadinfos.setSqbxfy(String.valueOf(otherPrice));
            headinfoses.add(reimburseDeatilHeadinfos);
        }
    }
    /**
     *   获取申请单报销明细
     */
    public void sepratePriceTypeResponse(List<TravelAndApprovalReimburseDeatilHeadinfos> bxbtjh, List<TravelAndApprovalReimburseDetailBodyinfos> datas){
        // Groups ready-made detail items by their yelx code without copying or totalling them;
        // section totals come from refreshPrice, and the head rows are taken as given. bodyinfoses
        // is not touched, so the caller sets it first, as the tag 5 branch does.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyDetailsinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyDetailsinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyDetailsinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        for(int i=0;i<datas.size();i++){
            TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = datas.get(i);
            // Uses the same code grouping as sepratePriceType; a null yelx throws
            // NullPointerException.
            if(reimburseListinfos.getYelx().equals("01001")||reimburseListinfos.getYelx().equals("06001")||reimburseListinfos.getYelx().equals("10001")){
                //机票 ||火车||用车
                jtBodyDetailsinfos.add(reimburseListinfos);
                setJtVisibleOrGone(true);
                // Re-run per item on the growing list, as in the other splits, so the last call
                // shows the whole category.
                refreshView(1, jtBodyDetailsinfos);
                continue;
            }else if(reimburseListinfos.getYelx().equals("03001")){
                //住宿
                zsBodyDetailsinfos.add(reimburseListinfos);
                setZsVisibleOrGone(true);
                refreshView(2, zsBodyDetailsinfos);
                continue;
            }else{
                //其他
                qtBodyDetailsinfos.add(reimburseListinfos);
                setQtVisibleOrGone(true);
                refreshView(3, qtBodyDetailsinfos);
                continue;
            }
        }
        // Stored only after the loop, so if an item throws midway the previous head rows remain.
        this.headinfoses=bxbtjh;
    }
    /**
     *   展示数据
     */
    public void refreshView(int type,List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses){
        // type selects the section: 1 traffic, 2 lodging, 3 other; any other value does nothing. A
        // null or empty list shows the section's placeholder and hides its body, while a non-empty
        // list swaps in a new adapter and refreshes the total.
        if(1==type){
            if(null==bodyinfoses||bodyinfoses.isEmpty()){
                SetViewUtils.setVisible(traffic_first_tv,true);
                SetViewUtils.setVisible(traffic_layout,false);
            }else{
                SetViewUtils.setVisible(traffic_first_tv,false);
                SetViewUtils.setVisible(traffic_layout,true);
                // The adapter receives the current tag, listinfos, model and isShowSp, so a tag
                // changed by a button press in onClick affects adapters built afterwards; the
                // false argument is the same in every call here.
                trafficAdapter = new TravelAndApprovalReimburseTrafficAdapter(getActivity(), bodyinfoses, false, tag, listinfos, model, isShowSp);
                traffic_listview.setAdapter(trafficAdapter);
                refreshPrice(type,bodyinfoses);
            }
        }else if(2==type){
            if(null==bodyinfoses||bodyinfoses.isEmpty()){
                SetViewUtils.setVisible(live_first_tv,true);
                SetViewUtils.setVisible(live_layout,false);
            }else{
                SetViewUtils.setVisible(live_first_tv,false);
                SetViewUtils.setVisible(live_layout,true);
                liveAdapter = new TravelAndApprovalReimburseTrafficAdapter(getActivity(), bodyinfoses, false, tag, listinfos, model, isShowSp);
                live_listview.setAdapter(liveAdapter);
                refreshPrice(type,bodyinfoses);
            }
        }else if(3==type){
            if(null==bodyinfoses||bodyinfoses.isEmpty()){
                SetViewUtils.setVisible(other_first_tv,true);
                SetViewUtils.setVisible(other_layout,false);
            }else{
                SetViewUtils.setVisible(other_first_tv,false);
                SetViewUtils.setVisible(other_layout,true);
                otherAdapter = new TravelAndApprovalReimburseTrafficAdapter(getActivity(), bodyinfoses, false, tag, listinfos, model, isShowSp);
                other_listview.setAdapter(otherAdapter);
                refreshPrice(type,bodyinfoses);
            }
        }
    }
    /***
     *  标题价格
     *
     * */
    private void refreshPrice(int type, List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses){
        // Sums bxje, the claimed amount, over the list and shows it behind a "¥" sign; a null or
        // empty list leaves the text unchanged. For bxje "100" and "50.5" the total is 150.5
        // before FormatUtils formats it. Each bxje must parse as a double or NumberFormatException
        // is thrown.
        if(null!=bodyinfoses&&!bodyinfoses.isEmpty()){
            double allprice=0;
            for(int i=0;i<bodyinfoses.size();i++){
                allprice+=Double.parseDouble(bodyinfoses.get(i).getBxje());
            }
            if(1==type){
                SetViewUtils.setView(traffic_price_tv,"¥"+FormatUtils.formatPrice(allprice));
            }else if(2==type){
                SetViewUtils.setView(live_price_tv,"¥"+FormatUtils.formatPrice(allprice));;
            }else if(3==type){
                SetViewUtils.setView(other_price_tv,"¥"+FormatUtils.formatPrice(allprice));;
            }
        }
    }
    /**
     * Showing a section reveals its body and pull image and hides the placeholder; it runs on
     * every routed item, just before refreshView sets the same body visibility again.
     */
    private void setJtVisibleOrGone(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(traffic_layout, true);
            SetViewUtils.setVisible(traffic_first_tv, false);
            SetViewUtils.setVisible(traffic_pullimg,true);
            traffic_pullimg.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(traffic_pullimg,false);
            SetViewUtils.setVisible(traffic_layout, false);
            SetViewUtils.setVisible(traffic_first_tv, true);
        }
    }
    /**
     * Same as setJtVisibleOrGone, for the lodging section.
     */
    private void setZsVisibleOrGone(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(live_layout, true);
            SetViewUtils.setVisible(live_first_tv, false);
            SetViewUtils.setVisible(live_pullimg,true);
            live_pullimg.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(live_pullimg,false);
            SetViewUtils.setVisible(live_layout, false);
            SetViewUtils.setVisible(live_first_tv, true);
        }
    }
    private void setQtVisibleOrGone(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(other_pullimg,true);
            SetViewUtils.setVisible(other_layout, true);
            SetViewUtils.setVisible(other_first_tv, false);
            other_pullimg.setOnClickListener(this);
        }else{
            SetViewUtils.setVisible(other_pullimg,false);
            SetViewUtils.setVisible(other_layout, false);
            SetViewUtils.setVisible(other_first_tv, true);
        }
    }
      /**
       *   折叠
       *
       * */
      private void showList(int type,boolean isShow){
          // Collapsing hides only the list; the header, total and pull image stay visible, and the
          // list keeps its adapter.
          if(1==type){
              if(isShow){
                  SetViewUtils.setVisible(traffic_listview, true);
              }else{
                  SetViewUtils.setVisible(traffic_listview, false);
              }
          }else if(2==type){
              if(isShow){
                  SetViewUtils.setVisible(live_listview, true);
              }else{
                  SetViewUtils.setVisible(live_listview, false);
              }
          }else if(3==type){
              if(isShow){
                  SetViewUtils.setVisible(other_listview, true);
              }else{
                  SetViewUtils.setVisible(other_listview, false);
              }
          }
      }
    @Override
    public void onClick(View v) {
        // All three pull images, three add buttons, and the document and trip rows land here, told
        // apart by view id.
        switch (v.getId()){
            case R.id.travelandapproval_reimbursement_traffic_pull_img:
                // jtShow starts true, so the first tap collapses the list and shows the down
                // arrow, and the next tap expands it again with the up arrow.
                if(jtShow){
                   jtShow=false;
                   traffic_pullimg.setImageResource(R.mipmap.down);
                }else{
                   jtShow=true;
                   traffic_pullimg.setImageResource(R.mipmap.up);
                }
                showList(1,jtShow);
                break;
            case R.id.travelandapproval_reimbursement_trafficadd_img://交通
                // tag becomes 1 before the selection screen opens, so adapters built from its
                // result get tag 1 instead of the value from the arguments.
                tag=1;
                Intent trafficIntent=new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                // type tells the spending list which category to offer, matching section numbers 1
                // to 3; the current selection goes along as seletlist.
                trafficIntent.putExtra("type",1);
                trafficIntent.putExtra("seletlist",(Serializable)listinfos);
                // Every launch uses request code 100, so onActivityResult cannot tell the screens
                // apart and instead reads what they left in ApprovalCache.
                startActivityForResult(trafficIntent,100);
                break;
            case R.id.travelandapproval_reimbursement_live_pull_img:
                if(zsShow){
                    zsShow=false;
                    live_pullimg.setImageResource(R.mipmap.down);
                }else{
                    zsShow=true;
                    live_pullimg.setImageResource(R.mipmap.up);
                }
                showList(2,zsShow);
                break;
            case R.id.travelandapproval_reimbursement_liveadd_img://住宿
                tag=1;
                Intent liveIntent=new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                liveIntent.putExtra("type",2);
                liveIntent.putExtra("seletlist",(Serializable)listinfos);
                startActivityForResult(liveIntent,100);
                break;
            case R.id.travelandapproval_reimbursement_other_pull_img:
                if(qtShow){
                    qtShow=false;
                    other_pullimg.setImageResource(R.mipmap.down);
                }else{
                    qtShow=true;
                    other_pullimg.setImageResource(R.mipmap.up);
                }
                showList(3,qtShow);
                break;
            case R.id.travelandapproval_reimbursement_otheradd_img://其他
                tag=1;
                Intent otherIntent=new Intent(getActivity(), TravelAndApprovalSpendListActivity.class);
                otherIntent.putExtra("type",3);
                otherIntent.putExtra("seletlist",(Serializable)listinfos);
                startActivityForResult(otherIntent,100);
                break;
            case R.id.travelandapproval_reimbursement_applylist_layout://单据
                // The document path sets tag 2 and sends both the chosen documents and the
                // business data, so that screen sees both current selections.
                tag=2;
                Intent applyListIntent=new Intent(getActivity(), TravelAndApprovalNewReimbursementApplyListActivity.class);
                applyListIntent.putExtra("seletlist",(Serializable)sqdjh);
                applyListIntent.putExtra("seletlist2",(Serializable)listinfos);
                startActivityForResult(applyListIntent,100);
                break;
            case R.id.travelandapproval_reimbursement_timetravel_layout://行程
                // The trip screen is a business-data selection like the add buttons, so it also
                // sets tag 1.
                tag=1;
                Intent timeTravelIntent=new Intent(getActivity(), TravelAndApprovalMyTravelActivity.class);
                timeTravelIntent.putExtra("seletlist",(Serializable)listinfos);
                startActivityForResult(timeTravelIntent,100);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so the cache is re-read however the launched screen finished.
        // Document items in the cache take precedence: when bodyinfos there is non-empty, the
        // business-data list is not read at all.
        if(requestCode==100){
            // sqdjh is taken from the cache on every return, even when the business-data path
            // follows.
            sqdjh = ApprovalCache.getInstance().sqdjh;//选择单据
            List<TravelAndApprovalReimburseDetailBodyinfos> datas= ApprovalCache.getInstance().bodyinfos;//根据单据
            if(null!=datas&&!datas.isEmpty()){
                bodyinfoses=datas;
                seprateResultPriceType(datas);
            }else{//选择业务数据
                // listinfos is replaced even when the cache holds null or an empty list; then no
                // section is redrawn, but later launches and adapters see the new value.
                listinfos= ApprovalCache.getInstance().getAllSeletlist();
                if(null!=listinfos&&!listinfos.isEmpty()){
                    sepratePriceType(listinfos);
                }
            }
        }
    }
    /**
     *   新增
     */
    private void seprateResultPriceType(List<TravelAndApprovalReimburseDetailBodyinfos> listinfos) {
        // Splits ready-made detail items the same way sepratePriceType splits business data, but
        // reuses the items as they are rather than building new ones, and totals bxje as the
        // claimed sum and fyje as the invoice sum.
        List<TravelAndApprovalReimburseDetailBodyinfos> jtBodyinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        List<TravelAndApprovalReimburseDetailBodyinfos> zsBodyinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        List<TravelAndApprovalReimburseDetailBodyinfos> qtBodyinfos=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        double trafficPrice=0,trafficPrice2=0,livePrice=0,livePrice2=0,otherPrice=0,otherPrice2=0;
        // Fresh lists, as in sepratePriceType; sections absent from this input keep their earlier
        // content.
        headinfoses=new ArrayList<TravelAndApprovalReimburseDeatilHeadinfos>();
        bodyinfoses=new ArrayList<TravelAndApprovalReimburseDetailBodyinfos>();
        for(int i=0;i<listinfos.size();i++){
            TravelAndApprovalReimburseDetailBodyinfos reimburseListinfos = listinfos.get(i);
            // Each item needs a non-null yelx and parseable bxje and fyje, or the loop stops
            // partway with an exception.
            if(reimburseListinfos.getYelx().equals("01001")||reimburseListinfos.getYelx().equals("06001")||reimburseListinfos.getYelx().equals("10001")){//机票||火车||用车
                trafficPrice+=Double.parseDouble(reimburseListinfos.getBxje());
                trafficPrice2+=Double.parseDouble(reimburseListinfos.getFyje());
                jtBodyinfos.add(reimburseListinfos);
                setJtVisibleOrGone(true);
                bodyinfoses.add(reimburseListinfos);
                refreshView(1, jtBodyinfos);
                continue;
            }else if(reimburseListinfos.getYelx().equals("03001")){//住宿
                livePrice+=Double.parseDouble(reimburseListinfos.getBxje());
                livePrice2+=Double.parseDouble(reimburseListinfos.getFyje());
                zsBodyinfos.add(reimburseListinfos);
                setZsVisibleOrGone(true);
                bodyinfoses.add(reimburseListinfos);
                refreshView(2, zsBodyinfos);
                continue;
            }else{//其他
                otherPrice+=Double.parseDouble(reimburseListinfos.getBxje());
                otherPrice2+=Double.parseDouble(reimburseListinfos.getFyje());
                qtBodyinfos.add(reimburseListinfos);
                setQtVisibleOrGone(true);
                bodyinfoses.add(reimburseListinfos);
                refreshView(3, qtBodyinfos);
                continue;
            }
        }
        //设置表头
        if(trafficPrice!=0){
            // Same nonzero rule as the other split: lodging items with bxje "0" and fyje "300"
            // appear in their section but produce no head row, so their 300 invoice total is not
            // recorded here.
            TravelAndApprovalReimburseDeatilHeadinfos reimburseDeatilHeadinfos=new TravelAndApprovalReimburseDeatilHeadinfos();
            reimburseDeatilHeadinfos.setBxxm("1");
            reimburseDeatilHeadinfos.setFpfy(String.valueOf(trafficPrice2));
            reimburseDeatilHeadinfos.setSqbxfy(String.valueOf(trafficPrice));
            headinfoses.add(reimburseDeatilHeadinfos);
        }
        if(livePrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos reimburseDeatilHeadinfos=new TravelAndApprovalReimburseDeatilHeadinfos();
            reimburseDeatilHeadinfos.setBxxm("2");
            reimburseDeatilHeadinfos.setFpfy(String.valueOf(livePrice2));
            reimburseDeatilHeadinfos.setSqbxfy(String.valueOf(livePrice));
            headinfoses.add(reimburseDeatilHeadinfos);
        }
        if(otherPrice!=0){
            TravelAndApprovalReimburseDeatilHeadinfos reimburseDeatilHeadinfos=new TravelAndApprovalReimburseDeatilHeadinfos();
            reimburseDeatilHeadinfos.setBxxm("3");
            reimburseDeatilHeadinfos.setFpfy(String.valueOf(otherPrice2));
            reimburseDeatilHeadinfos.setSqbxfy(String.valueOf(otherPrice));
            headinfoses.add(reimburseDeatilHeadinfos);
        }
    }


}
