/*
 * Click callback for the error layout's button; the fragments here use it to retry.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 空数据/错误布局上按钮的点击回调
 */
public interface ContentErrorLayoutInterface {
    void doButtonOnclick();
}
