package cn.fenritor.android.commonly.inter;

/**
 * 保险选择：编辑出行人的回调（由订单填写页传给保险选择列表）
 */
public interface CommonOrderInsuranceEditContactInterface {
}
