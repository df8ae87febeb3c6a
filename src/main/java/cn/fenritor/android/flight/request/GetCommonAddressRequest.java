/*
 * Declares no fields, so it sends only what BaseRequest itself holds.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetCommonAddressRequest extends BaseRequest {
}
