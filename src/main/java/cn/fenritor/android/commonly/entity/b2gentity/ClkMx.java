package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.io.Serializable;

public class ClkMx implements Serializable {
    public Contact changeToContact(String p0) {
        // GEN-STUB
        return null;
    }
}
