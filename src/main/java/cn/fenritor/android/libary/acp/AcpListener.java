package cn.fenritor.android.libary.acp;

import java.util.List;

/**
 * Result of a runtime permission request made through BaseActivity.checkBauduPermission.
 */
public interface AcpListener {
    void onGranted();

    /**
     * Receives the names of the permissions that were refused.
     */
    void onDenied(List<String> permissions);
}
