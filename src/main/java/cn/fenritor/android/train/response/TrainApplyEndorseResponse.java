package cn.fenritor.android.train.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainApplyEndorseResponse extends BaseResponse {
    private Bundle gqdh;

    public Bundle getGqdh() {
        return gqdh;
    }
}
