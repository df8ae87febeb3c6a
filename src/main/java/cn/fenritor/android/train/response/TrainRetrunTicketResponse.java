package cn.fenritor.android.train.response;

import android.os.Bundle;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainRetrunTicketResponse extends BaseResponse {
    private Bundle tpdh;

    public Bundle getTpdh() {
        return tpdh;
    }
}
