/*
 * Declares nothing beyond BaseResponse, so only inherited members carry a result.
 */
package cn.fenritor.android.visa.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class VisaCancelOrderResponse extends BaseResponse {
}
