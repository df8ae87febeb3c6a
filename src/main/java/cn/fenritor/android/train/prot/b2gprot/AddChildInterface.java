package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public class AddChildInterface {
    public void execute(Contact p0) {
        // GEN-STUB
    }
}
