package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

/**
 * Called with the adult the user picked as the parent of a child ticket (PupwUitl.addChlid).
 */
public interface AddChildInterface {
    void execute(Contact contact);
}
