/*
 * Shows agreement products in a tab pager with two MembercentAgreementFragment pages, one for
 * flights and one for hotels, each told its product type code. Titles and fragments are built as
 * two lists paired by index and handed together to the pager.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.index.fragment.MembercentAgreementFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 协议产品 (我的差旅): the company's agreement products, one tab per product type (flights "0100",
 * hotels "0300"), each a MembercentAgreementFragment.
 */
@ContentView(R.layout.membercent_agreement_list_layout)
public class MembercentAgreementListActivity extends BaseActivity {
    @ViewInject(R.id.membercent_agreement_list_topview)
    TopView topView;
    @ViewInject(R.id.membercent_agreement_list_tool_button)
    HorizontalScrollToolButtom toolButton;

    @Override
    public void initWidget() {
        topView.setTitle("协议产品");
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        titles.add("机票协议");
        // The type code given to the fragment decides which agreements it lists; a title must be
        // added in step with each fragment so the tab names line up.
        fragments.add(new MembercentAgreementFragment("0100"));
        titles.add("酒店协议");
        fragments.add(new MembercentAgreementFragment("0300"));
        toolButton.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments), 0);
    }
}
