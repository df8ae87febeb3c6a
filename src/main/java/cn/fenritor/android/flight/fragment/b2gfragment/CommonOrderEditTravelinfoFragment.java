/*
 * Collects the business-trip details of an order form and hands them back as a CommonTravelInfo.
 * onCreateView reads the arguments, prefills from the B2G cache and draws. The host then pushes
 * the violation state and text through setIswebei and setWeibeishixiang, each of which redraws,
 * and the traveller count through refreshContactsSize. The project and supplement screens report
 * back through onActivityResult, which updates the fields and redraws. getCurrentTravelInfo fills
 * one shared object from the current fields on each call.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * B2G business-trip details of an order form: the approval number, the purpose of the trip, the
 * project and, when the booking breaks the travel standard, what it breaks. Shown only for
 * business travel (search type 1). Arguments: TYPE (the product index: 0 flight, 1 train, 2 hotel,
 * ... 9 international flight), SEARCHTYPE and ISWEIBEI.
 */
public class CommonOrderEditTravelinfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These request codes tell the project picker's result apart from the supplement screen's in
     * onActivityResult.
     */
    private static final int PROJECT_REQUEST = 130;
    private static final int SUPPLEMENT_REQUEST = 131;
    /** The booking model (CommonlyLogic company settings) of each product index TYPE (as CommonlyLogic.getBxlx). */
    private static final int[] MODELS = {1, 3, 2, 9, 10, 11, 12, 23, 24, 31, 27};

    @ViewInject(R.id.commonorderedittravelinfo_alllayout)
    LinearLayout alllayout;
    @ViewInject(R.id.commonorderedittravelinfo_apn_et)
    EditText apn_et;
    @ViewInject(R.id.commonorderedittravelinfo_travelitems_et)
    EditText travelitems_et;
    @ViewInject(R.id.commonorderedittravelinfo_project_layout)
    LinearLayout project_layout;
    @ViewInject(R.id.commonorderedittravelinfo_project_tv)
    TextView project_tv;
    @ViewInject(R.id.commonorderedittravelinfo_weibei_tv)
    TextView weibei_tv;
    @ViewInject(R.id.commonorderedittravelinfo_contactcount_tv)
    TextView contactcount_tv;

    private int type;
    /**
     * Business travel is the default, which keeps the details visible when the fragment has no
     * arguments. With arguments, a missing SEARCHTYPE falls back to CacheB2GData.getSearchType().
     */
    private int searchType = 1;
    private boolean iswebei;
    /**
     * Never null, because setWeibeishixiang turns null into an empty string, which refreshViewShow
     * reads as "no violation text".
     */
    private String weibeishixiang = "";
    private ProjectMx projectMx;
    /**
     * One instance per fragment. getCurrentTravelInfo overwrites its fields on each call, and the
     * reason from the supplement screen stays in it until the next supplement result.
     */
    private final CommonTravelInfo travelInfo = new CommonTravelInfo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.commonorderedittravelinfofragment_layout, container, false);
        x.view().inject(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("TYPE", 0);
            searchType = arguments.getInt("SEARCHTYPE", CacheB2GData.getSearchType());
            iswebei = arguments.getBoolean("ISWEIBEI", iswebei);
        }
        project_layout.setOnClickListener(this);
        // An approval number chosen earlier in the booking (on the search screen) is kept.
        CommonTravelInfo cached = CacheB2GData.getCurrenttravelinfo();
        if (cached != null) {
            apn_et.setText(cached.getApn());
            travelitems_et.setText(cached.getTravelitems());
            projectMx = cached.getCurrentProjectMx();
        }
        refreshViewShow();
        return view;
    }

    /** Shows the details for business travel only, with the project and the violation. */
    public void refreshViewShow() {
        // Setters can run before onCreateView; without the injected views this just returns, and
        // onCreateView draws once they exist.
        if (alllayout == null) {
            return;
        }
        alllayout.setVisibility(searchType == 1 ? View.VISIBLE : View.GONE);
        SetViewUtils.setView(project_tv, projectMx == null ? "请选择项目" : projectMx.getMc());
        // A violation with text shows that text, a violation without text shows the generic
        // notice, and no violation hides the line.
        if (iswebei && !TextUtils.isEmpty(weibeishixiang)) {
            SetViewUtils.setView(weibei_tv, "违背事项:" + weibeishixiang);
            weibei_tv.setVisibility(View.VISIBLE);
        } else if (iswebei) {
            SetViewUtils.setView(weibei_tv, "当前预订违背差旅标准");
            weibei_tv.setVisibility(View.VISIBLE);
        } else {
            weibei_tv.setVisibility(View.GONE);
        }
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setIswebei(boolean iswebei) {
        this.iswebei = iswebei;
        refreshViewShow();
    }

    public void setWeibeishixiang(String weibeishixiang) {
        this.weibeishixiang = weibeishixiang == null ? "" : weibeishixiang;
        refreshViewShow();
    }

    /** Shows how many travellers the details are for. */
    public void refreshContactsSize(List<Contact> contacts) {
        if (contactcount_tv != null) {
            // A null or empty list clears the text; three travellers read "出差人数:3人".
            int count = contacts == null ? 0 : contacts.size();
            SetViewUtils.setView(contactcount_tv, count == 0 ? "" : "出差人数:" + count + "人");
        }
    }

    /** The details as entered; null for private travel. */
    public CommonTravelInfo getCurrentTravelInfo() {
        if (searchType != 1) {
            return null;
        }
        // Text is trimmed, and a field whose view is not yet created is set to null. The project
        // id follows the project and is null when none is chosen.
        travelInfo.setApn(apn_et == null ? null : apn_et.getText().toString().trim());
        travelInfo.setTravelitems(travelitems_et == null ? null : travelitems_et.getText().toString().trim());
        travelInfo.setCurrentProjectMx(projectMx);
        travelInfo.setPid(projectMx == null ? null : projectMx.getId());
        return travelInfo;
    }

    /** Opens the screen to complete the details the booking needs. */
    public void toTravelInfoSupplementActivity() {
        Intent intent = new Intent(getActivity(), TravelInfoSupplementActivity.class);
        intent.putExtra("FLAG", 0);
        // Indexes past the table pass the type itself: TYPE 9 sends 31, TYPE 10 sends 27 and TYPE
        // 12 sends 12.
        intent.putExtra("MODEL", type < MODELS.length ? MODELS[type] : type);
        intent.putExtra("ISWEIBEI", iswebei);
        // Null for private travel, because getCurrentTravelInfo returns null when searchType is
        // not 1.
        intent.putExtra("itemsinfo", getCurrentTravelInfo());
        startActivityForResult(intent, SUPPLEMENT_REQUEST);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.commonorderedittravelinfo_project_layout) {
            Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
            intent.putExtra("MODEL", 2);
            intent.putExtra("projectMx", projectMx);
            startActivityForResult(intent, PROJECT_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (requestCode == PROJECT_REQUEST) {
                // The chosen project is looked up under "ProjectMx" first and then "projectMx"; a
                // result with neither keeps the current project.
                ProjectMx chosen = (ProjectMx) data.getSerializableExtra("ProjectMx");
                if (chosen == null) {
                    chosen = (ProjectMx) data.getSerializableExtra("projectMx");
                }
                if (chosen != null) {
                    projectMx = chosen;
                    refreshViewShow();
                }
            } else if (requestCode == SUPPLEMENT_REQUEST) {
                Object info = data.getSerializableExtra("itemsinfo");
                if (info instanceof CommonTravelInfo) {
                    CommonTravelInfo supplemented = (CommonTravelInfo) info;
                    apn_et.setText(supplemented.getApn());
                    travelitems_et.setText(supplemented.getTravelitems());
                    // A supplement without a project keeps the current one. The number and purpose
                    // are always overwritten, even with empty values.
                    if (supplemented.getCurrentProjectMx() != null) {
                        projectMx = supplemented.getCurrentProjectMx();
                    }
                    travelInfo.setReason(supplemented.getReason());
                    refreshViewShow();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
