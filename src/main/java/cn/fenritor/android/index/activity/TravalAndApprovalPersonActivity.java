/*
 * Activity whose layout holds a content-error view; initWidget is empty, so nothing is set up
 * beyond the layout and view injection.
 */
package cn.fenritor.android.index.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_person_layout)
public class TravalAndApprovalPersonActivity extends BaseActivity {

    @ViewInject(R.id.travel_and_approval_person_contenterror_layout)
    private ContentErrorLayout contenterror_layout;

    @Override
    public void initWidget() {

    }
}
