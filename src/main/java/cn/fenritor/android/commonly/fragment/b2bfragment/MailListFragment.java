/*
 * Reads the phone's address book into Contact objects, sorts them by a pinyin key and filters them
 * on the device. Each phone-number row of the contacts provider becomes its own Contact, so a
 * person with two numbers appears twice. Chosen state is matched against the picker's shared
 * chooseds by name plus phone, not by object, so ticks survive a re-read of the address book. A
 * tap either removes the entry from the choice, or sends an incomplete entry to the edit screen,
 * or adds it. With a single-pick picker, adding returns the result and closes at once. The host
 * activity must be a SelectCommonContactsActivity.
 */
package cn.fenritor.android.commonly.fragment.b2bfragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.adapter.PhoneContactAdapter;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PinYinUtil;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * 选择出行人：通讯录 tab. The phone's address book (needs READ_CONTACTS), sorted by pinyin and
 * searched locally. A traveller the booking needs more about (documents, birthday...) is first
 * completed on RegularPassengerEditActivity, which saves them as a frequent traveller.
 */
public class MailListFragment extends BaseFragment {
    private ContentErrorLayout errorLayout;
    private PhoneContactAdapter adapter;
    /**
     * Holds the full sorted address book. doSearch only filters this list.
     */
    private final ArrayList<Contact> all = new ArrayList<Contact>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_pick_list_fragment, container, false);
        errorLayout = (ContentErrorLayout) view.findViewById(R.id.contact_pick_list_fragment_errorlayout);
        ListView listView = (ListView) view.findViewById(R.id.contact_pick_list_fragment_lv);
        errorLayout.init(listView, 1);
        adapter = new PhoneContactAdapter(getActivity());
        listView.setAdapter(adapter);
        // A tap passes the adapter's item at that position to choose.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                choose(adapter.getItem(position));
            }
        });
        // Reads right away. initPhoneContactData is public, so it can be called again once the
        // permission has been granted.
        initPhoneContactData();
        return view;
    }

    /** Reads the address book once READ_CONTACTS is granted. */
    public void initPhoneContactData() {
        // Called before onCreateView, there is no adapter or error layout yet, so the method does
        // nothing.
        if (adapter == null) {
            return;
        }
        // Without READ_CONTACTS nothing is read and the cached list is left unchanged. The failure
        // view asks for permission to read the address book.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            errorLayout.setFailViewShow("请允许读取通讯录");
            return;
        }
        // Clears the list so that a repeated read does not duplicate entries.
        all.clear();
        SelectCommonContactsActivity picker = (SelectCommonContactsActivity) getActivity();
        // The projection has only two columns, so index 0 is the display name and index 1 is the
        // number, as read below.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // Rows with a null or blank name are skipped entirely.
                if (StringUtils.isBlank(name)) {
                    continue;
                }
                Contact contact = new Contact();
                contact.setName(name.trim());
                // Removes every non-digit character, for example "(010) 1234-5678" becomes
                // "01012345678". A null number stays null.
                contact.setPhone(cursor.getString(1) == null ? null : cursor.getString(1).replaceAll("[^0-9]", ""));
                String py = PinYinUtil.getPinYin(name.trim());
                // The sort key is the uppercased pinyin. When the pinyin is blank or does not
                // start with a letter, for example for a name starting with a digit, the key is
                // "#". Because '#' sorts before 'A', those entries come first.
                contact.setNamepinying(StringUtils.isBlank(py) || !Character.isLetter(py.charAt(0)) ? "#" : py.toUpperCase(Locale.US));
                // Colleague entries use type "2"; address-book entries are tagged "3".
                contact.setChoosetype("3");
                // Applies the same scene, national and allowed-document formatting that the
                // colleague list uses, before the entry is listed.
                CommonlyLogic.formatContactComplete(contact, picker.sceneType, picker.isNational, picker.canChooseZj);
                all.add(contact);
            }
            cursor.close();
        }
        // Sorts by pinyin key. Collections.sort is stable, so entries with equal keys keep the
        // order the address book gave them.
        Collections.sort(all, new Comparator<Contact>() {
            @Override
            public int compare(Contact a, Contact b) {
                return a.getNamepinying().compareTo(b.getNamepinying());
            }
        });
        doSearch(null);
    }

    /** Local search by name, pinyin or phone. */
    public void doSearch(String keyword) {
        if (adapter == null) {
            return;
        }
        ArrayList<Contact> shown = new ArrayList<Contact>();
        // The keyword is uppercased so that it can match the uppercased pinyin key, for example
        // "zhang" finds key "ZHANGSAN". The name is compared as stored. Phones hold digits only,
        // so a keyword containing a dash or a space never matches a phone.
        String key = keyword == null ? "" : keyword.trim().toUpperCase(Locale.US);
        for (Contact contact : all) {
            if (key.isEmpty() || contact.getName().contains(key) || contact.getNamepinying().contains(key)
                    || (contact.getPhone() != null && contact.getPhone().contains(key))) {
                shown.add(contact);
            }
        }
        // Ticks are recomputed right after the new list is set, so the filtered rows show the
        // current choice.
        adapter.updateData(shown);
        refreshDataChoose();
        if (shown.isEmpty()) {
            errorLayout.setFailViewShow(getResources().getString(R.string.flight_internodata));
        } else {
            errorLayout.setSuccessViewShow();
        }
    }

    /** Ticks the address-book entries that are among the picker's chosen travellers (same name and phone). */
    public void refreshDataChoose() {
        // The adapter's list stays null until updateData has run once.
        if (adapter == null || adapter.getPhonecontactList() == null) {
            return;
        }
        ArrayList<Contact> chosen = ((SelectCommonContactsActivity) getActivity()).chooseds;
        for (Contact contact : adapter.getPhonecontactList()) {
            // An entry is ticked when an entry with the same name and phone is in the picker's
            // choice, whichever tab added it.
            contact.setCheck(indexOf(chosen, contact) >= 0);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns the position of the first chosen entry with an equal name and an equal phone, where
     * a null phone counts as "". Returns -1 when there is none.
     */
    private static int indexOf(ArrayList<Contact> chosen, Contact contact) {
        for (int i = 0; i < chosen.size(); i++) {
            Contact c = chosen.get(i);
            if (StringUtils.equals(c.getName(), contact.getName()) && StringUtils.equals(StringUtils.defaultString(c.getPhone()), StringUtils.defaultString(contact.getPhone()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The checks run in a fixed order. An entry already in the choice is removed. Otherwise an
     * incomplete entry (passengertype "0") goes to the edit screen and is not chosen. Then the
     * picker's rules are checked. Finally, a single pick returns at once and a multi pick appends.
     */
    private void choose(Contact contact) {
        SelectCommonContactsActivity picker = (SelectCommonContactsActivity) getActivity();
        int index = indexOf(picker.chooseds, contact);
        if (index >= 0) {
            // Removal happens before any rule check, so a chosen entry can always be unticked.
            picker.chooseds.remove(index);
        } else if ("0".equals(contact.getPassengertype())) {
            ToastUtils.Toast_default("请先完善出行人信息");
            Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
            intent.putExtra("TYPE", 0);
            intent.putExtra("MODEL", 0);
            intent.putExtra("Contact", contact);
            intent.putExtra("YYCJ", picker.sceneType);
            // The edit screen is started from the activity, so its result reaches the picker with
            // ADD_OR_UPDATE_COMM_PERSON rather than this fragment.
            getActivity().startActivityForResult(intent, SelectCommonContactsActivity.ADD_OR_UPDATE_COMM_PERSON);
            return;
        } else if (!picker.isCanChooseContactType(contact) || !picker.isCanChooseContact(contact)) {
            return;
        } else if (picker.maxCount == 1) {
            // A single pick replaces any earlier choice, returns the choice with result code 301
            // and closes the picker.
            picker.chooseds.clear();
            picker.chooseds.add(contact);
            getActivity().setResult(301, new Intent().putExtra("contacts", picker.chooseds));
            getActivity().finish();
            return;
        } else {
            picker.chooseds.add(contact);
        }
        // Reached only after a removal or an append. It redraws the ticks and the picker's bottom
        // bar.
        refreshDataChoose();
        picker.refreshBootomView(this);
    }
}
