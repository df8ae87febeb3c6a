package cn.fenritor.android.commonly.inter;

public class ContentErrorLayoutInterface {
    public void doButtonOnclick() {
        // GEN-STUB
    }
}
