/*
 * Request body holding one string of route numbers. For example, two numbers a and b are sent as
 * "a,b".
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * 线路对比：线路编号用逗号分隔
 */
public class GetTripProductContrastDetailRequest extends BaseRequest {
    private String xlbhs;

    public void setXlbhs(String xlbhs) {
        this.xlbhs = xlbhs;
    }
}
