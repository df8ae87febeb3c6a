package cn.fenritor.android.visa.inter;

public class OrderRecieveVisaImpl {
    public void isSuccess(boolean p0) {
        // GEN-STUB
    }
}
