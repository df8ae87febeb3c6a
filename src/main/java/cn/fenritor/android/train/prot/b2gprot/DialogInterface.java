package cn.fenritor.android.train.prot.b2gprot;

/**
 * Action run when the user confirms a train dialog (TrainLogic.TextDialog and its siblings).
 */
public interface DialogInterface {
    void execute();
}
