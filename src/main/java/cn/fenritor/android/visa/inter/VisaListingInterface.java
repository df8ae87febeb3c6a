/*
 * Three callbacks a listing screen implements: a count, an untyped payload that receivers must
 * cast, and a no-argument signal.
 */
package cn.fenritor.android.visa.inter;

/**
 * 签证列表页由其片段通知的事件。
 */
public interface VisaListingInterface {
    /** 标题下显示产品总数 */
    void refreshTitleCount(int proCount);

    void refreshProductData(Object object);

    void changeSearchDatas();
}
