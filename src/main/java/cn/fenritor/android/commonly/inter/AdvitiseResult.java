/*
 * Callback that receives the advertisement list returned by a request.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import java.util.List;

/**
 * 广告请求结果回调：返回广告列表。
 */
public interface AdvitiseResult {
    void getAdvResult(List<VisaAdavitiseinfos> ggjh);
}
