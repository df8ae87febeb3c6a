/*
 * Response holding the xmjh list of ProjectMx. getXmjh returns the stored field itself, which
 * stays null until it is filled.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.response.BaseResponse;
import java.util.List;

/** getProject: the company's open projects (项目). */
public class ProjectResponse extends BaseResponse {
    private List<ProjectMx> xmjh;

    public List<ProjectMx> getXmjh() {
        return xmjh;
    }
}
