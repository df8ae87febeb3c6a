package cn.fenritor.android.rentcar.activity;

/**
 * 专车取消或退款后的退款详情（退改单号 tgorder，MODEL 为发起的操作），与接送退款详情同一页面。
 */
public class RentCarRefundOrderDetailActivity extends RentCarMeetSendRefundOrderDetailActivity {
}
