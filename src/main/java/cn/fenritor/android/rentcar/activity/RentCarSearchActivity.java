/*
 * Hosts the car-hire search screen: it shows a RentcarSearchFrameFragment and may replace the top
 * bar title with one passed in the intent.
 */
package cn.fenritor.android.rentcar.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentcarSearchFrameFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 租车查询
 */
@ContentView(R.layout.rentcar_search_activity)
public class RentCarSearchActivity extends BaseActivity {

    public RentcarSearchFrameFragment frameFragment;

    @ViewInject(R.id.rentcar_search_topview)
    TopView topView;

    @Override
    public void initWidget() {
        String titleName = getIntent().getStringExtra("TITLE_NAME");
        // The TITLE_NAME extra replaces the title only when it is not blank; a null, empty or
        // whitespace value keeps the layout's title.
        if (StringUtils.isNotBlank(titleName)) {
            topView.setTitle(titleName);
        }
        frameFragment=new RentcarSearchFrameFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rentcar_search_lly, frameFragment).commit();
    }

}
