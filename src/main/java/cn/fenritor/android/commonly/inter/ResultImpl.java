package cn.fenritor.android.commonly.inter;

/**
 * 通用结果回调：true 成功，false 失败
 */
public interface ResultImpl {
    /**
     * Called once when the operation ends; true means it succeeded.
     */
    void onResult(boolean result);
}
