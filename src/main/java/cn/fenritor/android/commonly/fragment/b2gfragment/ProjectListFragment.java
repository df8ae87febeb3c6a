/*
 * Plugs projects into the shared picker in CostProjectListFragment. It builds the getProject
 * request that the base class sends, turns the reply into ProjectMx items, and gives the base each
 * item's id for the tick, mc for the name line and bh for the number line.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/** 项目 list (getProject); the choice returns as "ProjectMx". */
public class ProjectListFragment extends CostProjectListFragment<ProjectMx> {
    public ProjectListFragment() {
    }

    public ProjectListFragment(ProjectMx current, String yycj) {
        // A null current gives a null id, so no row is ticked.
        super(current == null ? null : current.getId(), yycj);
    }

    @Override
    RequestParams request(String xml) {
        return new RequestForJson(VeApplication.getAppTravelType()).getProject(xml);
    }

    @Override
    List<ProjectMx> parse(String json, String[] error) {
        ProjectResponse response = PraseUtils.parseJson(json, ProjectResponse.class);
        error[0] = response.getRtp();
        // A successful reply with a null xmjh becomes an empty list, which the base shows as its
        // no-data view. A failed reply gives null, and the base then shows rtp, stored in
        // error[0], as the failure message.
        return response.isSuccess() ? (response.getXmjh() == null ? new ArrayList<ProjectMx>() : response.getXmjh()) : null;
    }

    @Override
    String id(ProjectMx item) {
        return item.getId();
    }

    @Override
    String name(ProjectMx item) {
        return item.getMc();
    }

    @Override
    String number(ProjectMx item) {
        return item.getBh();
    }

    @Override
    String resultKey() {
        return "ProjectMx";
    }
}
