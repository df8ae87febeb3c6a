/*
 * Request bean holding a list of ApproverPeopleOrderInfo, which XStream writes element by element
 * inside ddxxjh when toXML runs.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.entity.ApproverPeopleOrderInfo;
import cn.fenritor.android.commonly.request.BaseRequest;
import java.util.List;

public class ApproverPeopleRequest extends BaseRequest {
    private List<ApproverPeopleOrderInfo> ddxxjh;

    public List<ApproverPeopleOrderInfo> getDdxxjh() {
        return ddxxjh;
    }

    public void setDdxxjh(List<ApproverPeopleOrderInfo> ddxxjh) {
        this.ddxxjh = ddxxjh;
    }
}
