package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Names a change order for getTrainEndorseConfirm and getTrainCancelEndorse.
 */
public class TrainEndorseConfirmRequest extends cn.fenritor.android.commonly.request.BaseRequest {
    private String gqdh;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
