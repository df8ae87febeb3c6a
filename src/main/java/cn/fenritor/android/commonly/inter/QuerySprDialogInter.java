/*
 * Callback invoked with the travellers picked in the approval traveller dialog.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.List;

/**
 * 审批出行人选择对话框：选中出行人回调
 */
public interface QuerySprDialogInter {
    void ChooseSprContacts(List<Contact> sprcontacts);
}
