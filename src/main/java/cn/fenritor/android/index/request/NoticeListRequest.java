package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * getNoticeList: one page (start, count) of the company's notices, newest first.
 */
public class NoticeListRequest extends BaseRequest {
}
