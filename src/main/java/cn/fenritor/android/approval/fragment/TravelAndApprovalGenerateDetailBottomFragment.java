/*
 * Pages through a list of detail items from a bottom bar and ends the detail screen, handing
 * results back through ApprovalCache. The host sets number (the item count) and, if needed, index
 * before the view is created. onViewCreated then reads the flow tag and the intent's sqdh and
 * position, and setPreviousClick labels and enables the two arrows. Each previous or next press
 * moves the 1-based index and pushes it into the host activity's reimbursementDetailFragment, and
 * in one flow also into approvalFragment. Back saves state and finishes the screen in a way that
 * depends on the tag.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewAddReimburseActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Bottom bar of previous / back / next controls for the detail screen. The "TAG" argument picks
 * the flow: 1, 2 and 6 page through refreshView, 3 to 5 through refreshDetailData, and 3 also
 * refreshes approvalFragment. Every flow assumes the host is
 * TravelAndApprovalGenerateDetailActivity.
 */
public class TravelAndApprovalGenerateDetailBottomFragment extends BaseFragment implements View.OnClickListener{
    @ViewInject(R.id.generatedetail_bottom_previous_tv)
    TextView previous_tv;
    @ViewInject(R.id.generatedetail_bottom_back_tv)
    TextView back_tv;
    @ViewInject(R.id.generatedetail_bottom_next_tv)
    TextView next_tv;

    /**
     * Read from the host intent's "sqdh" extra; it is only passed on when flow 6 opens the
     * new-reimbursement screen.
     */
    String sqdh;
    int tag;
    /**
     * Position extra from the host intent, defaulting to 0; it is stored, but paging works from
     * index.
     */
    int position;
    /**
     * Total item count. It must be set through setNumber before onViewCreated, because the labels
     * are built from it then; a value of 0 or 1 disables paging.
     */
    int number;
    /**
     * 1-based position of the item on screen, kept within 1..number by disabling the arrow at each
     * end.
     */
    int index =1;

    public void setNumber(int number) {
        this.number = number;
    }

    public void setIndex(int index){
        this.index = index;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_generate_detail_bottom_fragment,container,false);
        x.view().inject(this,view);

        // Without arguments tag stays 0, which matches no flow: the arrows still relabel but
        // nothing is refreshed, and back only writes 0 to ApprovalCache.tag.
        Bundle bundle  = getArguments();
        if(bundle != null){
            tag = bundle.getInt("TAG");

        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        sqdh = getActivity().getIntent().getStringExtra("sqdh");
        position = getActivity().getIntent().getIntExtra("position",0);

        previous_tv.setOnClickListener(this);
        back_tv.setOnClickListener(this);
        next_tv.setOnClickListener(this);

        // For flows 3 to 5 the intent's position is taken as 0-based, so position 0 opens on index
        // 1; if the extra is missing, the default of 1 makes index 2. This overrides any value
        // given through setIndex.
        if(3 == tag || 4 ==tag || 5 == tag){
            int position = getActivity().getIntent().getIntExtra("position",1);
            index = position + 1;
        }


        setPreviousClick(index);
    }

    /**
     * Example with number 5: index 1 greys previous and shows next as (2/5); index 3 shows (2/5)
     * and (4/5); index 5 shows previous as (4/5) and greys next. Any index other than 1 or number,
     * including one out of range, takes the middle branch.
     */
    public void setPreviousClick(int index){
         if(number >1 ){
            if(index == 1){
                previous_tv.setText("上一项");
                previous_tv.setTextColor(getResources().getColor(R.color.order_state_gray));
                next_tv.setText("下一项"+"("+(index+1)+"/"+number+")");
                next_tv.setTextColor(getResources().getColor(R.color.topview_bg));
                previous_tv.setClickable(false);
                next_tv.setClickable(true);
            }else  if(index == number){
                previous_tv.setText("上一项"+"("+(index-1)+"/"+number+")");
                previous_tv.setTextColor(getResources().getColor(R.color.topview_bg));
                next_tv.setText("下一项");
                next_tv.setTextColor(getResources().getColor(R.color.order_state_gray));
                previous_tv.setClickable(true);
                next_tv.setClickable(false);
            }else {
                previous_tv.setText("上一项"+"("+(index-1)+"/"+number+")");
                previous_tv.setTextColor(getResources().getColor(R.color.topview_bg));
                next_tv.setText("下一项"+"("+(index+1)+"/"+number+")");
                next_tv.setTextColor(getResources().getColor(R.color.topview_bg));
                previous_tv.setClickable(true);
                next_tv.setClickable(true);
            }

        }else {
            previous_tv.setText("上一项");
            previous_tv.setTextColor(getResources().getColor(R.color.order_state_gray));

            next_tv.setText("下一项");
            next_tv.setTextColor(getResources().getColor(R.color.order_state_gray));

            previous_tv.setClickable(false);
            previous_tv.setOnClickListener(null);
            next_tv.setClickable(false);
            next_tv.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.generatedetail_bottom_previous_tv:
                // index moves before the relabel and the host refresh so that both see the new
                // item; this press can only happen when index was above 1.
                index--;

                setPreviousClick(index);
                if(1 == tag || 2 == tag || 6 == tag){
                    ((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.refreshView(index);

                } else if(3 == tag || 4 == tag || tag ==5){

                    ((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.refreshDetailData(index);

                    if(tag ==3){
                        ((TravelAndApprovalGenerateDetailActivity)getActivity()).approvalFragment.refrshView(index);
                    }
                }

                break;
            case R.id.generatedetail_bottom_back_tv:
                // Written first, for every flow, so whichever screen reads the cache next knows
                // which flow ended.
                ApprovalCache.getInstance().tag = tag;
                if(1 == tag){
                    // checkEdit gates the exit: when it returns false nothing is saved and the
                    // screen stays open.
                    if(((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.checkEdit()){
                        ApprovalCache.getInstance().setAllSeletlist(((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.selectList);
                        getActivity().setResult(200);
                        getActivity().finish();
                        // After finishing, these named screens are also removed through
                        // VeApplication, so the stack drops back past the list screens that led
                        // here.
                        VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalNewReimbursementApplyListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalMyTravelActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalSupplyListActivity");
                    }
                }
                else if(2 == tag){
                    if(((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.checkEdit()){
                        ApprovalCache.getInstance().setAllSeletlist(((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.selectList);
                        // Flow 2 also hands back the host's cityjh list as sqdjh.
                        ApprovalCache.getInstance().sqdjh = ((TravelAndApprovalGenerateDetailActivity)getActivity()).cityjh;
                        getActivity().setResult(200);
                        getActivity().finish();
                        VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalNewReimbursementApplyListActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalMyTravelActivity");
                        VeApplication.removeActivityByName("TravelAndApprovalSupplyListActivity");
                    }
                }else if(3 == tag) {
                    // Flow 3 closes without setting a result or caching anything but the tag.
                    getActivity().finish();
                }else if(4 == tag || 5 == tag){
                    if(((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.checkEdit()){
                        // Flows 4 and 5 return the edited body rows through the cache rather than
                        // in a result intent.
                        List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfos = ((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.bodyinfos;
                        ApprovalCache.getInstance().bodyinfos = bodyinfos;

                        getActivity().setResult(200);
                        getActivity().finish();
                    }
                }else if(6 == tag){
                    if (((TravelAndApprovalGenerateDetailActivity) getActivity()).reimbursementDetailFragment.checkEdit()) {

                        List<TravelAndApprovalGetReimburseListinfos> selectList = ((TravelAndApprovalGenerateDetailActivity) getActivity()).reimbursementDetailFragment.selectList;
                        // Flow 6 returns no result: it opens the new-reimbursement screen with tag
                        // 2, sqdh and the selected rows, then closes this one. The Serializable
                        // cast needs the list's runtime class to implement it, as ArrayList does.
                        Intent intent = new Intent(getActivity(), TravelAndApprovalNewAddReimburseActivity.class);
                        intent.putExtra("tag", 2);
                        intent.putExtra("sqdh", sqdh);
                        intent.putExtra("selectList", (Serializable) selectList);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }

                break;
            case R.id.generatedetail_bottom_next_tv:
                // Mirrors the previous case with index moving up; the next arrow is only clickable
                // while index is below number.
                index++;
                setPreviousClick(index);
                if(1 == tag || 2 == tag || 6 == tag){
                    ((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.refreshView(index);

                } else if(3 == tag || 4 == tag || 5 == tag){

                    ((TravelAndApprovalGenerateDetailActivity)getActivity()).reimbursementDetailFragment.refreshDetailData(index);

                    if(tag ==3){
                        ((TravelAndApprovalGenerateDetailActivity)getActivity()).approvalFragment.refrshView(index);
                    }
                }
                break;
        }
    }
}
