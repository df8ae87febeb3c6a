/*
 * Shows a cost-centre filter that holds a display name (cbmc) and an id (cbzx). xUtils injects the
 * text view. Tapping it opens TravelCostProjectCenterActivity for a result, and the returned
 * CostMx updates the text and both fields. Callers can preset the values with setCbmc and setCbzx,
 * and read them back with getCbmc and getCbzx.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderListScreenReimburseCostcentreFragment extends BaseFragment {

    @ViewInject(R.id.orderlistscreen_reimbursecentre_content_tv)
    TextView centre_content_tv;
    /**
     * The last pick from the cost-centre list, sent back to that list so it can start from it.
     */
    private CostMx costMx;
    String cbmc;
    String cbzx;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.orderlistscreen_reimburse_costcentre_fragment, container, false);
        // Fills the @ViewInject fields, such as centre_content_tv, from the inflated view. This
        // must happen before onViewCreated uses them.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows "不限" when no name was set before the view was created, otherwise the name given
        // earlier through setCbmc.
        if(StringUtils.isBlank(cbmc))
        SetViewUtils.setView(centre_content_tv, "不限");
        else
        SetViewUtils.setView(centre_content_tv, cbmc);
        centre_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("costMx", costMx);
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null CostMx in the result keeps the previous name, id and text.
        if(data!=null&&100==requestCode){
            costMx = (CostMx) data.getSerializableExtra("CostMx");
            if(costMx!=null){
                SetViewUtils.setView(centre_content_tv, costMx.getMc());
                cbzx=costMx.getId();
                cbmc=costMx.getMc();
            }
        }
    }
    /**
     * Stores the name and updates the text right away. It does not touch cbzx, so callers set the
     * id separately through setCbzx.
     */
    public void setCbmc(String cbmc){
        this.cbmc=cbmc;
        if(StringUtils.isBlank(cbmc))
            SetViewUtils.setView(centre_content_tv, "不限");
        else
            SetViewUtils.setView(centre_content_tv, cbmc);
    }
    /**
     * Can return null when nothing has been set or picked.
     */
    public String getCbmc() {
        return cbmc;
    }

    public void setCbzx(String cbzx) {
        this.cbzx = cbzx;
    }
    /**
     * Never returns null: an unset id comes back as "".
     */
    public String getCbzx() {
        return cbzx!=null?cbzx:"";
    }
}
