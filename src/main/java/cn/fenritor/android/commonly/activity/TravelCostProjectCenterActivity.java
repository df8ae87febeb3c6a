package cn.fenritor.android.commonly.activity;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.fragment.b2gfragment.CostListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ProjectListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 成本中心
 */
@ContentView(R.layout.travel_cost_project_center_layout)
public class TravelCostProjectCenterActivity extends BaseActivity{

    @ViewInject(R.id.travel_cost_procent_center_topView)
    private TopView topView;

    /**
     * clkid is public so the hosted list fragments can read it from this activity.
     */
    public String clkid;

    @Override
    public void initWidget() {
        initShow();
    }

    private void initShow() {
        // 1成本中心 2项目
        int model = getIntent().getIntExtra("MODEL", 1);
        String yycj = getIntent().getStringExtra("YYCJ");
        clkid = getIntent().getStringExtra("CLKID");
        topView.setTitle(model == 1 ? "成本中心" : "项目");
        if (model == 1) {
            CostMx currentCost = (CostMx) getIntent().getSerializableExtra("costMx");
            // The fragment is built through a constructor with arguments rather than a Bundle, so
            // the current selection and yycj are not kept in fragment arguments. A recreated
            // activity therefore replaces the restored list with one built from the intent.
            CostListFragment cotFragment = new CostListFragment(currentCost, yycj);
            getSupportFragmentManager().beginTransaction().
                    replace(R.id.travel_cost_procent_centnt_layout, cotFragment).commit();
        } else if (model == 2) {
            ProjectMx currentProj = (ProjectMx) getIntent().getSerializableExtra("projectMx");
            ProjectListFragment proFragment = new ProjectListFragment(currentProj, yycj);
            getSupportFragmentManager().beginTransaction().replace(R.id.travel_cost_procent_centnt_layout, proFragment).
                    commit();
        }
    }
}
