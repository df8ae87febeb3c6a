/*
 * Adds no fields or methods to BaseResponse; it only gives that type a distinct name.
 */
package cn.fenritor.android.approval.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelAndApprovalSupplyDetailResponse extends BaseResponse {
}
