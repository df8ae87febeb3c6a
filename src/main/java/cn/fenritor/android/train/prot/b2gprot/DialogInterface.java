package cn.fenritor.android.train.prot.b2gprot;

public class DialogInterface {
    public void execute() {
        // GEN-STUB
    }
}
