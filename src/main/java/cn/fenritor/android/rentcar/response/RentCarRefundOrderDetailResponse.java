/*
 * Getter-only reply made of four nested objects, ddxx, sjxx, ycxx and zfxx; zfxx reuses the train
 * module's TrainPayInfo type. Each getter returns its stored object, so any part missing from the
 * reply comes back null and callers must check before reading from it.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderDetailDDXXInofs;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.train.entity.b2bentity.TrainPayInfo;

public class RentCarRefundOrderDetailResponse extends BaseResponse {
    private RentCarRefundOrderDetailDDXXInofs ddxx;
    private MeetSendOrderDriv sjxx;
    private RentCaroOrderDetailUseCarInfos ycxx;
    private TrainPayInfo zfxx;

    public RentCarRefundOrderDetailDDXXInofs getDdxx() {
        return ddxx;
    }

    public MeetSendOrderDriv getSjxx() {
        return sjxx;
    }

    public RentCaroOrderDetailUseCarInfos getYcxx() {
        return ycxx;
    }

    public TrainPayInfo getZfxx() {
        return zfxx;
    }
}
