package cn.jpush.android.api;

import android.content.Context;
import cn.fenritor.android.index.VeApplication;
import java.util.Set;

public interface JPushInterface {
    String getRegistrationID(Context p0);
    void init(VeApplication p0);
    void setAliasAndTags(Context p0, String p1, Set<String> p2, TagAliasCallback p3);
    void setDebugMode(boolean p0);
}
