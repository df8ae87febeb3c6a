/*
 * Callback that receives a server answer as a JSON string.
 */
package cn.fenritor.android.commonly.inter;

/**
 * 网络数据回调：传回服务端返回的json
 */
public interface DataCallBack {
    void execute(String json);
}
