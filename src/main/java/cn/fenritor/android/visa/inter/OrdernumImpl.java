/*
 * One-method callback that hands the implementer a String ddbh and returns nothing.
 */
package cn.fenritor.android.visa.inter;

/**
 * 签证下单成功后拿到订单号的回调。
 */
public interface OrdernumImpl {
    void getDdbh(String ddbh);
}
