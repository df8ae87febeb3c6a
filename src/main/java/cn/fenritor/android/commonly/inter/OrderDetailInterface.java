/*
 * Order detail hooks: register an approver callback, and reload the detail.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 订单详情：送审后刷新详情，以及接收选择审批人的回调接口
 */
public interface OrderDetailInterface {
    void refreshCommonSendApproveInterface(CommonSendApproveInterface approveinterface);

    void refreshViewRequest();
}
