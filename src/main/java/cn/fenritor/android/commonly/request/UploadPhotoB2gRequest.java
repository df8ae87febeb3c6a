/*
 * Request bean whose own field is a list of UploadPhotoinfos, written as wjjh by
 * BaseRequest.toXML.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import java.util.List;

public class UploadPhotoB2gRequest extends BaseRequest {
    private List<UploadPhotoinfos> wjjh;

    public void setWjjh(List<UploadPhotoinfos> wjjh) {
        this.wjjh = wjjh;
    }
}
