package cn.jpush.android.api;

import java.util.Set;

public class TagAliasCallback {
    public void gotResult(int p0, String p1, Set<String> p2) {
        // GEN-STUB
    }
}
