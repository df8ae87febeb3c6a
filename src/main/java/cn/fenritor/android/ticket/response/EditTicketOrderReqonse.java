package cn.fenritor.android.ticket.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * 申请退票的结果
 */
public class EditTicketOrderReqonse extends BaseResponse {
}
