/*
 * Lets the user narrow a list by groups of choices and hands the choice back to the caller.
 * initWidget reads the groups from the launching intent, sets up the title bar and gives the
 * groups to TrainScreeAdapter, which shows them and edits their choices. The activity and the
 * adapter share that one list by reference, so the reset button and the confirm action both see
 * the adapter's edits. Confirming builds the result from each group's chosen children and
 * finishes. The back button only calls finish and sets no result.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.train.adapter.b2gadapter.TrainScreeAdapter;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Filter screen of the flight lists. It shows the groups passed as "screenGroupJh" and returns,
 * under "screenresault", one text per group in the same order: the chosen codes joined with
 * "/", empty for "不限"; "screenresaultisshowsortimg" tells whether any group is limited.
 */
@ContentView(R.layout.screenactivity_layout)
public class ScreenActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.screenactivity_topview)
    TopView topview;
    @ViewInject(R.id.screenactivity_eblistview)
    ExpandableListView eblistview;
    @ViewInject(R.id.screenactivity_default_btn)
    Button default_btn;

    /**
     * The groups, edited in place by the adapter. Never null after initWidget, and empty when the
     * intent carries none.
     */
    private ArrayList<SCreenGroupItem> screenGroupJh;
    private TrainScreeAdapter screeAdapter;

    @Override
    @SuppressWarnings("unchecked")
    public void initWidget() {
        // Only the cast to ArrayList is checked at run time, hence the annotation. An extra of
        // another Serializable type under this key throws ClassCastException here.
        screenGroupJh = (ArrayList<SCreenGroupItem>) getIntent().getSerializableExtra("screenGroupJh");
        // With no extra the screen shows an empty list and confirms an empty result instead of
        // failing on null.
        if (screenGroupJh == null) {
            screenGroupJh = new ArrayList<SCreenGroupItem>();
        }
        topview.setTitle("筛选");
        topview.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                finish();
            }
        });
        topview.setRighttext("确定");
        topview.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Confirm is the only path that sets RESULT_OK.
                returnScreenResault();
            }
        });
        screeAdapter = new TrainScreeAdapter(screenGroupJh, this);
        // Removes the list's default press highlight and its expand arrow.
        eblistview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        eblistview.setGroupIndicator(null);
        eblistview.setAdapter(screeAdapter);
        eblistview.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // One open group at a time.
                for (int j = 0; j < screeAdapter.getGroupCount(); j++) {
                    // Skipping the group just opened keeps it expanded. Collapsing a group that is
                    // already closed has no effect.
                    if (j != groupPosition) {
                        eblistview.collapseGroup(j);
                    }
                }
            }
        });
        default_btn.setOnClickListener(this);
    }

    /**
     * Makes one string per group, in group order, so the caller can match results to groups by
     * index. Example: two groups with chosen codes [A, B] and [] give ["A/B", ""] and the flag
     * true.
     */
    private void returnScreenResault() {
        ArrayList<String> screenresault = new ArrayList<String>();
        boolean isscreen = false;
        for (int i = 0; i < screenGroupJh.size(); i++) {
            ArrayList<ScreenChildBase> chooseData = screenGroupJh.get(i).getChooseData();
            StringBuilder codes = new StringBuilder();
            for (int j = 0; j < chooseData.size(); j++) {
                // The separator goes before each code except the first, so there is no leading or
                // trailing "/".
                if (codes.length() > 0) {
                    codes.append("/");
                }
                codes.append(chooseData.get(j).getCode());
            }
            // Any group with text sets the flag, and it stays true after that. If every group is
            // empty, the flag is false.
            if (codes.length() > 0) {
                isscreen = true;
            }
            screenresault.add(codes.toString());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("screenresault", screenresault);
        intent.putExtra("screenresaultisshowsortimg", isscreen);
        // The result is set before finish so the caller receives it.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Reacts only to the reset button, the only view given this listener.
        if (v.getId() == R.id.screenactivity_default_btn) {
            // Back to "不限" in every group.
            for (int i = 0; i < screenGroupJh.size(); i++) {
                SCreenGroupItem group = screenGroupJh.get(i);
                // Clearing first and then choosing the first child resets each group with
                // children. A group with no children is only cleared.
                group.cleanChoose();
                if (group.getChildata() != null && !group.getChildata().isEmpty()) {
                    group.getChildata().get(0).setChoose(true);
                }
            }
            // Redraws so the reset shows. Nothing is returned until the user confirms.
            screeAdapter.notifyDataSetChanged();
        }
    }
}
