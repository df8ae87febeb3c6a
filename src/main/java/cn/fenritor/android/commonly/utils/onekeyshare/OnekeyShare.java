package cn.fenritor.android.commonly.utils.onekeyshare;

import android.content.Context;

public class OnekeyShare {
    public void disableSSOWhenAuthorize() {
        // GEN-STUB
    }

    public void setComment(String p0) {
        // GEN-STUB
    }

    public void setImagePath(String p0) {
        // GEN-STUB
    }

    public void setSite(String p0) {
        // GEN-STUB
    }

    public void setSiteUrl(String p0) {
        // GEN-STUB
    }

    public void setText(String p0) {
        // GEN-STUB
    }

    public void setTitle(String p0) {
        // GEN-STUB
    }

    public void setTitleUrl(String p0) {
        // GEN-STUB
    }

    public void setUrl(String p0) {
        // GEN-STUB
    }

    public void show(Context p0) {
        // GEN-STUB
    }
}
