package cn.fenritor.android.visa.inter;

public class OrdernumImpl {
    public void getDdbh(String p0) {
        // GEN-STUB
    }
}
