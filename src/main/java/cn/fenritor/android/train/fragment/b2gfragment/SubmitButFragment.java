/*
 * Hosts the search button and the voice button and passes each tap to the hosting
 * TrainQueryActivity: search calls subexecute and voice calls vicoexecute. The fragment keeps no
 * search state of its own, so it only works when attached to that activity.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.wzdh.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The search button of TrainQueryActivity, with the voice search button next to it.
 */
public class SubmitButFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.submit_but_search)
    SubmitButton searchBut;
    @ViewInject(R.id.submit_but_voice)
    ImageView voiceBut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_train_submit_but, container, false);
        // Injection has to run before the listeners are set, because searchBut and voiceBut stay
        // null until xutils fills the @ViewInject fields from this view.
        x.view().inject(this, view);
        searchBut.setOnClickListener(this);
        voiceBut.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both branches cast the host, so any activity other than TrainQueryActivity gets a
        // ClassCastException on a tap.
        switch (v.getId()) {
            case R.id.submit_but_search:
                ((TrainQueryActivity) getActivity()).subexecute();
                break;
            case R.id.submit_but_voice:
                ((TrainQueryActivity) getActivity()).vicoexecute();
                break;
            default:
                break;
        }
    }
}
