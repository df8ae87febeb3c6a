/*
 * Adds no fields; the query relies wholly on what BaseRequest carries.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 查询会员的常住酒店（会员由 hyid 给出）
 */
public class UsualhotelRequest extends BaseRequest {
    private static final long serialVersionUID = 1L;

}
