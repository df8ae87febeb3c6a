/*
 * Shows a travel product comparison by placing a TravelProductContrastDetailsDataFragment into a
 * LinearLayout container, then sets up a top-bar "分享" button that shows a "分享成功" toast.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.fragment.TravelProductContrastDetailsDataFragment;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游对比产品详情
 *
 */
@ContentView(R.layout.travel_product_contrast_details_activity)
public class TravelProductContrastDetailsActivity extends BaseActivity {

    @ViewInject(R.id.travel_product_contrast_details_topview)TopView topView;
    @ViewInject(R.id.travel_product_contrast_details_data_lly) LinearLayout data_linrarl;
    private FragmentManager fragmentManager;
    TravelProductContrastDetailsDataFragment detailsDataFragment;


    @Override
    public void initWidget() {
        // A new fragment is built on every initWidget call. As a result, isAdded below is false
        // and the container is always cleared before replace.
        detailsDataFragment = new TravelProductContrastDetailsDataFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!detailsDataFragment.isAdded()) {
            // Views already in the container are removed so that only the fragment's view stays in
            // the LinearLayout.
            if (data_linrarl.getChildCount() > 0) {
                data_linrarl.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_product_contrast_details_data_lly, detailsDataFragment);
        }
        // The transaction is committed even if nothing was queued.
        fragmentTransaction.commit();


        initTopview();
    }

    private void initTopview(){
        topView.setRightButtontext("分享");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                ToastUtils.Toast_default("分享成功");
            }
        });
    }

}
