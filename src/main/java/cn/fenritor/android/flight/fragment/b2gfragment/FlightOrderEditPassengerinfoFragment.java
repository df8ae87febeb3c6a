/*
 * Keeps the order's passengers in one list that every action edits and then redraws. The add
 * button opens SelectCommonContactsActivity with the current list, and its result replaces the
 * list, capped at maxcount. Tapping a passenger opens RegularPassengerEditActivity, and its result
 * replaces the entry at editindex; the delete button removes an entry. After each change,
 * refreshPassengerView rebuilds the rows and notifyChange passes the same list to the host's
 * OrderEditPassengerInterface. The initial list is filled once in onActivityCreated, and for
 * international trips in setUsefulCertificateInfos once the accepted certificates are known.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.wzdh.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * The passengers of a flight order form. They are chosen from the member's contacts (or, for a
 * B2G business trip, start as the trip's travellers), can be edited and removed; every change is
 * reported to the host. Arguments: searchType (B2G travel type) and Model (1 domestic, 31
 * international).
 */
public class FlightOrderEditPassengerinfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These request codes tell the two activity results apart in onActivityResult.
     */
    private static final int CHOOSE_PASSENGER_REQUEST = 120;
    private static final int EDIT_PASSENGER_REQUEST = 121;

    @ViewInject(R.id.flightordereditpassenger_lineral)
    LinearLayout passenger_lineral;
    @ViewInject(R.id.flightordereditpassenger_add_tv)
    TextView add_tv;
    @ViewInject(R.id.flightordereditpassenger_notice_tv)
    TextView notice_tv;

    /**
     * getContacts and the host interface receive this same list, not a copy, so they see every
     * later change.
     */
    private final ArrayList<Contact> contacts = new ArrayList<Contact>();
    private OrderEditPassengerInterface editInterface;
    private List<GetUsefulCertificateInfo> usefulCertificateInfos;
    private int maxcount = 9;
    private int model = 1;
    private int searchType = 1;
    /**
     * editindex is set before the editor opens and is checked against the list size when the
     * result arrives; -1 means no edit has been started.
     */
    private int editindex = -1;
    /**
     * isinit keeps a recreated view from filling the list a second time with the same passengers.
     */
    private boolean isinit;

    public interface OrderEditPassengerInterface {
        void refreshOrderEditContacts(List<Contact> contacts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightordereditpassengerinfofragment_layout, container, false);
        x.view().inject(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, both values stay 1: a domestic booking and B2G travel type 1.
            model = arguments.getInt("Model", 1);
            searchType = arguments.getInt("searchType", 1);
        }
        add_tv.setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!isinit) {
            isinit = true;
            // On a B2G business trip with cached travellers, all of them become passengers. The
            // add button is hidden but keeps its space when booleanYgkzCxr() is true or
            // booleanisYuDingren() is false.
            if ("B2G".equals(VeApplication.getAppTravelType()) && searchType == 1 && CacheData.Contacts != null && !CacheData.Contacts.isEmpty()) {
                // A business trip books its travellers.
                contacts.addAll(CacheData.Contacts);
                if (CacheB2GData.booleanYgkzCxr() || !CommonlyLogic.booleanisYuDingren()) {
                    add_tv.setVisibility(View.INVISIBLE);
                }
            } else if (model != 31) {
                Contact vipContact = CacheData.getVipContact(1);
                if (vipContact != null) {
                    contacts.add(vipContact);
                }
            }
        }
        // The rows are redrawn on every activity creation because the views are new, even when the
        // list was filled earlier.
        refreshPassengerView();
    }

    public void setInterFace(OrderEditPassengerInterface editInterface) {
        this.editInterface = editInterface;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    /**
     * The most passengers the chosen cabins take. The host calls it once all the form's fragments
     * exist, so the passengers chosen so far are reported to it here.
     */
    public void refreshMaxCount(int maxcount) {
        // A cap of zero or less falls back to 9. The host is notified even when the list did not
        // change, which is how it learns the initial passengers.
        this.maxcount = maxcount <= 0 ? 9 : maxcount;
        if (notice_tv != null) {
            SetViewUtils.setView(notice_tv, "最多可添加" + this.maxcount + "位乘机人");
        }
        notifyChange();
    }

    /** The certificates an international booking accepts. */
    public void setUsefulCertificateInfos(List<GetUsefulCertificateInfo> usefulCertificateInfos) {
        this.usefulCertificateInfos = usefulCertificateInfos;
        // An international trip starts with the member when a certificate of theirs is good for it.
        if (model == 31 && contacts.isEmpty() && !memberOffered
                && !("B2G".equals(VeApplication.getAppTravelType()) && searchType == 1)) {
            // The flag is set before the lookup, so the member is tried only once, even when none
            // of their certificates fit.
            memberOffered = true;
            Contact vipContact = CacheData.getVipContact(1);
            if (vipContact != null && vipContact.getZjjh() != null) {
                ArrayList<ZJDX> usable = new ArrayList<ZJDX>();
                // A member certificate is kept when its number is non-empty and its type matches
                // an accepted type. The break stops one certificate being added twice when
                // accepted types repeat. For example, with passport and ID card on file and only
                // passports accepted, just the passport is kept.
                for (ZJDX zjdx : vipContact.getZjjh()) {
                    for (int i = 0; usefulCertificateInfos != null && i < usefulCertificateInfos.size(); i++) {
                        if (zjdx != null && !TextUtils.isEmpty(zjdx.getZjhm())
                                && usefulCertificateInfos.get(i).getZjlx() != null
                                && usefulCertificateInfos.get(i).getZjlx().equals(zjdx.getZjlx())) {
                            usable.add(zjdx);
                            break;
                        }
                    }
                }
                if (!usable.isEmpty()) {
                    vipContact.setZjjh(usable);
                    contacts.add(vipContact);
                    notifyChange();
                }
            }
        }
        refreshPassengerView();
    }

    /** Whether the member was offered as the first passenger of an international trip. */
    private boolean memberOffered;

    /**
     * Returns one ZJDX per accepted certificate with only the type set; the screens that receive
     * it read these as the allowed types.
     */
    private ArrayList<ZJDX> getCanChooseZj() {
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        if (usefulCertificateInfos != null) {
            for (int i = 0; i < usefulCertificateInfos.size(); i++) {
                ZJDX zjdx = new ZJDX();
                zjdx.setZjlx(usefulCertificateInfos.get(i).getZjlx());
                zjjh.add(zjdx);
            }
        }
        return zjjh;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flightordereditpassenger_add_tv) {
            Intent intent = new Intent(getActivity(), SelectCommonContactsActivity.class);
            intent.putExtra("MODEL", model);
            intent.putExtra("MAXCOUNT", maxcount);
            // The picker receives a copy of the current list.
            intent.putExtra("contacts", new ArrayList<Contact>(contacts));
            if (model == 31) {
                // The three counts from getInternationalChooseCount are passed as DOUE_COUNT,
                // CHILD_COUNT and BADY_COUNT, in that order.
                int[] count = InternationalFlightCommonLogic.getInstance().getInternationalChooseCount();
                intent.putExtra("IS_NATIIONAL", true);
                intent.putExtra("ZJJH", getCanChooseZj());
                intent.putExtra("DOUE_COUNT", count[0]);
                intent.putExtra("CHILD_COUNT", count[1]);
                intent.putExtra("BADY_COUNT", count[2]);
            }
            startActivityForResult(intent, CHOOSE_PASSENGER_REQUEST);
        }
    }

    /** Opens the editor of a passenger whose details are missing, e.g. after a failed check. */
    public void goToRegularEditPassengerActivity(Contact contact, int index) {
        editindex = index;
        Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
        // TYPE and MODEL are always 1 here, and the booking model is passed as YYCJ.
        intent.putExtra("TYPE", 1);
        intent.putExtra("MODEL", 1);
        intent.putExtra("YYCJ", model);
        intent.putExtra("Contact", contact);
        if (model == 31) {
            intent.putExtra("ZJJH", getCanChooseZj());
        }
        startActivityForResult(intent, EDIT_PASSENGER_REQUEST);
    }

    private void refreshPassengerView() {
        if (passenger_lineral == null) {
            return;
        }
        passenger_lineral.removeAllViews();
        for (int i = 0; i < contacts.size(); i++) {
            // index is fixed when the rows are drawn. It stays valid because every change to the
            // list redraws all rows.
            final int index = i;
            final Contact contact = contacts.get(i);
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.flightordereditpassenger_item, null);
            TextView name = (TextView) item.findViewById(R.id.flightordereditpassenger_item_name);
            TextView type = (TextView) item.findViewById(R.id.flightordereditpassenger_item_type);
            TextView cert = (TextView) item.findViewById(R.id.flightordereditpassenger_item_cert);
            TextView other = (TextView) item.findViewById(R.id.flightordereditpassenger_item_other);
            TextView delete = (TextView) item.findViewById(R.id.flightordereditpassenger_item_delete);
            String showname = contact.getName();
            // International bookings show getEName() when it is set, and otherwise the name.
            if (model == 31 && !TextUtils.isEmpty(contact.geteName())) {
                showname = contact.geteName();
            }
            SetViewUtils.setView(name, showname);
            String passengertype = contact.getPassengertype();
            // Type "2" and type "3" get their own labels, and any other value, including null,
            // shows as adult.
            SetViewUtils.setView(type, "2".equals(passengertype) ? "儿童" : "3".equals(passengertype) ? "婴儿" : "成人");
            ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
            if (zjdx != null) {
                // The certificate chosen by OrderLogic.getShowZjdx is shown with its number
                // masked. A passenger without one gets a prompt to add it.
                SetViewUtils.setView(cert, OrderLogic.getCardNameByCode(zjdx.getZjlx()) + " " + CommonlyLogic.formatIDjiamiShow(zjdx.getZjhm()));
            } else {
                SetViewUtils.setView(cert, "请补充证件信息");
            }
            // Only B2G trips of type 1 show getCmc(), followed by getWbsxmc() for contacts flagged
            // by isContactIsWeibei().
            if ("B2G".equals(VeApplication.getAppTravelType()) && searchType == 1) {
                StringBuilder sb = new StringBuilder("成本中心:" + (TextUtils.isEmpty(contact.getCmc()) ? "" : contact.getCmc()));
                if (contact.isContactIsWeibei()) {
                    sb.append("  违背:").append(contact.getWbsxmc() == null ? "" : contact.getWbsxmc());
                }
                SetViewUtils.setView(other, sb.toString());
                other.setVisibility(View.VISIBLE);
            } else {
                other.setVisibility(View.GONE);
            }
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed by index and then everything is redrawn, so the remaining
                    // rows get fresh indices.
                    contacts.remove(index);
                    refreshPassengerView();
                    notifyChange();
                }
            });
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToRegularEditPassengerActivity(contact, index);
                }
            });
            passenger_lineral.addView(item);
        }
    }

    private void notifyChange() {
        if (editInterface != null) {
            editInterface.refreshOrderEditContacts(contacts);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the presence of data is checked; the result code is not read.
        if (data != null) {
            if (requestCode == CHOOSE_PASSENGER_REQUEST) {
                ArrayList<Contact> choosed = (ArrayList<Contact>) data.getSerializableExtra("contacts");
                if (choosed != null) {
                    // An oversized choice shows a toast and keeps only the first maxcount
                    // passengers. For example, with a cap of 3 and 5 chosen, the first 3 are kept.
                    if (choosed.size() > maxcount) {
                        ToastUtils.Toast_default("当前允许的最大乘机人数为" + maxcount + "人");
                    }
                    contacts.clear();
                    for (int i = 0; i < choosed.size() && i < maxcount; i++) {
                        contacts.add(choosed.get(i));
                    }
                    refreshPassengerView();
                    notifyChange();
                }
            } else if (requestCode == EDIT_PASSENGER_REQUEST) {
                Contact edit = (Contact) data.getSerializableExtra("Contact");
                // The bounds check covers a list that changed while the editor was open, such as
                // after the cap trimmed it.
                if (edit != null && editindex >= 0 && editindex < contacts.size()) {
                    contacts.set(editindex, edit);
                    refreshPassengerView();
                    notifyChange();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
