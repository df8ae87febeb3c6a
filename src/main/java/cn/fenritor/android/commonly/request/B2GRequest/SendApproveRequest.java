/*
 * Request bean whose only field of its own is a list of SendApproveInfo, written as the ssxxjh
 * element by BaseRequest.toXML.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.SendApproveInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.List;

public class SendApproveRequest extends BaseRequest {
    private List<SendApproveInfo> ssxxjh;

    public void setSsxxjh(List<SendApproveInfo> ssxxjh) {
        this.ssxxjh = ssxxjh;
    }
}
