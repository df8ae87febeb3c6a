/*
 * Shows the reimbursement detail rows in a list with their summed amount, or shows a placeholder
 * text when there are no rows. Views are bound by xUtils injection in onCreateView; then
 * onViewCreated reads the "ITEM" list from the arguments and hands it to refreshView along with an
 * empty listinfos list. refreshView may be called again from outside to replace the rows; each
 * time it writes the rows into the shared ApprovalCache singleton, builds a new adapter and
 * recomputes the total.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalReimburseTrafficAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalReimburseItemFragment extends BaseFragment {
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_layout)
    LinearLayout traffic_layout;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_listview)
    ListViewForScrollView listview;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_first_tv)
    TextView traffic_first_tv;
    @ViewInject(R.id.travelandapproval_reimbursement_traffic_allprice_tv)
    TextView traffic_allprice_tv;
    List<TravelAndApprovalReimburseDetailBodyinfos> list;
    TravelAndApprovalReimburseTrafficAdapter adapter;
    int model;
    boolean isShowSp;
    /**
     * Defaults to 1; like model and isShowSp it is read only when refreshView builds an adapter,
     * so setTag must come before that call to take effect.
     */
    int tag = 1;
    public void setTag(int tag) {
        this.tag = tag;
    }
    /**
     * An adapter already on the list keeps the old values; they reach the screen only on the next
     * refreshView with non-empty rows.
     */
    public void setModel(int model,boolean isShowSp){
          this.model=model;
          this.isShowSp=isShowSp;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_reimburse_item_fragment, container, false);
        // Injection has to happen here, before onViewCreated, because refreshView touches the
        // injected views.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set, or getArguments() is null and this line throws; a missing "ITEM"
        // key yields null, which shows the placeholder.
        list = (List<TravelAndApprovalReimburseDetailBodyinfos>) getArguments().getSerializable("ITEM");
        listinfos=new ArrayList<>();
        refreshView(list, true, listinfos);
    }
    List<TravelAndApprovalGetReimburseListinfos>  listinfos;
    /**
     * For null or empty rows only the two visibilities change, so the previous adapter and total
     * text are left as they were.
     */
    public void refreshView(List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses, boolean isShow, List<TravelAndApprovalGetReimburseListinfos>  listinfos) {
        this.listinfos=listinfos;
        if (bodyinfoses!=null&&!bodyinfoses.isEmpty()){
            // Overwrites the singleton's field, so the most recent non-empty list from any
            // instance is the one held there.
            ApprovalCache.getInstance().bodyinfos = bodyinfoses;
            SetViewUtils.setVisible(traffic_first_tv,false);
            SetViewUtils.setVisible(traffic_layout,true);
            adapter = new TravelAndApprovalReimburseTrafficAdapter(getActivity(), bodyinfoses, isShow,tag,listinfos,model,isShowSp);
            listview.setAdapter(adapter);
            refreshPrice(bodyinfoses);
        }else{
            SetViewUtils.setVisible(traffic_first_tv,true);
            SetViewUtils.setVisible(traffic_layout,false);
        }
    }
    /**
     * Adds each row's getBxje parsed as a double, so each value must be a numeric string; for
     * example "12.5" and "7.5" give 20.0, shown as "¥" followed by FormatUtils.formatPrice(20.0).
     */
    private void refreshPrice(List<TravelAndApprovalReimburseDetailBodyinfos> bodyinfoses) {
        if (bodyinfoses!=null&&!bodyinfoses.isEmpty()){
            double allprice=0;
            for (int i=0;i<bodyinfoses.size();i++){
                    allprice+=Double.parseDouble(bodyinfoses.get(i).getBxje());
            }
            SetViewUtils.setView(traffic_allprice_tv,"¥"+ FormatUtils.formatPrice(allprice));
        }
    }
    /**
     * Toggles only the list itself; traffic_layout and the total text keep their visibility.
     */
    public void showList(boolean isShow){
        if(isShow){
            SetViewUtils.setVisible(listview,true);
        }else{
            SetViewUtils.setVisible(listview,false);
        }
    }
}
