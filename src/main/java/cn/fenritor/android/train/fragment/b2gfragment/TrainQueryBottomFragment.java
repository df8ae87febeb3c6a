/*
 * Two text links sit under the train query screen. Orders opens TrainOrderListActivity, but only
 * when MemberLoginLogic.checkLoginAndJump returns true. Notes opens the
 * TrainLogic.tootiltrianPopwind popup.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Bottom row of TrainQueryActivity: the member's train orders (after the login check) and the
 * booking notes.
 */
public class TrainQueryBottomFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code handed to checkLoginAndJump together with TrainQueryActivity.class.
     */
    private static final int JUMP_TO_LOGIN = 120;

    @ViewInject(R.id.train_query_bottom_order_tv)
    TextView orderTv;
    @ViewInject(R.id.train_query_bottom_notice_tv)
    TextView noticeTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_train_query_bottom, container, false);
        x.view().inject(this, view);
        orderTv.setOnClickListener(this);
        noticeTv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.train_query_bottom_order_tv:
                // When the check returns false, this method does nothing more.
                if (MemberLoginLogic.checkLoginAndJump(getActivity(), TrainQueryActivity.class, JUMP_TO_LOGIN)) {
                    startActivity(new Intent(getActivity(), TrainOrderListActivity.class));
                }
                break;
            case R.id.train_query_bottom_notice_tv:
                TrainLogic.tootiltrianPopwind(getActivity());
                break;
            default:
                break;
        }
    }
}
