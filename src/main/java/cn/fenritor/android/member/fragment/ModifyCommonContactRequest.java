package cn.fenritor.android.member.fragment;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * deleteFrequentPassenger (B2C): removes the frequent traveller named by clkid (set through
 * BaseRequest.setClkid).
 */
public class ModifyCommonContactRequest extends BaseRequest {
}
