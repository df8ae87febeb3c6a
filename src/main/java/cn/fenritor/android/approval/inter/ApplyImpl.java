package cn.fenritor.android.approval.inter;

/**
 * Result of a document operation (e.g. stopping an approval): true when the server accepted it.
 */
public interface ApplyImpl {
    void isSuccess(boolean isok);
}
