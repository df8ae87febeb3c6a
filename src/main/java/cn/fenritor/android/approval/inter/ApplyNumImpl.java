package cn.fenritor.android.approval.inter;

/**
 * Receives the number of a travel application the server has just saved.
 */
public interface ApplyNumImpl {
    void getSqdh(String sqdh);
}
