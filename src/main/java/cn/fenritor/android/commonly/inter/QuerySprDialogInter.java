package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.List;

public class QuerySprDialogInter {
    public void ChooseSprContacts(List<Contact> p0) {
        // GEN-STUB
    }
}
