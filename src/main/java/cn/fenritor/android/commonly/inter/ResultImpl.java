package cn.fenritor.android.commonly.inter;

public class ResultImpl {
    public void onResult(boolean p0) {
        // GEN-STUB
    }
}
