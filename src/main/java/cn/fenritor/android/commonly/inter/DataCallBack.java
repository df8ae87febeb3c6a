package cn.fenritor.android.commonly.inter;

public class DataCallBack {
    public String product;

    public void execute(String p0) {
        // GEN-STUB
    }
}
