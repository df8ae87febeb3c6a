/*
 * Delivers only a boolean outcome through isSuccess; no error detail travels with it.
 */
package cn.fenritor.android.visa.inter;

/**
 * 确认收到签证的结果回调。
 */
public interface OrderRecieveVisaImpl {
    void isSuccess(boolean isok);
}
