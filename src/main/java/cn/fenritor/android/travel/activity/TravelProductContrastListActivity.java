/*
 * Comparison list screen: it places a list fragment and a bottom button fragment into two
 * containers in one transaction. The top-bar "清空" button asks for confirmation. On confirm it
 * deletes every stored TravelContrastProductHistory row, refreshes the list and its empty image,
 * and hides the bottom area. getHistoryDatas and hasChoosedNumber expose the list fragment's data
 * and selected count to other code.
 */
package cn.fenritor.android.travel.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.fragment.TravelProductContrastListBottomButtonFragment;
import cn.fenritor.android.travel.fragment.TravelProductContrastListDataFragment;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 旅游对比产品列表界面
 *
 */
@ContentView(R.layout.travel_product_contrast_list_activity)
public class TravelProductContrastListActivity extends BaseActivity {
    @ViewInject(R.id.travel_product_contrast_list_topview) TopView topView;
    @ViewInject(R.id.travel_product_contrast_list_data_lly) LinearLayout contrast_list_data_lianearl;
    @ViewInject(R.id.travel_product_contrast_list_bottom_button_lly) LinearLayout contrast_list_bottom_button_lianearl;

    private FragmentManager fragmentManager;
    /**
     * Created together with the activity and public, so code holding this activity can reach the
     * list fragment directly.
     */
    public TravelProductContrastListDataFragment listDataFragment = new TravelProductContrastListDataFragment();
    TravelProductContrastListBottomButtonFragment bottomButtonFragment = new TravelProductContrastListBottomButtonFragment();

    @Override
    public void initWidget() {

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each container is cleared of existing child views before its fragment is put in.
        if (!listDataFragment.isAdded()) {
            if (contrast_list_data_lianearl.getChildCount() > 0) {
                contrast_list_data_lianearl.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_product_contrast_list_data_lly, listDataFragment);
        }

        if (!bottomButtonFragment.isAdded()) {
            if (contrast_list_bottom_button_lianearl.getChildCount() > 0) {
                contrast_list_bottom_button_lianearl.removeAllViews();
            }
            // The bottom area is made visible again because refreshBottomButtonGone may have
            // hidden it.
            contrast_list_bottom_button_lianearl.setVisibility(View.VISIBLE);
            fragmentTransaction.replace(R.id.travel_product_contrast_list_bottom_button_lly, bottomButtonFragment);
        }

        // Both replacements go through a single commit, so the list and the bottom buttons appear
        // together.
        fragmentTransaction.commit();
        initTopView();

    }

    private void initTopView() {
        topView.setRightButtontext("清空");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // The dialog is final so that both button listeners can dismiss it.
                final CustomDialog dialog = new CustomDialog(TravelProductContrastListActivity.this);
                dialog.setMessage("确认要清空全部产品吗");
                dialog.setLeftButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setRightButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Rows are deleted before refreshView and refreshNoProductImg, so the list
                        // redraws from the emptied store.
                        VeDbUtils.deleteAll(TravelContrastProductHistory.class);
                        listDataFragment.refreshView();
                        listDataFragment.refreshNoProductImg();
                        // With no products left, the bottom button area is hidden. initWidget
                        // shows it again the next time it runs.
                        refreshBottomButtonGone();
                    }
                });
                dialog.showDialog();
            }
        });
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
    }

    /**
     * Delegates to the list fragment, so its result follows that fragment's current data.
     */
    public ArrayList<TravelContrastProductHistory> getHistoryDatas() {
        return listDataFragment.getHistoryDatas();
    }

    public void refreshBottomButtonGone() {
        contrast_list_bottom_button_lianearl.setVisibility(View.GONE);
    }

    /**
     * The selected count comes from the list fragment.
     */
    public int hasChoosedNumber() {
        return listDataFragment.hasChoosedNumber();
    }
}
